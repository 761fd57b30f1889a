/*
 * Robolectric tests that start MainActivity through Host and check the main screen: the drawer and
 * bottom menus, the log-in text for a confirmed user, the staged loading and pull-to-refresh of
 * the home feed, the bottom tabs, the toolbar buttons, and how Back unwinds pages and closes the
 * drawer. The helpers current and top read which fragment is shown. current asks the navigation
 * host's child manager for its primary fragment. top takes the last fragment of the activity's own
 * manager, where these tests find the single web pages and the log-in form. loadsInStages is
 * shared by two tests and returns the feed's RecyclerView so the refresh test can keep checking
 * it.
 */
package com.lorrobex.localapp

import android.os.SystemClock
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.adapters.HomeAdapter
import com.lorrobex.localapp.fragments.Fragment2
import com.lorrobex.localapp.fragments.Fragment3
import com.lorrobex.localapp.fragments.Fragment4
import com.lorrobex.localapp.fragments.Fragment5
import com.lorrobex.localapp.fragments.RegistrationFragment
import com.lorrobex.localapp.fragments.SingleWebViewFragment
import com.lorrobex.localapp.webview.HomeWebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Reads every item title in menu order, trimmed, so a padded title still compares equal; an
     * item without a title gives null.
     */
    private fun titles(menu: Menu) = (0 until menu.size()).map { menu.getItem(it).title?.toString()?.trim() }

    /**
     * The cast throws ClassCastException if that container holds some other fragment, and the
     * result is null while no destination is primary.
     */
    private fun current(main: MainActivity): Fragment? =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Kotlin's last() throws NoSuchElementException if the activity's manager holds no fragment.
     */
    private fun top(main: MainActivity) = main.supportFragmentManager.fragments.last()

    @Test
    fun startBuildsTheDrawerAndBottomNavigationFromTheServer() {
        val main = Host.startMain()
        // The five bottom titles must match exactly and in this order, while the drawer is only
        // checked to contain these five, so it may hold more items or order them otherwise.
        assertEquals(listOf("HOME", "WEATHER", "VIDEO", "SPORTS", "CONTACT"), titles(main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).menu))
        assertTrue(titles(main.findViewById<NavigationView>(R.id.hamburger_menu).menu).containsAll(listOf("NEWS", "Local", "National", "WEATHER", "COMMUNITY")))
        // With no user signed in the log-in text is visible; the next test checks that a confirmed
        // user makes it go away.
        assertEquals(View.VISIBLE, main.findViewById<TextView>(R.id.log_text).visibility)
    }

    @Test
    fun aConfirmedUserSeesNoLogInText() {
        // The user registers and clicks the mailed link, and the token and the confirmed flag are
        // written to the preferences before startMain, so the activity starts as that confirmed
        // user.
        val token = Host.register(Host.email())
        Host.clickMailedLink(token)
        Host.preferences().writeAccessToken(token)
        Host.preferences().writeEmailConfirmed(true)
        val main = Host.startMain()
        // The text's visibility is waited for rather than read once, so the change may come some
        // time after startMain returns.
        Host.waitUntil("the user's toolbar") { main.findViewById<TextView>(R.id.log_text).visibility == View.GONE }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeFeedLoadsInStagesAndPullRefreshes() {
        Host.drawFrames()
        val main = Host.startMain()
        val recycler = loadsInStages(main)

        // The pull goes to the SwipeRefreshLayout that is the home layout's parent, since that
        // parent is the view that tracks the drag and sets isRefreshing.
        val swipe = main.findViewById<View>(R.id.fragment_home_relative_layout).parent as SwipeRefreshLayout
        val time = SystemClock.uptimeMillis()
        // One gesture: a DOWN at y 10, then 30 MOVEs every 30 pixels from y 30 to 900, then an UP
        // at 900, all stamped with the same time; this 890-pixel drag must pass the layout's
        // trigger distance for isRefreshing to be true right after.
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        for (y in 30..900 step 30) swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100f, y.toFloat(), 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100f, 900f, 0))
        assertTrue(swipe.isRefreshing)
        // Once the refresh ends the adapter must again hold all five items.
        Host.waitUntil("the refresh") { !swipe.isRefreshing }
        assertEquals(5, recycler.adapter?.itemCount)
    }

    /** The home feed shows its first item, then one more when that page has loaded, then the rest. */
    private fun loadsInStages(main: MainActivity): RecyclerView {
        // The RecyclerView is looked up inside the wait because the home view may not exist yet
        // when this is called.
        Host.waitUntil("home") { main.findViewById<View>(R.id.webviewRecycler) != null }
        val recycler = main.findViewById<RecyclerView>(R.id.webviewRecycler)
        // Both counts must be 1: the adapter holds one item and one child view has been laid out
        // for it.
        Host.waitUntil("the first item") { recycler.adapter?.itemCount == 1 && recycler.childCount == 1 }
        val feed = (recycler.adapter as HomeAdapter).homeFeed
        assertTrue(feed[0].url.endsWith("/top-stories?contentview=2"))
        // Finishing the first WebView's page is what the next wait expects to add the second item.
        Host.pageFinished(recycler.getChildAt(0) as WebView, feed[0].url)
        Host.waitUntil("the second item") { recycler.adapter?.itemCount == 2 && recycler.childCount == 2 }
        Host.pageFinished(recycler.getChildAt(1) as WebView, feed[1].url)
        Host.waitUntil("the rest") { recycler.adapter?.itemCount == 5 && recycler.childCount == 5 }
        // feed is the list taken at the first stage; by now its keys must be these five in this
        // order.
        assertEquals(listOf("top-stories", "local-news", "weather", "sports", "video"), feed.map { it.key })
        return recycler
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeFeedLoadsAgainWhenTheUserComesBackAfterOrBeforeItsAnswer() {
        Host.drawFrames()
        val main = Host.startMain()
        // Kept from the start so pending transactions can later be run on this same child manager.
        val pages = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
        loadsInStages(main)
        main.findViewById<View>(R.id.fragment2).performClick()
        Host.waitUntil("the weather tab") { current(main) is Fragment2 }
        // Back from the weather tab must start the home feed again from its first item.
        main.onBackPressed()
        loadsInStages(main)

        // Home and away again at once: the feed answers after the user has left.
        main.findViewById<View>(R.id.fragment2).performClick()
        Host.waitUntil("the weather tab") { current(main) is Fragment2 }
        main.onBackPressed()
        // Running the pending transactions makes the return home and the switch back to the
        // weather tab happen at once, before the feed's answer can come.
        pages.executePendingTransactions()
        main.findViewById<View>(R.id.fragment2).performClick()
        pages.executePendingTransactions()
        // A one-second wall-clock wait whose condition ignores the app, so the feed's answer can
        // arrive while the weather tab is shown.
        val end = System.currentTimeMillis() + 1_000
        Host.waitUntil("the feed's answer") { System.currentTimeMillis() > end }
        main.onBackPressed()
        // On the next return the feed must again load in stages from its first item.
        loadsInStages(main)
    }

    @Test
    fun bottomTabsShowTheirPages() {
        val main = Host.startMain()
        val bottom = main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        // mapOf keeps insertion order, so the tab entries zip with the page endings below by
        // position.
        val tabs = mapOf(R.id.fragment2 to Fragment2::class.java, R.id.fragment3 to Fragment3::class.java,
            R.id.fragment4 to Fragment4::class.java, R.id.fragment5 to Fragment5::class.java)
        val pages = listOf("/weather?contentview=2", "/video?contentview=2", "/sports?contentview=2", "/contact?contentview=2")
        for ((tab, page) in tabs.entries.zip(pages)) {
            bottom.selectedItemId = tab.key
            Host.waitUntil("tab ${tab.value.simpleName}") { tab.value.isInstance(current(main)) }
            val fragment = current(main)!!
            // Each tab fragment holds its URL under an argument key that is its own tab id written
            // as a decimal string; for example, Fragment3 reads it under R.id.fragment3's number,
            // and the URL must end in /video?contentview=2.
            assertTrue(fragment.requireArguments().getString(tab.key.toString())!!.endsWith(page))
            // single() fails unless the fragment's view holds exactly one WebView.
            val webView = Host.views<WebView>(fragment.requireView()).single()
            assertTrue(shadowOf(webView).webViewClient is HomeWebViewClient)
        }
    }

    @Test
    fun toolbarLogoLogInTextAndBell() {
        val main = Host.startMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.fragment2
        Host.waitUntil("the weather tab") { current(main) is Fragment2 }
        // The logo brings the user home from another tab.
        main.findViewById<ImageView>(R.id.app_logo).performClick()
        Host.waitUntil("home") { main.findViewById<View>(R.id.webviewRecycler) != null }

        main.findViewById<ImageView>(R.id.notifications).performClick()
        Host.waitUntil("the notifications page") { current(main) is com.lorrobex.localapp.fragments.NotificationsFragment }

        main.findViewById<TextView>(R.id.log_text).performClick()
        // The log-in form is found as the last fragment of the activity's manager, not as the
        // navigation host's destination.
        Host.waitUntil("the log-in form") { top(main) is RegistrationFragment }
        // The toolbar flipper shows child 1 while the form is up; the Back test shows child 2 for
        // web pages and child 0 at home.
        assertEquals(1, main.findViewById<ViewFlipper>(R.id.toolbar_flipper).displayedChild)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun backUnwindsWebPagesToolbarAndUrlStackAndClosesAnOpenDrawer() {
        Host.drawFrames()
        Host.handToken()
        // Back on a screen whose startup answer has not come yet
        Robolectric.buildActivity(MainActivity::class.java).create().start().get().onBackPressed()
        val main = Host.startMain()
        val flipper = main.findViewById<ViewFlipper>(R.id.toolbar_flipper)
        for (page in listOf("/news/local?contentview=2", "/news/national?contentview=2")) {
            // Each page is opened by putting its URL in navigationBundle under the webview_url_key
            // string and then calling webFragmentTransaction with the single-web-view type.
            main.navigationBundle.putString(main.getString(R.string.webview_url_key), Host.site(page))
            main.webFragmentTransaction(R.dimen.single_web_view_type)
            Host.waitUntil("the page") { (top(main) as? SingleWebViewFragment)?.view != null }
        }
        // Two pages put two URLs on the stack, switch the toolbar to child 2 and hide the bottom
        // bar.
        assertEquals(2, main.webViewUrlStack.size)
        assertEquals(2, flipper.displayedChild)
        assertFalse(main.findViewById<View>(R.id.bottom_nav_view).isShown)

        main.onBackPressed()
        // Each Back pops one page and its URL: the activity's manager goes from three fragments to
        // two here and to one after the next Back.
        Host.waitUntil("one page less") { main.supportFragmentManager.fragments.size == 2 }
        assertEquals(listOf(Host.site("/news/local?contentview=2")), main.webViewUrlStack.toList())
        // With one page left the toolbar stays on child 2; only an empty stack brings back child 0
        // and the bottom bar.
        assertEquals(2, flipper.displayedChild)

        main.onBackPressed()
        Host.waitUntil("home") { main.supportFragmentManager.fragments.size == 1 }
        assertTrue(main.webViewUrlStack.isEmpty())
        assertEquals(0, flipper.displayedChild)
        assertTrue(main.findViewById<View>(R.id.bottom_nav_view).isShown)

        // A Back that reaches the activity's own handling closes the app on a device; here it stops at this callback.
        var appClosed = false
        main.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { appClosed = true }
        })
        Host.openDrawer(main)
        main.onBackPressed()
        // While the drawer is open, Back only closes it: the callback is not reached and home
        // stays the current destination.
        Host.waitUntil("the closed drawer") { !main.findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START) }
        assertFalse(appClosed)
        assertTrue(current(main) is com.lorrobex.localapp.fragments.HomeFragment)
    }
}
