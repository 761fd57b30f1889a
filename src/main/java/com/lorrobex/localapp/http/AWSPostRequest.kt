/*
 * Builds a Volley form POST to the subscribe URL and adds it to a newly created request queue. The
 * form carries a key, the device token, the platform, a topic string and, when one is stored, an
 * access token. The constructor must run before runRequest because it sets the shared URL field.
 * Responses and errors are only logged.
 */
package com.lorrobex.localapp.http

import android.content.Context
import android.util.Log

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.lorrobex.localapp.PreferenceManager

class AWSPostRequest {

    private val queue : RequestQueue
    private val mContext: Context
    private val mToken: String

    companion object {

        internal val TAG = AWSPostRequest::class.java.simpleName
        /**
         * Lives in the companion, so every instance shares it and each constructor overwrites it.
         */
        private var AWS_POST_URL : String? = null
        private const val API_KEY = "YOUR_API_KEY"

    }

    constructor(mContext: Context, mToken: String){
        // Each instance builds its own request queue from the context it is given.
        queue = Volley.newRequestQueue(mContext)
        this.mContext = mContext
        this.mToken = mToken

        AWS_POST_URL = URLs.AWS_SUBSCRIBE

        Log.d(TAG, "AWS POST URL: " + AWS_POST_URL)
    }

    fun runRequest(){

        val request = object: StringRequest(Request.Method.POST, AWS_POST_URL, Response.Listener { s ->
            Log.d(TAG, "Response: $s")
        }, Response.ErrorListener { error ->
            Log.d(TAG, "Error Response: $error")
        }) {
            // Volley calls this when it builds the request body, so the stored access token is
            // read at send time, not when runRequest is called.
            override fun getParams(): MutableMap<String, String> {

                val params = HashMap<String, String>()
                params["key"] = API_KEY
                params["device_token"] = mToken
                val accessToken = PreferenceManager(mContext).checkAccessToken()
                // With no stored access token the field is left out.
                accessToken?.let { params["access_token"] = it }
                params["platform"] = "android"
                // One value that names both topics, joined by a pipe.
                params["topic"] = "breaking|programming"
                Log.d(TAG, "params: $params")
                return params

            }
        }
        queue.add(request)
    }


}
