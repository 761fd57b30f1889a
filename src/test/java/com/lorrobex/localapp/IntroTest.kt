/*
 * Walks IntroActivity's pager from a launcher start: welcome, setup, registration and finished
 * pages at positions 0 to 3. launch starts the activity and keeps the pager. click presses a
 * button inside the pager, then idles the main looper so page changes and server answers are
 * applied. The end of the intro is checked through PreferenceManager and the MainActivity intent
 * the intro records.
 */
package com.lorrobex.localapp

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.lorrobex.localapp.activities.IntroActivity
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.adapters.CustomViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    private lateinit var intro: IntroActivity
    private lateinit var pager: CustomViewPager

    private fun launch() {
        intro = Host.start(IntroActivity::class.java, Host.launcher())
        pager = intro.findViewById(R.id.intro_pager)
    }

    private fun click(id: Int) {
        pager.findViewById<Button>(id).performClick()
        Host.waitUntil("the click") { true }
    }

    private fun text(id: Int) = pager.findViewById<TextView>(id).text.toString()

    @Test
    fun pagesThenSkipAndFinishOpenTheMainScreen() {
        launch()
        assertEquals(intro.getString(R.string.welcome_title), text(R.id.title_welcome_text_view))
        click(R.id.next_button_welcome)
        assertEquals(1, pager.currentItem)
        click(R.id.next_button_setup)
        assertEquals(2, pager.currentItem)
        assertTrue(pager.findViewById<Button>(R.id.log_in_button).isShown)

        // skipButton belongs to the activity rather than the pager; from the registration page it
        // jumps to the finished page, which then shows skip_page_title.
        intro.findViewById<TextView>(R.id.skipButton).performClick()
        assertEquals(3, pager.currentItem)
        assertEquals(intro.getString(R.string.skip_page_title), text(R.id.title_finished_text_view))
        click(R.id.next_button_finished)
        // Finishing writes the intro preference, starts MainActivity and finishes the intro, and a
        // later launcher start goes straight to MainActivity.
        assertTrue(Host.preferences().checkPreference())
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)

        val later = Host.start(IntroActivity::class.java, Host.launcher())
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun setUpSwitchesSubscribeTheirTopics() {
        launch()
        click(R.id.next_button_welcome)
        // Each click turns a switch on; the test then waits for the stored values to become the
        // topic names breaking and programming once setup's next button is pressed.
        pager.findViewById<SwitchCompat>(R.id.breaking_news_switch).performClick()
        pager.findViewById<SwitchCompat>(R.id.programming_switch).performClick()
        click(R.id.next_button_setup)
        Host.waitUntil("the subscription") {
            Host.preferences().getBreakingAlertEnabled() == "breaking" && Host.preferences().getProgrammingAlertEnabled() == "programming"
        }
    }

    @Test
    fun signUpOnTheRegistrationPageThenTheMailedLinkFinishesTheIntro() {
        // The FCM token is handed over before the intro starts, as AppStart does.
        Host.handToken()
        launch()
        click(R.id.next_button_welcome)
        click(R.id.next_button_setup)
        click(R.id.sign_up_transaction_button)
        val email = Host.email()
        pager.findViewById<EditText>(R.id.fullname).setText("Pat Reader")
        pager.findViewById<EditText>(R.id.email).setText(email)
        click(R.id.sign_up_button)
        // A sign-up the server accepts moves the pager to the finished page, whose description
        // names the address the mail went to.
        Host.waitUntil("the sign-up") { pager.currentItem == 3 }
        assertEquals(intro.getString(R.string.finished_page_email_confirmation_title), text(R.id.title_finished_text_view))
        assertTrue(text(R.id.finished_description).contains(email))

        // Before the link is clicked, asking only brings up an alert dialog; after it, the page
        // shows finished_page_title, and its next button marks the email confirmed and ends the
        // intro.
        click(R.id.already_clicked_link)
        Host.waitUntil("the unconfirmed answer") { ShadowAlertDialog.getLatestAlertDialog() != null }

        Host.clickMailedLink(Host.preferences().checkAccessToken()!!)
        click(R.id.already_clicked_link)
        Host.waitUntil("the confirmation") { text(R.id.title_finished_text_view) == intro.getString(R.string.finished_page_title) }
        click(R.id.next_button_finished)
        assertTrue(Host.preferences().getEmailConfirmed())
        assertTrue(Host.preferences().checkPreference())
        assertNotNull(shadowOf(intro).nextStartedActivity)
    }
}
