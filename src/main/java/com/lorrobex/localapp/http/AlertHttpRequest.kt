/*
 * Subscribes the device to a topic, or unsubscribes it, as soon as it is constructed, then mirrors
 * a successful reply into preferences. The init block picks the subscribe or unsubscribe URL from
 * the state. It posts the topic, the platform and, when available, the device and access tokens
 * through MyHttpRequest with the callback below. On a success reply the callback saves a changed
 * access token when subscribing and sets or clears the flag for each topic named in param.
 */
package com.lorrobex.localapp.http

import android.app.Activity
import android.content.Context
import android.util.Log

import com.lorrobex.localapp.LocalApp
import com.lorrobex.localapp.PreferenceManager
import com.lorrobex.localapp.data.AlertItem
import com.lorrobex.localapp.interfaces.RequestCallback

class AlertHttpRequest(private val activity: Activity, private val param: String, state: String) {

    companion object {
        val STATE_ON = "on"
        val STATE_OFF = "off"
    }

    private val TAG = AlertHttpRequest::class.java.simpleName

    /**
     * Declared above init so that it is already set when init passes it to MyHttpRequest, because
     * property initializers and init blocks run in source order.
     */
    val callback = object : RequestCallback<AlertItem> {
        override fun <T> getResponse(obj: T) {

            Log.d(TAG, "alert response: $obj")
            // Throws ClassCastException if the response object is not an AlertItem.
            val response = obj as AlertItem
            val manager = PreferenceManager(activity)

            // Any other success value, including null, leaves preferences untouched.
            if (response.success == "true") {

                if (state == STATE_ON) {
                    // The access token is written only when it differs from the stored one.
                    // Unsubscribing keeps it.
                    if (response.accessToken != manager.checkAccessToken()) manager.writeAccessToken(response.accessToken)
                    // Topics are matched by substring, so a param of "breaking|programming" sets
                    // both flags.
                    if (param.contains("breaking")) manager.writeBreakingAlertEnabled()

                    if (param.contains("programming")) manager.writeProgrammingAlertEnabled()
                }
                else if (state == STATE_OFF) {
                    if (param.contains("breaking")) manager.clearBreakingAlert()
                    if (param.contains("programming")) manager.clearProgrammingAlert()
                }

                Log.d(TAG, "breaking alert : programming alert\n" + manager.getBreakingAlertEnabled() + " : " + manager.getProgrammingAlertEnabled())
            }
        }

    }

    init {

        // For a state that is neither on nor off, no request is sent, and the callback would
        // change nothing.
        if (state == STATE_ON) {
            val request = MyHttpRequest(callback, URLs.SUBSCRIBE_TOPIC_URL, AlertItem::class.qualifiedName)
            val postParams = arrayListOf<Pair<String, String>>(Pair("topic", param))
            postParams.add(Pair("platform", "android"))

            // Presence is checked through getToken, but the value sent is read from firebaseToken.
            if(LocalApp.getToken() != null){
                val token = LocalApp.firebaseToken
                postParams.add(Pair("device_token", token))
            }
            val manager = PreferenceManager(activity)
            val accessToken = manager.checkAccessToken()

            // The access token field is sent only when one is stored.
            if (accessToken != null) postParams.add(Pair("access_token", accessToken))
            request.POSTString(postParams)
        }
        else if (state == STATE_OFF) {
            val request = MyHttpRequest(callback, URLs.UNSUBSCRIBE_TOPIC_URL, AlertItem::class.qualifiedName)
            val postParams = arrayListOf<Pair<String, String>>(Pair("topic", param))
            postParams.add(Pair("platform", "android"))

            if(LocalApp.getToken() != null){
                val token = LocalApp.firebaseToken
                postParams.add(Pair("device_token", token))
            }

            val manager = PreferenceManager(activity)
            val accessToken = manager.checkAccessToken()

            if (accessToken != null) postParams.add(Pair("access_token", accessToken))
            request.POSTString(postParams)
        }
    }
}
