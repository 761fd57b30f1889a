/*
 * Wraps the companion's firebaseToken as a bound, mutable property reference: get and set cast the
 * stored receiver to the companion and read or write the field directly.
 */
package com.lorrobex.localapp

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class FirebaseTokenReference(companion: LocalApp.Companion?) :
    MutablePropertyReference0Impl(
        companion,
        LocalApp.Companion::class.java,
        "firebaseToken",
        "getFirebaseToken()Ljava/lang/String;",
        0
    ) {
    public override fun get(): Any? {
        return (receiver as LocalApp.Companion).firebaseToken
    }

    public override fun set(value: Any?) {
        (receiver as LocalApp.Companion).firebaseToken = value as String
    }
}
