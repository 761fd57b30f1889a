package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

// Main data class for navigation tag
data class NavigationTag(

    // Identifier of the navigation tag
    @SerializedName("id")
    val navigationTagID: String,

    // Type of the navigation tag
    @SerializedName("type")
    val navigationTagType: String,

    // Additional attributes for the navigation tag
    @SerializedName("attributes")
    val navigationTagAttribute: NavigationTagAttribute
)
