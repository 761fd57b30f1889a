/*
 * Models the startup JSON that Gson reads: application data, a verification flag, two navigation
 * tag lists and the user.
 */
package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

/**
 * Unlike RegistrationResponse, success here is a Boolean, not a String.
 */
data class StartupItem(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("Application")
    val application: Application,
    @SerializedName("userVerified")
    val userVerified: Boolean,
    @SerializedName("navigation_tags")
    val navigationTags: ArrayList<NavigationTag>,
    @SerializedName("app_bottom_nav")
    val bottomNavigationTags: ArrayList<BottomNavigationTag>,
    @SerializedName("user")
    val user: User
)
