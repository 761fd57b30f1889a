package com.lorrobex.localapp.http

import com.lorrobex.localapp.LocalApp
import com.lorrobex.localapp.R

/**
 * Constant URLs used globally throughout the application. This allows all application components
 * to easily access global values that only need to be defined once in the app. Most strings are pulled from Strings.xml
 *
 * @property APPLICATION_URL URL used for application specific GET requests
 * @property STARTUP_URL URL used to retrieve startup data from the DispatcherServer
 * @property HOMEPAGE_URL URL used to retrieve home page articles from the DispatcherServer
 * @property REGISTER_URL URL to be used to register a user with the DispatcherServer
 * @property LOGIN_URL URL to be used to log a user in with the DispatcherServer
 * @property USER_URL URL used to GET user data specific to the Home App server
 * @property SUBSCRIBE_TOPIC_URL URL to be used to subscribe user to a notification service's topic with the DispatcherServer
 * @property UNSUBSCRIBE_TOPIC_URL URL to be used to unsubscribe user from a notification service with the DispatcherServer
 * @property SEARCH_LANDING_WEBVIEW URL used to load the search user interface in a WebView
 * @property TERMS_OF_USE_WEBVIEW URL used to load the Home App terms of use in a WebView
 * @property AD_CHOICES_WEBVIEW URL used to load the Home App ad choices in a WebView
 * @property PRIVACY_POLICY_WEBVIEW URL used to load the Home App privacy policy in a WebView
 * @property FACEBOOK_URL URL link to the official Home App facebook page
 * @property TWITTER_URL URL link to the official Home App twitter page
 * @property INSTAGRAM_URL URL link to the official Home App instagram page
 * @property YOUTUBE_URL URL link to the official Home App youtube page
 */
class URLs {
    /**
     * These values are computed when URLs is first used, so LocalApp.instance must already exist
     * by then.
     */
    companion object {

        // states of the user's login and e-mail confirmation
        val LOGGED_OUT_STATE = 0
        /**
         * These state values are compared as plain Ints. EMAIL_SENT_STATE and
         * EMAIL_CONFIRMED_STATE must stay distinct from LOGGED_OUT_STATE.
         */
        val EMAIL_SENT_STATE = 1
        val EMAIL_CONFIRMED_STATE = 2

        val DISPATCH_URL = LocalApp.instance.resources.getString(R.string.dispatch_url)                             //main URL for dispatcher requests
        val WEBSITE_DISPATCH_URL = LocalApp.instance.resources.getString(R.string.website_dispatch_url)             //main URL for website dispatcher requests
        val PACKAGE = "com.lorrobex.wbndabc57"
        val APP_NAME_URL = LocalApp.instance.resources.getString(R.string.app_name)

        /**
         * This is private and only serves as the base for STARTUP_URL.
         */
        private val APPLICATION_URL = "$DISPATCH_URL/application"
        val STARTUP_URL = "$APPLICATION_URL/startup"
        /**
         * This URL already carries a query string, so any extra parameter must be added with "&".
         */
        val HOMEPAGE_URL = "$DISPATCH_URL/homepage?version=2"
        val REGISTER_URL = "$DISPATCH_URL/users/register_site_user"
        val LOGIN_URL = "$DISPATCH_URL/users/login_site_user"
        val USER_URL = "$DISPATCH_URL/users/verify_access_token"
        val SUBSCRIBE_TOPIC_URL = "$DISPATCH_URL/sns/subscribe_topic"
        val UNSUBSCRIBE_TOPIC_URL = "$DISPATCH_URL/sns/unsubscribe_topic"

        /**
         * The URL ends with "q=", so the search text is appended directly after it.
         */
        val SEARCH_LANDING_WEBVIEW = "$WEBSITE_DISPATCH_URL/search?contentview=2&q="
        val NOTIFICATIONS_PAGE_WEBVIEW = "$WEBSITE_DISPATCH_URL/notifications?contentview=2"
        /**
         * "&" is used because the notifications URL already has a query string.
         */
        val USER_PROFILE_NOTIF_WEBVIEW = "$NOTIFICATIONS_PAGE_WEBVIEW&only_notifications=true"
        /**
         * The resource path is joined to the base with no separator inserted.
         */
        val TERMS_OF_USE_WEBVIEW = "$WEBSITE_DISPATCH_URL${LocalApp.instance.resources.getString(R.string.terms_of_use_url)}"
        /**
         * This is used as-is, without the WEBSITE_DISPATCH_URL prefix.
         */
        val AD_CHOICES_WEBVIEW = "${LocalApp.instance.resources.getString(R.string.ad_choices_url)}"
        val PRIVACY_POLICY_WEBVIEW = "$WEBSITE_DISPATCH_URL${LocalApp.instance.resources.getString(R.string.privacy_policy_url)}"
        /**
         * The resource holds only the page path that follows the host.
         */
        val FACEBOOK_URL = "https://www.facebook.com/${LocalApp.instance.resources.getString(R.string.facebook_url)}"
        val TWITTER_URL = "https://www.twitter.com/${LocalApp.instance.resources.getString(R.string.twitter_url)}"
        val INSTAGRAM_URL = "https://www.instagram.com/${LocalApp.instance.resources.getString(R.string.instagram_url)}"
        val YOUTUBE_URL = "https://www.youtube.com/${LocalApp.instance.resources.getString(R.string.youtube_url)}"


        /**
         * constants used to indicate possible actions user intent might be filtered for
         */
        val CONFIRM_EMAIL_DEEP_LINK_TRIM = "$WEBSITE_DISPATCH_URL/app/register/"
        /**
         * No separator is added after PACKAGE, giving
         * "com.lorrobex.wbndabc57ACTION_OPEN_NOTIF_NO_LINK".
         */
        val ACTION_NO_LINK_NOTIF = "${PACKAGE}ACTION_OPEN_NOTIF_NO_LINK"
        val ACTION_NOTIF = "${PACKAGE}ACTION_OPEN_NOTIF"


        /**
         * This holds the same value as SUBSCRIBE_TOPIC_URL.
         */
        val AWS_SUBSCRIBE = "$DISPATCH_URL/sns/subscribe_topic"


    }
}
