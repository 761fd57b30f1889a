/*
 * Binds the nav_footer layout, rooted in a RelativeLayout, to four text views and a nested social
 * layout bound through NavSocialBinding. The root is exposed twice, as rootView and
 * navFooterRelative. Both inflate overloads end in bind. bind looks up children in a fixed order,
 * builds the nested binding partway through, and throws naming the first child it cannot find.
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

public final class NavFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adChoicesNav;

  @NonNull
  public final TextView copyrightNav;

  @NonNull
  public final RelativeLayout navFooterRelative;

  /**
   * Holds a binding object rather than a view, so callers reach the social layout's children
   * through its own fields.
   */
  @NonNull
  public final NavSocialBinding navSocialLayout;

  @NonNull
  public final TextView privacyPolicyNav;

  @NonNull
  public final TextView termsOfUseNav;

  private NavFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView adChoicesNav,
      @NonNull TextView copyrightNav, @NonNull RelativeLayout navFooterRelative,
      @NonNull NavSocialBinding navSocialLayout, @NonNull TextView privacyPolicyNav,
      @NonNull TextView termsOfUseNav) {
    this.rootView = rootView;
    this.adChoicesNav = adChoicesNav;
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
  public static NavFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the footer root itself.
    View root = inflater.inflate(R.layout.nav_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFooterBinding bind(@NonNull View rootView) {
    int id;
    // The block collects the failing id and breaks to the shared throw; a full run through it ends
    // in the return.
    missingId: {
      // The text view ids come from com.lorrobex.wbndabc57.R while nav_social_layout and the layout
      // use com.lorrobex.localapp.R. Each must match the inflated views or the lookup returns null.
      TextView adChoicesNav = rootView.findViewById(com.lorrobex.wbndabc57.R.id.ad_choices_nav);
      if (adChoicesNav == null) {
        id = com.lorrobex.wbndabc57.R.id.ad_choices_nav;
        break missingId;
      }

      TextView copyrightNav = rootView.findViewById(com.lorrobex.wbndabc57.R.id.copyright_nav);
      if (copyrightNav == null) {
        id = com.lorrobex.wbndabc57.R.id.copyright_nav;
        break missingId;
      }

      // Casting here, mid-sequence, means a non-RelativeLayout root throws ClassCastException
      // before nav_social_layout and the last two text views are checked.
      RelativeLayout navFooterRelative = (RelativeLayout) rootView;

      View navSocialLayout = rootView.findViewById(R.id.nav_social_layout);
      if (navSocialLayout == null) {
        id = R.id.nav_social_layout;
        break missingId;
      }
      // The nested binding is built before privacy_policy_nav and terms_of_use_nav are checked, so
      // any exception NavSocialBinding.bind throws surfaces before either of those would be
      // reported missing.
      NavSocialBinding binding_navSocialLayout = NavSocialBinding.bind(navSocialLayout);

      TextView privacyPolicyNav = rootView.findViewById(com.lorrobex.wbndabc57.R.id.privacy_policy_nav);
      if (privacyPolicyNav == null) {
        id = com.lorrobex.wbndabc57.R.id.privacy_policy_nav;
        break missingId;
      }

      TextView termsOfUseNav = rootView.findViewById(com.lorrobex.wbndabc57.R.id.terms_of_use_nav);
      if (termsOfUseNav == null) {
        id = com.lorrobex.wbndabc57.R.id.terms_of_use_nav;
        break missingId;
      }

      // The root appears twice in the arguments, once as rootView and once through
      // navFooterRelative.
      return new NavFooterBinding((RelativeLayout) rootView, adChoicesNav, copyrightNav,
          navFooterRelative, binding_navSocialLayout, privacyPolicyNav, termsOfUseNav);
    }
    // The id may belong to either R class; getResourceName resolves it through the view's
    // Resources and throws Resources.NotFoundException if it is unknown there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
