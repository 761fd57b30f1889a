/*
 * Receives push messages, turns their data payload into a status-bar notification and keeps the
 * push token current. onMessageReceived reads string fields from the data map, URL-decodes the
 * image and API links, picks a title, logs all fields as an analytics event and hands them to
 * createCustomNotification. That method builds a MainActivity intent whose action depends on
 * whether a link is present, makes sure the channel exists, configures a Notification.Builder and
 * passes it to buildNotification, which posts it. The notification id and the chosen channel id
 * live in companion fields that are set before buildNotification reads them.
 */
package com.lorrobex.localapp.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Xml
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lorrobex.localapp.LocalApp
import com.lorrobex.localapp.R
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.http.AWSManager
import com.lorrobex.localapp.http.URLs
import java.net.URLDecoder
import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val CHANNEL_ID = "my_notification_group_01"
        private const val CHANNEL_ID_2 = "my_notificaiton_group_02"

        private const val KEY_NOTIFICATION_GROUP = "localapp.notificaiton.group"

        /**
         * Chosen anew in onMessageReceived and read by createCustomNotification and
         * buildNotification; since it is shared by all instances, it only ever holds the id of the
         * most recent message.
         */
        private var NOTIFICATION_ID = 0

        /**
         * Intent extra keys under which the sent time, title and link are passed to MainActivity.
         */
        const val EXTRA_FIREBASE_MESSAGING_TIMESTAMP = "localapp.message_timestamp"
        const val EXTRA_FIREBASE_MESSAGING_TITLE = "localapp.message_title"
        const val EXTRA_FIREBASE_MESSAGING_LINK_URL = "localapp.link_url"

        /**
         * Set by createNotificationChannel on API 26 and above, and again by
         * createCustomNotification, so it is non-null by the time the builder reads it.
         */
        private var NOTIF_CHANNEL_ID: String? = null
        val TAG = MyFirebaseMessagingService::class.java.simpleName
    }

    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * The refreshed token is stored on LocalApp before SNS registration starts through AWSManager,
     * so the stored value is already updated when registration runs.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        LocalApp.firebaseToken = token

        AWSManager().registerSNSClient(this)
    }

    /**
     * Logs the received payload to analytics and displays it as a notification
     * that opens MainActivity when tapped.
     *
     * @param remoteMessage notification data
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "onMessageReceived: $remoteMessage")
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // nextInt(8999) returns 0..8998, so ids fall in 1000..9998; for example, 0 gives 1000. A
        // fresh id per message keeps earlier notifications and their PendingIntents from being
        // replaced, unless two messages draw the same number.
        NOTIFICATION_ID =  Random().nextInt(8999) + 1000

        Log.i(TAG, "From: " + remoteMessage.from)

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.i(TAG, "Message data payload: " + remoteMessage.data)
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.notification!!.body)
        }

        // Every field is read as a nullable string; absent keys stay null and are passed along as
        // null.
        var remoteMessageData = remoteMessage.data
        Log.d(TAG, remoteMessageData.toString())
        var titleOrig:String? = remoteMessageData["title"]
        var defaultMsg:String? = remoteMessageData["default"]
        var imageUrl:String? = remoteMessageData["imageUrl"]
        var apiUrl:String? = remoteMessageData["apiUrl"]

        var message:String? = remoteMessageData["message"]
        var fullurl:String? = remoteMessageData["fullurl"]
        var op:String? = remoteMessageData["op"]
        var type:String? = remoteMessageData["type"]
        var services:String? = remoteMessageData["services"]
        var soundName:String? = remoteMessageData["sound"]

        // Both links arrive URL-encoded. A decoding failure is only logged; if the image link
        // throws, the API link is left undecoded as well.
        try {
            if ( imageUrl != null) {
                imageUrl = URLDecoder.decode(imageUrl, Xml.Encoding.UTF_8.name)
            }

            if (apiUrl != null) {
                apiUrl = URLDecoder.decode(apiUrl, Xml.Encoding.UTF_8.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //if title is null or empty, fall back to the default message, then to the message
        var title:String? = null

        // Example: title "", default "" and message "Hi" give the title "Hi"; if message is
        // missing too, the title stays null.
        if (titleOrig == null || titleOrig.isEmpty()) {
            if(defaultMsg != null && defaultMsg.isNotEmpty()) {
                title = defaultMsg
            } else {
                title = message
            }
        } else {
            title = titleOrig
        }

        // A Bundle accepts null values, so missing fields are logged as null parameters.
        var params = Bundle()
        params.putString("title", title)
        params.putString("default", defaultMsg)
        params.putString("imageUrl", imageUrl)
        params.putString("message", message)
        params.putString("apiUrl", apiUrl)
        params.putString("fullUrl", fullurl)
        params.putString("op", op)
        params.putString("type", type)
        params.putString("services",services)
        params.putString("sound", soundName)

        mFirebaseAnalytics!!.logEvent("notification_recv", params)

        // sentTime, in milliseconds, is passed as a decimal string for the timestamp extra.
        createCustomNotification(remoteMessage.sentTime.toString(), title, imageUrl, message, apiUrl, fullurl, op, type, services, soundName)
    }

    fun createCustomNotification(
            timeSent: String?,
            title: String?,
            imageUrl: String?,
            body: String?,
            linkUrl: String?,
            fullurl: String?,
            op: String?,
            type: String?,
            services: String?,
            sound: String?) {
        Log.d(TAG, "creating custom notification")

        var context:Context = this

        //Build the PendingIntent
        //Flags specify what to do if the Task specified in the Intent doesn't already exist
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)

        intent.putExtra(EXTRA_FIREBASE_MESSAGING_TIMESTAMP, timeSent)
        intent.putExtra(EXTRA_FIREBASE_MESSAGING_TITLE, title)

        // A link selects ACTION_NOTIF and is attached as an extra; without one, only the no-link
        // action is set, so the receiving activity can tell the two cases apart by action.
        if (fullurl != null) {
            intent.putExtra(EXTRA_FIREBASE_MESSAGING_LINK_URL, fullurl)
            intent.setAction(URLs.ACTION_NOTIF)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
        } else {
            intent.setAction(URLs.ACTION_NO_LINK_NOTIF)
        }

        // Create the notification channel
        createNotificationChannel(type)

        // Channel the notification is posted to
        if (type.equals("livestream")) {
            // Kotlin's equals on a nullable String is null-safe, so a null type falls through to
            // CHANNEL_ID. This repeats the choice made in createNotificationChannel, which only
            // sets the field on API 26 and above.
            NOTIF_CHANNEL_ID = CHANNEL_ID_2
        } else {
            NOTIF_CHANNEL_ID = CHANNEL_ID
        }

        var largeIconId = R.drawable.ic_launcher_playstore

        // NOTIFICATION_ID doubles as the request code. FLAG_UPDATE_CURRENT replaces the extras of
        // an existing PendingIntent with the same code and intent, so distinct codes keep each
        // notification's own title and link.
        var contentPendingIntent = PendingIntent.getActivity(
                context,
                NOTIFICATION_ID,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT)


        var builder = Notification.Builder(context)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(contentPendingIntent)    //Set the intent that will fire when the user taps the notification
                .setSmallIcon(R.drawable.ic_logo_notif)
                .setStyle(Notification.BigTextStyle().bigText(body))  //String to be displayed in the notification bar
                .setUsesChronometer(false) //Set whether or not the notification should have a chronometer displayed
                .setOngoing(true)
                .setContentTitle(title)
                .setGroup(KEY_NOTIFICATION_GROUP)
                .setContentText(title)

        // Channels exist only from API 26; older versions ignore them and take a priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (NOTIF_CHANNEL_ID != null) {
                builder.setChannelId(NOTIF_CHANNEL_ID)
            } else
                builder.setChannelId(CHANNEL_ID)
        } else {
            builder.setPriority(Notification.PRIORITY_DEFAULT)
        }

        builder.setLargeIcon(
                BitmapFactory.decodeResource(applicationContext.resources, largeIconId))

        buildNotification(builder)
    }

    /**
     * Creating a channel with an id that already exists does not change its importance, so calling
     * this once per message only re-registers one of the same two channels, chosen by whether the
     * topic is "livestream".
     */
    private fun createNotificationChannel(topic: String?) {
        Log.d(TAG, "creating notification channel")

        //Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Channel
            val desc = getString(R.string.channel_description)
            var name = ""
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            if (topic == "livestream") {
                NOTIF_CHANNEL_ID = CHANNEL_ID_2
                name = getString(R.string.programming_channel_name)
            } else {
                NOTIF_CHANNEL_ID = CHANNEL_ID
                name = getString(R.string.breaking_channel_name)
            }

            Log.d(TAG, "Notification Channel " + topic + " : " + name)

            val channel = NotificationChannel(NOTIF_CHANNEL_ID, name, importance)
            channel.setDescription(desc)

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            var notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun buildNotification(builder: Notification.Builder) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notification: Notification = builder.build()

        // Assigning flags replaces those the builder set with auto-cancel alone, so a tap
        // dismisses the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL
        // Posting with an id that is already shown updates that notification instead of adding
        // another.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

}
