package com.lorrobex.localapp

import androidx.lifecycle.ViewModel

/**
 * MainActivity's view model, kept across configuration changes; it holds no state yet.
 */
class HomeFragmentViewModel : ViewModel()
