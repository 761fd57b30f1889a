/*
 * Wraps the fragment_5 layout, whose root is a RelativeLayout, in a ViewBinding that exposes the
 * root and an included web view layout bound through WebviewLayoutBinding. Both inflate overloads
 * end in bind, and callers that inflated the view elsewhere can call bind directly. bind looks up
 * the single child and throws if it is absent.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class Fragment5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragment5;

  @NonNull
  public final WebviewLayoutBinding webViewLayout;

  private Fragment5Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragment5, @NonNull WebviewLayoutBinding webViewLayout) {
    this.rootView = rootView;
    this.fragment5 = fragment5;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, which is
    // what bind needs; attaching, if asked for, happens separately below.
    View root = inflater.inflate(R.layout.fragment_5, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here; the
      // one-argument overload avoids that by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment5Binding bind(@NonNull View rootView) {
    // The root is stored twice, as rootView and fragment5; a root of any other type fails this
    // cast with ClassCastException.
    RelativeLayout fragment5 = (RelativeLayout) rootView;

    View webViewLayout = rootView.findViewById(R.id.web_view_layout);
    if (webViewLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.web_view_layout)));
    }
    WebviewLayoutBinding binding_webViewLayout = WebviewLayoutBinding.bind(webViewLayout);

    return new Fragment5Binding((RelativeLayout) rootView, fragment5, binding_webViewLayout);
  }
}
