/*
 * Checks how website links opened from another app pass through IntroActivity into MainActivity.
 * open marks the intro done, starts IntroActivity with an ACTION_VIEW intent, and asserts it
 * forwards the same address to MainActivity. It then starts MainActivity with that recorded
 * intent, since Robolectric only records the start.
 */
package com.lorrobex.localapp

import android.content.Intent
import android.net.Uri
import android.view.View
import com.lorrobex.localapp.activities.IntroActivity
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.fragments.EmailConfirmationFragment
import com.lorrobex.localapp.fragments.SingleWebViewFragment
import com.lorrobex.localapp.http.URLs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /** A link to the website, opened from another app after the intro was done. */
    private fun open(url: String): MainActivity {
        Host.preferences().writePreferences()
        val intro = Host.start(IntroActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        val forwarded = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component!!.className)
        assertEquals(url, forwarded.dataString)
        return Host.startMain(forwarded)
    }

    @Test
    fun aWebsitePageOpensInASingleWebView() {
        val main = open(Host.site("/news/local"))
        Host.waitUntil("the page") { main.supportFragmentManager.fragments.last() is SingleWebViewFragment }
        // The expected address gains contentview=2 after a question mark, the form
        // Util.changeWebsiteToWebview gives a path with no query.
        assertEquals(Host.site("/news/local?contentview=2"),
            main.supportFragmentManager.fragments.last().requireArguments().getString(main.getString(R.string.webview_url_key)))
    }

    @Test
    fun theRegisterLinkCountsAsConfirmed() {
        val token = Host.register(Host.email())
        Host.preferences().writeAccessToken(token)
        // The register link is CONFIRM_EMAIL_DEEP_LINK_TRIM followed by the token; opening it is
        // expected to mark the email confirmed and show finished_back_button.
        val main = open(URLs.CONFIRM_EMAIL_DEEP_LINK_TRIM + token)
        Host.waitUntil("the confirmation page") { main.supportFragmentManager.fragments.last() is EmailConfirmationFragment }
        assertTrue(Host.preferences().getEmailConfirmed())
        val page = main.supportFragmentManager.fragments.last().requireView()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.finished_back_button).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.log_text).visibility)
    }
}
