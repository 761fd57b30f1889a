/*
 * Wraps the blank layout, a single RelativeLayout with no child lookups, as a ViewBinding. The
 * blank field and getRoot both return the same root view.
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

public final class BlankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout blank;

  private BlankBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout blank) {
    this.rootView = rootView;
    this.blank = blank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params. The addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlankBinding bind(@NonNull View rootView) {
    // There is no findViewById call that could fail, so a null root is checked explicitly and
    // reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // blank is the root itself, so a root that is not a RelativeLayout throws ClassCastException
    // here.
    RelativeLayout blank = (RelativeLayout) rootView;

    return new BlankBinding((RelativeLayout) rootView, blank);
  }
}
