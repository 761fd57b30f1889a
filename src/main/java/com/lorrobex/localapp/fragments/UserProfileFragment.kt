/*
 * Shows the signed-in user's profile: name, username and picture fetched from the server, a
 * notifications page in a WebView, and a logout button. onViewCreated creates the
 * PreferenceManager, wires the logout button, posts the user request and starts the web view. The
 * server's answer comes back through callback, which fills the header views. The web view's
 * navigation callback turns "do_navigation" console messages into MainActivity fragment
 * transactions, and its loaded callback hides the progress bar. newInstance stores a bottom-nav
 * flag in the arguments, and onAttach reads it back into bottomNavBool.
 */
package com.lorrobex.localapp.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.squareup.picasso.Picasso
import com.lorrobex.localapp.PreferenceManager
import com.lorrobex.localapp.LocalApp
import com.lorrobex.localapp.R
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.data.RegistrationResponse
import com.lorrobex.localapp.data.TestPushResponse
import com.lorrobex.localapp.data.WebViewConsoleMessage
import com.lorrobex.localapp.databinding.UserProfileBinding
import com.lorrobex.localapp.http.MyHttpRequest
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.webview.WebviewManager

/**
 * A simple [Fragment] subclass.
 * Use the [UserProfileFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class UserProfileFragment : Fragment(R.layout.user_profile) {

    private val TAG = UserProfileFragment::class.java.simpleName
    /**
     * Set in onCreateView; reading binding while this is null throws.
     */
    private var _binding : UserProfileBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Null until onAttach finds arguments. After that it holds the flag passed to newInstance.
     */
    private var bottomNavBool : Boolean? = null
    private lateinit var pm :PreferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        _binding = UserProfileBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // pm must exist before userRequest, because the response callback may fall back to the
        // stored profile image URL.
        pm = PreferenceManager(activity as Activity)
        setBinding()
        userRequest()
        loadWebView()
    }

    /**
     * Fills the header from a RegistrationResponse. Username falls back to displayName when it is
     * null. The image comes from profile_image_url, then profile_image, then the URL saved in
     * preferences if it is non-empty. If all three are missing, the image view is left unchanged.
     */
    private val callback = object : RequestCallback<RegistrationResponse>{

        override fun <T> getResponse(obj: T) {

            Log.d(TAG, "response: " + obj)

            val registrationResponse = obj as RegistrationResponse

            binding.userProfileFullname.text = registrationResponse.user.attributes.name

            if (registrationResponse.user.attributes.username == null){
                binding.userProfileUsername.text = registrationResponse.user.attributes.displayName
            }
            else{
                binding.userProfileUsername.text = registrationResponse.user.attributes.username
            }

            if (registrationResponse.user.attributes.profile_image_url != null){
                Picasso.get().load(registrationResponse.user.attributes.profile_image_url).into(binding.profieImage)
            }
            else if (registrationResponse.user.attributes.profile_image != null){
                Picasso.get().load(registrationResponse.user.attributes.profile_image).into(binding.profieImage)
            }
            else {
                if (pm.getProfileImageUrl().length > 0){
                    Picasso.get().load(pm.getProfileImageUrl()).into(binding.profieImage)
                }
            }
        }
    }

    private fun sendTestMessage(){
        // Builds name/value pairs for topic and platform, which POSTString sends as the request
        // parameters.
        val postParams = arrayListOf("topic" to "programming")
        postParams.add("platform" to "android")

        MyHttpRequest(
            callback,
            "https://dev.services.broadcaster.example/station/sns/send_test_message",
            TestPushResponse::class.qualifiedName, ).POSTString(postParams)
    }

    private fun setBinding(){

        // Logout clears the stored email-confirmed, login and image-URL values, resets the toolbar
        // picture and login text, and clears the access token. It then leaves this screen and
        // opens registration.
        binding.userProfileLogoutButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val activity = activity as MainActivity

                //clear pm
                val manager = PreferenceManager(activity)
                manager.clearEmailConfirmed()
                manager.clearLogIn()
                manager.clearProfileImageUrl()

                //reset toolbar elements
                activity.resetToolbarProfilePic()
                activity.setLogInTextToolbar()

                //destroy token
                activity.clearAccessToken()

                // Goes back from the profile before the registration transaction starts.
                activity.onBackPressed()

                activity.registrationFragmentTransaction()
            }
        })
    }

    private fun loadWebView(){

        val webView = binding.userProfileWebview
        // The page is a fixed constant, not taken from the arguments.
        val page = URLs.NOTIFICATIONS_PAGE_WEBVIEW

        // Applies the same rules as the single-view fragment's handler: "link" with a non-blank
        // fullUrl opens a single view, and "load_webviews" with a non-blank servicesUrl opens the
        // multi view.
        var navigationCallback = object : RequestCallback<WebViewConsoleMessage>{

            override fun <T> getResponse(obj: T) {
                val activity = activity as MainActivity
                val webViewConsoleMessage = obj as WebViewConsoleMessage

                val op = webViewConsoleMessage.op
                val action = webViewConsoleMessage.action
                val fullURL = webViewConsoleMessage.fullUrl
                val servicesURL = webViewConsoleMessage.servicesUrl

                if( op == "do_navigation"){
                    if (action == "link"){
                        if (!fullURL.isBlank()){

                            activity.navigationBundle.putString(getString(R.string.webview_url_key), fullURL)
                            activity.webFragmentTransaction(R.dimen.single_web_view_type)

                        }
                    }
                    else if (action == "load_webviews"){

                        if (!servicesURL.isBlank()){
                            activity.navigationBundle.putString(getString(R.string.services_url_key), servicesURL)
                            activity.webFragmentTransaction(R.dimen.multi_web_view_type)
                        }
                    }
                }
            }
        }

        // A true value hides the profile progress bar; false leaves it visible.
        val loadedCallback : RequestCallback<Boolean> = object : RequestCallback<Boolean>{
            override fun <T> getResponse(obj: T) {
                var loaded = obj as Boolean
                if (loaded){
                    binding.userProfileProgressBar.visibility = View.GONE
                }

            }

        }

        // The manager is not kept; the two callbacks are the only link from the page back to this
        // fragment.
        WebviewManager(
            webView,
            page,
            activity as Activity,
            navigationCallback,
            loadedCallback,
            view
        )

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // getBoolean returns false when the key is absent from the bundle.
            bottomNavBool = it.getBoolean(context.getString(R.string.bottom_nav_bundle_key))
            Log.d(TAG, "onAttach: " + bottomNavBool)

        }

    }

    /**
     * Sends no parameters; the answer is parsed as RegistrationResponse and delivered to callback.
     */
    private fun userRequest(){
        MyHttpRequest(
            callback,
            URLs.USER_URL,
            RegistrationResponse::class.qualifiedName).POSTString(null)

    }

    companion object {
        private val mTAG = UserProfileFragment::class.java.simpleName

        /**
         * Builds the fragment with bottomNavVisible stored in a fresh arguments bundle.
         */
        @JvmStatic
        fun newInstance(bottomNavVisible : Boolean) =
            UserProfileFragment().apply {
                Log.d(mTAG, "newInstance")
                val bundle = Bundle().apply {
                    // The key string is read through LocalApp.instance because the new fragment
                    // has no context yet.
                    putBoolean(LocalApp.instance.getString(R.string.bottom_nav_bundle_key),bottomNavVisible)
                    Log.d(mTAG,"newInstance: " + bottomNavVisible)
                }
                // The arguments are set before the fragment is attached, so onAttach can read the
                // flag.
                arguments = bundle

            }
    }
}
