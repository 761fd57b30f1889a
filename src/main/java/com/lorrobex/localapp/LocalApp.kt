/*
 * Runs at process start to store the application object as a static singleton and to ask Firebase
 * Messaging for the registration token. The token arrives later on a completion listener and is
 * stored in the companion. Callers should read it through getToken, because the lateinit field
 * stays unset until that listener succeeds with a non-null result.
 */
package com.lorrobex.localapp

import android.app.Application
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging

class LocalApp() : Application() {

    private val TAG: String = LocalApp::class.java.simpleName

    companion object{
        @get: JvmName(name = "getInstance")
        lateinit var instance: LocalApp
            private set
        lateinit var firebaseToken: String

        /**
         * Returns null instead of throwing while the fetch is pending, has failed, or produced no
         * token.
         */
        fun getToken(): String?{
            return when {
                ::firebaseToken.isInitialized -> firebaseToken
                else -> null
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance  = this



        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(com.google.android.gms.tasks.OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.d(TAG, "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result
                Log.d(TAG, "device token: $token")


                if (token != null) {
                    firebaseToken = token
                }
            })
    }

}
