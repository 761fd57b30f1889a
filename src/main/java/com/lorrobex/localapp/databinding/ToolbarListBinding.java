/*
 * Wraps the toolbar_list layout in a holder whose only view field, registrationToolbar, is the
 * RelativeLayout root itself. bind does no child lookups, so a missing view can never make it
 * fail. It fails only on a null root or on a root of another type.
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

public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout registrationToolbar;

  private ToolbarListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout registrationToolbar) {
    this.rootView = rootView;
    this.registrationToolbar = registrationToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_list, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a message naming rootView, before the cast
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout; the same object then fills
    // both fields.
    RelativeLayout registrationToolbar = (RelativeLayout) rootView;

    return new ToolbarListBinding((RelativeLayout) rootView, registrationToolbar);
  }
}
