/*
 * Gives typed access to the views of the webview_layout resource, so callers reach the progress
 * indicator and the WebView through fields instead of repeated lookups. Both inflate overloads
 * pass the inflated view to bind. bind resolves each child by id and builds the instance. A
 * missing child stops construction with a NullPointerException naming its id. The root
 * RelativeLayout is exposed twice, through getRoot() and as webViewLayout.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;
import com.lorrobex.localapp.R;

public final class WebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView progressbar;

  @NonNull
  public final RelativeLayout webViewLayout;

  @NonNull
  public final WebView webview;

  private WebviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView progressbar, @NonNull RelativeLayout webViewLayout,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.webViewLayout = webViewLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand keeps the returned root the inflated layout rather than the parent.
    // A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the view that is missing.
    int id;
    missingId: {
      id = R.id.progressbar;
      AVLoadingIndicatorView progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // The root itself serves as webViewLayout, so the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      RelativeLayout webViewLayout = (RelativeLayout) rootView;

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new WebviewLayoutBinding((RelativeLayout) rootView, progressbar, webViewLayout,
          webview);
    }
    // id still holds the first id whose lookup failed. getResourceName turns it into a readable
    // type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
