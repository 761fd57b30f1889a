/*
 * Binds the toolbar_main layout, a ConstraintLayout holding an app logo, a text label, a
 * notifications icon and a CircularImageView from a third-party library, to a typed holder.
 * inflate creates the tree and passes its root to bind. bind resolves the four children in order
 * and returns a holder, or throws a NullPointerException naming the first id not found.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.lorrobex.localapp.R;

public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView logText;

  @NonNull
  public final ImageView notifications;

  @NonNull
  public final CircularImageView userProfile;

  private ToolbarMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView logText, @NonNull ImageView notifications,
      @NonNull CircularImageView userProfile) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.logText = logText;
    this.notifications = notifications;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below, so bind sees the
    // inflated root.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // All four ids in this method come from com.lorrobex.wbndabc57.R, not the R imported above.
      // Each value must equal the id used in toolbar_main, or the lookup returns null and bind
      // throws.
      id = com.lorrobex.wbndabc57.R.id.app_logo;
      ImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = com.lorrobex.wbndabc57.R.id.log_text;
      TextView logText = rootView.findViewById(id);
      if (logText == null) {
        break missingId;
      }

      id = com.lorrobex.wbndabc57.R.id.notifications;
      ImageView notifications = rootView.findViewById(id);
      if (notifications == null) {
        break missingId;
      }

      id = com.lorrobex.wbndabc57.R.id.user_profile;
      // The view with this id must be a CircularImageView or a subclass; otherwise this assignment
      // throws ClassCastException rather than the missing-view exception.
      CircularImageView userProfile = rootView.findViewById(id);
      if (userProfile == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws after every lookup has succeeded.
      return new ToolbarMainBinding((ConstraintLayout) rootView, appLogo, logText, notifications,
          userProfile);
    }
    // Reached only by a break; id holds the lookup that returned null, and that id is named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
