/*
 * Robolectric tests of how the app handles what its web pages do: JSON messages written to the
 * home page's console, links sent out of the app by kind, a failed image load, the file chooser,
 * full-screen video and sharing. Before each test homePage starts the activity, takes the feed's
 * first WebView as home and finishes its page, so every message and client call goes through that
 * view. Pages opened by a message are added to the activity's fragment manager and read back with
 * top().
 */
package com.lorrobex.localapp

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.adapters.HomeAdapter
import com.lorrobex.localapp.fragments.MultiWebViewFragment
import com.lorrobex.localapp.fragments.SingleWebViewFragment
import com.lorrobex.localapp.http.URLs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private lateinit var main: MainActivity
    private lateinit var home: WebView

    @Before
    fun homePage() {
        main = Host.startMain()
        val recycler = main.findViewById<RecyclerView>(R.id.webviewRecycler)
        // Only the first item is waited for, and its page is then marked finished, as in the first
        // stage of the home feed.
        Host.waitUntil("the home feed") { recycler.childCount == 1 }
        home = recycler.getChildAt(0) as WebView
        Host.pageFinished(home, (recycler.adapter as HomeAdapter).homeFeed[0].url)
    }

    private fun top() = main.supportFragmentManager.fragments.last()

    private fun message(json: String) {
        // The wait's condition is true from the start, so it ends on its first check.
        Host.console(home, json)
        Host.waitUntil("the message") { true }
    }

    private fun openPage(): SingleWebViewFragment {
        // A do_navigation link message with a full URL and no services opens a
        // SingleWebViewFragment on top; the cast fails if anything else is there.
        message("""{"op":"do_navigation","action":"link","fullurl":"${Host.site("/news/local?contentview=2")}","services":""}""")
        return top() as SingleWebViewFragment
    }

    @Test
    fun aLinkMessageOpensItsPage() {
        val page = openPage()
        assertEquals(Host.site("/news/local?contentview=2"), page.requireArguments().getString(main.getString(R.string.webview_url_key)))
        // With no user signed in, the page is loaded as it is: no access token is posted.
        assertEquals(Host.site("/news/local?contentview=2"), shadowOf(page.requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun messagesAreRoutedByTheirOperation() {
        val before = main.supportFragmentManager.fragments.size
        // Four messages must open nothing: an empty URL, the text null as URL and services, text
        // before the JSON, and JSON that is cut short; the fragment count is compared before and
        // after.
        message("""{"op":"do_navigation","action":"link","fullurl":"","services":""}""")
        message("""{"op":"do_navigation","action":"link","fullurl":"null","services":"null"}""")
        message("""not json {"op":"do_navigation"}""")
        message("""{"op":"do_navigation", cut short""")
        assertEquals(before, main.supportFragmentManager.fragments.size)

        // user_needs_authentication opens its full URL like a link; Back closes it before the next
        // message.
        message("""{"op":"user_needs_authentication","fullurl":"${Host.site("/login?contentview=2")}","services":""}""")
        assertEquals(Host.site("/login?contentview=2"), top().requireArguments().getString(main.getString(R.string.webview_url_key)))
        main.onBackPressed()

        // load_webviews with a services URL opens a MultiWebViewFragment instead of a single page.
        message("""{"op":"do_navigation","action":"load_webviews","services":"${URLs.DISPATCH_URL}/services/community"}""")
        assertTrue(top() is MultiWebViewFragment)

        // update_push_notifications names the topic in itemurl and on or off in action, and the
        // stored breaking state follows once the request has answered.
        message("""{"op":"update_push_notifications","itemurl":"breaking","action":"on"}""")
        Host.waitUntil("the subscription") { Host.preferences().getBreakingAlertEnabled() == "breaking" }
        message("""{"op":"update_push_notifications","itemurl":"breaking","action":"off"}""")
        Host.waitUntil("the unsubscription") { Host.preferences().getBreakingAlertEnabled() == "off" }
    }

    @Test
    fun linksLeaveTheAppByKind() {
        val client = shadowOf(home).webViewClient
        // tel and mailto links are taken by the client, which returns true, and leave as dial and
        // sendto intents; a page on another host leaves with its URL as the intent's data.
        assertTrue(client.shouldOverrideUrlLoading(home, "tel:5745551234"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).nextStartedActivity.action)
        assertTrue(client.shouldOverrideUrlLoading(home, "mailto:news@example.com"))
        shadowOf(main).nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:news@example.com", it.dataString)
        }
        assertTrue(client.shouldOverrideUrlLoading(home, "https://example.org/story"))
        assertEquals("https://example.org/story", shadowOf(main).nextStartedActivity.dataString)

        // The app's own site and about:blank stay in the WebView, so the client returns false and
        // starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(home, Host.site("/news/national?contentview=2")))
        assertFalse(client.shouldOverrideUrlLoading(home, "about:blank"))
        assertNull(shadowOf(main).nextStartedActivity)

        // A page of the app's own host is shown in its web view form.
        assertTrue(client.shouldOverrideUrlLoading(home, "https://www.localapp.com/weather"))
        // The client loads the same path itself with contentview=2 added, which the shadow records
        // as the last loaded URL.
        assertEquals("https://www.localapp.com/weather?contentview=2", shadowOf(home).lastLoadedUrl)
    }

    @Test
    fun anImageThatFailsToLoadIsLeftToTheWebView() {
        // A request for a missing image on the site, as a sub-resource and not the main frame.
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(Host.site("/photos/missing.jpg"))
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        var answer: Result<WebResourceResponse?>? = null
        // The WebView asks for a page's resources on a thread of its own.
        thread { answer = runCatching { shadowOf(home).webViewClient.shouldInterceptRequest(home, image) } }.join(20_000)
        // Null means the client gives no response of its own and leaves the load to the WebView;
        // getOrThrow rethrows any exception from the thread, and answer!! fails if the thread did
        // not finish within 20 seconds.
        assertNull(answer!!.getOrThrow())
    }

    @Test
    fun fileChooserAsksForAFileForThePage() {
        val page = ValueCallback<Array<Uri>> { }
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        // True means the chrome client took the request: it starts an activity for result with
        // REQUEST_SELECT_FILE and keeps the page's callback, the very same object, as
        // uploadMessage for the result.
        assertTrue(home.webChromeClient!!.onShowFileChooser(home, page, params))
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals(main.REQUEST_SELECT_FILE, request.requestCode)
        assertSame(page, main.uploadMessage)
    }

    @Test
    fun fullScreenVideoTakesTheWindowAndGivesItBack() {
        val page = openPage().requireView()
        val webView = page.findViewById<WebView>(R.id.webview)
        val video = FrameLayout(main)
        // Showing a custom view puts it into the full-screen container and hides the main
        // container; hiding it swaps both visibilities back.
        webView.webChromeClient!!.onShowCustomView(video, WebChromeClient.CustomViewCallback { })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.fullscreenContainer).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.mainContainer).visibility)
        assertEquals(page.findViewById<View>(R.id.fullscreenContainer), video.parent)
        webView.webChromeClient!!.onHideCustomView()
        assertEquals(View.GONE, page.findViewById<View>(R.id.fullscreenContainer).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.mainContainer).visibility)
    }

    @Test
    fun shareSendsTheShownPage() {
        openPage()
        // The share button sends the URL of the page on top as EXTRA_TEXT inside a chooser intent.
        main.findViewById<ImageView>(R.id.share_button).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Host.site("/news/local?contentview=2"), shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
