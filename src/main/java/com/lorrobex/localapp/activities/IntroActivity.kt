/*
 * Runs a four-page first-launch intro (welcome, alert setup, registration, finish) when the
 * preference check says it has not been completed, and otherwise goes straight to MainActivity.
 * startIntro creates the PreferenceManager first, then sets the theme, then the binding, then the
 * pager, because the click handlers read views from the binding and the pager. Each page's
 * controls are found inside the pager and wired in onPageSelected, so they are only hooked up once
 * that page is selected. The finish page is switched between a skip state, an email-sent state and
 * a finished state by rewriting the same title, description and button listeners; the user reaches
 * the finished state either by polling the user endpoint or through an ACTION_VIEW link handled in
 * onNewIntent. Every exit goes through startApp.
 */
package com.lorrobex.localapp.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.viewpager.widget.ViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import com.wang.avi.AVLoadingIndicatorView
import com.lorrobex.localapp.LocalApp
import com.lorrobex.localapp.PreferenceManager
import com.lorrobex.localapp.R
import com.lorrobex.localapp.adapters.CustomViewPager
import com.lorrobex.localapp.adapters.CustomViewPagerAdapter
import com.lorrobex.localapp.data.AlertItem
import com.lorrobex.localapp.data.RegistrationResponse
import com.lorrobex.localapp.data.StartupItem
import com.lorrobex.localapp.databinding.ActivityIntroBinding
import com.lorrobex.localapp.fragments.RegistrationFragment
import com.lorrobex.localapp.http.AlertHttpRequest
import com.lorrobex.localapp.http.MyHttpRequest
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.utils.Util

class IntroActivity : AppCompatActivity() {
    internal val TAG = IntroActivity::class.java.simpleName
    internal lateinit var viewPager: CustomViewPager
    private lateinit var viewPagerAdapter: CustomViewPagerAdapter
    internal lateinit var skipButton: TextView
    internal lateinit var nextButton: Button
    var skippedIntro = true
    /**
     * Placed between the two confirmation message strings in setEmailSentFields; this class only
     * reads it, so it must be set before the finish page is selected.
     */
    var confirmationEmail: String? = null

    internal lateinit var preferenceManager: PreferenceManager
    private lateinit var binding: ActivityIntroBinding
    internal lateinit var programmingSwitch : SwitchCompat
    internal lateinit var breakingSwitch : SwitchCompat

    /**
     * Page indices; they must match the order of the layouts array, since the pager shows
     * layouts[i] as page i.
     */
    internal var WELCOME_POSITION = 0
    internal val SET_UP_POSITION = 1
    internal val REGISTRATION_POSITION = 2
    internal val FINISH_POSITION = 3

    private val layouts: Array<Int> = arrayOf(
        R.layout.welcome_page,
        R.layout.setu_up_intro,
        R.layout.registration_intro,
        R.layout.finish_page)

    private lateinit var progressIndicator: AVLoadingIndicatorView
    internal var registerFragment: RegistrationFragment? = null
    internal var finishButton : Button? = null

    /**
     * Page the user was on when the skip button jumped to the finish page; the finish page's back
     * buttons return to it.
     */
    internal var prevPosition = 0

    /**
     * startIntro runs before super.onCreate, so the theme and content view are set before the base
     * class's onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "oncreate: "+intent.action)
        startIntro()

        super.onCreate(savedInstanceState)
    }

    /**
     * Casts the response to StartupItem and moves on to MainActivity only when success is true; a
     * false result leaves this activity showing.
     */
    private val startupCallback = object : RequestCallback<StartupItem> {
        override fun <T> getResponse(obj: T) {
            Log.d(TAG, "callback: $obj")
            if((obj as StartupItem).success){
                startApp()
            }
        }
    }

    fun startupRequest(callback: RequestCallback<StartupItem>){
        MyHttpRequest(callback, URLs.STARTUP_URL, StartupItem::class.qualifiedName).GETString()
    }

    private fun startIntro(){
        // A true result means the intro was already completed, so no layout is inflated and the
        // app starts directly.
        if(!initPrefManager()){
            setAppTheme()
            setBinding()
            initPager()
        } else {
            startApp()
        }
    }

