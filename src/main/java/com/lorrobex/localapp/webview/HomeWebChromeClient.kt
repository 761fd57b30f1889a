/*
 * Bridges page events in the main web view to the hosting activity. It moves full-screen video
 * into a placeholder layout and back, and it routes file-chooser requests through the activity. It
 * also turns JSON console messages into navigation callbacks or push-notification requests. The
 * activity's uploadMessage field holds the one pending file-chooser callback and is shared with
 * it. Every path that casts mActivity to MainActivity needs the secondary constructor, which swaps
 * in the activity and sets the lateinit webviewUrl that onShowCustomView reads.
 */
package com.lorrobex.localapp.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lorrobex.localapp.LocalApp
import com.lorrobex.localapp.R
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.data.WebViewConsoleMessage
import com.lorrobex.localapp.http.AlertHttpRequest
import com.lorrobex.localapp.interfaces.RequestCallback

class HomeWebChromeClient(
    private val navigationCallback: RequestCallback<WebViewConsoleMessage>,
    private val customView: View?,
    url: String): WebChromeClient() {

    private val TAG = HomeWebChromeClient::class.java.simpleName

    /**
     * Starts as the application context. Only the secondary constructor replaces it with the
     * activity that every MainActivity cast below depends on.
     */
    private var mActivity: Context = LocalApp.instance.applicationContext
    /**
     * Set in onShowCustomView and read in onHideCustomView, so a hide must follow a show that
     * received a FrameLayout.
     */
    private lateinit var fullscreenView: View
    private var uploadMessage: ValueCallback<Array<Uri>>? = null
    private lateinit var webviewUrl: String

    constructor(
        callback: RequestCallback<WebViewConsoleMessage>,
        mView: View?,
        mUploadMessage: ValueCallback<Array<Uri>>?,
        act: Activity,
        url: String
    ): this (callback, mView, url) {
        // The same callback is also written to the activity's uploadMessage, which
        // onShowFileChooser later reads and replaces.
        uploadMessage = mUploadMessage
        mActivity = act
        (mActivity as MainActivity).uploadMessage = mUploadMessage
        webviewUrl = url
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)

        // Only a FrameLayout is moved into the placeholder; any other view type leaves the layout
        // unchanged.
        if (view is FrameLayout) {

            fullscreenView = view

            if (customView != null) {
                val viewPlaceHolder = customView.findViewById<FrameLayout>(
                    R.id.fullscreenContainer
                )

                val container = customView.findViewById<RelativeLayout>(
                    R.id.mainContainer
                )

                // Attaching the view to fullscreenContainer and hiding mainContainer swaps what is
                // on screen. onHideCustomView undoes both steps.
                viewPlaceHolder!!.addView(fullscreenView)


                viewPlaceHolder.visibility = View.VISIBLE
                container!!.visibility = View.GONE

                (mActivity as MainActivity).hideToolbar()
                (mActivity as MainActivity).hideBottomNav()
                (mActivity as MainActivity).hideSystemUI((mActivity as MainActivity).window)

                // For example, a URL containing "live-stream" logs one stream_start event each
                // time full screen is entered.
                if (webviewUrl.contains("live-stream")) {
                    (mActivity as MainActivity).firebaseAnalytics.logEvent("stream_start", null)
                }
            }
        }

    }

    override fun onHideCustomView() {
        super.onHideCustomView()

        if (customView != null) {
            val viewPlaceHolder = customView.findViewById<FrameLayout>(
                R.id.fullscreenContainer
            )

            val container = customView.findViewById<RelativeLayout>(
                R.id.mainContainer
            )

            // Removes the view that onShowCustomView saved.
            viewPlaceHolder!!.removeView(fullscreenView)

            viewPlaceHolder.visibility = View.GONE
            container!!.visibility = View.VISIBLE

            (mActivity as MainActivity).showToolbar()
            (mActivity as MainActivity).showBottomNav()
            (mActivity as MainActivity).showSystemUI()
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {

        Log.d(TAG, "onshowFilechooserCalled")

        // A chooser that is still pending gets null, which tells its page request it was
        // cancelled, before the new callback takes its place.
        if ((mActivity as MainActivity).uploadMessage != null) {
            (mActivity as MainActivity).uploadMessage?.onReceiveValue(null)
            (mActivity as MainActivity).uploadMessage = null
        }

        (mActivity as MainActivity).uploadMessage = filePathCallback

        // The intent is built from the file input parameters the page supplied.
        val intent = fileChooserParams?.createIntent()
        try {
            (mActivity as Activity).startActivityForResult(
                intent,
                (mActivity as MainActivity).REQUEST_SELECT_FILE
            )
        } catch (e: ActivityNotFoundException) {
            (mActivity as MainActivity).uploadMessage = null
            // The pending callback is cleared first. Returning false then tells the WebView that
            // filePathCallback will not be answered.
            Toast.makeText(mActivity, "Cannot Open File Chooser", Toast.LENGTH_LONG).show()
            return false
        }
        // Returning true promises that filePathCallback will be answered later, through the
        // activity's uploadMessage.
        return true
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        val message = consoleMessage?.message()

        if (message != null) {
            // Only text starting with "{" is parsed. Other console output goes straight to the
            // default handler.
            if (message.startsWith("{")) {
                try {
                    // A parse failure of either caught type is printed, and the message is
                    // dropped.
                    val jsonMessage = Gson().fromJson(
                        message,
                        WebViewConsoleMessage::class.java
                    )

                    Log.d(TAG, "console message: $jsonMessage")
                    if (jsonMessage.op == "do_navigation") {
                        // A navigation message is forwarded when either URL is present, and the
                        // literal string "null" counts as absent. For example, fullUrl "null" with
                        // servicesUrl "/x" is forwarded by the second branch, while a message with
                        // neither URL is ignored.
                        if (!jsonMessage.fullUrl.isNullOrBlank() && jsonMessage.fullUrl != "null") {
                            navigationCallback.getResponse(jsonMessage)
                        }
                        else if(!jsonMessage.servicesUrl.isNullOrBlank() && jsonMessage.servicesUrl != "null") {
                            navigationCallback.getResponse(jsonMessage)
                        }
                    }
                    else if (jsonMessage.op == "user_needs_authentication") {
                        navigationCallback.getResponse(jsonMessage)
                    }
                    else if (jsonMessage.op == "update_push_notifications") {
                        Log.d(TAG, "updating push notifications from web chrome client")
                        // Built from the message's itemUrl and action. Only the constructor runs
                        // here, and navigationCallback is not called.
                        AlertHttpRequest(
                            mActivity as Activity,
                            jsonMessage.itemUrl,
                            jsonMessage.action
                        )
                    }
                }
                catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
        }



        // Parsed or not, every message still reaches the default handler, and its result is
        // returned.
        return super.onConsoleMessage(consoleMessage)
    }
}
