/*
 * Classifies a console message when the object is built. The init block calls
 * getMessageNavigationOperation, which returns op only when the message's string form starts with
 * "{" and op equals one of the two preference strings. The init block then branches on that result
 * and on action.
 */
package com.lorrobex.localapp.webview

import com.lorrobex.localapp.data.WebViewConsoleMessage

class ConsoleMessageManager(consoleMessage: WebViewConsoleMessage) {

    private val message = consoleMessage
    private val navigationPref = "do_navigation"
    private val registrationPref = "needs_authentication"

    private var DO_NAVIGATION = 0
    private val NEEDS_AUTHENTICATION = 1

    private val action = consoleMessage.action
    private val op = consoleMessage.op

    private val webviewUrl = consoleMessage.fullUrl
    private val servicesUrl = consoleMessage.servicesUrl


    init {
    // Null when the message does not look like JSON or op matches neither string, and then neither
    // branch below runs.
    val messageNavigationOperation = getMessageNavigationOperation()

        if (messageNavigationOperation == navigationPref) {
            if (action == "link") {
                throw NotImplementedError()
            } else if (action == "load_webviews") {
                throw NotImplementedError()
            }

        } else if (messageNavigationOperation == registrationPref) {

        }
    }

    private fun getMessageNavigationOperation() : String? {
        // The check runs on message.toString(), so it depends on how WebViewConsoleMessage renders
        // itself, not on the raw console text.
        if (isMessageJSON(message.toString())) {

            if (op == navigationPref) {
                return navigationPref

            } else if (op == registrationPref) {
                return registrationPref
            }
        }

        return null
    }

    private fun isMessageJSON(messageString: String) : Boolean {
        // Only the first character is checked, so a string such as "{abc" passes without being
        // parsed.
        if (messageString.startsWith("{")) {
            return true
        }
        return false
    }


}
