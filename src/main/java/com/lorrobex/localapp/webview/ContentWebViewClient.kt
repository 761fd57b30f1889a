/*
 * Drives a progress bar from page-load callbacks and sends tel: links to the dialer. The bar is
 * shown when a page starts loading. It is hidden when the content first becomes visible or when
 * loading finishes, whichever comes first, and hiding it a second time changes nothing. Each
 * override calls the WebViewClient super method after its own work.
 */
package com.lorrobex.localapp.webview

import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

class ContentWebViewClient(name: String, progress: ProgressBar): WebViewClient() {
    private val TAG = ContentWebViewClient::class.java.simpleName
    private val progressBar = progress


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Log.d(TAG, "page started: $url")
        progressBar.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Log.d(TAG, "page finished: $url")
        progressBar.visibility = View.GONE
        super.onPageFinished(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        Log.d(TAG, "page visible: $url")
        // This can fire before onPageFinished, so the bar disappears as soon as the new page first
        // paints.
        progressBar.visibility = View.GONE
        super.onPageCommitVisible(view, url)
    }


    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

        // A tel: link opens the dialer; any other link loads in the view
        if (request?.url?.toString()?.startsWith("tel:") == true) {
            // view must be non-null here. Returning true stops the WebView from trying to load the
            // tel: URL itself.
            view!!.context.startActivity(Intent(Intent.ACTION_DIAL, request.url))
            return true
        }

        return super.shouldOverrideUrlLoading(view, request)
    }
}
