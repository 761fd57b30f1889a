/*
 * Sets up a WebView once, at construction: it starts loading the given URL, enables DOM storage,
 * content and file access and JavaScript, and attaches HomeWebChromeClient and a HomeWebViewClient
 * that reports page loading through loadedCallback.
 */
package com.lorrobex.localapp.webview

import android.app.Activity
import android.util.Log
import android.view.View
import android.webkit.WebView

import com.lorrobex.localapp.LocalApp
import com.lorrobex.localapp.PreferenceManager
import com.lorrobex.localapp.data.WebViewConsoleMessage
import com.lorrobex.localapp.interfaces.RequestCallback

import kotlin.text.Charsets

class WebviewManager(webview: WebView, url: String, mActivity: Activity, navigationCallback: RequestCallback<WebViewConsoleMessage>, loadedCallback: RequestCallback<Boolean>, customView: View?) {
    private val TAG = WebviewManager::class.java.simpleName

    init {
        Log.d(TAG, "url to load: $url")

        // checkAccessToken may return null; otherwise the token becomes the form body
        // "access_token=<token>".
        val accessToken = PreferenceManager(LocalApp.instance).checkAccessToken()?.let { "access_token=$it" }
        if (accessToken != null) {
            // postUrl sends the bytes as a form-encoded POST body instead of a plain GET.
            webview.postUrl(url, accessToken.toByteArray(Charsets.UTF_8))
        } else {
            webview.loadUrl(url)
        }

        val settings = webview.settings
        settings.domStorageEnabled = true
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        settings.javaScriptEnabled = true
        webview.webChromeClient = HomeWebChromeClient(navigationCallback, customView, null, mActivity, url)
        webview.webViewClient = HomeWebViewClient(loadedCallback, mActivity)
    }
}
