/*
 * Drives MainActivity's log-in, sign-up, confirmation and profile screens against the real
 * dispatch server, checking both what the app stores through PreferenceManager and what the server
 * keeps. Every test starts MainActivity through Host.startMain, either directly or through
 * registrationForm, which taps log_text to reach RegistrationFragment. The helpers then wait for
 * and read the topmost fragment. Accounts are created, confirmed and read back with Host's plain
 * HTTP calls, acting as another device. Each test makes fresh random addresses, so no two runs
 * share a user.
 */
package com.lorrobex.localapp

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.fragments.EmailConfirmationFragment
import com.lorrobex.localapp.fragments.RegistrationFragment
import com.lorrobex.localapp.fragments.UserProfileFragment
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.webview.HomeWebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Set by registrationForm or directly in the profile test; every helper below reads it, so
     * they only work after a test has started MainActivity.
     */
    private lateinit var main: MainActivity

    /**
     * Polls until the last fragment in the manager is of the given type, then returns its view. If
     * another fragment stays on top, Host.waitUntil fails after its 20 second limit.
     */
    private fun <T> top(type: Class<T>): View {
        Host.waitUntil("a ${type.simpleName}") { type.isInstance(main.supportFragmentManager.fragments.last()) }
        return main.supportFragmentManager.fragments.last().requireView()
    }

    private fun registrationForm(): View {
        main = Host.startMain()
        main.findViewById<TextView>(R.id.log_text).performClick()
        return top(RegistrationFragment::class.java)
    }

    /**
     * A condition that already holds still makes waitUntil idle the main looper once for 20 ms, so
     * work posted by the click runs before the test reads anything.
     */
    private fun click(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        Host.waitUntil("the click") { true }
    }

    /**
     * The sign-up transition button is pressed before filling the fields; formErrorBranches shows
     * this flips form_content_flipper from child 0, the log-in page, to child 1. The default 46601
     * matches Util's five-digit ZIP_CODE pattern.
     */
    private fun signUp(form: View, email: String, zipcode: String = "46601") {
        click(form, R.id.sign_up_transaction_button)
        form.findViewById<EditText>(R.id.fullname).setText("Pat Reader")
        form.findViewById<EditText>(R.id.email).setText(email)
        form.findViewById<EditText>(R.id.zipcode).setText(zipcode)
        form.findViewById<CheckBox>(R.id.newsletter_checkbox).isChecked = true
        click(form, R.id.sign_up_button)
    }

    /** The user as the server keeps it, asked as another device would. */
    private fun serverUser(token: String) = Host.post(URLs.USER_URL, "access_token=$token")["user"].asJsonObject["attributes"].asJsonObject

    @Test
    fun logInStoresTheTokenAndMovesOn() {
        // The user exists at the server before the app sees it, so logging in with the email alone
        // is expected to store the very token register returned.
        val email = Host.email()
        val token = Host.register(email)
        val form = registrationForm()
        form.findViewById<EditText>(R.id.login_name_intro).setText(email)
        click(form, R.id.log_in_button)
        Host.waitUntil("the log-in") { Host.preferences().checkAccessToken() == token }
        assertTrue(Host.preferences().getLogIn())
        // This user never confirmed the address, and the test expects EmailConfirmationFragment on
        // top with log_text hidden.
        top(EmailConfirmationFragment::class.java)
        assertEquals(View.GONE, main.findViewById<TextView>(R.id.log_text).visibility)
    }

    @Test
    fun registerLeadsToTheEmailSentStateThenTheMailedLinkConfirms() {
        val email = Host.email()
        signUp(registrationForm(), email)
        Host.waitUntil("the sign-up") { Host.preferences().checkAccessToken() != null }
        val token = Host.preferences().checkAccessToken()!!
        // Reads the user back as the server stored it; the ticked newsletter box arrives as the
        // string 1.
        assertEquals("46601", serverUser(token)["zipcode"].asString)
        assertEquals("1", serverUser(token)["newsletter_signup"].asString)

        val sent = top(EmailConfirmationFragment::class.java)
        assertEquals(main.getString(R.string.finished_page_email_confirmation_title), sent.findViewById<TextView>(R.id.title_finished_text_view).text.toString())
        // Robolectric records the started intent instead of opening an app, so the test checks for
        // the CATEGORY_APP_EMAIL that Util.tryVerifyMail adds.
        click(sent, R.id.next_button_finished)
        assertTrue(shadowOf(main).nextStartedActivity.hasCategory(Intent.CATEGORY_APP_EMAIL))

        // Before the mailed link is clicked, asking again only brings up an alert dialog and
        // leaves getEmailConfirmed false.
        click(sent, R.id.already_clicked_link)
        Host.waitUntil("the unconfirmed answer") { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertFalse(Host.preferences().getEmailConfirmed())

        // Fetching the confirmation URL stands in for the user's browser; the next press of
        // already_clicked_link then sets the flag and APP_STATE.
        Host.clickMailedLink(token)
        click(sent, R.id.already_clicked_link)
        Host.waitUntil("the confirmation") { Host.preferences().getEmailConfirmed() }
        assertEquals(URLs.EMAIL_CONFIRMED_STATE, main.APP_STATE)
    }

    @Test
    fun formErrorBranches() {
        val form = registrationForm()
        val login = form.findViewById<EditText>(R.id.login_name_intro)
        // A malformed address gets email_address_error on the field, and the flipper stays on the
        // log-in page.
        login.setText("not-an-email")
        click(form, R.id.log_in_button)
        assertEquals(main.getString(R.string.email_address_error), login.error)
        assertEquals(0, form.findViewById<ViewFlipper>(R.id.form_content_flipper).displayedChild)

        // An address the server has never seen makes log-in flip to the sign-up page, carrying the
        // typed address into its email field, with no token stored.
        val stranger = Host.email()
        login.setText(stranger)
        click(form, R.id.log_in_button)
        Host.waitUntil("the unknown email") { form.findViewById<ViewFlipper>(R.id.form_content_flipper).displayedChild == 1 }
        assertEquals(stranger, form.findViewById<EditText>(R.id.email).text.toString())
        assertTrue(login.error.isNotEmpty())
        assertNull(Host.preferences().checkAccessToken())

        // Registering the address from outside first makes the app's sign-up collide; the server's
        // message, containing already exists, becomes the email field's error.
        val taken = Host.email()
        Host.register(taken)
        signUp(form, taken)
        Host.waitUntil("the server's error") { form.findViewById<EditText>(R.id.email).error != null }
        assertTrue(form.findViewById<EditText>(R.id.email).error.contains("already exists"))
        assertNull(Host.preferences().checkAccessToken())
        assertTrue(main.supportFragmentManager.fragments.last() is RegistrationFragment)

        // 123 fails Util's ZIP_CODE pattern of five digits with an optional dash and four more,
        // and the test expects the sign-up to go through with no zipcode stored at the server.
        signUp(form, Host.email(), zipcode = "123")
        Host.waitUntil("the sign-up") { Host.preferences().checkAccessToken() != null }
        assertFalse(serverUser(Host.preferences().checkAccessToken()!!).has("zipcode"))
    }

    @Test
    fun profileShowsTheUserAndLogOutShowsRegistration() {
        val email = Host.email()
        // The account is made, confirmed and written to preferences before MainActivity starts, so
        // the app comes up logged in and confirmed.
        val token = Host.register(email)
        Host.clickMailedLink(token)
        Host.preferences().writeAccessToken(token)
        Host.preferences().writeEmailConfirmed(true)
        main = Host.startMain()
        main.findViewById<View>(R.id.user_profile).performClick()
        val profile = top(UserProfileFragment::class.java)
        Host.waitUntil("the user") { profile.findViewById<TextView>(R.id.user_profile_fullname).text.isNotEmpty() }
        assertEquals("Pat Reader", profile.findViewById<TextView>(R.id.user_profile_fullname).text.toString())
        assertEquals(email.substringBefore('@'), profile.findViewById<TextView>(R.id.user_profile_username).text.toString())
        assertTrue(shadowOf(profile.findViewById<WebView>(R.id.user_profile_webview)).webViewClient is HomeWebViewClient)

        // Log-out is expected to clear both flags, put the log_in_button label back on log_text
        // and return to RegistrationFragment.
        click(profile, R.id.user_profile_logout_button)
        assertFalse(Host.preferences().getEmailConfirmed())
        assertFalse(Host.preferences().getLogIn())
        assertEquals(main.getString(R.string.log_in_button), main.findViewById<TextView>(R.id.log_text).text.toString())
        top(RegistrationFragment::class.java)
    }
}
