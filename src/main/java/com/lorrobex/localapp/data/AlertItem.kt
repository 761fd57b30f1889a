package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

/**
 * The reply to a topic subscribe or unsubscribe; "success" arrives as a String.
 */
data class AlertItem(
    @SerializedName("success")
    val success: String,
    @SerializedName("access_token")
    val accessToken: String
)
