/*
 * Robolectric tests of push handling. A new device token is stored and registered for alert
 * topics, and a data message handed to MyFirebaseMessagingService becomes one notification whose
 * title, channel and tap intent depend on the message's fields. receive clears the notification
 * manager first, so each message leaves exactly one posted notification to inspect.
 */
package com.lorrobex.localapp

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.fragments.SingleWebViewFragment
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.notifications.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * A getter, so each use reads from the current application, which Robolectric creates anew for
     * each test.
     */
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** FCM delivers a data message. */
    private fun receive(vararg data: Pair<String, String>): Notification {
        // Cleared first so that single() below sees only this message's notification; single()
        // fails if the service posts none or more than one.
        manager.cancelAll()
        val bundle = Bundle()
        data.forEach { bundle.putString(it.first, it.second) }
        // The service is set up by Robolectric and called directly with a RemoteMessage built from
        // the bundle of string pairs.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(bundle))
        return shadowOf(manager).allNotifications.single()
    }

    /**
     * Posts only the device token, naming no topic, and reads the answer's topics field as one
     * string.
     */
    private fun topicsOfDevice(token: String) = Host.post(URLs.SUBSCRIBE_TOPIC_URL, "device_token=$token")["topics"].asString

    @Test
    fun aNewTokenIsStoredAndRegistered() {
        val token = "device-${UUID.randomUUID()}"
        Host.handToken(token)
        assertEquals(token, LocalApp.getToken())
        // The registration is polled for after handToken returns, until both topics come back
        // joined by a bar in this order.
        Host.waitUntil("the registration") { topicsOfDevice(token) == "breaking|programming" }
    }

    @Test
    fun tappingANotificationWithALinkOpensIt() {
        val link = Host.site("/news/local?contentview=2")
        val notification = receive("title" to "Storm warning", "fullurl" to link, "message" to "Details inside")
        assertEquals("Storm warning", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The saved tap intent starts the activity as tapping the notification would, so the
        // linked page must end up on top.
        val main = Host.startMain(tap)
        Host.waitUntil("the linked page") { main.supportFragmentManager.fragments.last() is SingleWebViewFragment }
        assertEquals(link, main.supportFragmentManager.fragments.last().requireArguments().getString(main.getString(R.string.webview_url_key)))
    }

    @Test
    fun titleFallsBackAndTheTypePicksTheChannel() {
        val plain = receive("default" to "Breaking news", "message" to "Body")
        assertEquals("Breaking news", shadowOf(plain).contentTitle)
        // The channel ids are compared as literal strings, letter for letter.
        assertEquals("my_notification_group_01", plain.channelId)
        assertEquals(URLs.ACTION_NO_LINK_NOTIF, shadowOf(plain.contentIntent).savedIntent.action)
        assertNull(shadowOf(plain.contentIntent).savedIntent.getStringExtra(MyFirebaseMessagingService.EXTRA_FIREBASE_MESSAGING_LINK_URL))

        // An empty title and an empty default make the message text the title; type livestream
        // selects the second channel and the action that carries the link.
        val live = receive("title" to "", "default" to "", "message" to "We are live", "type" to "livestream", "fullurl" to Host.site("/live-stream"))
        assertEquals("We are live", shadowOf(live).contentTitle)
        // The livestream tap must open MainActivity by class name with the full URL as its link
        // extra.
        assertEquals("my_notificaiton_group_02", live.channelId)
        shadowOf(live.contentIntent).savedIntent.let {
            assertEquals(URLs.ACTION_NOTIF, it.action)
            assertEquals(MainActivity::class.java.name, it.component!!.className)
            assertEquals(Host.site("/live-stream"), it.getStringExtra(MyFirebaseMessagingService.EXTRA_FIREBASE_MESSAGING_LINK_URL))
        }
    }
}
