/*
 * Shows the notifications page in a WebView and routes navigation messages from it to
 * MainActivity. onViewCreated binds the webview and progress bar, then hands them to
 * WebviewManager with the page URL and two callbacks. loadedCallback hides the progress bar when
 * it gets true, and notificationCallback opens a single or multi web view fragment. A separate
 * helper posts a test push request and logs the parsed reply.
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
import com.lorrobex.localapp.data.TestPushResponse
import com.lorrobex.localapp.data.WebViewConsoleMessage
import com.lorrobex.localapp.databinding.FragmentSingleWebViewBinding
import com.lorrobex.localapp.http.MyHttpRequest
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.webview.WebviewManager

class NotificationsFragment : Fragment(R.layout.fragment_single_web_view) {
    private val TAG = NotificationsFragment::class.java.simpleName
    private var _binding: FragmentSingleWebViewBinding? = null
    /**
     * Throws when read while no view exists.
     */
    private val binding get() = _binding!!

    private lateinit var webview: WebView
    private lateinit var progressBar: AVLoadingIndicatorView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSingleWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // initUI must run first, since the lateinit webview is passed here.
        WebviewManager(
            webview,
            URLs.NOTIFICATIONS_PAGE_WEBVIEW,
            activity as Activity,
            notificationCallback,
            loadedCallback,
            view
        )
    }

    private val loadedCallback = object : RequestCallback<Boolean> {
        override fun <T> getResponse(obj: T) {
            obj as Boolean
            // Any value other than true leaves the progress bar showing.
            if (obj == true) {
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Routes navigation the same way as in MultiWebViewFragment: "link" with a non-blank fullUrl
     * opens a single web view, and "load_webviews" with a non-blank servicesUrl opens a multi web
     * view; anything else is ignored.
     */
    private val notificationCallback = object : RequestCallback<WebViewConsoleMessage> {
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

    /**
     * Sends topic "breaking" and platform "android" as key-value pairs in a POST; the answer
     * arrives in testMessageCallback as a TestPushResponse.
     */
    private fun sendTestMessage () {
        val postList = arrayListOf(Pair<String, String>("topic", "breaking"))
        postList.add(Pair("platform", "android"))
        MyHttpRequest(testMessageCallback, "https://dev.services.example/station/sns/send_test_message", TestPushResponse::class.qualifiedName).POSTString(postList)
    }

    private val testMessageCallback = object : RequestCallback<TestPushResponse> {
        override fun <T> getResponse(obj: T) {
            // The cast fails if the request layer hands back anything other than a
            // TestPushResponse.
            obj as TestPushResponse
            Log.d(TAG, "test response: $obj" )
        }
    }

    private fun initUI() {
        webview = binding.webview
        progressBar = binding.progressBar
    }

}
