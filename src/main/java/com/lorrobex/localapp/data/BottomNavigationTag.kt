/*
 * Holds a name, a source and an integer icon, which Gson reads from JSON keys of the same names.
 */
package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

data class BottomNavigationTag(
    @SerializedName("name") val name: String,
    @SerializedName("source") val source: String,
    @SerializedName("icon") val icon: Int)
