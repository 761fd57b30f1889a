/*
 * Hosts the whole app shell: on creation it posts the device token to the startup endpoint, and
 * the answer builds the toolbar, drawer and bottom bar and then opens any screen a notification or
 * link asked for. Tabs and drawer items that carry destination ids move through the NavController.
 * Web, registration, confirmation and profile screens are instead added over the nav host with
 * FragmentManager transactions, and onBackPressed unwinds them itself, matching the toolbar page
 * and bottom bar to what is left. The mutable navigationBundle carries URLs to whichever screen
 * opens next, and webViewUrlStack records the URL of each web screen opened. Flags such as
 * emailSent and emailConfirmed, together with stored preferences, choose among the registration
 * screens. Members that touch the toolbar, bars or menu manager need initNav and initNavMenu to
 * have run first, which is why several of them check isInitialized.
 */
package com.lorrobex.localapp.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.view.iterator
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.mikhaellopez.circularimageview.CircularImageView
import com.squareup.picasso.Picasso
import com.lorrobex.localapp.HamburgerMenuManager
import com.lorrobex.localapp.HomeFragmentViewModel
import com.lorrobex.localapp.LocalApp
import com.lorrobex.localapp.PreferenceManager
import com.lorrobex.localapp.R
import com.lorrobex.localapp.data.BottomNavigationTag
import com.lorrobex.localapp.data.NavigationTag
import com.lorrobex.localapp.data.StartupItem
import com.lorrobex.localapp.databinding.ActivityMainBinding
import com.lorrobex.localapp.fragments.EmailConfirmationFragment
import com.lorrobex.localapp.fragments.Fragment2
import com.lorrobex.localapp.fragments.Fragment3
import com.lorrobex.localapp.fragments.Fragment4
import com.lorrobex.localapp.fragments.Fragment5
import com.lorrobex.localapp.fragments.MultiWebViewFragment
import com.lorrobex.localapp.fragments.RegistrationFragment
import com.lorrobex.localapp.fragments.SingleWebViewFragment
import com.lorrobex.localapp.fragments.UserProfileFragment
import com.lorrobex.localapp.http.MyHttpRequest
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.interfaces.RequestCallback
import com.lorrobex.localapp.utils.Util
import java.util.ArrayList
import java.util.Stack

/**
 * One object serves as the destination listener, the drawer and bottom bar item listener, and the
 * click listener for the toolbar buttons. Every route in the activity passes through these
 * overrides.
 */
class MainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener,
    NavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    private val TAG = MainActivity::class.java.simpleName
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var bottomNavigationView: BottomNavigationView
    lateinit var toolbarFlipper: ViewFlipper
    private lateinit var hamburgerMenuManager: HamburgerMenuManager
    /**
     * These four values are child indexes in toolbarFlipper, which flipToolbar shows directly: 0
     * home, 1 registration, 2 content, 3 list. getShareReference also reads child 2, so the
     * flipper's child order must match them.
     */
    private val LIST_TOOLBAR_TAG = 3
    private val CONTENT_TOOLBAR_TAG = 2
    private val REGISTRATION_TOOLBAR_TAG = 1
    private var HOME_TOOLBAR_TAG = 0
    /**
     * Starts logged out. The startup callback moves it to the confirmed state only from the
     * email-sent state.
     */
    var APP_STATE = URLs.LOGGED_OUT_STATE
    lateinit var appBar: AppBarLayout
    private lateinit var toolbar: Toolbar
    lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var firebaseEventParams: Bundle
    /**
     * True while the toolbar's navigation icon opens the drawer, false while it acts as Back. Only
     * flipToolbar changes it.
     */
    private var openDrawer = true
    /**
     * Filled once by initNavMenu with every drawer item that exists after the menu manager has
     * built the menu.
     */
    private val hamburgerToppings = arrayListOf<MenuItem>()
    /**
     * Shared arguments for every navigate and fragment add. Keys are overwritten rather than
     * cleared, so a URL written for one screen is still present when later screens open.
     */
    var navigationBundle = Bundle()
    /**
     * Null when no token is stored. registrationFragmentTransaction and the notifications button
     * branch on it.
     */
    private var accessToken: String? = null
    /**
     * Records what hideBottomNav last did. showBottomNav acts only while this is true, so a bar
     * hidden some other way is not shown again by it.
     */
    var bottomNavHidden = false
    var emailSent = false
    var CONTACT_WEBVIEW_STOPPED = false
    private var checkedItem: MenuItem? = null
    private lateinit var hamburgerNavigationView: NavigationView
    var emailConfirmed = false
    var confirmationEmail: String? = null
    var profileImageUrl: String? = null
    private lateinit var pm: PreferenceManager
    /**
     * Pending file-chooser callback for REQUEST_SELECT_FILE. onActivityResult delivers the chosen
     * files to it and then clears it.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    private var mUploadMessage: ValueCallback<Uri>? = null
    val REQUEST_SELECT_FILE = 100
    val REQUEST_DIALER_APP = 200
    private val FILECHOOSER_RESULTCODE = 1
    /**
     * Counter moved by group swaps in onNavigationItemSelected: down for a negative group id, back
     * up toward zero otherwise. The shown code only logs it.
     */
    private var expandedMenuValue = 0
    /**
     * Gets one push per web fragment opened and is popped or cleared in onBackPressed. An entry
     * can be null when no URL was stored under the webview key.
     */
    var webViewUrlStack = Stack<String?>()
    private val homeViewModel: HomeFragmentViewModel by viewModels()
    private lateinit var startupItem: StartupItem

    /**
     * Receives the parsed startup answer. Navigation is built only on success, but the deep-link
     * check at the end runs either way.
     */
    private val startupCallback = object : RequestCallback<StartupItem> {
        override fun <T> getResponse(myObject: T) {
            val myData = myObject as StartupItem
            if (myData.success) {
                Log.d(TAG, "user: ${myData.user}")
                // Must run before the menu and bottom bar are filled, because it assigns the views
                // and the navController they use.
                initNav()
                //CREATE BURGER MENU
                initNavMenu(myData.navigationTags)
                //CREATE BOTTOM NAV
                populateBottomNav(myData.bottomNavigationTags)
                // A notification intent opens its link as a single web view above the start
                // screen. Without the link extra nothing extra opens.
                if (intent?.action == URLs.ACTION_NOTIF) {
                    val notificationData = intent?.getStringExtra("localapp.link_url")
                    Log.d(TAG, "notification data: " + notificationData)
                    if (notificationData != null) {
                        navigationBundle.putString(
                            getString(R.string.webview_url_key),
                            notificationData
                        )
                        webFragmentTransaction(R.dimen.single_web_view_type)
                    }
                }
                if (myData.user != null) {
                    // All three must hold: the local state is email-sent, the server reports "1"
                    // as a string, and the device matches. The confirmation is then persisted, so
                    // later launches see it through pm.getEmailConfirmed().
                    if (APP_STATE == URLs.EMAIL_SENT_STATE && myData.user.attributes.emailConfirmed == "1" && myData.user.attributes.deviceMatches) {
                        APP_STATE = URLs.EMAIL_CONFIRMED_STATE
                        emailConfirmed = true
                        pm.writeEmailConfirmed(emailConfirmed)
                    }
                    // For a confirmed user, the stored image URL is loaded only when Util's own
                    // attempt returns false and that URL is not blank. The log-in text is removed
                    // either way. Unconfirmed users get the default icon.
                    if (pm.getEmailConfirmed()) {
                        if (!Util().setToolbarProfilePic(
                                myData.user,
                                this@MainActivity
                            ) && !pm.getProfileImageUrl().isBlank()
                        ) {
                            setToolbarProfilePic(pm.getProfileImageUrl())
                        }
                        removeLogInTextToolbar()
                    } else {
                        resetToolbarProfilePic()
                        Log.d(TAG, "resetting toolbar profile pic on start")
                    }
                }


            }

            // A VIEW link whose text equals the full-website resource opens nothing extra. A link
            // containing "/app/register" opens the registration flow. Any other link is rewritten
            // for the web view and opened as a single page.
            if (intent?.action == Intent.ACTION_VIEW) {
                if (!(intent?.data.toString()
                        .contentEquals(getString(R.string.full_website_link)))
                ) {
                    Log.d(TAG, "content not home page: " + intent?.data)
                    if (intent?.data.toString().contains("/app/register")) {
                        registrationFragmentTransaction()
                    }else{
                        val deepLink = Util().changeWebsiteToWebview(intent?.data.toString())
                        navigationBundle.putString(getString(R.string.webview_url_key), deepLink)
                        webFragmentTransaction(R.dimen.single_web_view_type)
                    }

                }
            }
        }
    }

    /**
     * Only the binding is set up here. The drawer, bars and toolbar wait for the startup answer,
     * so until then the methods guarded by isInitialized do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The token is read only when one is stored, so accessToken stays null for a user without
        // one.
        if (PreferenceManager(this).checkAccessToken() != null) {
            setAccessToken()
        }
        pm = PreferenceManager(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseEventParams = Bundle()
        startupRequest(startupCallback)
    }

    /**
     * Posts a single form pair, device_token with LocalApp.firebaseToken, to the startup URL. The
     * answer is parsed as StartupItem by its qualified class name and handed to the callback's
     * getResponse.
     */
    private fun startupRequest(callback: RequestCallback<StartupItem>) {
        MyHttpRequest(
            callback,
            URLs.STARTUP_URL,
            StartupItem::class.qualifiedName
        )
            .POSTString(paramList = arrayListOf(Pair("device_token", LocalApp.firebaseToken)))
    }

    /**
     * The cast is to a non-null type, so it throws when the intent has no extras or no
     * STARTUP_EXTRA value.
     */
    private fun getStartupExtra(): StartupItem {
        return intent.extras?.get("STARTUP_EXTRA") as StartupItem
    }

    private fun setStartupData(myData: StartupItem) {
        startupItem = myData
        Log.d(TAG, "startup item: " + startupItem)
    }


    /**
     * Wires the bound views to the NavController and sets up the drawer toggle and toolbar.
     * Anything reading toolbar, appBar, bottomNavigationView or navController depends on this
     * having run.
     */
    private fun initNav() {
        toolbarFlipper =
            binding.mainRelativeLayout.findViewById<CoordinatorLayout>(R.id.nav_main_layout)
                .findViewById<ViewFlipper>(R.id.toolbar_flipper)
        bottomNavigationView = binding.bottomNavView
        hamburgerNavigationView = binding.hamburgerMenu
        appBar = binding.drawer.findViewById<AppBarLayout>(R.id.appBar)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.findNavController()
        // For these destinations the action bar shows no Up arrow. Because the drawer is the
        // openable layout, navigateUp from them opens the drawer instead.
        val topLevelDests = setOf(
            R.id.homeFragment,
            R.id.fragment2,
            R.id.fragment3,
            R.id.fragment4,
            R.id.fragment5,
            R.id.multiWebViewFragment,
            R.id.registrationFragment,
            R.id.singleWebViewFragment
        )
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDests)
            .setOpenableLayout(binding.drawer)
            .setFallbackOnNavigateUpListener { false }
            .build()
        // The toolbar must be found and installed before its buttons get listeners and before the
        // NavController is tied to the action bar.
        toolbar = binding.drawer.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        initMainToolbarItems()
        setupActionBarWithNavController(navController, appBarConfiguration)
        bottomNavigationView.setupWithNavController(navController)
        hamburgerNavigationView.setupWithNavController(navController)
        // Sets the bars icon after NavigationUI has configured the action bar, so the custom icon
        // is the one shown.
        setHamburgerIcon()
        val toggle = ActionBarDrawerToggle(
            this, binding.drawer, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )

        binding.drawer.addDrawerListener(toggle)
        toggle.syncState()
        // Set after the toggle is built, so this listener decides what the icon does. Back is used
        // while openDrawer is false; otherwise the drawer opens if it is closed.
        toolbar.setNavigationOnClickListener {
            Log.d(TAG, "nav clicked")
            if (!openDrawer) {
                onBackPressed()
            } else {
                if (!binding.drawer.isDrawerOpen(GravityCompat.START)) {
                    binding.drawer.openDrawer(GravityCompat.START)
                }
            }
        }
        // Both listeners are set after setupWithNavController, so taps reach
        // onNavigationItemSelected here instead of NavigationUI's direct navigation.
        hamburgerNavigationView.setNavigationItemSelectedListener(this)
        bottomNavigationView.setOnNavigationItemSelectedListener(this)
        // The NavController calls this listener at once when it already has a current destination,
        // and again on each later move.
        navController.addOnDestinationChangedListener(this)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d(TAG, "options item selected: " + item)
        return super.onOptionsItemSelected(item)
    }


    fun removeLogInTextToolbar() {
        toolbar.findViewById<TextView>(R.id.log_text).text = ""
        toolbar.findViewById<TextView>(R.id.log_text).visibility = View.GONE
        Log.d(TAG, "removing login text")
    }

    fun setLogInTextToolbar() {
        toolbar.findViewById<TextView>(R.id.log_text).visibility = View.VISIBLE
        toolbar.findViewById<TextView>(R.id.log_text).text = getString(R.string.log_in_button)
        Log.d(TAG, "setting login text")
    }

    /**
     * Restores the bundled default icon in the toolbar's profile view.
     */
    fun resetToolbarProfilePic() {
        toolbar.findViewById<CircularImageView>(R.id.user_profile)
            .setImageResource(R.drawable.user_solid_small)
    }

    /**
     * Picasso loads the image off the main thread and sets it into the view when it arrives.
     */
    fun setToolbarProfilePic(imageUrl: String) {
        Log.d(TAG, "profile image url main: " + imageUrl)
        val profileImg = toolbar.findViewById<CircularImageView>(R.id.user_profile)
        Picasso.get().load(imageUrl).into(profileImg)
    }

    /**
     * All four toolbar controls go to onClick, which tells them apart by view id.
     */
    private fun initMainToolbarItems() {
        toolbar.findViewById<ImageView>(R.id.app_logo).setOnClickListener(this)
        toolbar.findViewById<CircularImageView>(R.id.user_profile).setOnClickListener(this)
        toolbar.findViewById<TextView>(R.id.log_text).setOnClickListener(this)
        toolbar.findViewById<ImageView>(R.id.notifications).setOnClickListener(this)
    }

    private fun clearBottomNav() {
        for (item in bottomNavigationView.menu) {
            Log.d(TAG, "bottom nav item: " + item)
            bottomNavigationView.menu.removeItem(item.itemId)
        }
    }

    /**
     * Adds one bottom item per tag whose upper-cased name matches, checking the size limit before
     * each tag. With maxItemCount 5, a sixth matching tag is skipped. Names that match no case add
     * nothing.
     */
    private fun populateBottomNav(bottomNavigationTags: ArrayList<BottomNavigationTag>) {
        for (link in bottomNavigationTags) {
            Log.d(TAG, "bottom nav size: " + bottomNavigationView.menu.size())
            // The argument builder is rebuilt for each tag and marked as a nullable String, so the
            // destination accepts a missing value.
            if (bottomNavigationView.menu.size() < bottomNavigationView.maxItemCount) {
                val graph = navController.graph
                val argBuilder = NavArgumentBuilder()
                argBuilder.type = NavType.StringType
                argBuilder.nullable = true
                Log.d(TAG, "tag name: " + link.name.toUpperCase())
                // "HOME" is compared literally. The other cases compare the upper-cased name with
                // string resources, so only resources written in upper case can ever match.
                when (link.name.toUpperCase()) {
                    "HOME" -> {
                        // The item id is the destination id, which lets navigateFragment and
                        // handleBottomNav treat a tapped item directly as a destination.
                        bottomNavigationView.menu.add(
                            0,
                            R.id.homeFragment,
                            0,
                            link.name.toUpperCase()
                        ).setIcon(R.drawable.ic_home)
                        // The argument key is the decimal text of the destination id. Its default
                        // value, link.source, is also written into navigationBundle under the same
                        // key, so the fragment finds the source whether or not a bundle is passed.
                        // A missing graph node throws before any of this happens.
                        argBuilder.defaultValue = link.source
                        val navDestination = graph.findNode(R.id.homeFragment)
                            ?: throw IllegalArgumentException("No destination for ${R.id.homeFragment.toString()} was found in $graph")
                        val argument = argBuilder.build()
                        navDestination.addArgument(
                            R.id.homeFragment.toString(),
                            argument
                        )
                        navigationBundle.putString(
                            R.id.homeFragment.toString(),
                            link.source
                        )
                    }
                    resources.getString(R.string.bottom_frag_2) -> {
                        bottomNavigationView.menu.add(
                            0,
                            R.id.fragment2,
                            0,
                            link.name.toUpperCase()
                        ).setIcon(R.drawable.ic_fragment_2)
                        argBuilder.defaultValue = link.source
                        val navDestination = graph.findNode(R.id.fragment2)
                            ?: throw IllegalArgumentException("No destination for ${R.id.fragment2.toString()} was found in $graph")
                        val argument = argBuilder.build()
                        navDestination.addArgument(
                            R.id.fragment2.toString(),
                            argument
                        )

                        navigationBundle.putString(
                            R.id.fragment2.toString(),
                            link.source
                        )
                    }
                    resources.getString(R.string.bottom_frag_3) -> {
                        bottomNavigationView.menu.add(
                            0,
                            R.id.fragment3,
                            0,
                            link.name.toUpperCase()
                        ).setIcon(R.drawable.ic_fragment_3)
                        argBuilder.defaultValue = link.source
                        val navDestination = graph.findNode(R.id.fragment3)
                            ?: throw IllegalArgumentException("No destination for ${R.id.fragment3.toString()} was found in $graph")
                        val argument = argBuilder.build()
                        navDestination.addArgument(
                            R.id.fragment3.toString(),
                            argument
                        )
                        navigationBundle.putString(
                            R.id.fragment3.toString(),
                            link.source
                        )
                    }
                    resources.getString(R.string.bottom_frag_4) -> {
                        bottomNavigationView.menu.add(
                            0,
                            R.id.fragment4,
                            0,
                            link.name.toUpperCase()
                        ).setIcon(R.drawable.ic_fragment_4)
                        argBuilder.defaultValue = link.source
                        val navDestination = graph.findNode(R.id.fragment4)
                            ?: throw IllegalArgumentException("No destination for ${R.id.fragment4.toString()} was found in $graph")
                        val argument = argBuilder.build()
                        navDestination.addArgument(
                            R.id.fragment4.toString(),
                            argument
                        )
                        navigationBundle.putString(
                            R.id.fragment4.toString(),
                            link.source
                        )
                    }
                    resources.getString(R.string.bottom_frag_5) -> {
                        bottomNavigationView.menu.add(
                            0,
                            R.id.fragment5,
                            0,
                            link.name.toUpperCase()
                        ).setIcon(R.drawable.ic_fragment_5)
                        argBuilder.defaultValue = link.source
                        val navDestination = graph.findNode(R.id.fragment5)
                            ?: throw IllegalArgumentException("No destination for ${R.id.fragment5.toString()} was found in $graph")
                        val argument = argBuilder.build()
                        navDestination.addArgument(
                            R.id.fragment5.toString(),
                            argument
                        )
                        navigationBundle.putString(
                            R.id.fragment5.toString(),
                            link.source
                        )
                    }

                }


            }
        }
    }

    /**
     * The manager fills the drawer menu, the resulting items are copied into hamburgerToppings,
     * and the header is set up. The first item becomes checkedItem, so an empty menu makes
     * getItem(0) throw.
     */
    private fun initNavMenu(navigationTags: ArrayList<NavigationTag>) {
        hamburgerMenuManager = HamburgerMenuManager(navigationTags)
        hamburgerMenuManager.pickBurgerToppings(hamburgerNavigationView.menu)
        for (topping in hamburgerNavigationView.menu) {
            hamburgerToppings.add(topping)
        }
        hamburgerMenuManager.initNavHeader(hamburgerNavigationView)
        checkedItem = hamburgerNavigationView.menu.getItem(0)
    }

    /**
     * HOME uses the home destination id so it navigates by id. Each tag gets its own group, g1
     * plus its index plus 1, with item id NONE, which sends its tap down the title-lookup path.
     * With two tags, the groups are g1+1 and g1+2 and the blank item goes in g1+3. indexOf returns
     * the first equal element, so equal tags share a group.
     */
    private fun pickBurgerToppings(navigationTags: ArrayList<NavigationTag>) {
        val menu = hamburgerNavigationView.menu
        menu.add(R.id.g1, R.id.homeFragment, 0, "\t\t\t\tHOME")
        for (link in navigationTags) {
            menu.add(
                R.id.g1 + navigationTags.indexOf(link) + 1,
                Menu.NONE,
                0, "\t\t\t\t" + link.navigationTagAttribute.name.toUpperCase()
            )
        }
        menu.add(R.id.g1 + navigationTags.size + 1, Menu.NONE, 0, null)
    }

    /**
     * Opens a web screen above the nav host. It expands the app bar, closes the drawer and hides
     * the bottom bar, then adds the fragment class chosen by webViewType with navigationBundle as
     * its arguments.
     */
    fun webFragmentTransaction(webViewType: Int) {
        var fragClass: Class<out Fragment>? = null
        showToolbar()
        if (findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer).closeDrawers()
        }
        if (isBottomNavVisible()) {
            hideBottomNav()
        }
        Log.d(TAG, "navigation bundle: " + navigationBundle)
        // The type is compared with dimen resource ids used as markers. Any other value leaves
        // fragClass null, so nothing opens, although the bar changes above have already happened.
        if (webViewType == R.dimen.single_web_view_type) {
            // The instance is created only to read its class. The FragmentManager makes its own
            // instance from the class and the bundle.
            fragClass = SingleWebViewFragment().javaClass
            flipToolbar(CONTENT_TOOLBAR_TAG)
        } else if (webViewType == R.dimen.multi_web_view_type) {
            fragClass = MultiWebViewFragment().javaClass
            flipToolbar(LIST_TOOLBAR_TAG)
        }
        if (fragClass != null) {
            // Added rather than replaced, with a back stack entry, so the fragment below stays.
            // onBackPressed later removes this one.
            supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.slide_from_right,
                R.anim.slide_to_left,
                R.anim.slide_from_left,
                R.anim.slide_to_right
            ).add(
                R.id.nav_host_fragment,
                fragClass,
                navigationBundle
            ).addToBackStack(null).commit()


            // Pushes whatever the webview key currently holds. For the multi type that may be a
            // URL left from an earlier screen, or null.
            webViewUrlStack.push(navigationBundle.getString(getString(R.string.webview_url_key)))
            // The params Bundle is reused, so it is cleared first; each event then carries only
            // the screen class.
            firebaseEventParams.clear()
            firebaseEventParams.putString(
                FirebaseAnalytics.Param.SCREEN_CLASS, fragClass.toString()
            )
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, firebaseEventParams)
            Log.d(TAG, "pushed to stack: " + webViewUrlStack)
        } else {
            Log.d(TAG, "fragclass is null")
        }

    }

    /**
     * setIntent is not called, so getIntent still returns the launching intent, and onStart and
     * the startup callback keep reading it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, "new intent: " + intent?.action)
    }


    override fun onStart() {

        super.onStart()
        Log.d(TAG, "onStart: " + intent.data)
        // Also makes registrationFragmentTransaction read the token from the link, because that
        // read happens only while emailConfirmed is true.
        if (intent.data != null) {
            // The sign-up is counted once, not on every start of the activity.
            if (intent.data.toString().contains("/app/register") && !emailConfirmed) {
                emailConfirmed = true
                firebaseAnalytics.logEvent("sign_up", null)
                Log.d(TAG, "email confirmed: " + emailConfirmed)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        Log.d(TAG, "Main Activity onResume")
    }

    /**
     * Chooses among the registration, email-confirmation and profile screens based on the stored
     * token, the link data, emailSent, emailConfirmed and the persisted confirmation. The chosen
     * screen is added above the nav host and the toolbar flips to its registration page.
     */
    fun registrationFragmentTransaction() {
        showToolbar()
        var registrationBundle = Bundle()
        var length = supportFragmentManager.fragments.size
        // The most recently added fragment in the activity's manager; an empty list would make
        // this index throw. It is compared below so the same screen is not stacked twice.
        val currentTopStackFrag = supportFragmentManager.fragments[length - 1]
        registrationBundle.putBoolean(
            getString(R.string.bottom_nav_bundle_key),
            isBottomNavVisible()
        )
        if (accessToken != null) {
            Log.d(TAG, "access token not null")
            registrationBundle.putString(getString(R.string.access_token_key), accessToken)
            var emailLink = accessToken
            var alteredIntent: String? = null
            Log.d(TAG, "compare data: " + accessToken + ": " + intent.data)
            // A token is taken from the link only when the intent has data and emailConfirmed is
            // already true; otherwise alteredIntent stays null.
            if (intent.data != null) {
                if (emailConfirmed) {
                    alteredIntent =
                        Util().getAccessTokenFromDeepLink(intent.data.toString())
                }
            }
            Log.d(
                TAG,
                "compare altered data: " + accessToken + ": " + alteredIntent + " : " + emailSent + " : " + emailConfirmed
            )
            // First case: no token from the link, nothing sent or confirmed in this run, and
            // nothing persisted, so the registration screen opens. Example: a fresh token holder
            // with all flags false lands here.
            if ((alteredIntent == null && (!emailSent && !emailConfirmed)) && !pm.getEmailConfirmed() ) {
                flipToolbar(REGISTRATION_TOOLBAR_TAG)
                supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.slide_from_right,
                    R.anim.slide_to_left,
                    R.anim.slide_from_left,
                    R.anim.slide_to_right
                )
                    .add(R.id.nav_host_fragment, RegistrationFragment.newInstance(isBottomNavVisible()))
                    .addToBackStack(null).commit()
                return
            }
            // Second case, while confirmation is not persisted: the link token equals the stored
            // one, or an email was confirmed or sent in this run. The email-confirmation screen
            // opens. The infix or binds tighter than ||, so this reads emailLink == alteredIntent
            // || (emailConfirmed or emailSent).
            if ((emailLink == alteredIntent || emailConfirmed or emailSent) && !pm.getEmailConfirmed()) {
                Log.d(TAG, "access token contains intent data: " + alteredIntent)
                flipToolbar(REGISTRATION_TOOLBAR_TAG)
                supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.slide_from_right,
                    R.anim.slide_to_left,
                    R.anim.slide_from_left,
                    R.anim.slide_to_right
                )
                    .add(R.id.nav_host_fragment, EmailConfirmationFragment())
                    .addToBackStack(null).commit()
                if (isBottomNavVisible()) {
                    hideBottomNav()
                }
                return
            }
            // Otherwise the user counts as confirmed and the profile opens, unless the profile is
            // already on top, in which case nothing happens.
            if (currentTopStackFrag.javaClass != UserProfileFragment::class.java) {
                flipToolbar(REGISTRATION_TOOLBAR_TAG)
                supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.slide_from_right,
                    R.anim.slide_to_left,
                    R.anim.slide_from_left,
                    R.anim.slide_to_right
                )
                    .add(R.id.nav_host_fragment, UserProfileFragment.newInstance(isBottomNavVisible()))
                    .addToBackStack(null).commit()
                if (isBottomNavVisible()) {
                    hideBottomNav()
                }
            }

        } else {
            Log.d(TAG, "access token null ")
            // Without a token, registration opens unless it is already on top. In that case, once
            // an email has been sent, the confirmation screen is stacked over it; otherwise
            // nothing happens.
            if (currentTopStackFrag.javaClass != RegistrationFragment::class.java) {
                flipToolbar(REGISTRATION_TOOLBAR_TAG)
                Log.d(TAG, "backstack entry count: " + length + " opening registration")
                Log.d(TAG, "registrationBundle: " + registrationBundle)
                supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.slide_from_right,
                    R.anim.slide_to_left,
                    R.anim.slide_from_left,
                    R.anim.slide_to_right
                )
                    .add(R.id.nav_host_fragment, RegistrationFragment.newInstance(isBottomNavVisible()))
                    .addToBackStack(null).commit()
                if (isBottomNavVisible()) {
                    hideBottomNav()
                }
            } else {
                if (emailSent) {
                    flipToolbar(REGISTRATION_TOOLBAR_TAG)
                    supportFragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.slide_from_right,
                        R.anim.slide_to_left,
                        R.anim.slide_from_left,
                        R.anim.slide_to_right
                    )
                        .add(R.id.nav_host_fragment, EmailConfirmationFragment())
                        .addToBackStack(null).commit()
                    if (isBottomNavVisible()) {
                        hideBottomNav()
                    }
                }
                Log.d(TAG, "backstack entry count: " + length + " DO NOTHING")
            }
        }

    }

    /**
     * Drops every added web or registration fragment, then navigates to destinationId with
     * navigationBundle. When the target is already the current destination it is popped first, so
     * tapping the current tab recreates it with fresh arguments. It always returns true.
     */
    fun navigateFragment(
        destinationId: Int
    ): Boolean {
        Log.d(TAG, "navigation bundle: " + navigationBundle)
        if (findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer).closeDrawers()
        }
        // Runs before navigating, so the NavController's screen is the one left visible instead of
        // staying covered by added fragments.
        clearWebViewFragmentStack()
        if (navController.currentDestination != null) {
            if (destinationId == navController.currentDestination?.id) {
                navController.popBackStack()
            }
        }
        Log.d(
            TAG,
            "nav controller current destination: " + navController.currentDestination?.id + " : " + R.id.homeFragment
        )
        navController.navigate(destinationId, navigationBundle)
        return true
    }

    /**
     * Sets the toolbar page and drawer behaviour together. Example: flipToolbar(2) shows the back
     * icon, locks the drawer closed, makes the navigation icon act as Back, and shows flipper
     * child 2.
     */
    private fun flipToolbar(num: Int) {
        if (num == HOME_TOOLBAR_TAG) {
            // Only the home page turns Up display back on and unlocks the drawer. The other pages
            // rely on the indicator already being displayed.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setHamburgerIcon()
            binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            openDrawer = true
        } else if (num == REGISTRATION_TOOLBAR_TAG) {
            setBackIcon()
            binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            openDrawer = false
        } else if (num == CONTENT_TOOLBAR_TAG || num == LIST_TOOLBAR_TAG) {
            setBackIcon()
            binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            openDrawer = false
        }
        // toolbarFlipper is only set once initNav has run
        if (::toolbarFlipper.isInitialized)
            toolbarFlipper.displayedChild = num
    }

    /**
     * Returns the share button in the content toolbar page. It throws if initNav has not assigned
     * the flipper.
     */
    fun getShareReference(): View {
        return toolbarFlipper.getChildAt(CONTENT_TOOLBAR_TAG).findViewById(R.id.share_button)
    }

    private fun setHamburgerIcon() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.bars_solid)
    }

    private fun setBackIcon() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.angle_left_white)
    }

    /**
     * Safe before initNav because of the isInitialized check; hideToolbar has no such check and
     * needs appBar assigned.
     */
    fun showToolbar() {
        if (::appBar.isInitialized)
            appBar.setExpanded(true, true)
    }

    fun hideToolbar() {
        appBar.setExpanded(false, true)
    }

    /**
     * Shows the bottom bar when the given id belongs to one of its items and hides it otherwise.
     * An empty menu leaves it shown.
     */
    fun handleBottomNav(destinationId: Int?) {
        var tempID = destinationId
        // -1 asks for the id of the screen that is now on top
        if (tempID != null && tempID == -1) {
            // A fragment's id is the container it was added to, so an added web fragment gives the
            // nav host's id. That id matches no tab, so the bar hides.
            if (supportFragmentManager.fragments.size > 2) {
                Log.d(TAG, "iD from support fragment: " + supportFragmentManager.fragments)
                tempID = supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1].id
            } else {
                tempID = navController.currentDestination?.id
            }

        }
        var bottomNavVisibility: Boolean = true
        for (item in bottomNavigationView.menu) {
            if (tempID != null && item.itemId == tempID) {
                bottomNavVisibility = true
                break
            }
            // Every item that does not match sets false until a match breaks the loop, so only a
            // match leaves the bar visible.
            bottomNavVisibility = false
        }
        if (bottomNavVisibility) {
            if (!isBottomNavVisible()) {
                showBottomNav()
            }
        } else {
            if (isBottomNavVisible()) {
                hideBottomNav()
            }
        }
    }

    /**
     * Acts only when the bar is not visible and was hidden through hideBottomNav, whose flag it
     * resets.
     */
    fun showBottomNav() {
        Log.d(TAG, "attempting to show bottom nav");
        if (::bottomNavigationView.isInitialized) {
            if (!isBottomNavVisible() && bottomNavHidden) {
                bottomNavHidden = false
                bottomNavigationView.visibility = View.VISIBLE
                Log.d(TAG, "bottom nav VISIBLE")
        }
    }
    }

    /**
     * Works on any Window passed in, not only the activity's own, and combines layout flags with
     * window flags so both hide the status and navigation bars.
     */
    fun hideSystemUI(window: Window) {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN) // hide status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

    }

    /**
     * Reverses hideSystemUI for the activity's own window, keeping only the fullscreen layout
     * flag.
     */
    fun showSystemUI() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
        );
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Acts only once per hide: the flag stops repeated calls from doing anything until
     * showBottomNav resets it.
     */
    fun hideBottomNav() {
        Log.d(TAG, "attempting to hide bottom nav")
        if (::bottomNavigationView.isInitialized) {
            if (!bottomNavHidden) {
                bottomNavHidden = true
                bottomNavigationView.visibility = View.GONE
                Log.d(TAG, "bottom nav GONE")
            }
        }
    }

    /**
     * Returns false when the bar is not yet bound, which makes callers skip hiding it and treat it
     * as hidden.
     */
    private fun isBottomNavVisible(): Boolean {
        Log.d(TAG, "checking if bottom nav is initialized")
        if (::bottomNavigationView.isInitialized) {
            if (bottomNavigationView.visibility == View.VISIBLE) {
                Log.d(TAG, "bottom nav visible")
                return true
            }
        } else {
            Log.d(TAG, "bottom nav not init")
        }
        return false
    }

    /**
     * Pops back stack entries synchronously until the activity's manager holds one fragment, so
     * the list has already shrunk when navigation follows.
     */
    private fun clearWebViewFragmentStack() {
        while (supportFragmentManager.fragments.size > 1) {
            supportFragmentManager.popBackStackImmediate()
        }
    }
    fun clearAccessToken() {
        accessToken = null
    }

    fun setAccessToken() {
        accessToken = PreferenceManager(this).checkAccessToken()
    }

    /**
     * NavigationUI handles Up for the configured top-level set; otherwise the system's Up
     * behaviour runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Every NavController move restores the bars icon, expands the app bar and recomputes the
     * bottom bar for the new destination's id.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        Log.d(TAG, "destination changed");
        setHamburgerIcon()
        showToolbar()
        handleBottomNav(destination.id)
    }

    /**
     * Closes an open drawer first. Otherwise it removes the top added fragment with a slide,
     * choosing the toolbar page from what will be revealed. With nothing added, it defers to the
     * NavController, then to the system.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer).closeDrawers()
            return
        }
        // Until the startup answer has come, the app's navigation is not built and Back is the system's.
        if (!::hamburgerMenuManager.isInitialized) return super.onBackPressed()
        // A null argument is passed to the manager on every Back that gets past the drawer and
        // startup checks.
        hamburgerMenuManager.manageCheckedItem(null)
        val fragmentList = supportFragmentManager.fragments
        var length = fragmentList.size
        if (length >= 2) {
            val fragToRemove = fragmentList[length - 1]
            val fragClassName = fragToRemove::class
            // With more than two fragments, the one beneath decides. Example: for [host,
            // SingleWeb, SingleWeb] it is SingleWeb, so the content page shows and one URL is
            // popped. A numbered tab beneath shows the home page and empties the stack.
            if (length > 2) {
                val topStackFragClassName = fragmentList[length - 2]::class
                Log.d(TAG, "top stack frag class :" + " " + topStackFragClassName)
                if (topStackFragClassName == MultiWebViewFragment::class) {
                    Log.d(TAG, "names are the same")
                    flipToolbar(LIST_TOOLBAR_TAG)
                } else if (topStackFragClassName == SingleWebViewFragment::class) {
                    flipToolbar(CONTENT_TOOLBAR_TAG)
                    Log.d(TAG, "before stack pop: " + webViewUrlStack)
                    if (!webViewUrlStack.isEmpty()) {
                        webViewUrlStack.pop()
                    }
                    Log.d(TAG, "stack popping off: " + webViewUrlStack)
                } else if (topStackFragClassName == Fragment2::class ||
                    topStackFragClassName == Fragment3::class ||
                    topStackFragClassName == Fragment4::class ||
                    topStackFragClassName == Fragment5::class
                ) {
                    flipToolbar(HOME_TOOLBAR_TAG)
                    webViewUrlStack.clear()
                    Log.d(TAG, "stack emptied: " + webViewUrlStack)
                } else {
                    Log.d(
                        TAG,
                        "no stack popped: " + topStackFragClassName + SingleWebViewFragment::class
                    )
                }
            } else if (fragClassName == RegistrationFragment::class || fragClassName == SingleWebViewFragment::class || fragClassName == MultiWebViewFragment::class || fragClassName == UserProfileFragment::class || fragClassName == EmailConfirmationFragment::class) {
                flipToolbar(HOME_TOOLBAR_TAG)
                if (!webViewUrlStack.isEmpty()) {
                    webViewUrlStack.pop()
                }
                Log.d(TAG, "stack should be empty: " + webViewUrlStack)
            }
            // The remove transaction is committed only when the slide-out ends, so the view
            // animates before the fragment leaves.
            val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_to_right)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    supportFragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.slide_from_right,
                        R.anim.slide_to_left,
                        R.anim.slide_from_left,
                        R.anim.slide_to_right
                    )
                        .remove(fragToRemove)
                        .commit()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
            fragToRemove.view?.startAnimation(animation)
            fragmentList.remove(fragmentList[length - 1])
            // The -1 makes handleBottomNav take the id from the fragment manager's current list
            // instead of a given destination.
            handleBottomNav(-1)

        } else {
            // With fewer than two fragments, the NavController tries to go up; if it cannot, the
            // system Back runs.
            if (navController.navigateUp()) {
                Log.d(TAG, "backPressed, navigate up");
            } else {
                super.onBackPressed()
                Log.d(TAG, "backPressed, super");
            }
        }
    }

    fun closeNavDrawer() {
        if (findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer).closeDrawers()
        }
    }


    fun getCheckedItem(): MenuItem? {
        return checkedItem;
    }

    fun setCheckedItem(item: MenuItem?) {
        checkedItem = item;
    }


    /**
     * Serves both the drawer and the bottom bar, since both listener interfaces declare this same
     * method. A tap that matches a same-titled item in another group swaps which group is visible
     * and returns without navigating.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val submenuId = item.groupId
        Log.d(TAG, "submenu: " + item)

        for (topping in hamburgerNavigationView.menu) {
            if (item.title == topping.title && submenuId != topping.groupId) {
                hamburgerNavigationView.menu.setGroupVisible(submenuId, false)
                hamburgerNavigationView.menu.setGroupVisible(topping.groupId, true)
                if (topping.groupId < 0) {
                    expandedMenuValue--
                } else if (expandedMenuValue < 0) {
                    expandedMenuValue++
                }
                Log.d(TAG, "expanded menu value: " + expandedMenuValue)
                Log.d(TAG, "" + topping.title + " " + topping.groupId + " set to VISIBLE")
                return true
            }
        }
        Log.d(TAG, "navigate id: " + item.itemId)
        Log.d(TAG, "checked item: " + item.isChecked)
        // The footer item is not handled here. Returning false tells the menu the tap was not
        // consumed.
        if (item.actionView?.id == R.id.nav_footer_relative) {
            return false
        } else if (item.itemId != 0) {
            if (navigateFragment(item.itemId)) {
                hamburgerMenuManager.manageCheckedItem(item)
                return true
            }
        } else if (item.title != null) {
            Log.d(TAG, "title not null: " + item.title)

            // Items without an id are found by title: first among sub-navigation links, then among
            // top-level tag attributes. When neither matches, type and url stay null.
            val hamburgerLink = hamburgerMenuManager.findNavigationTagSubnavLink(item.title.toString())
            Log.d(TAG, "hamburger tag: " + hamburgerLink)
            val type: String?
            val url: String?

            if (hamburgerLink != null) {
                type = hamburgerLink.webviewType
                url = hamburgerLink.webviewUrl
            } else {
                val navAttribute =
                    hamburgerMenuManager.findNavigationTagAttribute(item.title.toString())
                Log.d(TAG, "subnav link is null: " + navAttribute)
                type = navAttribute?.webviewType
                url = navAttribute?.webviewUrl
                Log.d(TAG, "NAME: " + navAttribute?.name)
            }

            Log.d(TAG, "TYPE: " + type)
            Log.d(TAG, "URL: " + url)
            Log.d(TAG, "previous checked item: " + checkedItem)
            // On a nullable String, equals returns false for null, so an unknown type opens a
            // single web view. Example: a "multiple" link puts its URL under the services key and
            // opens the list screen.
            if (type.equals("multiple")) {
                navigationBundle.putString(
                    getString(R.string.services_url_key),
                    url
                )
                webFragmentTransaction(R.dimen.multi_web_view_type)
            } else {
                navigationBundle.putString(
                    getString(R.string.webview_url_key),
                    url
                )
                webFragmentTransaction(R.dimen.single_web_view_type)
            }

            // The menu manager and checkedItem are updated together, so getCheckedItem matches the
            // tapped item.
            hamburgerMenuManager.manageCheckedItem(item)
            checkedItem = item
            Log.d(TAG, "current checked item: " + checkedItem)
            return true
        }

        return false
    }

    /**
     * True only while the label equals the log-in string set by setLogInTextToolbar. After
     * removeLogInTextToolbar empties the label, taps on it are ignored.
     */
    private fun logButtonAction(): Boolean {
        val logButton = toolbar.findViewById<TextView>(R.id.log_text)
        if (logButton.text == resources.getString(R.string.log_in_button)) {
            return true
        } else {
            return false
        }
    }

    /**
     * Controls are matched by view id. The notifications button navigates directly when there is
     * no token, opens the registration flow when an email was sent or confirmed, and otherwise
     * opens the notifications page in a web view.
     */
    override fun onClick(view: View?) {
        if (view?.id == toolbar.findViewById<ImageView>(R.id.app_logo).id) {
            navigateFragment(R.id.homeFragment)
        } else if (view?.id == toolbar.findViewById<CircularImageView>(R.id.user_profile).id) {
            registrationFragmentTransaction()
        } else if (view?.id == toolbar.findViewById<TextView>(R.id.log_text).id && logButtonAction()) {
            registrationFragmentTransaction()
        } else if (view?.id == toolbar.findViewById<ImageView>(R.id.notifications).id) {
            if (accessToken == null) {
                navigateFragment(R.id.notificationsFragment)
            } else if (emailSent || emailConfirmed || pm.getEmailConfirmed()) {
                registrationFragmentTransaction()
            } else {
                navigationBundle.putString(
                    getString(
                        R.string.webview_url_key
                    ), URLs.NOTIFICATIONS_PAGE_WEBVIEW
                )
                webFragmentTransaction(R.dimen.single_web_view_type)
            }
        }
    }

    /**
     * For file selection, parseResult turns the result into a Uri array, or null when cancelled,
     * and hands it to the pending callback. The callback is cleared afterwards, so each chooser
     * gets a single answer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage != null) {
                uploadMessage?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        resultCode,
                        intent
                    )
                )
                uploadMessage = null
            }
        } else if (requestCode == REQUEST_DIALER_APP) {
            if (navController.currentDestination!!.javaClass.simpleName ==
                Fragment5::class.java.simpleName
            ) {
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Fixes the font scale at 1.0, so the system font-size setting does not resize text. The
     * override is applied before super.attachBaseContext, while resources are not yet created,
     * because ContextThemeWrapper rejects an override once they exist.
     */
    override fun attachBaseContext(newBase: Context?) {
        val newOverride = Configuration(newBase!!.resources.configuration)
        newOverride.fontScale = 1.0f
        applyOverrideConfiguration(newOverride)
        super.attachBaseContext(newBase)
    }

    private fun initRegistration() {}

}
