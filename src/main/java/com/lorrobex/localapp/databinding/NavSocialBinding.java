/*
 * Holds typed references to the nav_social layout: a RelativeLayout root with a LinearLayout and
 * four ImageViews. bind finds each child by id in alphabetical field order and builds the binding
 * only when all five exist. Otherwise the id of the first one missing is turned into its resource
 * name and thrown in a NullPointerException. The inflate overloads create the hierarchy from
 * R.layout.nav_social and finish through bind.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class NavSocialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView facebookLogo;

  @NonNull
  public final ImageView instagramLogo;

  /**
   * Unlike the root, this LinearLayout is a child found by id. The RelativeLayout root is exposed
   * only through getRoot.
   */
  @NonNull
  public final LinearLayout socialMediaLayout;

  @NonNull
  public final ImageView twitterLogo;

  @NonNull
  public final ImageView youtubeLogo;

  private NavSocialBinding(@NonNull RelativeLayout rootView, @NonNull ImageView facebookLogo,
      @NonNull ImageView instagramLogo, @NonNull LinearLayout socialMediaLayout,
      @NonNull ImageView twitterLogo, @NonNull ImageView youtubeLogo) {
    this.rootView = rootView;
    this.facebookLogo = facebookLogo;
    this.instagramLogo = instagramLogo;
    this.socialMediaLayout = socialMediaLayout;
    this.twitterLogo = twitterLogo;
    this.youtubeLogo = youtubeLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true the view is added by
    // hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.nav_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSocialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.facebook_logo;
      ImageView facebookLogo = rootView.findViewById(id);
      if (facebookLogo == null) {
        break missingId;
      }

      id = R.id.instagram_logo;
      ImageView instagramLogo = rootView.findViewById(id);
      if (instagramLogo == null) {
        break missingId;
      }

      id = R.id.social_media_layout;
      LinearLayout socialMediaLayout = rootView.findViewById(id);
      if (socialMediaLayout == null) {
        break missingId;
      }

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

      // The root is cast only at this point, after all lookups have passed. A root of another type
      // therefore throws ClassCastException only when every child was found.
      return new NavSocialBinding((RelativeLayout) rootView, facebookLogo, instagramLogo,
          socialMediaLayout, twitterLogo, youtubeLogo);
    }
    // If, for example, twitter_logo is missing, id was last set to twitter_logo. youtube_logo is
    // never searched, and the message names twitter_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
