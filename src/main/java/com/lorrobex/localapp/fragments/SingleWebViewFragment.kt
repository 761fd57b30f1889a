/*
 * Shows one web page in a WebView inside a fragment, with the page address taken from the fragment
 * arguments. onCreate reads the URL, onCreateView inflates the binding, and onViewCreated passes
 * the WebView, the URL and two callbacks to WebviewManager. The navigation callback turns
 * "do_navigation" console messages into fragment transactions on MainActivity through its
 * navigationBundle, and the loaded callback hides the progress indicator. The activity's share
 * button shares the URL at the top of the activity's webViewUrlStack.
 */
package com.lorrobex.localapp.fragments

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.wang.avi.AVLoadingIndicatorView
import com.lorrobex.localapp.R
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.data.WebViewConsoleMessage
import com.lorrobex.localapp.databinding.FragmentSingleWebViewBinding
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.utils.Util
import com.lorrobex.localapp.webview.WebviewManager

class SingleWebViewFragment() : Fragment(R.layout.fragment_single_web_view) {

    private val TAG = SingleWebViewFragment::class.java.simpleName

    /**
     * Backing field for the view binding: it is set in onCreateView and cleared in onDestroyView,
     * so the fragment keeps no view reference after teardown.
     */
    private var _binding: FragmentSingleWebViewBinding? = null
    private lateinit var webview: WebView
    private lateinit var progressBar: AVLoadingIndicatorView

    private lateinit var webViewUrl : String

    /**
     * Throws if read while _binding is null, that is, outside the window between onCreateView and
     * onDestroyView.
     */
    private val binding
        get() = _binding!!


    /**
     * Only op "do_navigation" acts. Action "link" with a non-blank fullUrl opens a single-view
     * fragment, and "load_webviews" with a non-blank servicesUrl opens the multi-view fragment.
     * Any other op or action is ignored.
     */
    private val navigationCallback : RequestCallback<WebViewConsoleMessage> = object : RequestCallback<WebViewConsoleMessage>{
        override fun <T> getResponse(obj: T) {
            val activity = activity as MainActivity

            val webViewConsoleMessage = obj as WebViewConsoleMessage

            val op = webViewConsoleMessage.op
            val action = webViewConsoleMessage.action
            val fullURL = webViewConsoleMessage.fullUrl
            val servicesURL = webViewConsoleMessage.servicesUrl

            if( op == "do_navigation"){
                if (action == "link"){
                    if (!fullURL.isBlank()){

                        // The URL goes into the activity's shared bundle before the transaction,
                        // under the same key that onCreate later reads from the arguments.
                        activity.navigationBundle.putString(getString(R.string.webview_url_key), fullURL)
                        activity.webFragmentTransaction(R.dimen.single_web_view_type)

                    }
                }
                else if (action == "load_webviews"){

                    if (!servicesURL.isBlank()){
                        activity.navigationBundle.putString(getString(R.string.services_url_key), servicesURL)
                        activity.webFragmentTransaction(R.dimen.multi_web_view_type)
                    }
                }
            }

        }

    }

    /**
     * Only true hides the indicator; false leaves it visible.
     */
    private val loadedCallback : RequestCallback<Boolean> = object : RequestCallback<Boolean>{
        override fun <T> getResponse(obj: T) {
            var loaded = obj as Boolean
            if (loaded){
                progressBar.visibility = View.GONE
            }

        }

    }


    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // webViewUrl is assigned only when the argument exists, and onViewCreated reads it, so the
        // argument must be set under webview_url_key.
        val bundle = arguments?.get(getString(R.string.webview_url_key)) as String?

        Log.d(TAG, "SingleFragment created bundle: " + bundle)
        bundle?.let {
            webViewUrl = it
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentSingleWebViewBinding.inflate(inflater, container, false)

        return binding.root
    }

    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first so that webview and progressBar are set before WebviewManager and the
        // loaded callback use them.
        initUI()
        // The manager is not stored; the fragment hears from the page only through the two
        // callbacks.
        WebviewManager(webview, webViewUrl, activity as Activity, navigationCallback, loadedCallback, view)

        (activity as MainActivity).getShareReference().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Shares the top of the activity's URL stack rather than webViewUrl.
                val webviewUrl = (activity as MainActivity).webViewUrlStack.peek() as String

                Log.d(TAG, "webviewstack peek : " + webviewUrl)
                Util().shareContent(webviewUrl, activity as Activity)

            }
        })

    }

    private fun initUI() {
        webview = binding.webview
        progressBar = binding.progressBar
    }


    private fun endBinding(){
        _binding = null
    }


    /**
     * Drops the binding so the destroyed view hierarchy is not kept alive.
     */
    override fun onDestroyView() {
        endBinding()

        super.onDestroyView()
    }
    
    /**
     * Hides the bottom navigation each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomNav()
    }

    override fun onPause() {
        super.onPause()
    }



}
