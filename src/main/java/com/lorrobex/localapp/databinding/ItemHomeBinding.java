/*
 * Binds the item_home layout, whose root is a single WebView, exposing that WebView both as the
 * root and as homeItem; there are no child lookups.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class ItemHomeBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView homeItem;

  private ItemHomeBinding(@NonNull WebView rootView, @NonNull WebView homeItem) {
    this.rootView = rootView;
    this.homeItem = homeItem;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBinding bind(@NonNull View rootView) {
    // With no findViewById call to fail first, the null check is explicit; the message is only the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both the local and the root field hold the same WebView; a root of another type throws
    // ClassCastException.
    WebView webView = (WebView) rootView;

    return new ItemHomeBinding((WebView) rootView, webView);
  }
}
