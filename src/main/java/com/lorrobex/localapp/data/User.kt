/*
 * Models a user that Gson reads from JSON: id and type strings, plus nested Attributes and Link
 * objects.
 */
package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("links")
    val links: Link
)
