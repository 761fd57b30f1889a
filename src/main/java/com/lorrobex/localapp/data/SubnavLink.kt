package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

// One entry of a navigation tag's submenu
data class SubnavLink(
    // Title shown in the drawer
    @SerializedName("text")
    val text: String,

    // Type of WebView to use for displaying content
    @SerializedName("webview_type")
    val webviewType: String,

    // URL to load in a WebView
    @SerializedName("webview_url")
    val webviewUrl: String
)
