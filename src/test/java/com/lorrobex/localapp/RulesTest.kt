/*
 * Robolectric tests of rules that need no screen: what the preference store returns before and
 * after each write, alert requests that change the stored topic states, which access token a post
 * carries, how an empty list answer reaches its callback, and the checks and URL rewrites of Util.
 * pm reads Host.preferences on each use. The HTTP tests wait for their callbacks instead of
 * asserting at once.
 */
package com.lorrobex.localapp

import android.app.Activity
import android.widget.EditText
import com.lorrobex.localapp.data.HomeItem
import com.lorrobex.localapp.data.RegistrationResponse
import com.lorrobex.localapp.http.AlertHttpRequest
import com.lorrobex.localapp.http.MyHttpRequest
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.utils.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val pm get() = Host.preferences()

    @Test
    fun preferencesKeepAlertAndLogInStates() {
        // The breaking alert has three states: null before any write, the topic name once enabled,
        // and the text off once cleared, which is not null again.
        assertNull(pm.getBreakingAlertEnabled())
        pm.writeBreakingAlertEnabled()
        assertEquals("breaking", pm.getBreakingAlertEnabled())
        pm.clearBreakingAlert()
        assertEquals("off", pm.getBreakingAlertEnabled())
        // Writing and clearing the breaking alert leaves the programming alert unset.
        assertNull(pm.getProgrammingAlertEnabled())

        assertFalse(pm.checkPreference())
        pm.writePreferences()
        assertTrue(pm.checkPreference())

        pm.writeLogIn()
        assertTrue(pm.getLogIn())
        pm.clearLogIn()
        assertFalse(pm.getLogIn())

        assertEquals("", pm.getProfileImageUrl())
        pm.writeAccessToken("token")
        // removeToken right after a write makes checkAccessToken give null.
        pm.removeToken()
        assertNull(pm.checkAccessToken())
    }

    @Test
    fun alertRequestsTurnTopicsOnAndOff() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Both topics go in one request, joined by a bar; the wait ends only when both stored
        // states have changed.
        AlertHttpRequest(activity, "breaking|programming", AlertHttpRequest.STATE_ON)
        Host.waitUntil("both topics") { pm.getBreakingAlertEnabled() == "breaking" && pm.getProgrammingAlertEnabled() == "programming" }
        // Turning one topic off must leave the other topic's state as it was.
        AlertHttpRequest(activity, "programming", AlertHttpRequest.STATE_OFF)
        Host.waitUntil("programming off") { pm.getProgrammingAlertEnabled() == "off" }
        assertEquals("breaking", pm.getBreakingAlertEnabled())
    }

    @Test
    fun postsCarryTheStoredTokenUnlessTheFieldsNameOne() {
        var answer: RegistrationResponse? = null
        val callback = object : RequestCallback<RegistrationResponse> {
            override fun <T> getResponse(obj: T) {
                answer = obj as RegistrationResponse
            }
        }
        // With no token stored and null fields the user request must answer, and its success field
        // is the string false.
        MyHttpRequest(callback, URLs.USER_URL, RegistrationResponse::class.qualifiedName).POSTString(null)
        Host.waitUntil("no user") { answer != null }
        assertEquals("false", answer!!.success)

        val mine = Host.email()
        val other = Host.email()
        // Only the first user's token is stored; the second user's token is kept by the test
        // alone.
        pm.writeAccessToken(Host.register(mine))
        val otherToken = Host.register(other)
        answer = null
        // With null fields the post carries the stored token, so the answer is the stored user.
        MyHttpRequest(callback, URLs.USER_URL, RegistrationResponse::class.qualifiedName).POSTString(null)
        Host.waitUntil("the stored user") { answer != null }
        assertEquals(mine, answer!!.user.attributes.email)

        answer = null
        // A field named access_token takes the place of the stored token, so the answer is the
        // other user.
        MyHttpRequest(callback, URLs.USER_URL, RegistrationResponse::class.qualifiedName)
            .POSTString(arrayListOf(Pair("access_token", otherToken)))
        Host.waitUntil("the named user") { answer != null }
        assertEquals(other, answer!!.user.attributes.email)
    }

    @Test
    fun anEmptyListAnswersAsAnEmptyList() {
        var answer: List<*>? = null
        val callback = object : RequestCallback<List<HomeItem>> {
            override fun <T> getResponse(obj: T) {
                answer = obj as List<*>
            }
        }
        // The wait ends only when the callback gets a list, so an empty answer must arrive as an
        // empty list and not as null.
        MyHttpRequest(callback, URLs.DISPATCH_URL + "/services/elections", HomeItem::class.qualifiedName).GETArray()
        Host.waitUntil("the answer") { answer != null }
        assertTrue(answer!!.isEmpty())
    }

    @Test
    fun utilChecksAndAddresses() {
        val util = Util()
        assertTrue(util.isEmailValid("pat@example.com"))
        assertFalse(util.isEmailValid("pat@example"))
        assertFalse(util.isEmailValid("pat example.com"))

        val zip = EditText(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Five digits, or five digits, a dash and four, are valid; four digits or a letter are
        // not. The text is the assert message, so a failing case names itself.
        for ((text, valid) in listOf("46601" to true, "46601-1234" to true, "4660" to false, "4660a" to false)) {
            zip.setText(text)
            assertEquals(text, valid, util.isZipCodeValid(zip))
        }

        // contentview=2 is added after a question mark when the URL has no query, after an
        // ampersand when it has one, and not again when it is already there.
        assertEquals(Host.site("/news?contentview=2"), util.changeWebsiteToWebview(Host.site("/news")))
        assertEquals(Host.site("/news?id=7&contentview=2"), util.changeWebsiteToWebview(Host.site("/news?id=7")))
        assertEquals(Host.site("/news?contentview=2"), util.changeWebsiteToWebview(Host.site("/news?contentview=2")))

        // The token is whatever follows the confirm-link prefix; a URL without that prefix gives
        // null.
        assertEquals("abc123", util.getAccessTokenFromDeepLink(URLs.CONFIRM_EMAIL_DEEP_LINK_TRIM + "abc123"))
        assertNull(util.getAccessTokenFromDeepLink(Host.site("/news/local")))
        // Spaces in a search URL become %20.
        assertEquals(URLs.SEARCH_LANDING_WEBVIEW + "storm%20damage", util.replaceSpaces(URLs.SEARCH_LANDING_WEBVIEW + "storm damage"))
    }
}
