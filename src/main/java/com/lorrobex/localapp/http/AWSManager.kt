/*
 * Starts a background task that reads the Firebase token from LocalApp and, when there is one,
 * posts it through AWSPostRequest. Any exception from that post is printed and swallowed, so
 * nothing reaches the caller.
 */
package com.lorrobex.localapp.http

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import com.lorrobex.localapp.LocalApp

class AWSManager {

    private val TAG = AWSManager::class.java.simpleName
    private var mContext : Context? = null

    private val _BUCKET = "mybucket"


    fun registerSNSClient(context: Context){

        mContext = context

        // The context is stored first so that the non-null assertion holds, then doInBackground
        // runs on a worker thread and does not block the caller.
        SNSAsync(mContext!!).execute()

    }

    // Sends the Firebase token to the subscribe endpoint off the main thread
    class SNSAsync(mContext: Context) : AsyncTask<Void, Void, Void>(){

        private val cont = mContext

        override fun doInBackground(vararg params: Void?): Void? {

            val firebaseToken = LocalApp.getToken()
            if(firebaseToken != null) {

                try {
                    Log.wtf("AWS", URLs.APP_NAME_URL + " Token: " + firebaseToken)
                    AWSPostRequest(cont, firebaseToken).runRequest()
                }
                catch (e: Exception){
                    e.printStackTrace()
                }

            }
            else Log.d("AWS", "token null: $firebaseToken")

            return null
        }
    }

}
