/*
 * Shows the end-of-registration page and picks its state from two flags on the host MainActivity.
 * When emailConfirmed is set, it stores the confirmation, updates the toolbar and shows only a
 * back button. Otherwise, when emailSent is set, it shows one button to open mail and one to ask
 * the server whether the link was clicked. That request goes through verifyEmailRequest, and its
 * answer lands in callback, which either stores the confirmation and goes back or shows an alert.
 * The confirmed path clears both flags, so it runs once for each confirmation.
 */
package com.lorrobex.localapp.fragments

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorrobex.localapp.LocalApp
import com.lorrobex.localapp.PreferenceManager
import com.lorrobex.localapp.R
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.data.RegistrationResponse
import com.lorrobex.localapp.http.MyHttpRequest
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.utils.Util

class EmailConfirmationFragment: Fragment(
    R.layout.finish_page
) {

    val TAG = EmailConfirmationFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "email confirmation on view created")
        // The cast needs the host to be MainActivity; any other host throws ClassCastException
        // here. This local name hides the fragment's own activity property for the rest of the
        // method.
        val activity = (activity as MainActivity)
        val manager = PreferenceManager(activity)
        Log.d(TAG,"emailSent: ${activity.emailSent}")

        // Confirmed wins over sent: when both flags are true only this branch runs. When neither
        // is true, the layout stays as inflated.
        if(activity.emailConfirmed){
            manager.writeEmailConfirmed(true)
            activity.removeLogInTextToolbar()

            // The stored URL decides this, not the activity's field. A blank or whitespace-only
            // value leaves the toolbar picture unchanged.
            if(manager.getProfileImageUrl().isNotBlank()){
                Log.d(TAG, "profile image url not null: ${activity.profileImageUrl}")
                activity.profileImageUrl = manager.getProfileImageUrl()
                Log.d(TAG, manager.getProfileImageUrl())
                activity.setToolbarProfilePic(manager.getProfileImageUrl())
            } else {
                Log.d(TAG, "profile image NULL: ${manager.getProfileImageUrl()}")
            }

            // With both flags cleared, a later recreation of this view with no new flag set runs
            // neither branch.
            activity.emailConfirmed = false
            activity.emailSent = false

            val backButton = view.findViewById<Button>(R.id.finished_back_button)
            backButton.apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.rounded_button)
                setTextColor(resources.getColor(R.color.white, resources.newTheme()))
            }
            Log.d(TAG, "back click set")
            backButton.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        Log.d(TAG, "back button pressed: $backButton")
                        activity.onBackPressed()
                    }
                }
            )

            // INVISIBLE hides these buttons but keeps their space in the layout, unlike the GONE
            // used for the back button in the sent branch.
            requireView().findViewById<Button>(R.id.next_button_finished).visibility = View.INVISIBLE
            requireView().findViewById<Button>(R.id.already_clicked_link).visibility = View.INVISIBLE
        }
        else if(activity.emailSent) {
            activity.emailConfirmed = false

            val backButton = requireView().findViewById<Button>(R.id.finished_back_button)
            backButton.visibility = View.GONE

            requireView().findViewById<Button>(R.id.next_button_finished).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.already_clicked_link).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.already_clicked_link).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        verifyEmailRequest()
                    }
                }
            )

            // New bottom margin = action bar height + the button's current bottom margin; for
            // example, a 56px bar and a 16px margin give 72px. If the theme does not resolve
            // actionBarSize, the height stays 0 and the margin keeps its old value.
            var actionBarHeight = 0
            val tv = TypedValue()
            if (requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    resources.displayMetrics
                )
            }

            actionBarHeight += (requireView().findViewById<Button>(R.id.already_clicked_link).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

            Log.d(TAG, "actionbarheight: $actionBarHeight")
            (requireView().findViewById<Button>(R.id.already_clicked_link).layoutParams as ViewGroup.MarginLayoutParams).setMargins(0,0,0,actionBarHeight)
            requireView().findViewById<Button>(R.id.next_button_finished).text = getString(R.string.open_email)
            requireView().findViewById<Button>(R.id.next_button_finished).setOnClickListener(
                object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        Util().tryVerifyMail((this@EmailConfirmationFragment.activity as Activity))
                    }
                }
            )
            requireView().findViewById<TextView>(R.id.title_finished_text_view).text = getString(R.string.finished_page_email_confirmation_title)
            // This listener replaces the one set on the same view above. Both call
            // verifyEmailRequest, so one click sends one request.
            view.findViewById<TextView>(R.id.already_clicked_link).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        Log.d(TAG, "confrimed email text clicked")
                        verifyEmailRequest()
                    }
                }
            )
            // The address goes between the two resource strings, with a space before it and none
            // after it. A null confirmationEmail falls back to the fixed sentence below.
            activity.confirmationEmail?.let {
                requireView().findViewById<TextView>(R.id.finished_description).text = "${getString(R.string.check_email_confirmation_messaging_1)} $it${getString(R.string.check_email_confirmation_messaging_2)}"
            } ?: run {
                requireView().findViewById<TextView>(R.id.finished_description).text = "An Email was sent to your account. Please click the link in your email to complete registration"
            }
        }
    }

    /**
     * Posts a single device_token field holding LocalApp.firebaseToken to URLs.USER_URL. The
     * response type is named by RegistrationResponse's qualified name, and the result is delivered
     * to callback.
     */
    private fun verifyEmailRequest(){
        val http = MyHttpRequest(
            callback,
            URLs.USER_URL,
            RegistrationResponse::class.qualifiedName)
        http.POSTString(arrayListOf(Pair("device_token", LocalApp.firebaseToken)))
    }

    /**
     * An answer whose success is anything but the string "true" is dropped with no message to the
     * user.
     */
    private val callback = object : RequestCallback<RegistrationResponse> {
        override fun <T> getResponse(obj: T) {
            Log.d(TAG, obj.toString())
            val item = obj as RegistrationResponse
            if(item.success == "true") {
                val user = item.user
                val email_confirmed = item.user.attributes.emailConfirmed
                val device_matches = item.user.attributes.deviceMatches
                val activity = (this@EmailConfirmationFragment.activity as MainActivity)

                // Both checks must pass: emailConfirmed is compared as the string "1", and
                // deviceMatches must be true. For example, "1" with no device match shows the
                // alert instead.
                if (email_confirmed == "1" && device_matches) {
                    Log.d(TAG, "email confirmed and device matches")
                    // The app state, toolbar picture and stored flag are all set before
                    // onBackPressed leaves this page.
                    activity.APP_STATE = URLs.EMAIL_CONFIRMED_STATE
                    Util().setToolbarProfilePic(user, activity)
                    val manager: PreferenceManager = PreferenceManager(activity)
                    manager.writeEmailConfirmed(true)
                    activity.onBackPressed()
                } else {
                    Util().createDialogInterface(this@EmailConfirmationFragment.activity as Activity, getString(R.string.skip_page_title), getString(R.string.email_confirmation_alert))
                }
            }
        }

    }
}
