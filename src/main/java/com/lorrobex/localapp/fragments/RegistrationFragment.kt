/*
 * Shows a sign-in form and a sign-up form in one view flipper and sends either one to the server.
 * onViewCreated binds the views, then wires the buttons and fields. onClick then flips between the
 * forms or sends a request. Both requests post key/value pairs through MyHttpRequest and report
 * back to the shared callback, which stores the token or marks field errors. The fragment adapts
 * to its host by checking whether it is MainActivity or IntroActivity, and confirmationEmail
 * carries the typed email from a request into the callback.
 */
package com.lorrobex.localapp.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.fragment.app.Fragment

import com.lorrobex.localapp.LocalApp
import com.lorrobex.localapp.PreferenceManager
import com.lorrobex.localapp.R
import com.lorrobex.localapp.activities.IntroActivity
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.data.RegistrationError
import com.lorrobex.localapp.data.RegistrationResponse
import com.lorrobex.localapp.databinding.RegisterLayoutIntroBinding
import com.lorrobex.localapp.http.MyHttpRequest
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.utils.Util

import java.io.StringReader

import kotlin.jvm.JvmStatic
import org.xmlpull.v1.XmlPullParserFactory

class RegistrationFragment : Fragment(R.layout.register_layout_intro), View.OnClickListener {

    val TAG = RegistrationFragment::class.java.simpleName
    /**
     * Index of the sign-up form in viewFlipper; the callback and onClick compare displayedChild
     * against it.
     */
    val REGISTRATION_CHILD = 1
    /**
     * Index of the sign-in form, which setBinding also reads as child 0 of the flipper.
     */
    var LOGIN_CHILD = 0
    /**
     * Taken from the fragment arguments in onAttach; here it is only logged.
     */
    private var bottomNavBool: Boolean? = null
    /**
     * Set from the email typed into either form, so the callback can pass it to the host activity
     * or prefill the sign-up email.
     */
    var confirmationEmail: String? = null
    lateinit var viewFlipper: ViewFlipper
    private lateinit var registrationLayout: RelativeLayout
    private lateinit var loginLayout: RelativeLayout
    private lateinit var signUpButton: Button
    private lateinit var logInButton: Button
    private lateinit var registrationFlipperButton: Button
    private lateinit var loginFlipperButton: Button
    private lateinit var newsLetterCheckbox: CheckBox
    private var loginPassword: EditText? = null
    lateinit var loginName: EditText
    private var genderSpinner: Spinner? = null
    /**
     * Each sign-up EditText paired with its hint text, in the order full name, email, zip code;
     * the callback relies on index 1 being the email field.
     */
    lateinit var editableFields: ArrayList<Pair<EditText, String>>

    private var _introBinding: RegisterLayoutIntroBinding? = null

    /**
     * Throws if read before onCreateView has set _introBinding.
     */
    private val introBinding get() = _introBinding!!
    var pm: PreferenceManager? = null

