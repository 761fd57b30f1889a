package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave these non-null fields null when JSON keys are missing.
 */
data class Link(
    // The API endpoint where the link points to
    @SerializedName("api")
    val api: String,

    // Content of the link
    @SerializedName("content")
    val content: String
)
