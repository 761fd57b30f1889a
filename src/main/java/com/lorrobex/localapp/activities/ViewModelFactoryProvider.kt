/*
 * Returns the activity's default ViewModelProvider.Factory on each invocation, so the lookup waits
 * until a factory is needed.
 */
package com.lorrobex.localapp.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
