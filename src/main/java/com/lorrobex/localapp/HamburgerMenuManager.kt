package com.lorrobex.localapp

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.lorrobex.localapp.activities.MainActivity
import com.lorrobex.localapp.data.NavigationTag
import com.lorrobex.localapp.data.NavigationTagAttribute
import com.lorrobex.localapp.data.SubnavLink
import com.lorrobex.localapp.http.URLs
import com.lorrobex.localapp.utils.Util
import java.util.Calendar
import java.util.Locale

class HamburgerMenuManager(private val menuTags: ArrayList<NavigationTag>) {
    private val TAG: String = this::class.java.simpleName

    /**
     * A tag whose name contains any of these strings as a substring gets no menu entry at all.
     */
    private val bannedMenuTitles: ArrayList<String> = arrayListOf()
    /**
     * Starts with R.id.g1 and gains one id per added tag; the subnav groups (groupId * 10) and the
     * footer group 0 are never put here.
     */
    private var mainGroupIdList: ArrayList<Int> = arrayListOf(R.id.g1)
    /**
     * Assigned in pickBurgerToppings; reading it in aboutInfoSetup before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var socialFooterView : MenuItem
    private var aboutFooterView : MenuItem? = null

    /**
     * Top of this list is the currently checked item; it is seeded with menu item 0 in
     * pickBurgerToppings.
     */
    private lateinit var checkedItems : ArrayList<MenuItem>

