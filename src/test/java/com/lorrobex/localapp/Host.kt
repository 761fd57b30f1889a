package com.lorrobex.localapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.notifications.MyFirebaseMessagingService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowView
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID

/**
 * The host's part in the tests, as the start does it: FCM's token, the page events of the
 * WebViews (Robolectric's WebView loads nothing) and waiting while the dispatch server answers.
 * Also what the user does outside the app: a mail address of their own and clicking the mailed link.
 */
object Host {
    const val DEVICE_TOKEN = "device-token-of-this-test-device"

    /** FCM hands the app its registration token. */
    fun handToken(token: String = DEVICE_TOKEN) {
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken(token)
    }

    /** The intent by which the launcher starts the app. */
    fun launcher(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    /** Starts an activity as the launcher or another app does. */
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** MainActivity started after the intro, once it has built its navigation from the server's data. */
    fun startMain(intent: Intent? = null): MainActivity {
        handToken()
        val main = start(MainActivity::class.java, intent)
        waitUntil("the startup data") { main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).menu.size() > 0 }
        return main
    }

    /** The user opens the drawer with the toolbar's menu button (needs frames drawn). */
    fun openDrawer(main: MainActivity) {
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        views<ImageButton>(toolbar).single { it.contentDescription == toolbar.navigationContentDescription }.performClick()
        waitUntil("the open drawer") { main.findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START) }
    }

    /**
     * The device draws its frames, which runs the views' own animations to their end (the pull
     * to refresh spinner tells its layout when it is in place); needs native graphics.
     */
    fun drawFrames() {
        ShadowView.setUseRealViewAnimations(true)
        ShadowView.setUseRealDrawTraversals(true)
    }

    /** Runs the main looper until the condition holds, while the server's answers come in. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * The page of a WebView has finished loading: the WebView now shows it (Robolectric's WebView
     * keeps no address for what the app posts) and tells its client.
     */
    fun pageFinished(webView: WebView, url: String) {
        ReflectionHelpers.setField(shadowOf(webView), "lastUrl", url)
        ReflectionHelpers.setField(shadowOf(webView), "originalUrl", url)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
    }

    /** The page of a WebView writes a message to its console. */
    fun console(webView: WebView, message: String) {
        webView.webChromeClient!!.onConsoleMessage(ConsoleMessage(message, "", 1, ConsoleMessage.MessageLevel.LOG))
    }

    /** A page of the website. */
    fun site(path: String) = URLs.WEBSITE_DISPATCH_URL + path

    fun email() = "reader-${UUID.randomUUID()}@example.com"

    /** Posts a form to the server as another device would; answers its JSON. */
    fun post(url: String, form: String): JsonObject = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
        JsonParser.parseString(inputStream.bufferedReader().readText()).asJsonObject
    }

    /** Registers a user at the server as another device would; answers the access token. */
    fun register(email: String): String =
        post(URLs.REGISTER_URL, "fullname=" + URLEncoder.encode("Pat Reader", "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8"))["access_token"].asString

    /** The user clicks the confirmation link of the mail. */
    fun clickMailedLink(token: String) {
        (URL(URLs.CONFIRM_EMAIL_DEEP_LINK_TRIM + token).openConnection() as HttpURLConnection).inputStream.use { it.readBytes() }
    }

    fun preferences() = PreferenceManager(RuntimeEnvironment.getApplication())

    /** Every view of a type below a root, in drawing order. */
    inline fun <reified T : View> views(root: View): List<T> = all(root).filterIsInstance<T>()

    fun all(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else emptyList()
}
