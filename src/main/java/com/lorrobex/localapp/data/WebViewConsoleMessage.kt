package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

/**
 * Data class that represents information gathered from Console Logging within Webview.
 * Logs like this can be picked up by [WebChromeClient] for example: console.log("hey look at this")
 * These messages are written as JSON and read with Gson deserialization
 */
data class WebViewConsoleMessage (
    /**
     * [op] is the operation code of the console message, such as do_navigation
     */
    @SerializedName("op")
    val op: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("type")
    val type: String,
    /**
     * [fullurl] is used when [op] is do_navigation && [action] is link (see below)
     * The url is not loaded within the current webpage, but opened as a new page in a single WebView
     */
    @SerializedName("fullurl")
    val fullUrl: String,
    @SerializedName("itemurl")
    val itemUrl: String,
    /**
     * [servicesurl] is the url used to load into the WebViews, that lives in tabs.
     * When [op] is do_navigation && [action] is load_webviews, then this is the url we provide
     * when setting up the web services
     */
    @SerializedName("services")
    val servicesUrl: String,
    /**
     * [action] describes exactly what the console log request is trying to do
     */
    @SerializedName("action")
    val action: String,
)
