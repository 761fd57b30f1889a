/*
 * Binds the toolbar_content layout, whose RelativeLayout root carries a font ImageView and a share
 * ImageView, to a typed holder. inflate passes the inflated root to bind. bind casts the root and
 * uses it for both rootView and contentToolbar, then requires both image views, throwing with the
 * missing id's name if either is absent.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class ToolbarContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout contentToolbar;

  @NonNull
  public final ImageView fontButton;

  @NonNull
  public final ImageView shareButton;

  private ToolbarContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentToolbar, @NonNull ImageView fontButton,
      @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.contentToolbar = contentToolbar;
    this.fontButton = fontButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching follows as a separate step, so bind
    // gets the inflated root.
    View root = inflater.inflate(R.layout.toolbar_content, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContentBinding bind(@NonNull View rootView) {
    // The root view itself is the content toolbar.
    RelativeLayout contentToolbar = (RelativeLayout) rootView;

    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // The cast above runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even when both buttons exist.
    missingId: {
      id = R.id.font_button;
      ImageView fontButton = rootView.findViewById(id);
      if (fontButton == null) {
        break missingId;
      }

      // Checked after font_button; if both are missing, the message names font_button.
      id = R.id.share_button;
      ImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      return new ToolbarContentBinding((RelativeLayout) rootView, contentToolbar, fontButton,
          shareButton);
    }
    // Reached only by a break, when id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