    fun initNavHeader(navigationView: NavigationView) {
        val closeBtn = navigationView.getHeaderView(0).findViewById<ImageView>(R.id.close_nav_menu_button)
        val navSearch = navigationView.getHeaderView(0).findViewById<EditText>(R.id.nav_search_bar)
        closeBtn.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // Both header handlers cast the drawer's context to MainActivity, so using this
                // class from any other activity throws ClassCastException.
                val activity = navigationView.context as MainActivity
                activity.closeNavDrawer()
                Log.d(TAG, "close nav clicked")
            }
        })
        // The app name is appended to the current hint, so each extra call to initNavHeader
        // appends it again.
        navSearch.hint = navSearch.hint.toString() + " " + navigationView.context.resources.getString(R.string.app_name_title)
        navSearch.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action with non-blank text is handled; returning
                // false lets the field treat every other action normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && textView != null && textView.text != null &&  textView.text.isNotBlank()) {
                    //Hide Keyboard
                    val context : Context = navSearch.context
                    val util = Util()
                    util.hideSystemKeyboard(context as Activity)

                    val activity = context as MainActivity

                    // The typed text is appended to the search base URL, passed through
                    // replaceSpaces, and stored under the webview URL key before the web fragment
                    // transaction starts.
                    activity.navigationBundle.putString(context.getString(R.string.webview_url_key), Util().replaceSpaces(URLs.SEARCH_LANDING_WEBVIEW + textView.text.toString()))
                    activity.webFragmentTransaction(R.dimen.single_web_view_type)

                    return true
                }
                return false
            }
        })
    }

    /**
     * Scans tags in list order and returns the first sub-link whose text occurs inside tagName,
     * case-sensitively; for example "\t\t\t\t\tWEATHER" matches a link with text "WEATHER". Tags
     * without has_subnav are not searched.
     */
    fun findNavigationTagSubnavLink(tagName: String) : SubnavLink? {
        menuTags.forEach { lookup ->
            if (lookup.navigationTagAttribute.has_subnav) {
                lookup.navigationTagAttribute.subnavLink.forEach { subnavLink ->
                    if (tagName.contains(subnavLink.text)) {
                        return subnavLink
                    }
                }
            }
        }

        return null
    }

    /**
     * Only the tag name is uppercased, so tagName must already be uppercase; the "\t\tSPORTS"
     * title built by pickBurgerToppings matches a tag named "Sports" through contains.
     */
    fun findNavigationTagAttribute(tagName: String) : NavigationTagAttribute? {
        menuTags.forEach { lookup ->
            if (tagName.contains(lookup.navigationTagAttribute.name.uppercase(Locale.getDefault()))) {
                return lookup.navigationTagAttribute
            }
        }

        return null
    }

    fun pickBurgerToppings(m: Menu) {
        menuTags.forEach {
            val itemTitle = it.navigationTagAttribute.name
            var hasSubMenu = it.navigationTagAttribute.has_subnav
            var subnav = it.navigationTagAttribute.subnavLink

            //hasSubMenu triggers adding other chevron icons and textview which affects the shape of the menu
            //We shouldn't have a subnav group without items
            if (hasSubMenu && (subnav == null || subnav.isEmpty())) {
                hasSubMenu = false
            }

            for (word in bannedMenuTitles) {
                if (itemTitle.contains(word)) {
                    // Skips only this tag; the loop continues with the next one.
                    return@forEach
                }
            }

            // group ids follow the tag's position in the list, so skipped tags still take one
            val groupId = menuTags.indexOf(it) + R.id.g1 + 1

            if (!hasSubMenu) {
                // Tabs indent the title; sub-links get five tabs against two for top-level
                // entries.
                m.add(groupId, Menu.NONE, Menu.NONE, "\t\t" + itemTitle.uppercase(Locale.getDefault()))
            } else {
                // A tag with sub-links gets two headers: one with the down chevron in groupId, and
                // one with the up chevron in groupId * 10 beside its links. Example: the tag at
                // index 2 uses R.id.g1 + 3 and (R.id.g1 + 3) * 10.
                m.add(groupId, Menu.NONE, Menu.NONE, "\t\t" + itemTitle.uppercase(Locale.getDefault())).apply {
                    this.setActionView(R.layout.menu_down)
                }

                m.add(groupId * 10, Menu.NONE, Menu.NONE, "\t\t" + itemTitle.uppercase(Locale.getDefault())).apply {
                    this.setActionView(R.layout.menu_up)
                }
                subnav!!.forEach { nav ->
                    Log.d(TAG, "adding subnav to $itemTitle group: ${nav.text}")
                    m.add(groupId * 10, Menu.NONE, Menu.NONE, "\t\t\t\t\t" + nav.text).also {
                        // add appends to the end, so the last item is the one just added; its
                        // plain title is then replaced with a styled one.
                        val lastAddedItem = m.getItem(m.size() - 1)

                        val finalTitle = "\t\t\t\t\t" + nav.text
                        val burgerItemTitle = SpannableString(finalTitle)       // make a spannable
                        val titleLength = burgerItemTitle.length
                        // The whole title is drawn at 75% size, so sub-links look smaller than
                        // their header.
                        burgerItemTitle.setSpan(RelativeSizeSpan(.75f), 0, titleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // set size
                        lastAddedItem.setTitle(burgerItemTitle)
                    }
                }
                // The expanded group starts hidden, and only the collapsed header shows.
                m.setGroupVisible(groupId * 10, false)
                m.setGroupVisible(groupId, true)
            }

            mainGroupIdList.add(groupId)
        }

        //Social MEDIA FOOTER
        m.add(0, Menu.NONE, Menu.NONE, null)
        val footerItem = m.add(0, 1, Menu.NONE, null).apply {
            this.setActionView(R.layout.nav_footer)
        }
        socialFooterView = footerItem

        val actionView : View = footerItem.getActionView()
        // size - 1 is the footer item just added, so the height handling, title and icon changes
        // below apply to the footer itself.
        var spacerIndex = m.size()-1
        m.getItem(spacerIndex).fillActionView(actionView)
        var textSpacer = m.getItem(spacerIndex)
        textSpacer.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        textSpacer.setIcon(null)
        textSpacer.setTitle(null)

        footerViewSetup(actionView)

        // Item 0 is the first tag entry, or the spacer if no tag produced an entry.
        m.getItem(0).isChecked = true

        checkedItems = arrayListOf(
            m.getItem(0),
        )
    }

    /**
     * While the action view is attached, its grandparent's height is forced to WRAP_CONTENT so the
     * footer layout is not clipped. The original height is saved and put back on detach.
     */
    fun MenuItem.fillActionView(actionView: View) {
        actionView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            private var originalHeight: Int? = null

            override fun onViewAttachedToWindow(v: View?) {
                // The listener is only on actionView, and this check confirms that before its
                // layout is changed.
                if (v === actionView) {
                    val view = v?.parent?.parent as? View
                    if (view != null) {
                        val params = view.layoutParams
                        originalHeight = params.height
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        view.layoutParams = params
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {
                val height = originalHeight
                val view = v?.parent?.parent as? View
                // Restores only if an attach saved a height, and clears it so a second detach
                // cannot restore again.
                if (height != null && view != null) {
                    val params = view.layoutParams
                    params.height = height
                    originalHeight = null
                    view.layoutParams = params
                }
            }
        })

    }

    private fun footerViewSetup(footerView: View) {
        socialTabSetup(footerView)

        val activity = footerView.context as MainActivity
        val privacyPolicy = footerView.findViewById<TextView>(R.id.privacy_policy_nav)
        privacyPolicy.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // Same hand-off as the search box: store the URL in navigationBundle, then open a
                // single web view.
                activity.navigationBundle.putString(activity.getString(R.string.webview_url_key), URLs.PRIVACY_POLICY_WEBVIEW)
                activity.webFragmentTransaction(R.dimen.single_web_view_type)
            }
        })

        val adChoices = footerView.findViewById<TextView>(R.id.ad_choices_nav)
        adChoices.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // Ad choices opens in a custom tab instead of the in-app web fragment.
                Util().openCustomTab(URLs.AD_CHOICES_WEBVIEW, activity)
            }
        })

        val termsOfUse = footerView.findViewById<TextView>(R.id.terms_of_use_nav)
        termsOfUse.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                activity.navigationBundle.putString(activity.getString(R.string.webview_url_key), URLs.TERMS_OF_USE_WEBVIEW)
                activity.webFragmentTransaction(R.dimen.single_web_view_type)
            }
        })

        val copyRight = footerView.findViewById<TextView>(R.id.copyright_nav)
        val currentCopyRight = copyRight.text.toString()
        // Every occurrence of the literal "year#" in the layout text becomes the current calendar
        // year.
        val newCopyRight = currentCopyRight.replace("year#", Calendar.getInstance().get(Calendar.YEAR).toString())
        copyRight.text = newCopyRight
    }

    private fun socialTabSetup(footerView: View) {
        // Footer taps outside the icons and links are only logged.
        footerView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                Log.d(TAG, "footer clicked")
            }
        })

        val fbIcon = footerView.findViewById<ImageView>(R.id.facebook_logo)
        fbIcon.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                Log.d(TAG, "OPEN FACEBOOK CUSTOM TAB: ")
                Util().openCustomTab(URLs.FACEBOOK_URL, footerView.context as Activity)
            }
        })

        val twitterIcon = footerView.findViewById<ImageView>(R.id.twitter_logo)
        twitterIcon.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                Log.d(TAG, "OPEN TWITTER CUSTOM TAB: ")
                Util().openCustomTab(URLs.TWITTER_URL, footerView.context as Activity)
            }
        })

        val instagramIcon = footerView.findViewById<ImageView>(R.id.instagram_logo)
        instagramIcon.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                Log.d(TAG, "OPEN INSTAGRAM CUSTOM TAB: ")
                Util().openCustomTab(URLs.INSTAGRAM_URL, footerView.context as Activity)
            }
        })

        val youtubeIcon = footerView.findViewById<ImageView>(R.id.youtube_logo)
        youtubeIcon.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                Log.d(TAG, "OPEN YOUTUBE CUSTOM TAB: ")
                Util().openCustomTab(URLs.YOUTUBE_URL, footerView.context as Activity)
            }
        })
    }

    /**
     * Looks up terms_of_use_nav through a different R class and attaches a handler that only logs.
     * setOnClickListener replaces any earlier listener on the view found.
     */
    fun aboutInfoSetup() {
        val termsOfUse = socialFooterView.actionView.findViewById<TextView>(com.lorrobex.wbndabc57.R.id.terms_of_use_nav)
        termsOfUse.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                Log.d(TAG, "OPEN TERMS OF USE WEBVIEW")
            }
        })
    }

    /**
     * Hides the tag groups, but not the sub-link groups or group 0. An expanded tag's links stay
     * visible, and so does the footer.
     */
    fun hideNavMenu(navigationView : NavigationView) {
        mainGroupIdList.forEach {
            Log.d(TAG, "REMOVING MENU GROUP: $it")
            navigationView.menu.setGroupVisible(it, false)
        }
    }

    fun showNavMenu(navigationView : NavigationView) {
        mainGroupIdList.forEach {
            navigationView.menu.setGroupVisible(it, true)
        }
    }

    /**
     * Unchecks and removes the top item, then checks the new top. If the list becomes empty,
     * manageCheckedItem ignores all later calls.
     */
    private fun deselectAndPop() {
        lastItem()?.isChecked = false
        lastItem()?.let { checkedItems.remove(it) }

        lastItem()?.isChecked = true
    }

    /**
     * Pushes even if the item is already on top, so selecting the same item twice needs two back
     * steps to leave it.
     */
    private fun deselectAndAdd(item: MenuItem) {
        lastItem()?.isChecked = false

        item.isChecked = true
        checkedItems.add(item)
    }

    private fun lastItem() : MenuItem? {
        val lastIndex = selectedItemsLastIndex()
        // Returns null for an empty list, so callers' ?. calls do nothing.
        if (lastIndex >= 0 && lastIndex < checkedItems.size) {
            return checkedItems.get(lastIndex)
        }
        return null
    }

    private fun selectedItemsLastIndex() : Int {
        return checkedItems.size - 1
    }

    /**
     * Null means a back step, and any other item means a new selection. Example: with [A],
     * selecting B gives [A, B] with B checked, and null then gives [A] with A checked.
     */
    fun manageCheckedItem(item: MenuItem?) {
        if (checkedItems.size > 0) {
            if (item == null) {
                deselectAndPop()
            }
            else {
                deselectAndAdd(item)
            }
        }
    }
}
