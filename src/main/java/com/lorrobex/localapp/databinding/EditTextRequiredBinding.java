/*
 * Binds the edit_text_required layout, a RelativeLayout holding an ImageView and an EditText, into
 * a typed holder. inflate creates the tree and defers to bind. bind looks both views up by id and
 * returns the holder only when both exist; otherwise it throws, naming the first missing id.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class EditTextRequiredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView asterisk;

  @NonNull
  public final EditText edittext;

  private EditTextRequiredBinding(@NonNull RelativeLayout rootView, @NonNull ImageView asterisk,
      @NonNull EditText edittext) {
    this.rootView = rootView;
    this.asterisk = asterisk;
    this.edittext = edittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_text_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextRequiredBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // asterisk is checked before edittext, so if both are missing the message names asterisk.
    missingId: {
      id = R.id.asterisk;
      ImageView asterisk = rootView.findViewById(id);
      if (asterisk == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException, not the missing-view error.
      return new EditTextRequiredBinding((RelativeLayout) rootView, asterisk, edittext);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
