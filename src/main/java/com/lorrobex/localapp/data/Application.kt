package com.lorrobex.localapp.data

/**
 * StartupItem's "Application" object; the app reads none of its fields.
 */
class Application
