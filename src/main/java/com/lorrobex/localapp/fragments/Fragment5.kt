/*
 * Shows one WebView page whose address comes from the fragment arguments, and passes navigation
 * requests from that page to MainActivity through navigationBundle and the web fragment
 * transactions. The class is open, and it also watches a flag on MainActivity each time it
 * resumes. onCreate reads the address, then onViewCreated binds the views and starts
 * WebviewManager with the two callbacks. onDestroyView destroys the WebView and then clears the
 * binding. In onResume, a set CONTACT_WEBVIEW_STOPPED flag is cleared and the activity is asked to
 * navigate to fragment5 again.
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
import com.lorrobex.localapp.databinding.Fragment5Binding
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.webview.WebviewManager

open class Fragment5 : Fragment(R.layout.fragment_5) {

    private val TAG = Fragment5::class.java.simpleName

    private var _binding: Fragment5Binding? = null
    /**
     * Throws if accessed when no view exists, before onCreateView or after endBinding.
     */
    private val binding get() = _binding!!

    private lateinit var webView: WebView
    private lateinit var progressBar: AVLoadingIndicatorView
    private lateinit var sourceUrl: String

    var webviewStopped = false

    /**
     * Removes the loading spinner once the page reports true; any later false value does not bring
     * it back.
     */
    private val loadedCallback: RequestCallback<Boolean> = object : RequestCallback<Boolean> {
        override fun <T> getResponse(obj: T) {
            if (obj as Boolean) progressBar.visibility = View.GONE
        }
    }

    private val navigationCallback: RequestCallback<WebViewConsoleMessage> = object : RequestCallback<WebViewConsoleMessage> {
        override fun <T> getResponse(obj: T) {
            // Looked up on each message, so it throws if the fragment is no longer attached to a
            // MainActivity.
            val activity = this@Fragment5.activity as MainActivity
            val consoleMessageResponse = obj as WebViewConsoleMessage

            val action = consoleMessageResponse.action
            val fullUrl = consoleMessageResponse.fullUrl
            val servicesUrl = consoleMessageResponse.servicesUrl

            // Only "do_navigation" is handled here. Each action needs its own non-blank URL, which
            // is stored in the activity's navigationBundle before the matching single or multi web
            // view transaction.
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
        _binding = Fragment5Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBinding()
        // loadWebView depends on webView, which setBinding assigns, so the order matters.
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

    private fun resumeWebView() {
        webView.onResume()
    }

    private fun loadWebView() {
        WebviewManager(webView, sourceUrl, activity as MainActivity, navigationCallback, loadedCallback, view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "Fragment5 created bundle: ${arguments?.get(R.id.fragment5.toString())}")

        // Uses the fragment5 resource id, turned into text, as the argument key. An absent value
        // becomes the string "null" through toString on null.
        sourceUrl = arguments?.get(R.id.fragment5.toString()).toString()
    }

    override fun onResume() {
        super.onResume()

        Log.d(TAG, "resumed")

        // The flag is cleared before navigating, so each time it is set it causes one navigation
        // to fragment5, not one on every later resume.
        if ((activity as MainActivity).CONTACT_WEBVIEW_STOPPED) {
            (activity as MainActivity).CONTACT_WEBVIEW_STOPPED = false
            Log.d(TAG, "webview stopped: $webviewStopped")
            (activity as MainActivity).navigateFragment(R.id.fragment5)
        }
    }
}
