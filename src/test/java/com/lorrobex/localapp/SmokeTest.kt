package com.lorrobex.localapp

import android.content.Intent
import android.widget.TextView
import com.lorrobex.localapp.activities.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun intro() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        assertEquals("Welcome", activity.findViewById<TextView>(R.id.title_welcome_text_view).text.toString())
    }
}
