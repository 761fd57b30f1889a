/*
 * Shows the home feed: once the view exists it requests the home page items over HTTP and moves
 * them from the response into mItemList in stages, shown by a RecyclerView through HomeAdapter.
 * Each time the adapter invokes its visibility callback, the next stage is moved. Web console
 * messages from the adapter make MainActivity open a web fragment. onDestroyView clears the
 * binding, the adapter and the items, so a later view starts empty and rebuilds from a new
 * request.
 */
package com.lorrobex.localapp.fragments

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.wang.avi.AVLoadingIndicatorView
import com.lorrobex.localapp.R
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.adapters.HomeAdapter
import com.lorrobex.localapp.data.HomeItem
import com.lorrobex.localapp.data.WebViewConsoleMessage
import com.lorrobex.localapp.databinding.FragmentHomeBinding
import com.lorrobex.localapp.http.MyHttpRequest
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.interfaces.RequestCallback

class HomeFragment : Fragment(R.layout.fragment_home) {

    private val TAG = HomeFragment::class.java.simpleName
    // items are moved one at a time until the list holds this many, then all remaining at once
    private val LAZY_LOAD_BUFFER = 2
    /**
     * Items already given to the list; filled by populateAdapter and emptied in endRecycler when
     * the view is destroyed.
     */
    private var mItemList : ArrayList<HomeItem> = ArrayList()
    private var _binding : FragmentHomeBinding? = null
    private lateinit var myRecyclerView : RecyclerView
    private lateinit var myProgressBar : AVLoadingIndicatorView
    private lateinit var swipeRefreshlayout : SwipeRefreshLayout
    internal lateinit var myAdapter: HomeAdapter

    /**
     * Valid only between onCreateView and onDestroyView; at any other time the non-null assertion
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Receives the home feed response, which it expects to be an ArrayList of HomeItem, and starts
     * the staged fill.
     */
    val callback = object : RequestCallback<List<HomeItem>> {
        override fun <T> getResponse(obj: T)
        {
            Log.d(TAG, "RequestCallback: $obj")
            // An answer that arrives after the view is gone is dropped; a new view asks again.
            if (_binding == null) return
            (obj as ArrayList<HomeItem>).run {
                populateAdapter(this)
            }
        }
    }

    /**
     * Example with a five-item response: the first call moves one item, leaving four, and creates
     * the adapter. The first visibility callback moves one more and notifies an insert at 1 of 1
     * item. The next callback moves the remaining three and notifies an insert at 2 of 3 items.
     * Later calls return at the empty check.
     */
    private fun populateAdapter(list : ArrayList<HomeItem>){

        // This check also ends the chain once the moves below have drained the response list.
        if (list.isEmpty()) return

        Log.d(TAG, "populateAdapter activated")
        val start = mItemList.size
        if (mItemList.size < LAZY_LOAD_BUFFER){
//                copy item to Recyclerview
            mItemList.add(list[0])
            list.removeAt(0)
        }
        else{
            mItemList.addAll(list)
            list.removeAll(list)
        }

        // The adapter is built only once per view. endRecycler sets it to null, so a new view
        // builds a fresh one.
        if (myRecyclerView.adapter == null) {
//                instantiate adapter w/ list
            Log.d(TAG, "creating adapter with : $mItemList")

            // Keeps the same response list across calls, so each callback goes on draining it.
            val isVisibleCallback = object : RequestCallback<Boolean> {
                override fun <T> getResponse(obj: T) {
                    Log.d(TAG, "got isLoaded Response: $obj")
                    populateAdapter(list)
                }
            }
            // A full URL opens the single web view type; otherwise a services URL opens the multi
            // type. If neither is set, nothing happens.
            val webViewCallback = object : RequestCallback<WebViewConsoleMessage> {
                override fun <T> getResponse(obj: T) {
                    val myActivity = activity as MainActivity
                    val webConsole = obj as WebViewConsoleMessage
                    if (!webConsole.fullUrl.isNullOrBlank()){
                        myActivity.navigationBundle.putString(
                            getString(R.string.webview_url_key),
                            webConsole.fullUrl
                        )
                        myActivity.webFragmentTransaction(R.dimen.single_web_view_type)
                    }
                    else if(!webConsole.servicesUrl.isNullOrBlank()){
                        myActivity.navigationBundle.putString(
                            getString(R.string.services_url_key),
                            webConsole.servicesUrl
                        )
                        myActivity.webFragmentTransaction(R.dimen.multi_web_view_type)
                    }
                }
            }

            myAdapter = HomeAdapter(
                mItemList,
                isVisibleCallback,
                myProgressBar,
                webViewCallback,
                activity as Activity,
            )
            myRecyclerView.adapter = myAdapter
        } else {
//                notify adapter of the items inserted after the old ones
            Log.d(TAG, "notifying adapter inserted")
            // Only the newly moved range is announced, for example (2, 3) after three items join
            // two.
            myRecyclerView.adapter?.notifyItemRangeInserted(start, mItemList.size - start)
            myAdapter = myRecyclerView.adapter as HomeAdapter
        }
    }


