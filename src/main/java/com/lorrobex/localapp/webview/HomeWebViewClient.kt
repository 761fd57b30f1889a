/*
 * Steers a WebView's loading. Image requests whose URL contains .jpg, .jpeg, .png or .webp are
 * fetched through Glide's disk cache and re-encoded into the response. tel: and mailto: links go
 * to the dialer or an email app, and links outside the dispatch site and the app host open in a
 * custom tab. App-host links lacking contentview=2 are rewritten and reloaded in place. Whichever
 * of onPageFinished or onPageCommitVisible runs first reports true to the callback, once per
 * client, through the shared callbackSent flag.
 */
package com.lorrobex.localapp.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorrobex.localapp.R
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.utils.Util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.ExecutionException

class HomeWebViewClient : WebViewClient {

    private val TAG = HomeWebViewClient::class.java.simpleName
    private val mCallback: RequestCallback<Boolean>
    /**
     * Stays null with the one-argument constructor, so the ?. calls below skip their dialer, email
     * and UI-thread work.
     */
    private var mActivity: Activity? = null
    /**
     * Guards mCallback so that it receives true at most once for the life of this client, even
     * across later page loads.
     */
    private var callbackSent = false

    constructor(callback: RequestCallback<Boolean>, act: Activity) {
        this.mCallback = callback
        this.mActivity = act
    }

    constructor(callback: RequestCallback<Boolean>) {
        this.mCallback = callback
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Log.d(TAG, "webview error reloading")
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        Log.d(TAG, "http error reloading")
        super.onReceivedHttpError(view, request, errorResponse)
    }

