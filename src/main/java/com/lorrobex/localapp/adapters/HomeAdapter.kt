/*
 * Shows each HomeItem's url in a WebView row. Every bind makes the shared loading indicator
 * visible, asks HomeViewHolder to load the page, and hides the indicator once the holder reports
 * back. The load result goes to the caller's loaded callback, and navigation messages go to the
 * navigation callback. All rows share one indicator, so it hides after whichever load reports
 * first.
 */
package com.lorrobex.localapp.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.wang.avi.AVLoadingIndicatorView
import com.lorrobex.localapp.R
import com.lorrobex.localapp.data.HomeItem
import com.lorrobex.localapp.data.WebViewConsoleMessage
import com.lorrobex.localapp.holders.HomeViewHolder
import com.lorrobex.localapp.interfaces.RequestCallback

class HomeAdapter (mHomeFeed: ArrayList<HomeItem>, loadedCallback: RequestCallback<Boolean>, progressBar: AVLoadingIndicatorView, navCallback: RequestCallback<WebViewConsoleMessage>, act: Activity) : RecyclerView.Adapter<HomeViewHolder>(){

    private val TAG = HomeAdapter::class.java.simpleName
    val homeFeed = mHomeFeed
    val isLoadedCallback = loadedCallback
    val progress = progressBar
    val navigationCallback = navCallback

    val mActivity = act

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        // The item_home layout's root must be a WebView, or this cast throws.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home, parent, false) as WebView
        return HomeViewHolder(view, mActivity)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        setProgressBarVisibility(View.VISIBLE)
        holder.loadWebView(homeFeed[position].url, object : RequestCallback<Any?>{
            override fun <T> getResponse(obj: T) {
                // The holder must deliver a Boolean here, or the cast throws ClassCastException.
                val isLoaded = obj as Boolean
                isLoadedCallback.getResponse(isLoaded)
                setProgressBarVisibility(View.GONE)
            }
        }, navigationCallback)

    }

    override fun getItemCount(): Int = homeFeed.size

    /**
     * Visibility is written only when it differs, so repeated binds don't reassign the same value.
     */
    private fun setProgressBarVisibility(visibility: Int){
        if (progress.visibility != visibility) progress.visibility = visibility
    }
}
