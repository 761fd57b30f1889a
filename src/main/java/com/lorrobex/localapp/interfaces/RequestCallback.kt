package com.lorrobex.localapp.interfaces

/**
 * Receives what a request or a web view hands back. T names what the caller expects; it is
 * contravariant, so a callback that takes Any? stands wherever one for a narrower type is asked.
 */
interface RequestCallback<in T> {
    fun <T> getResponse(obj: T)
}
