package com.lorrobex.localapp.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.browser.customtabs.CustomTabsIntent
import com.lorrobex.localapp.R
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.data.User
import com.lorrobex.localapp.http.URLs

/**
 * Helpers shared by the activities, fragments and web view clients.
 */
class Util {

    private val ZIP_CODE = Regex("\\d{5}(-\\d{4})?")

    /**
     * Shows the user's picture on MainActivity's toolbar, profile_image_url before profile_image.
     * Returns false when the user has neither, so the caller can fall back to the stored URL.
     */
    fun setToolbarProfilePic(user: User, activity: MainActivity): Boolean {
        val attributes = user.attributes
        val imageUrl = listOf<String?>(attributes.profile_image_url, attributes.profile_image)
            .firstOrNull { !it.isNullOrBlank() } ?: return false
        activity.setToolbarProfilePic(imageUrl)
        return true
    }

    /**
     * A website page's address in the form the app's web views load: with the contentview=2 query.
     */
    fun changeWebsiteToWebview(url: String): String {
        if (url.contains("contentview=2")) return url
        return url + (if (url.contains("?")) "&" else "?") + "contentview=2"
    }

    /**
     * The access token that ends a confirmation link ({website}/app/register/<token>), else null.
     */
    fun getAccessTokenFromDeepLink(url: String): String? {
        if (!url.startsWith(URLs.CONFIRM_EMAIL_DEEP_LINK_TRIM)) return null
        return url.removePrefix(URLs.CONFIRM_EMAIL_DEEP_LINK_TRIM).trimEnd('/').ifBlank { null }
    }

    fun hideSystemKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Encodes the spaces of a URL's text.
     */
    fun replaceSpaces(text: String): String {
        return text.trim().replace(" ", "%20")
    }

    fun openCustomTab(url: String, activity: Activity) {
        CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url))
    }

    /**
     * Opens the device's email app, so the user can click the confirmation link.
     */
    fun tryVerifyMail(activity: Activity) {
        startEmailApp(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), activity)
    }

    fun createDialogInterface(activity: Activity, title: String, message: String) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun isZipCodeValid(editText: EditText): Boolean {
        return ZIP_CODE.matches(editText.text.toString().trim())
    }

    fun isEmailValid(text: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
    }

    fun shareContent(url: String, activity: Activity) {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)))
    }

    fun openEmailAppMessage(mailtoUrl: String, activity: Activity) {
        startEmailApp(Intent(Intent.ACTION_SENDTO, Uri.parse(mailtoUrl)), activity)
    }

    /** Starts an email app, or tells the user that the device has none. */
    private fun startEmailApp(intent: Intent, activity: Activity) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            createDialogInterface(activity, activity.getString(R.string.open_email), activity.getString(R.string.no_email_app))
        }
    }
}
