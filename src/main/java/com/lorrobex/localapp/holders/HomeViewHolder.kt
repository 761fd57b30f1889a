/*
 * Binds a RecyclerView row whose item view is a WebView by handing that view, the row's URL, the
 * holding activity and two callbacks to a new WebviewManager.
 */
package com.lorrobex.localapp.holders

import android.app.Activity
import android.util.Log
import android.webkit.WebView

import androidx.recyclerview.widget.RecyclerView

import com.lorrobex.localapp.data.WebViewConsoleMessage
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.webview.WebviewManager

class HomeViewHolder(webView: WebView, act: Activity): RecyclerView.ViewHolder(webView) {

    private val TAG = HomeViewHolder::class.java.simpleName
    private val webViewItem: WebView = webView
    private val mActivity: Activity = act


    fun loadWebView(url: String, isLoadedCallback: RequestCallback<Boolean>, navigationCallback: RequestCallback<WebViewConsoleMessage>) {

        Log.d(TAG, "loadWebView called: $url")
        // The argument order differs from loadWebView's own: the console-message callback comes
        // before the loaded-state callback, and the last slot gets null.
        WebviewManager(webViewItem, url, mActivity, navigationCallback, isLoadedCallback, null)

    }


}
