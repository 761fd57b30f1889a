package com.lorrobex.localapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, not a test: runs the app in Robolectric, its host here, the way Android starts it,
 * from the manifest's launcher intent; prints the texts on screen and saves a screenshot of the
 * window as target/screenshots/start.png. Run by `mvn test -Dtest=AppStart` (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        Host.handToken()
        val launch = Host.launcher()
        @Suppress("UNCHECKED_CAST")
        val activity = Host.start(Class.forName(launch.component!!.className) as Class<Activity>, launch)
        Host.waitUntil("the first screen") { true }

        val window = activity.window.decorView
        println("On screen (${activity.javaClass.simpleName}):")
        Host.views<TextView>(window).filter { it.isShown && it.text.isNotBlank() && it.getGlobalVisibleRect(Rect()) }.forEach { println("  " + it.text) }

        val screenshot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(screenshot))
        val file = File("target/screenshots/start.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
