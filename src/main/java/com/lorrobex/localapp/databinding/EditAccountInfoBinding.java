/*
 * Binds the edit_account_info layout, a RelativeLayout root holding one title TextView, into a
 * typed holder. inflate creates the tree and calls bind. bind finds the title by id and either
 * returns the holder or throws a NullPointerException naming that id.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class EditAccountInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editAccountInfoTitle;

  private EditAccountInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editAccountInfoTitle) {
    this.rootView = rootView;
    this.editAccountInfoTitle = editAccountInfoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. The root is attached by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAccountInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Only one id is assigned in this block, so a failure always reports edit_account_info_title.
    missingId: {
      id = R.id.edit_account_info_title;
      TextView editAccountInfoTitle = rootView.findViewById(id);
      if (editAccountInfoTitle == null) {
        break missingId;
      }

      // The root is cast only after the title is found. A wrong root type therefore shows up as
      // ClassCastException rather than the missing-view message.
      return new EditAccountInfoBinding((RelativeLayout) rootView, editAccountInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
