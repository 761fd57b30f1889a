/*
 * Models the registration reply that Gson reads from JSON, nesting RegistrationError for field
 * messages and User for the account, with a duplicate-email flag.
 */
package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

data class RegistrationResponse(
    @SerializedName("success")
    val success: String,
    @SerializedName("errors")
    val errors: RegistrationError,
    @SerializedName("email_duplicate")
    val emailDuplicate: Boolean,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("user")
    val user: User,
    @SerializedName("msg")
    val msg: String
)