    /**
     * Starts a GET for the home page, parsed as an array of HomeItem; the result arrives through
     * the given callback.
     */
    fun homeFeedRequest(callback: RequestCallback<List<HomeItem>>){
        MyHttpRequest(
            callback,
            URLs.HOMEPAGE_URL,
            HomeItem::class.qualifiedName,
        ).GETArray()
    }

    /*   clear all recyclerview items from adapter   */
    private fun clearAdapter() {
        myRecyclerView.removeAllViews()
        myRecyclerView.adapter?.notifyDataSetChanged()
    }

    /*   LIFECYCLE   */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "HomeFragment created bundle: ${arguments?.get(R.id.homeFragment.toString())}" )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {

        _binding = FragmentHomeBinding.inflate(inflater, container, false)

        return binding.root
    }
    /**
     * The views are bound and the layout manager is set before the request, because the response
     * callback uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onviewCreated homefragment")

        setBinding()

        setRecycler()

        homeFeedRequest(callback)

        swipeRefreshlayout.setOnRefreshListener {
            Log.d(TAG, "view refreshing")
            // The spinner stops at once. A refresh redraws the items already held and sends no new
            // request.
            swipeRefreshlayout.isRefreshing = false

            reloadAdapter()
        }

    }
    override fun onResume() {
        super.onResume()
        reloadAdapter()
    }
    private fun reloadAdapter() {
        Log.d(TAG, "reload adapter called: ${myRecyclerView.adapter}" )
        // myAdapter is unset until the first non-empty response. This check prevents
        // UninitializedPropertyAccessException. A recreated view starts with no items, so the old
        // adapter stays off it and its own response builds a new one.
        if (this::myAdapter.isInitialized && mItemList.isNotEmpty())
        {
            Log.d(TAG, "reloading adapter: $myAdapter")
            myAdapter.notifyDataSetChanged()
            myRecyclerView.adapter = myAdapter

        }
    }
    override fun onStop() {
        super.onStop()

        Log.d(TAG, "onstop" )
    }
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onpause" )
    }
    /**
     * The binding is dropped first, so late responses are ignored. Then the recycler is detached
     * and the items are cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        Log.d(TAG, "ondestroyview" )

        endBinding()
        endRecycler()
    }
    private fun setBinding() {
        myRecyclerView = binding.webviewRecycler
        myProgressBar = binding.progressBar
        swipeRefreshlayout = binding.root
    }
    private fun endBinding(){
        _binding = null
    }
    private fun setRecycler() {

        myRecyclerView.layoutManager = LinearLayoutManager(context)
        // Keeps up to 15 off-screen item views ready for reuse without rebinding.
        myRecyclerView.setItemViewCacheSize(15)
    }
    private fun endRecycler(){
        myRecyclerView.apply {

            adapter = null
            layoutManager = null
        }
        // Emptying the list lets the next view's response start the staged fill from a single item
        // again.
        mItemList.clear()
    }
}