    private fun getBitmapInputStream(aBitmap: Bitmap, aCompressFormat: CompressFormat): InputStream {
        val outputStream = ByteArrayOutputStream()
        // Re-encodes at quality 80, which matters for JPEG and WEBP_LOSSY; PNG is lossless and
        // ignores the quality value.
        aBitmap.compress(aCompressFormat, 80, outputStream)
        val bitmapByteArray = outputStream.toByteArray()
        return ByteArrayInputStream(bitmapByteArray)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        var resourceResponse: WebResourceResponse?

        val url = request?.url.toString()
        // When request is null, the null url's toString gives the text "null", so a missing
        // request or view falls through to the default handling.
        if (!(url == "null" || view == null)) {
            var myBitmap: Bitmap

            // An image that fails to load (a 404, no network) is left to the WebView.
            try {
                if (url.lowercase(Locale.ROOT).contains(".jpg") || url.lowercase(Locale.ROOT).contains(".jpeg")) {
                    Log.d(TAG, "JPEG GLIDE: $url")
                    // submit().get() blocks until Glide has the decoded bitmap; WebView calls
                    // shouldInterceptRequest off the UI thread, so the wait does not freeze the
                    // screen.
                    myBitmap = Glide.with(view).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(url).submit().get()
                    val inputStream = getBitmapInputStream(myBitmap, CompressFormat.JPEG)

                    resourceResponse = WebResourceResponse("image/jpg", "UTF-8", inputStream)
                } else if (url.lowercase(Locale.ROOT).contains(".png")) {
                    Log.d(TAG, "PNG GLIDE: $url")
                    myBitmap = Glide.with(view).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(url).submit().get()
                    val inputStream = getBitmapInputStream(myBitmap, CompressFormat.PNG)

                    resourceResponse = WebResourceResponse("image/png", "UTF-8", inputStream)
                } else if (url.lowercase(Locale.ROOT).contains(".webp")) {
                    Log.d(TAG, "WEBP GLIDE: $url")
                    myBitmap = Glide.with(view).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(url).submit().get()
                    val inputStream = getBitmapInputStream(myBitmap, CompressFormat.WEBP_LOSSY)

                    resourceResponse = WebResourceResponse("image/webp", "UTF-8", inputStream)
                } else {
                    // Posted to the UI thread because stopLoading and starting an activity must
                    // run there, while this method runs on a WebView worker thread.
                    mActivity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            val uri = request?.url
                            if (request?.url != null) {
                                if (uri != null && uri.toString().startsWith("tel:")) {
                                    val dialIntent = Intent(Intent.ACTION_DIAL, uri)
                                    if (mActivity != null) {
                                        // Opens the dialer prefilled with the tel: number, using
                                        // MainActivity's REQUEST_DIALER_APP as the request code,
                                        // then stops the page and sets MainActivity's
                                        // CONTACT_WEBVIEW_STOPPED flag.
                                        mActivity!!.startActivityForResult(dialIntent, (mActivity as MainActivity).REQUEST_DIALER_APP)
                                    }
                                    view?.stopLoading()
                                    (mActivity as MainActivity).CONTACT_WEBVIEW_STOPPED = true
                                }
                            }
                        }
                    })
                    // The tel: check above runs later on the UI thread, so this request is still
                    // handed back to the default loader here.
                    resourceResponse = super.shouldInterceptRequest(view, request)
                }
            } catch (e: ExecutionException) {
                resourceResponse = super.shouldInterceptRequest(view, request)
            }
        } else {
            resourceResponse = super.shouldInterceptRequest(view, request)
        }
        return resourceResponse
    }

    override fun shouldOverrideUrlLoading(newView: WebView?, url: String?): Boolean {
        val appName = (mActivity as MainActivity).getString(R.string.app_name).lowercase(Locale.getDefault())
        // For a string URLUtil does not accept as a URL, host keeps the whole url, so the host
        // checks below compare against the full text.
        var host: String? = url
        if (URLUtil.isValidUrl(url)) {
            host = Uri.parse(url).host ?: ""
        }

        Log.d(TAG, "should override url loading: $url")
        Log.d(TAG, "should override url host: $host")
        Log.d(TAG, "website dispatch url: ${URLs.WEBSITE_DISPATCH_URL}")

        // Only handled while the WebView already has a current URL; ACTION_DIAL prefills the
        // number without placing the call.
        if (newView?.url != null && url != null && url.startsWith("tel:")) {
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))

            mActivity?.startActivity(dialIntent)
            return true
        }
        if (url != null && url.contains("mailto") && mActivity != null) {
            Util().openEmailAppMessage(url, mActivity as Activity)
            return true
        }
        if (url != null) {
            // Example: a host that neither appears inside WEBSITE_DISPATCH_URL nor contains the
            // lowercased app name opens in a custom tab, and returning true keeps it out of this
            // WebView.
            if (!(URLs.WEBSITE_DISPATCH_URL.contains(host!!) || host.contains(appName))) {
                Log.d(TAG, "$url contains ${URLs.WEBSITE_DISPATCH_URL}")
                Util().openCustomTab(url, mActivity as MainActivity)
                return true
            }
        }
        if (host.toString().contains(appName)) {
            // App-host links already carrying contentview=2 load normally; others are loaded via
            // the URL that Util().changeWebsiteToWebview builds, and the original navigation is
            // cancelled.
            if (!url!!.contains("contentview=2")) {
                Log.d(TAG, "reloading url as webview: $url")
                newView?.loadUrl(Util().changeWebsiteToWebview(url))
                return true
            }
        }
        // Returning false lets the WebView load the URL itself.
        return false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Log.d(TAG, "started: $url")
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Log.d(TAG, "finished: $url")
        if (view?.originalUrl == view?.url) {
            Log.d(TAG, "url changed: " + view?.originalUrl + " : " + url)
        }
        // Also fires from onPageCommitVisible; the flag makes sure only the earlier of the two
        // reaches the callback.
        if (!callbackSent) {
            mCallback.getResponse(true)
            callbackSent = true
        }
        super.onPageFinished(view, url)
    }

    /**
     * onPageCommitVisible exists only from API 23, so on older devices onPageFinished alone
     * triggers the callback.
     */
    @RequiresApi(23)
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        Log.d(TAG, "page visible: $url")
        if (!callbackSent) {
            mCallback.getResponse(true)
            callbackSent = true
        }
        super.onPageCommitVisible(view, url)
    }
}
