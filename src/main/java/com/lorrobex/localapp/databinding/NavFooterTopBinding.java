/*
 * Holds typed references to the views of the nav_footer_top layout, so callers can reach the
 * footer text views and the nested social-links block without repeated lookups. Both inflate
 * overloads build the hierarchy and then pass its root to bind, and bind can also be called on a
 * root that was inflated elsewhere. bind looks up each required child in a fixed order and builds
 * the instance only when every lookup succeeds. The first missing view ends the sequence and
 * raises a NullPointerException that names that view's resource.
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

public final class NavFooterTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adChoicesNavTop;

  @NonNull
  public final TextView copyrightNav;

  @NonNull
  public final RelativeLayout navFooterRelative;

  /**
   * This nested binding comes from NavSocialBinding.bind on the view found at nav_social_layout.
   * Whatever checks that method makes run before the privacy and terms ids here are looked up.
   */
  @NonNull
  public final NavSocialBinding navSocialLayout;

  @NonNull
  public final TextView privacyPolicyNav;

  @NonNull
  public final TextView termsOfUseNav;

  private NavFooterTopBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adChoicesNavTop, @NonNull TextView copyrightNav,
      @NonNull RelativeLayout navFooterRelative, @NonNull NavSocialBinding navSocialLayout,
      @NonNull TextView privacyPolicyNav, @NonNull TextView termsOfUseNav) {
    this.rootView = rootView;
    this.adChoicesNavTop = adChoicesNavTop;
    this.copyrightNav = copyrightNav;
    this.navFooterRelative = navFooterRelative;
    this.navSocialLayout = navSocialLayout;
    this.privacyPolicyNav = privacyPolicyNav;
    this.termsOfUseNav = termsOfUseNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFooterTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFooterTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching is done by hand on the next lines, which means a null parent with attachToParent
    // set to true fails at addView.
    View root = inflater.inflate(R.layout.nav_footer_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFooterTopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup break out while id still holds the resource that
    // was just searched. The code after the block uses that id to name the view that is missing.
    missingId: {
      id = R.id.ad_choices_nav_top;
      TextView adChoicesNavTop = rootView.findViewById(id);
      if (adChoicesNavTop == null) {
        break missingId;
      }

      // This id comes from the com.lorrobex.wbndabc57 R class rather than this package's R. The
      // layout still has to contain a view with it.
      id = com.lorrobex.wbndabc57.R.id.copyright_nav;
      TextView copyrightNav = rootView.findViewById(id);
      if (copyrightNav == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up, so it is the same object that getRoot
      // returns. A root that is not a RelativeLayout throws ClassCastException at this point.
      RelativeLayout navFooterRelative = (RelativeLayout) rootView;

      id = R.id.nav_social_layout;
      View navSocialLayout = rootView.findViewById(id);
      if (navSocialLayout == null) {
        break missingId;
      }
      NavSocialBinding binding_navSocialLayout = NavSocialBinding.bind(navSocialLayout);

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

      return new NavFooterTopBinding((RelativeLayout) rootView, adChoicesNavTop, copyrightNav,
          navFooterRelative, binding_navSocialLayout, privacyPolicyNav, termsOfUseNav);
    }
    // This line is reached only through a break. For example, if privacy_policy_nav is absent, the
    // last id assigned is that one, so the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