    private fun setBinding(){
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressIndicator = binding.progressIndicator
        skipButton = binding.skipButton
        // The skip button does two things: from any other page it jumps to the finish page in its
        // skip state, and on the finish page it completes the intro.
        skipButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The skip texts and listeners are written after setCurrentItem returns, so they
                // take the place of whatever the finish page's selection handler set.
                if(viewPager.currentItem != FINISH_POSITION){
                    prevPosition = viewPager.currentItem
                    viewPager.setCurrentItem(FINISH_POSITION)
                    skippedIntro = true
                    viewPager.findViewById<TextView>(R.id.finished_description).setText(R.string.intro_skip)
                    viewPager.findViewById<TextView>(R.id.title_finished_text_view).setText(R.string.skip_page_title)
                    viewPager.findViewById<Button>(R.id.next_button_finished).setText(getString(R.string.finish_button_string))
                    // In the skip state, finishing saves the intro preference and starts the app
                    // without any email confirmation.
                    viewPager.findViewById<Button>(R.id.next_button_finished).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            writeIntoPreference()
                            startApp()
                        }
                    })
                    viewPager.findViewById<Button>(R.id.already_clicked_link).setVisibility(View.INVISIBLE)
                    skipButton.setVisibility(View.VISIBLE)
                    viewPager.findViewById<Button>(R.id.finished_back_button).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            Log.d(TAG, "finish back button pressed")
                            // A skip from the welcome page returns to the setup page instead of
                            // page 0; for example, skipping from page 2 returns to 2, and skipping
                            // from page 0 returns to 1.
                            if (prevPosition == 0) {
                                prevPosition++
                            }
                            viewPager.setCurrentItem(prevPosition)
                        }
                    })
                } else {
                    // Enable all alerts before finishing intro
                    // If no alerts were selected manually
                    if(preferenceManager.getBreakingAlertEnabled() == null){
                        AlertHttpRequest(this@IntroActivity, "breaking", AlertHttpRequest.STATE_ON)
                    }

                    if (preferenceManager.getProgrammingAlertEnabled() == null) {
                        AlertHttpRequest(this@IntroActivity, "programming", AlertHttpRequest.STATE_ON)
                    }

                    // The preference is written before startApp, because startApp finishes this
                    // activity.
                    writeIntoPreference()
                    startApp()
                }
            }
        })

    }

    /**
     * Lets other components ask which page is showing; it logs and returns the pager's current
     * index.
     */
    fun currentPage(): Int{
        Log.d(TAG, "current page: "+viewPager.currentItem)
        return viewPager.currentItem
    }

    private val alertCallback = object : RequestCallback<AlertItem> {
        override fun <T> getResponse(obj: T) {
            Log.d(TAG, "alert response: $obj")
        }
    }

    /**
     * vis is a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    fun toggleProgressIndicator(vis: Int){
        progressIndicator.visibility = vis
    }

    /**
     * No bounds check is done here; on the last page ViewPager clamps the index, so the pager
     * stays on the finish page.
     */
    fun nextPage(){
        viewPager.setCurrentItem(viewPager.currentItem + 1)
    }

    /**
     * Only the first button passed in is kept. Later calls re-attach the listener to that first
     * button, not to the argument.
     */
    fun setNextButton(button: Button){
        if(!this::nextButton.isInitialized){
            nextButton = button
        }

        nextButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                nextPage()
            }
        })
    }

    private fun initPager(){
        viewPager = binding.introPager
        viewPagerAdapter = CustomViewPagerAdapter(layouts, this)
        viewPager.setAdapter(viewPagerAdapter)
        // The listener is added after setAdapter, so it is not called for the initial page. Each
        // branch below runs only when its page is selected later.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if(position == WELCOME_POSITION){
                    Log.d(TAG, "welcome page")
                    // findViewById on the pager searches only page views that currently exist, so
                    // it returns null when the page has not been created yet.
                    if(viewPager.findViewById<Button>(R.id.next_button_welcome) != null){
                        viewPager.findViewById<Button>(R.id.next_button_welcome).setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View?) {
                                nextPage()
                            }
                        })
                    } else {
                        Log.d(TAG, "next button welcome is null")
                    }
                } else if(position == SET_UP_POSITION){
                    Log.d(TAG, "setup page")
                    if(viewPager.findViewById<TextView>(R.id.set_up_description) != null){
                        // Builds the description by joining the two notification strings around
                        // the app title with spaces.
                        val description = getString(R.string.intro_notifications_1) + " "+getString(R.string.app_name_title)+" "+getString(R.string.intro_notifications_2)
                        viewPager.findViewById<TextView>(R.id.set_up_description).setText(description)
                        programmingSwitch = viewPager.findViewById(R.id.programming_switch)
                        programmingSwitch.trackTintList = ColorStateList.valueOf(getColor(R.color.track))
                        programmingSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{

                            // The thumb colour follows the checked state; the track colour is set
                            // once above.
                            override fun onCheckedChanged(button: CompoundButton?, onOff: Boolean) {
                                if(button!!.isChecked){
                                    programmingSwitch.thumbTintList = ColorStateList.valueOf(getColor(R.color.colorPrimary))
                                } else {
                                    programmingSwitch.thumbTintList = ColorStateList.valueOf(getColor(R.color.thumb_off))
                                }
                            }
                        })
                        breakingSwitch = viewPager.findViewById(R.id.breaking_news_switch)
                        breakingSwitch.trackTintList = ColorStateList.valueOf(getColor(R.color.track))
                        breakingSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{

                            override fun onCheckedChanged(button: CompoundButton?, onOff: Boolean) {
                                if(button!!.isChecked){
                                    breakingSwitch.setThumbTintList(ColorStateList.valueOf(getColor(R.color.colorPrimary)))
                                } else {
                                    breakingSwitch.setThumbTintList(ColorStateList.valueOf(getColor(R.color.thumb_off)))
                                }
                            }
                        })
                        // Both switches on sends a single combined "breaking|programming" request.
                        // One switch on sends STATE_ON for it, sends STATE_OFF for the other and
                        // clears the other's preference. Neither on sends nothing, which leaves
                        // both preferences for the skip handler's null checks. The page advances
                        // in every case.
                        viewPager.findViewById<Button>(R.id.next_button_setup).setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View?) {
                                if(breakingSwitch.isChecked && programmingSwitch.isChecked){
                                    AlertHttpRequest(this@IntroActivity, "breaking|programming", AlertHttpRequest.STATE_ON)
                                } else if(breakingSwitch.isChecked){
                                    AlertHttpRequest(this@IntroActivity, "breaking", AlertHttpRequest.STATE_ON)
                                    AlertHttpRequest(this@IntroActivity, "programming", AlertHttpRequest.STATE_OFF)
                                    preferenceManager.clearProgrammingAlert()
                                } else if(programmingSwitch.isChecked){
                                    AlertHttpRequest(this@IntroActivity, "programming", AlertHttpRequest.STATE_ON)
                                    AlertHttpRequest(this@IntroActivity, "breaking", AlertHttpRequest.STATE_OFF)
                                    preferenceManager.clearBreakingAlert()
                                }

                                nextPage()
                            }
                        })
                    }
                } else if(position == REGISTRATION_POSITION){
                    Log.d(TAG, "registration position")
                    // The fragment is created and added only once, so selecting this page again
                    // does not add a second copy. The add needs registration_frame, which is
                    // inside this page's layout.
                    if(registerFragment == null){
                        registerFragment = RegistrationFragment.newInstance(true)
                        supportFragmentManager.beginTransaction().add(R.id.registration_frame, registerFragment!!).commit()
                    }
                } else if(position == FINISH_POSITION){
                    Log.d(TAG, "finish page")
                    // This back handler returns to prevPosition without the welcome-page bump that
                    // the skip handler applies.
                    if(viewPager.findViewById<Button>(R.id.finished_back_button) != null){
                        if(viewPager.findViewById<Button>(R.id.finished_back_button).visibility == View.VISIBLE){
                            viewPager.findViewById<Button>(R.id.finished_back_button).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    Log.d(TAG, "finish back button pressed")
                                    viewPager.setCurrentItem(prevPosition)
                                }
                            })
                        }
                    }

                    viewPager.findViewById<Button>(R.id.next_button_finished).setVisibility(View.VISIBLE)

                    // Kept so that code outside this method can reach the finish page's main
                    // button.
                    finishButton = viewPager.findViewById(R.id.next_button_finished)

                    // Every selection of the finish page moves it into the email-sent state.
                    setEmailSentFields()
                }
            }
        })
    }

    /**
     * This is the email-sent state: the back and skip buttons are hidden, the main button opens
     * mail, and the link button asks the server whether the email is confirmed.
     */
    fun setEmailSentFields(){
        viewPager.findViewById<Button>(R.id.finished_back_button).setVisibility(View.GONE)
        val emailSentMessage = getString(R.string.check_email_confirmation_messaging_1)+" "+confirmationEmail+getString(R.string.check_email_confirmation_messaging_2)
        viewPager.findViewById<Button>(R.id.next_button_finished).setVisibility(View.VISIBLE)
        viewPager.findViewById<Button>(R.id.already_clicked_link).setVisibility(View.VISIBLE)
        viewPager.findViewById<Button>(R.id.already_clicked_link).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                verifyEmailRequest()
            }
        })
        viewPager.findViewById<Button>(R.id.next_button_finished).setText(getString(R.string.open_email))
        viewPager.findViewById<Button>(R.id.next_button_finished).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // What happens when mail is opened is decided by Util().tryVerifyMail, which gets
                // this activity as its context.
                Util().tryVerifyMail(this@IntroActivity)
            }
        })
        viewPager.findViewById<TextView>(R.id.finished_description).setText(emailSentMessage)
        viewPager.findViewById<TextView>(R.id.title_finished_text_view).setText(R.string.finished_page_email_confirmation_title)
        skipButton.setVisibility(View.GONE)
    }

    /**
     * This is the final state, reached from the user-endpoint callback or from a matching
     * ACTION_VIEW link. Its finish button records the email as confirmed, saves the intro
     * preference and starts the app, in that order.
     */
    fun setFinishedFields(){
        viewPager.findViewById<Button>(R.id.next_button_finished).setVisibility(View.VISIBLE)
        viewPager.findViewById<Button>(R.id.next_button_finished).setText(getString(R.string.finish_button_string))

        viewPager.findViewById<Button>(R.id.finished_back_button).setVisibility(View.GONE)
        viewPager.findViewById<Button>(R.id.already_clicked_link).setVisibility(View.INVISIBLE)
        viewPager.findViewById<TextView>(R.id.finished_description).setText(R.string.intro_finished)
        viewPager.findViewById<TextView>(R.id.title_finished_text_view).setText(R.string.finished_page_title)

        skipButton.setVisibility(View.GONE)
        viewPager.findViewById<Button>(R.id.next_button_finished).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                Log.d(TAG, "finish button clicked")
                writeEmailConfirmed()
                writeIntoPreference()
                startApp()
            }
        })
    }

    /**
     * Posts the device_token field with LocalApp.firebaseToken to the user URL; the answer is
     * handled by callback below.
     */
    private fun verifyEmailRequest(){
        MyHttpRequest(
            callback,
            URLs.USER_URL,
            RegistrationResponse::class.qualifiedName
        ).POSTString(arrayListOf(Pair("device_token", LocalApp.firebaseToken)))
    }

    /**
     * success is compared with the string "true", and any other value does nothing. The user is
     * moved to the finished state only when emailConfirmed is the string "1" and deviceMatches is
     * true. For example, confirmed "1" with deviceMatches false shows the confirmation dialog
     * instead.
     */
    private val callback = object : RequestCallback<RegistrationResponse> {
        override fun <T> getResponse(obj: T) {
            Log.d(TAG, obj.toString())
            if((obj as RegistrationResponse).success == "true"){
                val user = obj.user
                val confirmed = user.attributes.emailConfirmed
                val deviceMatches = user.attributes.deviceMatches

                if(confirmed == "1" && deviceMatches){
                    setFinishedFields()
                    preferenceManager.writeEmailConfirmed(true)
                } else {
                    Util().createDialogInterface(this@IntroActivity, getString(R.string.skip_page_title), getString(R.string.email_confirmation_alert))
                }
            }
        }

    }

    /**
     * This also creates preferenceManager, which almost every other method uses, so it must run
     * before anything else in startIntro.
     */
    private fun initPrefManager(): Boolean{
        preferenceManager = PreferenceManager(this)

        if(preferenceManager.checkPreference()){
            return true
        }

        return false
    }

    internal fun writeIntoPreference(){
        Log.d(TAG, "writing intro preference")
        preferenceManager.writePreferences()
    }

    private fun writeEmailConfirmed(){
        preferenceManager.writeEmailConfirmed(true)
    }

    /**
     * The action and data of an ACTION_VIEW launch are copied, so a link that opened the intro
     * still reaches MainActivity. finish keeps this activity out of the back stack.
     */
    internal fun startApp(){
        var mainIntent = Intent(this, MainActivity::class.java)

        if(getIntent().action == Intent.ACTION_VIEW){
            mainIntent.setAction(getIntent().action)
            mainIntent.setData(getIntent().data)
        }

        startActivity(mainIntent)
        finish()
    }

    private fun setAppTheme(){
        // This runs before setBinding inflates and sets the layout, so the inflated views use this
        // theme.
        setTheme(R.style.AppTheme)
    }

    /**
     * A link whose text contains the stored access token moves the finish page to its finished
     * state and logs a sign-up event. When no token is stored, or the link lacks it, nothing
     * changes. setIntent is not called, so startApp still reads the launching intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, "new intent: "+intent?.action)
        if(intent?.action != null){
            if(intent.action == Intent.ACTION_VIEW){
                val url = intent.data.toString()
                Log.d(TAG, "data url: $url")
                if(preferenceManager.checkAccessToken() != null){
                    val userToken = preferenceManager.checkAccessToken()!!
                    if(url.contains(userToken)){
                        setFinishedFields()
                        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SIGN_UP, null)
                    }
                }
            }
        }
    }

    /**
     * Only logs the data of an ACTION_VIEW launch; the link is handled by startApp and
     * onNewIntent.
     */
    override fun onStart() {
        super.onStart()
        Log.d(TAG, "started: "+intent.action)
        if(intent.action != null){
            if(intent.action == Intent.ACTION_VIEW){
                Log.d(TAG, "message: "+intent.data)
            }
        }
    }

    /**
     * The remaining lifecycle overrides only call through to the superclass and log.
     */
    override fun onStop() {
        super.onStop()
        Log.d(TAG, "stopped")
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "paused")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "resumed")
    }

}
