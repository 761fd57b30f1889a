/*
 * Returns the activity's ViewModelStore when invoked, so the store is fetched only at call time.
 */
package com.lorrobex.localapp.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