    companion object {
        @JvmStatic
        fun newInstance(bottomNavVisible: Boolean) =
            RegistrationFragment().apply {
                Log.d(this.TAG, "newInstance")
                // The flag is stored under a key from string resources; onAttach reads it back
                // with the same key through the context.
                arguments = Bundle().apply {
                    putBoolean(LocalApp.instance.getString(R.string.bottom_nav_bundle_key), bottomNavVisible)
                    Log.d(TAG, "newInstance: $bottomNavVisible")
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "savedbool: ${this.arguments}")
        // Created once here; the callback creates it again only if it is still null.
        if (pm == null)
            pm = PreferenceManager(activity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _introBinding= RegisterLayoutIntroBinding.inflate(inflater,container,false)
        return introBinding.root
    }

    private fun setBinding(){
        // Must run before any other setup, since the later init methods and click handling read
        // these lateinit views.
        registrationLayout = introBinding.accountIntro
        viewFlipper = introBinding.formContentFlipper
        Log.d(TAG, "viewFlipper: $viewFlipper")
        Log.d(TAG, "current view: ${viewFlipper.currentView}")
        // Child 0 is taken as the sign-in layout, matching LOGIN_CHILD.
        loginLayout = viewFlipper.getChildAt(0) as RelativeLayout
        Log.d(TAG, "login fields intro: $loginLayout")
        registrationFlipperButton =
            viewFlipper.findViewById(R.id.sign_up_transaction_button)
        loginFlipperButton = viewFlipper.findViewById(R.id.register_fragment_transaction_button)
        signUpButton = viewFlipper.findViewById(R.id.sign_up_button)
        logInButton = viewFlipper.findViewById(R.id.log_in_button)
        newsLetterCheckbox = viewFlipper.findViewById(R.id.newsletter_checkbox)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "view created for registration in: ${activity!!.javaClass.simpleName}")
        // bind the views of the flipper
        setBinding()
        registrationFlipperButton.setOnClickListener(this)
        loginFlipperButton.setOnClickListener(this)
        // init the login and register fields
        initLoginFields()
        initRegisterFields()
        setHintsRegisterFields()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // pull the boolean param out of the bundle
        arguments?.let {
            // Defaults to false if the key is absent from the bundle.
            bottomNavBool = it.getBoolean(context.getString(R.string.bottom_nav_bundle_key))
            Log.d(TAG, "onAttach: $bottomNavBool")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "bottom nav bool: $bottomNavBool")
    }

    /**
     * Applies the large bold text style, then builds RelativeLayout params from attributes parsed
     * out of an XML resource.
     */
    private fun setWelcomeUIParameters(textView: TextView) {
        textView.setTextAppearance(R.style.WorkSansBigBoldTitle)
        val xpp = XmlPullParserFactory.newInstance()
        xpp.isNamespaceAware = true
        val parser = xpp.newPullParser()
        val input = resources.getXml(R.xml.style_text_view).toString()
        parser.setInput(StringReader(input))
        val attributeSet = Xml.asAttributeSet(parser)
        textView.layoutParams = RelativeLayout.LayoutParams(activity!!, attributeSet)
    }

    private fun initRegisterFields() {
        Log.d(TAG, "activity is: ${activity!!.javaClass.simpleName}")
        signUpButton.setOnClickListener(this)
        // The list order fixes the keys in registrationRequest: the first entry is always sent as
        // "fullname".
        editableFields = arrayListOf(
            Pair(viewFlipper.findViewById(R.id.fullname), getString(R.string.first_name_hint))
        )
        editableFields.add(
            Pair(viewFlipper.findViewById(R.id.email), getString(R.string.email_hint))
        )
        editableFields.add(
            Pair(viewFlipper.findViewById(R.id.zipcode), getString(R.string.zip_code_hint))
        )
    }

    private fun initLoginFields() {
        logInButton.setOnClickListener(this)
        loginName = viewFlipper.findViewById(R.id.login_name_intro)
        Log.d(TAG, "login name init: $loginName")
    }

    private fun setHintsRegisterFields() {
        for (field in editableFields) {
            field.first.hint = field.second
        }
    }

    /**
     * Posts the typed email, any stored access token and the device token, then records the email
     * for the callback. In IntroActivity it also shows the progress indicator, which the callback
     * hides.
     */
    private fun loginRequest() {
        val responseSubClass = RegistrationResponse::class.qualifiedName
        val middleman =
            MyHttpRequest(callback, URLs.LOGIN_URL, responseSubClass)
        val inputPair = arrayListOf(
            Pair("email", loginName.text.toString()),
        )
        pm?.checkAccessToken()?.let { inputPair.add(Pair("access_token", it)) }// send access token if one exists
        inputPair.add(
            Pair(
                "device_token",
                LocalApp.firebaseToken
            )
        ) // send device token
        middleman.POSTString(inputPair)
        confirmationEmail = loginName.text.toString()
        // The host is told apart by simple class name; any other host gets neither step.
        if (activity!!.javaClass.simpleName == MainActivity::class.java.simpleName)
            (activity as MainActivity).confirmationEmail = confirmationEmail
        else if (activity!!.javaClass.simpleName == IntroActivity::class.java.simpleName)
            (activity as IntroActivity).toggleProgressIndicator(View.VISIBLE)
    }

    private fun registrationRequest() {
        var inputParams: ArrayList<Pair<String, String>>? = null
        for (field in editableFields) {
            if (inputParams == null)
                inputParams =
                    arrayListOf(Pair("fullname", field.first.text.toString()))
            else {
                // Hint matching depends on setHintsRegisterFields having run in onViewCreated.
                if (field.first.hint == getString(R.string.email_hint)) {
                    inputParams!!.add(
                        Pair(
                            "email",
                            field.first.text.toString()
                        )
                    )
                    confirmationEmail = field.first.text.toString()
                } else if (field.first.hint == getString(R.string.zip_code_hint)) {
                    // An invalid zip code is dropped silently rather than stopping the request.
                    if (Util().isZipCodeValid(field.first))
                        inputParams!!.add(
                            Pair(
                                "zipcode",
                                field.first.text.toString()
                            )
                        )
                }
            }
        }
        pm?.checkAccessToken()?.let { access_token  -> inputParams?.add(Pair("access_token",access_token))} // add access token if one exists
            inputParams?.add(Pair("device_token",LocalApp.firebaseToken))
        if (newsLetterCheckbox.isChecked){
            Log.d(TAG, "newsletter checked")
            // The flag is sent as the string "1".
            inputParams?.add(Pair("newsletter_signup",1.toString()))
        }

        val middleMan = MyHttpRequest(
            callback,
            URLs.REGISTER_URL,
            RegistrationResponse::class.qualifiedName
        )
        // With three entries in editableFields, the list was created on the first loop pass, so it
        // is not null here.
        middleMan.POSTString(inputParams!!)
    }


    /**
     * Handles both sign-in and sign-up replies. Success with a token stores the login and hands
     * over to the host activity. Success with errors, or a "false" reply, puts the messages on the
     * form currently shown.
     */
    val callback = object : RequestCallback<RegistrationResponse> {
        override fun  <T: Any?>getResponse(obj: T) {
            Log.d(TAG, "RequestCallback: $obj")
            val regResponse: RegistrationResponse = obj as RegistrationResponse
            val errorChild: RegistrationError? = regResponse.errors
            // disable prog bar for intro
            if (activity!!.javaClass.simpleName == IntroActivity::class.java.simpleName)
                (activity as IntroActivity).toggleProgressIndicator(View.GONE)
            // success is compared as the strings "true" and "false"; any other value leaves the UI
            // untouched apart from the hidden progress indicator.
            if (regResponse.success == "true") {
                if (regResponse.accessToken != null) {
                    // set hard values if the registration is successful
                    Log.d(TAG, "access token not null")
                    if (pm == null)
                        pm = PreferenceManager(activity!!)
                    // The token and the logged-in flag are saved before the host-specific steps,
                    // for both hosts.
                    pm?.writeAccessToken(regResponse.accessToken)
                    pm?.writeLogIn()
                    if (activity!!.javaClass.simpleName == MainActivity::class.java.simpleName) {
                        (activity as MainActivity).APP_STATE = URLs.EMAIL_SENT_STATE
                        (activity as MainActivity).setAccessToken()
                        (activity as MainActivity).emailSent = true
                        (activity as MainActivity).removeLogInTextToolbar()
                        // MainActivity prefers profile_image_url over profile_image; the
                        // IntroActivity branch below checks them in the opposite order.
                        if (regResponse.user.attributes.profile_image_url != null){
                            (activity as MainActivity).profileImageUrl = regResponse.user.attributes.profile_image_url
                            pm?.writeProfileImageUrl(regResponse.user.attributes.profile_image_url)
                        } else if (regResponse.user.attributes.profile_image != null){
                            (activity as MainActivity).profileImageUrl = regResponse.user.attributes.profile_image
                            pm?.writeProfileImageUrl(regResponse.user.attributes.profile_image)
                        }
                        (activity as MainActivity).onBackPressed()
                        (activity as MainActivity).registrationFragmentTransaction()
                    } else if (activity!!.javaClass.simpleName == IntroActivity::class.java.simpleName) {
                        if (regResponse.user.attributes.profile_image != null)
                            pm?.writeProfileImageUrl(regResponse.user.attributes.profile_image)
                        else if (regResponse.user.attributes.profile_image_url != null)
                            pm?.writeProfileImageUrl(regResponse.user.attributes.profile_image_url)
                        (activity as IntroActivity).confirmationEmail = confirmationEmail
                        (activity as IntroActivity).setFinishedFields()
                        (activity as IntroActivity).nextPage()
                        (activity as IntroActivity).skippedIntro = false
                    }
                } else if (errorChild != null) {
                    Log.d(TAG, "errors found")
                    // Error texts are compared against the literal string "null" to tell whether a
                    // message is present.
                    if (viewFlipper.displayedChild == LOGIN_CHILD) {
                        if (errorChild.emailMessage != "null")
                            loginName.error = errorChild.emailMessage
                        if (errorChild.usernameMessage != "null")
                            // Set after the email message, so when both are present the username
                            // message is the one shown.
                            loginName.error = errorChild.usernameMessage
                    } else if (viewFlipper.displayedChild == REGISTRATION_CHILD) {
                        if (errorChild.emailMessage != "null")
                            editableFields[1].first.error = errorChild.emailMessage
                    }
                }
            } else if (regResponse.success == "false") {
                Log.d(TAG, "response false: ${regResponse.success}")
                // A failed sign-in with a login message sends the user to the sign-up form.
                if (viewFlipper.displayedChild == LOGIN_CHILD) {
                    // errorChild is asserted non-null here; a "false" reply without errors throws.
                    if (errorChild!!.loginMessage != "null") {
                        viewFlipper.findViewById<EditText>(R.id.login_name_intro).error =
                            regResponse.msg
                        val backButton = viewFlipper.findViewById<TextView>(R.id.flip_back_button)
                        // Lets the user return from the sign-up form to sign-in.
                        backButton.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                viewFlipper.displayedChild = LOGIN_CHILD
                            }
                        })
                        viewFlipper.displayedChild = REGISTRATION_CHILD
                        // Prefills the sign-up email with the address just tried, which
                        // loginRequest stored in confirmationEmail.
                        viewFlipper.findViewById<EditText>(R.id.email)
                            .setText(confirmationEmail)
                    }
                } else if (viewFlipper.displayedChild == REGISTRATION_CHILD) {
                    if (errorChild!!.emailMessage != "null")
                        editableFields[1].first.error = errorChild.emailMessage
                }
            }
        }
    }

    /**
     * Run before each sign-up so that errors from an earlier attempt do not stay on the fields.
     */
    private fun clearFieldErrors(){
        for (field in editableFields)
            field.first.error = null
    }

    override fun onClick(view: View?) {
        // Dispatches by view id; the two flip buttons also scroll the container back to the top.
        if (view?.id == registrationFlipperButton.id) {
            Log.d(TAG, "FLIP $REGISTRATION_CHILD")
            viewFlipper.displayedChild = REGISTRATION_CHILD
            registrationLayout.scrollTo(0, 0)
        } else if (view?.id == loginFlipperButton.id) {
            Log.d(TAG, "FLIP $LOGIN_CHILD")
            viewFlipper.displayedChild = LOGIN_CHILD
            registrationLayout.scrollTo(0, 0)
        } else if(view?.id == signUpButton.id){
            clearFieldErrors()
            registrationRequest()
        }
        else if (view?.id == logInButton.id) {
            viewFlipper.findViewById<EditText>(R.id.login_name_intro).error =
                null // clear the error on retry
            Log.d(TAG, "login pressed")
            // The email format is checked locally, and a request is sent only if it passes;
            // otherwise an error shows on the field.
            if (Util().isEmailValid(viewFlipper.findViewById<EditText>(R.id.login_name_intro).text.toString()))
                loginRequest()
            else
                viewFlipper.findViewById<EditText>(R.id.login_name_intro).error =
                    getString(R.string.email_address_error)
        }
    }

    /**
     * Returns false if a field before the zip code field is blank. With the current order only the
     * full name and email are checked; for example, a blank full name gives false.
     */
    private fun clientAuthentication(): Boolean {
        for (field in editableFields){
            if (field.first.hint == getString(R.string.zip_code_hint))
                return true // fields from the zip code on are not checked
            if (field.first.text.isBlank())
                return false
        }
        return true
    }
}
