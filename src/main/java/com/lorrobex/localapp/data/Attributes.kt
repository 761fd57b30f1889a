/*
 * Holds one account's profile record as Gson reads it from JSON, with each property bound to the
 * key in its @SerializedName annotation rather than to its own name. Only deviceMatches and
 * newNotifications are typed Boolean, and every other value is kept as a String.
 */
package com.lorrobex.localapp.data

import com.google.gson.annotations.SerializedName

/**
 * Where a property name differs from its key, the key decides: JSON karma fills numLikes,
 * access_token fills remember_token, and user_bio fills bio. A property can be renamed without
 * changing the JSON, while editing an annotation string changes which field is read or written.
 */
data class Attributes(@SerializedName("id") val id: String,
@SerializedName("service") val service: String,
@SerializedName("email") val email: String,
@SerializedName("name") val name: String,
@SerializedName("username") val username: String,
@SerializedName("display_name") val displayName: String,
@SerializedName("first_name") val first_name: String,
@SerializedName("last_login") val last_login: String,
@SerializedName("linked_services") val linked_services: String,
@SerializedName("profile_image_url") val profile_image_url: String,
@SerializedName("profile_image") val profile_image: String,
@SerializedName("last_action") val last_action: String,
@SerializedName("karma") val numLikes: String,
@SerializedName("email_confirmed") val emailConfirmed: String,
@SerializedName("device_matches") val deviceMatches: Boolean,
@SerializedName("profile_url") val profile_url: String,
@SerializedName("gender") val gender: String,
@SerializedName("dob") val dob: String,
@SerializedName("provider") val provider: String,
@SerializedName("provider_display") val providerDisplay: String,
@SerializedName("permanent_ban") val permanent_ban: String,
@SerializedName("created_date") val created_date: String,
@SerializedName("access_token") val remember_token: String,
@SerializedName("device_info") val device_info: String,
@SerializedName("app_registration") val app_registration: String,
@SerializedName("zipcode") val zipcode: String,
@SerializedName("user_bio") val bio: String,
@SerializedName("newsletter_signup") val newsletterSignup: String,
@SerializedName("new_notifications") val newNotifications: Boolean
)
