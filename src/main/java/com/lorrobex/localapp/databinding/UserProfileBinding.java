/*
 * Binds the user_profile layout, a RelativeLayout holding a profile ImageView, name and username
 * TextViews, edit and logout Buttons, a ProgressBar and a WebView, to a typed holder. inflate
 * builds the tree and passes its root to bind. bind resolves the seven children one after another
 * and either returns a holder with all of them or throws naming the first id absent from the tree.
 * Every field is final and is set only by the private constructor, after all lookups succeed.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class UserProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView profieImage;

  @NonNull
  public final Button userProfileEditButton;

  @NonNull
  public final TextView userProfileFullname;

  @NonNull
  public final Button userProfileLogoutButton;

  @NonNull
  public final ProgressBar userProfileProgressBar;

  @NonNull
  public final TextView userProfileUsername;

  @NonNull
  public final WebView userProfileWebview;

  /**
   * Private, so callers obtain holders only through inflate or bind, which guarantee that no
   * argument is null.
   */
  private UserProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView profieImage,
      @NonNull Button userProfileEditButton, @NonNull TextView userProfileFullname,
      @NonNull Button userProfileLogoutButton, @NonNull ProgressBar userProfileProgressBar,
      @NonNull TextView userProfileUsername, @NonNull WebView userProfileWebview) {
    this.rootView = rootView;
    this.profieImage = profieImage;
    this.userProfileEditButton = userProfileEditButton;
    this.userProfileFullname = userProfileFullname;
    this.userProfileLogoutButton = userProfileLogoutButton;
    this.userProfileProgressBar = userProfileProgressBar;
    this.userProfileUsername = userProfileUsername;
    this.userProfileWebview = userProfileWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attaching is a separate step so that bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.user_profile, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.profie_image;
      ImageView profieImage = rootView.findViewById(id);
      if (profieImage == null) {
        break missingId;
      }

      // Lookups stop at the first null. If the edit and logout buttons are both missing, only
      // user_profile_edit_button is reported.
      id = R.id.user_profile_edit_button;
      Button userProfileEditButton = rootView.findViewById(id);
      if (userProfileEditButton == null) {
        break missingId;
      }

      id = R.id.user_profile_fullname;
      TextView userProfileFullname = rootView.findViewById(id);
      if (userProfileFullname == null) {
        break missingId;
      }

      id = R.id.user_profile_logout_button;
      Button userProfileLogoutButton = rootView.findViewById(id);
      if (userProfileLogoutButton == null) {
        break missingId;
      }

      id = R.id.user_profile_progress_bar;
      ProgressBar userProfileProgressBar = rootView.findViewById(id);
      if (userProfileProgressBar == null) {
        break missingId;
      }

      id = R.id.user_profile_username;
      TextView userProfileUsername = rootView.findViewById(id);
      if (userProfileUsername == null) {
        break missingId;
      }

      id = R.id.user_profile_webview;
      // A view with this id that is not a WebView throws ClassCastException at this assignment
      // instead of reaching the missing-view path.
      WebView userProfileWebview = rootView.findViewById(id);
      if (userProfileWebview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new UserProfileBinding((RelativeLayout) rootView, profieImage, userProfileEditButton,
          userProfileFullname, userProfileLogoutButton, userProfileProgressBar, userProfileUsername,
          userProfileWebview);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
