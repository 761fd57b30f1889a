/*
 * Gives callers a readable and writable reference to a MainActivity's bottomNavigationView. The
 * reference is bound to the activity passed in, and each get or set reads or assigns that property
 * directly.
 */
package com.lorrobex.localapp.activities

import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class BottomNavViewForShow(activity: MainActivity) : MutablePropertyReference0Impl(
        activity,
        MainActivity::class.java,
        "bottomNavigationView",
        "getBottomNavigationView()Lcom/google/android/material/bottomnavigation/BottomNavigationView;",
        0
) {
    override fun get() = (receiver as MainActivity).bottomNavigationView

    /**
     * The receiver cast holds because the constructor only accepts a MainActivity.
     */
    override fun set(value: Any?) {
        (receiver as MainActivity).bottomNavigationView = value as BottomNavigationView
    }
}
