package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

// Class representing additional attributes for navigation tags
data class NavigationTagAttribute(

    // Name of the navigation tag
    @SerializedName("name")
    val name: String,

    // Tag associated with the navigation item
    @SerializedName("tag")
    val tag: String,

    // Whether the tag is part of the navigation
    @SerializedName("in_navigation")
    val in_navigation: String,

    // Priority of the tag
    @SerializedName("priority")
    val priority: String,

    // Display name of the navigation item
    @SerializedName("display_name")
    val displayName: String,

    // Site of the navigation item
    @SerializedName("site")
    val site: String,

    // Team or section associated with this tag
    @SerializedName("section_team_name")
    val sectionTeamName: String,

    // Content in HTML format related to the navigation item
    @SerializedName("page_html")
    val pageHTML: String,

    // Icon associated with the tag
    @SerializedName("app_icon")
    val appIcon: String,

    // Cache identifier
    @SerializedName("cache_id")
    val cacheID: String,

    // Last update of the navigation tag
    @SerializedName("last_update")
    val lastUpdate: String,

    // A combined string of all texts associated with the tag
    @SerializedName("alltexts")
    val allTexts: String,

    // A string combining all links related to the tag
    @SerializedName("alllinks")
    val all_links: String,

    // Flag indicating whether this tag has a submenu
    @SerializedName("has_subnav")
    val has_subnav: Boolean,

    // List of submenu items
    @SerializedName("subnav_links")
    val subnavLink: ArrayList<SubnavLink>,

    // Type of WebView to use for displaying content
    @SerializedName("webview_type")
    val webviewType: String,

    // URL to load in a WebView
    @SerializedName("webview_url")
    val webviewUrl: String
)
