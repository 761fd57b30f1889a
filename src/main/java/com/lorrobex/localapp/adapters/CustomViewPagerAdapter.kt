/*
 * Pages through a fixed array of layout resource IDs. Each page is inflated on demand into the
 * pager's container. The inflated root View also serves as the page key, so isViewFromObject
 * compares by identity and destroyItem can remove it directly. When the first page is built, its
 * next_button_welcome button is passed to IntroActivity through setNextButton.
 */
package com.lorrobex.localapp.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager.widget.PagerAdapter
import com.lorrobex.localapp.activities.IntroActivity
import com.lorrobex.wbndabc57.R

class CustomViewPagerAdapter(intArray: Array<Int>, mActivity: Activity) : PagerAdapter() {
    private val layouts: Array<Int> = intArray
    private val layoutInflater: LayoutInflater
    private val activity: Activity = mActivity

    init {
        layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return layouts.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        Log.d("Intro", "container size: ${container.childCount}")
        // attachToRoot is false so the next line adds the page exactly once. Passing true would
        // return the container instead of the page view.
        val layout = layoutInflater.inflate(layouts[position], container, false)
        container.addView(layout)
        Log.d("Intro", "container views: ${container.childCount}")
        // This cast needs the activity to be an IntroActivity. ViewPager can destroy page 0 and
        // rebuild it, so setNextButton may be called more than once with a new button.
        if (position == 0){
            (activity as IntroActivity).setNextButton(layout.findViewById<Button>(R.id.next_button_welcome))
        }
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * PagerAdapter's default reports every item as unchanged, so notifyDataSetChanged does not
     * recreate existing pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }
}
