/*
 * Adapts a Boolean-returning lambda to AppBarConfiguration's navigate-up listener, returning
 * whatever the lambda reports.
 */
package com.lorrobex.localapp.activities

import androidx.navigation.ui.AppBarConfiguration

private class NavigateUpCallback(private val function : () -> Boolean)
    : AppBarConfiguration.OnNavigateUpListener
{
    override fun onNavigateUp() = function()
}
