/*
 * Holds registration error messages per field; Gson fills each property from the JSON key email,
 * username, password or login.
 */
package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

data class RegistrationError(
    @SerializedName("email")
    val emailMessage: String,
    @SerializedName("username")
    val usernameMessage: String,
    @SerializedName("password")
    val passwordMessage: String,
    @SerializedName("login")
    val loginMessage: String,
)
