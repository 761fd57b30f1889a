/*
 * Exposes MainActivity's toolbarFlipper ViewFlipper as a bound mutable property reference that
 * reads and assigns the activity's field on each call.
 */
package com.lorrobex.localapp.activities

import android.widget.ViewFlipper
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class ToolbarFlipperProperty(activity: MainActivity) : MutablePropertyReference0Impl(
        activity,
        MainActivity::class.java,
        "toolbarFlipper",
        "getToolbarFlipper()Landroid/widget/ViewFlipper;",
        0
) {
    override fun get() = (receiver as MainActivity).toolbarFlipper

    /**
     * A value that is not a ViewFlipper throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as MainActivity).toolbarFlipper = value as ViewFlipper
    }
}
