/*
 * Logs the text of each console message at debug level, prefixed with the name given to the
 * constructor, and leaves the rest of the handling to the default WebChromeClient.
 */
package com.lorrobex.localapp.webview

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class ContentWebChromeClient(name: String) : WebChromeClient() {
    private val TAG = ContentWebChromeClient::class.java.simpleName
    private val name = name

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // Null when no ConsoleMessage is passed, and the string template then logs it as "null".
        val message = consoleMessage?.message()
        Log.d(TAG, "$name console message: $message")

        return super.onConsoleMessage(consoleMessage)
    }
}
