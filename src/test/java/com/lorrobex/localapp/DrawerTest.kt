/*
 * Exercises MainActivity's navigation drawer: rows, submenus, search bar, footer, and
 * HamburgerMenuManager's lookups. click fires a menu item through MenuBuilder without any drawer,
 * while tap presses the row the open drawer shows. tap needs Host.openDrawer and, in the first
 * test, drawing enabled by Host.drawFrames. Where each press leads is read from the arguments of
 * the fragment top finds.
 */
package com.lorrobex.localapp

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.adapters.HomeAdapter
import com.lorrobex.localapp.data.NavigationTag
import com.lorrobex.localapp.fragments.MultiWebViewFragment
import com.lorrobex.localapp.fragments.SingleWebViewFragment
import com.lorrobex.localapp.http.URLs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    private lateinit var main: MainActivity
    /**
     * A getter, so each use reads the NavigationView of the current main.
     */
    private val menu get() = main.findViewById<NavigationView>(R.id.hamburger_menu).menu

    /**
     * Titles are compared trimmed; first throws when no item carries the title.
     */
    private fun item(title: String): MenuItem =
        (0 until menu.size()).map { menu.getItem(it) }.first { it.title?.toString()?.trim() == title }

    /**
     * performItemAction runs the item's action even while the drawer is closed.
     */
    private fun click(title: String) {
        (menu as MenuBuilder).performItemAction(item(title), 0)
        Host.waitUntil("the menu item") { true }
    }

    /** The texts the drawer shows, each with its view; none while the drawer is closed. */
    private fun rows() = Host.views<TextView>(main.findViewById(R.id.hamburger_menu)).filter { it.isShown }.associateBy { it.text.toString().trim() }

    /** The user taps the row of the open drawer that shows the title. */
    private fun tap(title: String) {
        (rows().getValue(title).parent as View).performClick()
        // The click went to the text's parent, the row that takes taps; this idle lets the drawer
        // react.
        Host.waitUntil("the tapped row") { true }
    }

    private fun <T> top(type: Class<T>): T {
        Host.waitUntil("a ${type.simpleName}") { type.isInstance(main.supportFragmentManager.fragments.last()) }
        return type.cast(main.supportFragmentManager.fragments.last())
    }

    /**
     * The address a SingleWebViewFragment was opened with, under webview_url_key.
     */
    private fun shownUrl() = top(SingleWebViewFragment::class.java).requireArguments().getString(main.getString(R.string.webview_url_key))

    /**
     * The footer is the action view of the menu item with id 1.
     */
    private fun footer() = (0 until menu.size()).map { menu.getItem(it) }.first { it.itemId == 1 }.actionView!!

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun rowsOpenWebViewsSubmenusToggleAndTheCheckedItemFollowsBack() {
        // Real drawing must be on before the activity starts, so the drawer can animate open and
        // its rows count as shown.
        Host.drawFrames()
        main = Host.startMain()
        assertTrue(item("NEWS").isChecked)

        Host.openDrawer(main)
        tap("WEATHER")
        assertEquals(Host.site("/weather?contentview=2"), shownUrl())
        assertTrue(item("WEATHER").isChecked)
        assertFalse(item("NEWS").isChecked)
        // Going back is expected to restore NEWS as checked, so the checked item follows the back
        // stack.
        main.onBackPressed()
        assertTrue(item("NEWS").isChecked)

        Host.openDrawer(main)
        // Submenu rows stay hidden until their parent is tapped; the first tap on NEWS shows Local
        // and National, the second hides them.
        assertFalse("Local" in rows())
        tap("NEWS")
        Host.waitUntil("the submenu's rows") { "Local" in rows() && "National" in rows() }
        tap("Local")
        assertEquals(Host.site("/news/local?contentview=2"), shownUrl())
        main.onBackPressed()

        Host.openDrawer(main)
        tap("NEWS")
        Host.waitUntil("the submenu's rows gone") { "Local" !in rows() && "National" !in rows() }
        // COMMUNITY opens a MultiWebViewFragment on the dispatch server's /services/community
        // rather than a website page.
        tap("COMMUNITY")
        val multi = top(MultiWebViewFragment::class.java)
        assertEquals(URLs.DISPATCH_URL + "/services/community", multi.requireArguments().getString(main.getString(R.string.services_url_key)))
    }

    @Test
    fun multiWebViewShowsTheServicesListInStages() {
        main = Host.startMain()
        click("COMMUNITY")
        val recycler = top(MultiWebViewFragment::class.java).requireView().findViewById<RecyclerView>(R.id.webviewRecycler)
        // Services appear one at a time: the list starts with one WebView, and each finished page
        // lets the next one in.
        Host.waitUntil("the first service") { recycler.childCount == 1 }
        val services = (recycler.adapter as HomeAdapter).homeFeed
        assertEquals(Host.site("/community/events?contentview=2"), services[0].url)
        // Robolectric's WebView loads nothing, so pageFinished reports the load the app waits for.
        Host.pageFinished(recycler.getChildAt(0) as WebView, services[0].url)
        Host.waitUntil("the second service") { recycler.childCount == 2 }
        Host.pageFinished(recycler.getChildAt(1) as WebView, services[1].url)
        // After the second page finishes, the adapter is expected to hold all three services.
        Host.waitUntil("all services") { recycler.adapter!!.itemCount == 3 }
    }

    @Test
    fun searchOpensTheSearchPage() {
        main = Host.startMain()
        // The search bar sits in the NavigationView's header, and its hint ends with
        // app_name_title.
        val search = main.findViewById<NavigationView>(R.id.hamburger_menu).getHeaderView(0).findViewById<EditText>(R.id.nav_search_bar)
        assertTrue(search.hint.endsWith(main.getString(R.string.app_name_title)))
        search.setText("storm damage")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The query is expected after SEARCH_LANDING_WEBVIEW with spaces encoded as
        // Util.replaceSpaces does: storm damage becomes storm%20damage.
        assertEquals(URLs.SEARCH_LANDING_WEBVIEW + "storm%20damage", shownUrl())
    }

    @Test
    fun footerOpensPoliciesInWebViewsAndTheRestInCustomTabs() {
        main = Host.startMain()
        footer().findViewById<TextView>(R.id.privacy_policy_nav).performClick()
        assertEquals(URLs.PRIVACY_POLICY_WEBVIEW, shownUrl())
        footer().findViewById<TextView>(R.id.terms_of_use_nav).performClick()
        assertEquals(URLs.TERMS_OF_USE_WEBVIEW, shownUrl())

        // These five links leave the app: each click records an ACTION_VIEW intent for its URL,
        // the intent a custom tab launch starts.
        val tabs = mapOf(R.id.ad_choices_nav to URLs.AD_CHOICES_WEBVIEW, R.id.facebook_logo to URLs.FACEBOOK_URL,
            R.id.twitter_logo to URLs.TWITTER_URL, R.id.instagram_logo to URLs.INSTAGRAM_URL, R.id.youtube_logo to URLs.YOUTUBE_URL)
        for ((view, url) in tabs) {
            footer().findViewById<android.view.View>(view).performClick()
            val tab = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, tab.action)
            assertEquals(url, tab.dataString)
        }
        val copyright = footer().findViewById<TextView>(R.id.copyright_nav).text.toString()
        assertTrue(copyright.contains(Calendar.getInstance().get(Calendar.YEAR).toString()))
        assertFalse(copyright.contains("year#"))
    }

    @Test
    fun lookupsAndSubmenuGroups() {
        // News has a submenu; Weather has has_subnav false yet still lists a subnav link.
        val tags = Gson().fromJson(
            """[{"attributes":{"name":"News","has_subnav":true,"subnav_links":[{"text":"Local","webview_url":"l"},{"text":"Local weather","webview_url":"w"}]}},
                {"attributes":{"name":"Weather","has_subnav":false,"subnav_links":[{"text":"Radar","webview_url":"r"}],"webview_url":"wx"}}]""",
            Array<NavigationTag>::class.java)
        val manager = HamburgerMenuManager(arrayListOf(*tags))
        // Titles are looked up padded with tabs. Local weather is expected to find the earlier
        // Local link (url l), not its own (w). Radar is not found under a tag without has_subnav.
        assertEquals("l", manager.findNavigationTagSubnavLink("\t\t\t\t\tLocal weather")!!.webviewUrl)
        assertNull(manager.findNavigationTagSubnavLink("\t\tRadar"))
        // Tag lookup is expected to match the upper-cased name WEATHER, not the data's own
        // spelling.
        assertEquals("wx", manager.findNavigationTagAttribute("\t\tWEATHER")!!.webviewUrl)
        assertNull(manager.findNavigationTagAttribute("\t\tWeather"))

        main = Host.startMain()
        // Tags take group ids from R.id.g1 + 1 upward in order, and a submenu's rows use their
        // parent's group times ten; with G for NEWS, WEATHER is G + 1 and Local is 10G.
        val group = R.id.g1 + 1
        assertEquals(group, item("NEWS").groupId)
        assertEquals(group + 1, item("WEATHER").groupId)
        assertEquals(group * 10, item("Local").groupId)
    }
}
