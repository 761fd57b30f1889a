/*
 * Exposes MainActivity's appBar as a bound mutable property reference, so code that expects a
 * property object can read and write it through get and set.
 */
package com.lorrobex.localapp.activities

import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class AppBarProperty(activity: MainActivity) : MutablePropertyReference0Impl(
        activity,
        MainActivity::class.java,
        "appBar",
        "getAppBar()Lcom/google/android/material/appbar/AppBarLayout;",
        0
) {
    override fun get() = (receiver as MainActivity).appBar

    /**
     * A value that is not an AppBarLayout fails this cast and throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as MainActivity).appBar = value as AppBarLayout
    }
}
