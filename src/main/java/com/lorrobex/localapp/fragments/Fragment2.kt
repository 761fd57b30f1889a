/*
 * Shows one web page in a WebView and sends navigation requests from that page back to
 * MainActivity. onCreate reads the page URL from the arguments, onCreateView inflates the binding,
 * and onViewCreated binds the WebView and progress bar. It then hands them to WebviewManager with
 * two callbacks: loadedCallback hides the progress bar, and navigationCallback turns do_navigation
 * console messages into fragment transactions on the activity. onDestroyView destroys the WebView
 * and drops the binding.
 */
package com.lorrobex.localapp.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.lorrobex.localapp.R
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.data.WebViewConsoleMessage
import com.lorrobex.localapp.databinding.Fragment2Binding
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.webview.WebviewManager

class Fragment2 : Fragment(R.layout.fragment_2) {

    /**
     * Set in onCreate, which runs before loadWebView reads it from onViewCreated.
     */
    lateinit private var sourceUrl : String
    private var _binding: Fragment2Binding? = null
    private val TAG: String = Fragment2::class.java.simpleName
    private lateinit var progressBar: com.wang.avi.AVLoadingIndicatorView

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = Fragment2Binding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBinding()
        loadWebView()
    }

    /**
     * Must run before loadWebView, because webView and progressBar are lateinit and would throw if
     * read first.
     */
    private fun setBinding(){
        webView = binding.webViewLayout.webview
        progressBar = binding.webViewLayout.progressbar
    }

    private fun endBinding(){
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The page's WebView goes with the view; a new view loads its own.
        webView.destroy()
        // After this, binding throws a NullPointerException until the next onCreateView. webView
        // stays set but refers to a destroyed WebView.
        endBinding()
    }

    private val loadedCallback = object : RequestCallback<Boolean>{
        override fun <T> getResponse(obj: T) {
            val result = obj as Boolean
            // Only true hides the bar; false leaves it showing.
            if(result){
                progressBar.visibility = View.GONE
            }
        }

    }

    private fun loadWebView(){
        // The WebviewManager instance is not kept. It receives the WebView, the URL, the activity,
        // both callbacks and the root view.
        WebviewManager(
            webView,
            sourceUrl,
            (activity as MainActivity),
            navigationCallback,
            loadedCallback,
            getView()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "Fragment2 created bundle: ${arguments?.get(R.id.fragment2.toString())}")
        // If the arguments are missing or hold nothing under that key, calling toString on null
        // gives the text "null", and that becomes sourceUrl.
        sourceUrl = arguments?.get(R.id.fragment2.toString()).toString()
    }

    private val navigationCallback = object : RequestCallback<WebViewConsoleMessage> {
        override fun <T> getResponse(obj: T) {
            val activity = (this@Fragment2.activity as MainActivity)
            val bundle = activity.navigationBundle // This should be set to the bundle from the MainActivity, to navigate the next fragment appropriately
            val response = obj as WebViewConsoleMessage
            val action = response.action
            val url = response.fullUrl
            val services = response.servicesUrl

            // Only op do_navigation with action link or load_webviews and a non-blank matching URL
            // does anything; every other message is ignored. For example, action link with a
            // non-blank fullurl stores that URL under webview_url_key and requests the
            // single-web-view transaction.
            if(response.op == "do_navigation"){
                if(action == "link") {
                    if(url.isNotBlank()) {
                        bundle.putString(
                            (this@Fragment2.getString(R.string.webview_url_key)),
                            url
                        )
                        activity.webFragmentTransaction(R.dimen.single_web_view_type)
                    }

                } else if(action == "load_webviews") {
                    if(services.isNotBlank()) {

                        bundle.putString(
                            (this@Fragment2.getString(R.string.services_url_key)),
                            services
                        )
                        // The services URL is stored under services_url_key, and the
                        // multi-web-view type is requested. Both types are passed as dimen
                        // resource ids.
                        activity.webFragmentTransaction(R.dimen.multi_web_view_type)
                    }
                }
            }
        }

    }
}
