/*
 * Shows a vertical list of HomeItem entries fetched from a services URL, growing the list step by
 * step as the adapter reports back. The services URL comes from the fragment arguments in
 * onCreate. Once the view exists, onViewCreated binds the views, sets up the RecyclerView and
 * sends the request whose callback feeds populateAdapter. populateAdapter moves items from the
 * response list into mItemList and creates or notifies the HomeAdapter, whose callback calls it
 * again with what is left. Navigation messages from the items are routed to MainActivity, and
 * onDestroyView clears the binding, adapter and list so that a new view starts empty.
 */
package com.lorrobex.localapp.fragments

import android.app.Activity
import android.content.Context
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
import com.lorrobex.localapp.databinding.FragmentMultiWebViewBinding
import com.lorrobex.localapp.http.MyHttpRequest
import com.lorrobex.localapp.interfaces.RequestCallback

class MultiWebViewFragment : Fragment(R.layout.fragment_multi_web_view) {
    private val TAG = MultiWebViewFragment::class.java.simpleName

    /**
     * How many items are added one per round before the rest of the response is added in a single
     * batch.
     */
    private val LAZY_LOAD_BUFFER = 2;
    private var _binding: FragmentMultiWebViewBinding? = null;
    /**
     * Non-null access to the binding, which throws between onDestroyView and the next
     * onCreateView, while _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var myRecyclerView: RecyclerView
    private lateinit var myAdapter: HomeAdapter
    private lateinit var myProgressBar: AVLoadingIndicatorView
    private var mItemList = ArrayList<HomeItem>()
    private var bottomNavBool: Boolean? = null
    /**
     * Handles messages the adapter passes up: for op "do_navigation", a "link" action stores
     * fullUrl in the activity's navigation bundle and opens a single web view, and a
     * "load_webviews" action stores servicesUrl and opens another multi web view; blank URLs and
     * other ops do nothing.
     */
    private val navigationCallback = object : RequestCallback<WebViewConsoleMessage> {
        override fun <T> getResponse(obj: T) {
            val mainActivity = activity as MainActivity
            obj as WebViewConsoleMessage
            val action = obj.action
            val fullUrl = obj.fullUrl
            val servicesUrl = obj.servicesUrl
            val operator = obj.op

            if (operator == "do_navigation") {
                if (action == "link") {
                    if (!fullUrl.isNullOrBlank()) {
                        mainActivity.navigationBundle.putString(getString(R.string.webview_url_key), fullUrl)
                        mainActivity.webFragmentTransaction(R.dimen.single_web_view_type)
                    }
                } else if (action == "load_webviews") {
                    if (!servicesUrl.isNullOrBlank()) {
                        mainActivity.navigationBundle.putString(getString(R.string.services_url_key), servicesUrl)
                        mainActivity.webFragmentTransaction(R.dimen.multi_web_view_type)
                    }
                }
            }
        }
    }
    private lateinit var servicesUrl: String

    /**
     * Moves items out of mList, so the caller's list shrinks each round. Example with four items:
     * the first call adds one (size 1), the adapter's answer adds the second (size 2), the next
     * answer adds the last two at once, and the one after that returns on the empty list.
     */
    private fun populateAdapter(mList: ArrayList<HomeItem>) {
        if (mList.isEmpty())
            return
        Log.d(TAG, "populateAdapter activated")
        // Position of the first new item, used for notifyItemRangeInserted.
        val start = mItemList.size



        if (mItemList.size < LAZY_LOAD_BUFFER) {
            mItemList.add(mList[0])
            mList.removeAt(0)
        } else {
            mItemList.addAll(mList)
            mList.removeAll(mList)
        }


        if (myRecyclerView.adapter == null) {
            Log.d(TAG, "creating adapter with : ${mItemList}")
            // Built only when the adapter is created, so it keeps the list passed to that first
            // call, and each answer pulls the next items from it.
            val isVisibleCallback = object : RequestCallback<Boolean> {
                override fun <T> getResponse(obj: T) {
                    Log.d(TAG, "got isLoaded Response: $obj")
                    populateAdapter(mList)
                }
            }


            myAdapter = HomeAdapter(mItemList, isVisibleCallback, myProgressBar, navigationCallback, activity as Activity)
            myRecyclerView.adapter = myAdapter
        } else {
            Log.d(TAG, "notifying adapter inserted")
            myRecyclerView.adapter?.notifyItemRangeInserted(start, mItemList.size - start)
        }
    }


    private fun reloadAdapter() {
        Log.d(TAG, "reload adapter called: ${myRecyclerView.adapter}")
        // A recreated view starts with no items, so the old adapter stays off it until its own
        // response builds a new one.
        if(this::myAdapter.isInitialized && mItemList.isNotEmpty()) {
            Log.d(TAG, "reloading adapter: $myAdapter")
            myAdapter.notifyDataSetChanged()
            myRecyclerView.adapter = myAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val servicesString = getString(R.string.services_url_key)
        // servicesUrl stays uninitialized when this argument is missing, and homeFeedRequest would
        // then fail on the lateinit read.
        val bundle = arguments?.get(servicesString) as String?

        Log.d(TAG, "MultiFragment created bundle: ${bundle}")
        if (bundle != null) {
            servicesUrl = bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMultiWebViewBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBinding()
        setRecycler()
        // setBinding must run before setRecycler and the request, since both use the lateinit
        // views it assigns.
        homeFeedRequest(callback)


        // A pull only stops the spinner and redraws the current items; no new request is sent.
        swipeRefreshLayout.setOnRefreshListener {
            Log.d(TAG, "webview list refreshing")
            swipeRefreshLayout.isRefreshing = false
            myRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    val callback = object : RequestCallback<List<HomeItem>> {
        override fun <T> getResponse(obj: T) {
            Log.d(TAG, "RequestCallback: $obj")
            // An answer that arrives after the view is gone is dropped; a new view asks again.
            if (_binding == null) return
            // populateAdapter removes items from this list, so it must be a mutable ArrayList.
            obj as ArrayList<HomeItem>
            populateAdapter(obj)
        }

    }

    private fun setBinding() {
        myRecyclerView = binding.webviewRecycler
        myProgressBar = binding.progressBar
        swipeRefreshLayout = binding.root
    }

    private fun endBinding() {
        _binding = null
    }

    private fun setRecycler() {
        myRecyclerView.layoutManager = LinearLayoutManager(this.context)
        // keep off-screen webview items cached instead of rebinding them
        myRecyclerView.setItemViewCacheSize(15)
    }

    private fun endRecycler() {
        myRecyclerView.adapter = null
        myRecyclerView.layoutManager = null
        // Emptying the list lets the next view rebuild it from index 0 and keeps reloadAdapter
        // from reattaching stale items.
        mItemList.clear()
    }

    fun homeFeedRequest(callback: RequestCallback<List<HomeItem>>) {

        val httpRequest = MyHttpRequest(callback, servicesUrl, HomeItem::class.qualifiedName)
        httpRequest.GETArray()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "ondestroyview")
        endBinding()
        endRecycler()
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onstop")
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onpause")
    }

    override fun onResume() {
        super.onResume()
        reloadAdapter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments

        if (bundle != null) {
            bottomNavBool = bundle.getBoolean(context.getString(R.string.bottom_nav_bundle_key))
            Log.d(TAG, "onAttach: ${bottomNavBool}")

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "bottom nav bool: ${bottomNavBool}")
    }
}
