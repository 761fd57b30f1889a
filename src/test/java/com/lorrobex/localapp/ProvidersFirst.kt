package com.lorrobex.localapp

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The host's part that Robolectric leaves out: Android starts the manifest's content providers
 * (FirebaseInitProvider, Picasso's provider) before Application.onCreate. Named in
 * robolectric.properties; LocalApp.onCreate itself runs unchanged right after.
 */
@Implements(LocalApp::class)
class ProvidersFirst : ShadowApplication() {
    @RealObject
    private lateinit var app: LocalApp

    @Implementation
    protected fun onCreate() {
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        for (info in providers.orEmpty()) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(app, info)
        }
        reflector(LocalAppOnCreate::class.java, app).onCreate()
    }

    @ForType(LocalApp::class)
    interface LocalAppOnCreate {
        @Direct
        fun onCreate()
    }
}
