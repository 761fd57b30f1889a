/*
 * Models the test-push reply that Gson reads from JSON; every field, success included, is a
 * String.
 */
package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

data class TestPushResponse(
    @SerializedName("success")
    val success: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("message_id")
    val messageID: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("platform")
    val platform: String,
)
