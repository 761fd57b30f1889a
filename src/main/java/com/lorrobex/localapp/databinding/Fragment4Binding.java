/*
 * Binds the fragment_4 layout, a RelativeLayout root holding an included layout under
 * web_view_layout, and exposes it as a nested WebviewLayoutBinding, the same shape as the
 * fragment_2 binding. inflate builds the tree and defers to bind. bind either returns the holder
 * or throws, naming the missing id.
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

public final class Fragment4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding: bind hands the view found under web_view_layout to WebviewLayoutBinding.bind
   * and stores the result.
   */
  @NonNull
  public final WebviewLayoutBinding webViewLayout;

  private Fragment4Binding(@NonNull RelativeLayout rootView,
      @NonNull WebviewLayoutBinding webViewLayout) {
    this.rootView = rootView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. The addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A single lookup, so a failure always names web_view_layout. Any exception from the nested
    // bind propagates out unchanged.
    missingId: {
      id = R.id.web_view_layout;
      View webViewLayout = rootView.findViewById(id);
      if (webViewLayout == null) {
        break missingId;
      }
      WebviewLayoutBinding binding_webViewLayout = WebviewLayoutBinding.bind(webViewLayout);

      return new Fragment4Binding((RelativeLayout) rootView, binding_webViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
