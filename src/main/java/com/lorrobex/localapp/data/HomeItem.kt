package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

// Data class for home screen items that matches the JSON structure
data class HomeItem(
    // Type of the item
    @SerializedName("type")
    val type: String,

    // Key associated with the item
    @SerializedName("key")
    val key: String,

    // URL associated with the item
    @SerializedName("url")
    val url: String,

    // Position of the item in the list
    @SerializedName("position")
    val position: String
)
