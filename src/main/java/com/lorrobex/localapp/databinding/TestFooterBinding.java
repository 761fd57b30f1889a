/*
 * Binds the test_footer layout, a LinearLayout with four TextView navigation labels and three
 * ImageView icons, to a typed holder. inflate produces the tree and defers to bind. bind looks up
 * the seven children in sequence and returns a holder only when all of them are present; otherwise
 * it throws a NullPointerException naming the first missing id. The holder keeps no other state,
 * so callers read its public final fields and reach the layout through getRoot.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class TestFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advertiseNav;

  @NonNull
  public final TextView contactNav;

  @NonNull
  public final ImageView facebookLogo;

  @NonNull
  public final TextView privacyPolicyNav;

  @NonNull
  public final TextView termsOfUseNav;

  @NonNull
  public final ImageView twitterLogo;

  @NonNull
  public final ImageView youtubeLogo;

  private TestFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView advertiseNav,
      @NonNull TextView contactNav, @NonNull ImageView facebookLogo,
      @NonNull TextView privacyPolicyNav, @NonNull TextView termsOfUseNav,
      @NonNull ImageView twitterLogo, @NonNull ImageView youtubeLogo) {
    this.rootView = rootView;
    this.advertiseNav = advertiseNav;
    this.contactNav = contactNav;
    this.facebookLogo = facebookLogo;
    this.privacyPolicyNav = privacyPolicyNav;
    this.termsOfUseNav = termsOfUseNav;
    this.twitterLogo = twitterLogo;
    this.youtubeLogo = youtubeLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done separately so that bind receives
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.test_footer, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestFooterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.advertise_nav;
      TextView advertiseNav = rootView.findViewById(id);
      if (advertiseNav == null) {
        break missingId;
      }

      id = R.id.contact_nav;
      TextView contactNav = rootView.findViewById(id);
      if (contactNav == null) {
        break missingId;
      }

      // findViewById is generic. A view with this id that is not an ImageView fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      id = R.id.facebook_logo;
      ImageView facebookLogo = rootView.findViewById(id);
      if (facebookLogo == null) {
        break missingId;
      }

      // This id and terms_of_use_nav come from com.lorrobex.wbndabc57.R, not the imported R. They
      // only resolve if their values match the ids in test_footer.
      id = com.lorrobex.wbndabc57.R.id.privacy_policy_nav;
      TextView privacyPolicyNav = rootView.findViewById(id);
      if (privacyPolicyNav == null) {
        break missingId;
      }

      id = com.lorrobex.wbndabc57.R.id.terms_of_use_nav;
      TextView termsOfUseNav = rootView.findViewById(id);
      if (termsOfUseNav == null) {
        break missingId;
      }

      // Order decides the message. If twitter_logo and youtube_logo are both absent, the exception
      // names twitter_logo.
      id = R.id.twitter_logo;
      ImageView twitterLogo = rootView.findViewById(id);
      if (twitterLogo == null) {
        break missingId;
      }

      id = R.id.youtube_logo;
      ImageView youtubeLogo = rootView.findViewById(id);
      if (youtubeLogo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TestFooterBinding((LinearLayout) rootView, advertiseNav, contactNav, facebookLogo,
          privacyPolicyNav, termsOfUseNav, twitterLogo, youtubeLogo);
    }
    // Only reached by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
