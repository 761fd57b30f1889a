/*
 * Shows one web page in a WebView, taking its address from this fragment's arguments, and turns
 * the messages that page sends back into screen changes in MainActivity. onCreate reads the
 * address. onViewCreated binds the WebView and loading indicator and passes both callbacks to
 * WebviewManager. onDestroyView destroys the WebView and clears the binding. A navigation request
 * writes a URL into the activity's shared navigationBundle, then asks the activity for a single or
 * multi web view screen.
 */
package com.lorrobex.localapp.fragments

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
import com.lorrobex.localapp.databinding.Fragment3Binding
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.webview.WebviewManager

class Fragment3 : Fragment(R.layout.fragment_3){

    private val TAG = Fragment3::class.java.simpleName

    private var _binding: Fragment3Binding? = null
    /**
     * Throws if read before onCreateView sets _binding or after endBinding clears it.
     */
    private val binding get() = _binding!!

    private lateinit var webView: WebView
    private lateinit var progressBar: AVLoadingIndicatorView

    private lateinit var sourceUrl: String

    /**
     * Hides the loading indicator only when the reported value is true; false leaves it showing.
     * It reads the lateinit progressBar, so it must not run before setBinding.
     */
    private val loadedCallback: RequestCallback<Boolean> = object : RequestCallback<Boolean> {
        override fun <T> getResponse(obj: T) {
            if (obj as Boolean) progressBar.visibility = View.GONE
        }
    }

    private val navigationCallback: RequestCallback<WebViewConsoleMessage> = object : RequestCallback<WebViewConsoleMessage> {
        override fun <T> getResponse(obj: T) {
            // The cast throws if the fragment is detached or hosted by another activity.
            val activity = this@Fragment3.activity as MainActivity
            val consoleMessageResponse = obj as WebViewConsoleMessage

            val action = consoleMessageResponse.action
            val fullUrl = consoleMessageResponse.fullUrl
            val servicesUrl = consoleMessageResponse.servicesUrl

            // Any other op is ignored, and so is a blank URL for either action. The URL is stored
            // in navigationBundle before the transaction so the next screen can read it.
            if (consoleMessageResponse.op == "do_navigation") {
                if (action == "link") {
                    if (fullUrl.isNotBlank()) {
                        activity.navigationBundle.putString(getString(R.string.webview_url_key), fullUrl)
                        activity.webFragmentTransaction(R.dimen.single_web_view_type)
                    }

                } else if (action == "load_webviews") {
                    if (servicesUrl.isNotBlank()) {
                        activity.navigationBundle.putString(getString(R.string.services_url_key), servicesUrl)
                        activity.webFragmentTransaction(R.dimen.multi_web_view_type)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = Fragment3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBinding()
        // setBinding must come first, because loadWebView reads the lateinit webView.
        loadWebView()
    }

    private fun setBinding() {
        webView = binding.webViewLayout.webview
        progressBar = binding.webViewLayout.progressbar
    }

    private fun endBinding() {
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The page's WebView goes with the view; a new view loads its own.
        webView.destroy()
        endBinding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "Fragment3 created bundle: ${arguments?.get(R.id.fragment3.toString())}")

        // The argument key is the decimal string of the fragment3 resource id. Missing arguments
        // or a missing key give the text "null", because toString on a null value returns that.
        // This runs before onViewCreated, so sourceUrl is set when loadWebView uses it.
        sourceUrl = arguments?.get(R.id.fragment3.toString()).toString()
    }

    private fun loadWebView() {
        WebviewManager(webView, sourceUrl, activity as MainActivity, navigationCallback, loadedCallback, view)
    }
}
