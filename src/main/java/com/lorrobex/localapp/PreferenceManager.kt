/*
 * Keeps the app's small persistent flags and strings in one private SharedPreferences file whose
 * name comes from a string resource, and looks up each key from resources on every call. The
 * constructor opens the file, so every other method depends on that having succeeded. Most writes
 * use commit, which blocks until the data is saved. Several clear methods use apply, which updates
 * memory at once and saves in the background.
 */
package com.lorrobex.localapp

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class PreferenceManager(private val context: Context) {

    private val TAG = PreferenceManager::class.java.simpleName
    /**
     * Stays uninitialized if opening the file fails below; any later getter or writer then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    // init block. this code gets called whenever the class is instantiated
    init {
        getSharedPreference()
    }

    private fun getSharedPreference() {
        try {
            val resourceString = context.resources.getString(R.string.my_preference)
            sharedPreferences = context.getSharedPreferences(resourceString, Context.MODE_PRIVATE)
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        }
    }

    fun writePreferences() {
        // The same resource string names the file and serves as the boolean key inside it, so
        // checkPreference reads this flag back and defaults to false.
        val resourceString = context.resources.getString(R.string.my_preference)
        // Convenience for editing the shared preference
        val editor = sharedPreferences.edit()
        editor.putBoolean(resourceString, true)
        // Save your modifications
        editor.commit()
    }

    fun checkPreference(): Boolean {
        val resourceString = context.resources.getString(R.string.my_preference)
        return sharedPreferences.getBoolean(resourceString, false)
    }

    fun writeAccessToken(userToken: String) {
        val resourceString = context.resources.getString(R.string.access_token_key)
        // Convenience for editing the shared preference
        val editor = sharedPreferences.edit()
        editor.putString(resourceString, userToken)
        // Save your modifications
        editor.commit()
    }

    /**
     * Returns null when no token was ever written or after removeToken; the log records only
     * whether a token exists, not its value.
     */
    fun checkAccessToken(): String? {
        val resourceString = context.resources.getString(R.string.access_token_key)
        val accessToken = sharedPreferences.getString(resourceString, null)
        Log.d(TAG, "access token present: ${accessToken != null}")
        return accessToken
    }

    /**
     * The lookup runs first, which also logs, and the edit is committed only when a token is
     * stored; otherwise the opened editor is dropped unsaved.
     */
    fun removeToken() {
        val editor = sharedPreferences.edit()
        if (checkAccessToken() != null) {
            editor.remove(context.resources.getString(R.string.access_token_key))
            editor.commit()
        }
    }

    fun getEmailConfirmed(): Boolean {
        // An absent key reads as false, so a cleared flag looks the same as an explicit false.
        return sharedPreferences.getBoolean(context.getString(R.string.email_confirmed_key), false)
    }

    fun writeEmailConfirmed(emailConfirmed: Boolean) {
        // Convenience for editing the shared preference
        val editor = sharedPreferences.edit()
        editor.putBoolean(context.resources.getString(R.string.email_confirmed_key), emailConfirmed)
        // Save your modifications
        editor.commit()
    }

    fun clearEmailConfirmed() {
        val editor = sharedPreferences.edit()
        editor.remove(context.resources.getString(R.string.email_confirmed_key))
        editor.apply()
    }

    /**
     * Reports false until writeLogIn has run, and again after clearLogIn.
     */
    fun getLogIn(): Boolean {
        Log.d(TAG, "getlogin called")
        //resource string is the identifier for the key we're looking for.
        return sharedPreferences.getBoolean(context.getString(R.string.log_in_key), false)
    }

    fun writeLogIn() {
        sharedPreferences.edit().putBoolean(context.getString(R.string.log_in_key), true).commit()
    }

    fun clearLogIn() {
        sharedPreferences.edit().remove(context.getString(R.string.log_in_key)).apply()
    }

    fun getProfileImageUrl(): String{
        // Falls back to an empty string when no URL is stored, so callers get "" rather than null.
        val imageUrl = sharedPreferences.getString(context.getString(R.string.profile_image_key), "")!!
        return imageUrl
    }

    fun writeProfileImageUrl(imageUrl: String) {
        val resourceString = context.resources.getString(R.string.profile_image_key)
        // Convenience for editing the shared preference
        val editor = sharedPreferences.edit()
        editor.putString(resourceString, imageUrl)
        // Save your modifications
        editor.commit()
    }

    fun clearProfileImageUrl(){
        val editor = sharedPreferences.edit()
        editor.remove(context.resources.getString(R.string.profile_image_key))
        editor.apply()
    }

    /**
     * Programming alerts have three readable states: null if never set, "programming" after this
     * write, and "off" after clearProgrammingAlert, which writes that value rather than removing
     * the key.
     */
    fun writeProgrammingAlertEnabled() {
        sharedPreferences.edit().putString(context.getString(R.string.programming_alert_enabled_key), "programming").commit()
    }

    fun getProgrammingAlertEnabled(): String? {

        return sharedPreferences.getString(context.getString(R.string.programming_alert_enabled_key), null)
    }

    fun clearProgrammingAlert() {
        sharedPreferences.edit().putString(context.getString(R.string.programming_alert_enabled_key), "off").commit()
    }

    /**
     * Mirrors the programming alert with "breaking" and "off" under its own key;
     * getBreakingAlertEnabled returns null until either value is written.
     */
    fun writeBreakingAlertEnabled() {
        sharedPreferences.edit().putString(context.getString(R.string.breaking_alert_enabled_key), "breaking").commit()
    }

    fun getBreakingAlertEnabled(): String? {

        return sharedPreferences.getString(context.getString(R.string.breaking_alert_enabled_key), null)
    }

    fun clearBreakingAlert() {
        sharedPreferences.edit().putString(context.getString(R.string.breaking_alert_enabled_key), "off").commit()
    }
}
