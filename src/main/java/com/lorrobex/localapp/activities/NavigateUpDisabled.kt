/*
 * Always returns false, so a navigate-up listener built from it reports the event as unhandled.
 */
package com.lorrobex.localapp.activities

private object NavigateUpDisabled : () -> Boolean {
    override fun invoke() = false
}
