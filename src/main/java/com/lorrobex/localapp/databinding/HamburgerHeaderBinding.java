/*
 * Binds the hamburger_header layout, rooted in a LinearLayout, to a close button image and a
 * search text field. Both inflate overloads end in bind. bind resolves the two children in order
 * and throws for the first one absent.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class HamburgerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeNavMenuButton;

  @NonNull
  public final EditText navSearchBar;

  private HamburgerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeNavMenuButton, @NonNull EditText navSearchBar) {
    this.rootView = rootView;
    this.closeNavMenuButton = closeNavMenuButton;
    this.navSearchBar = navSearchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HamburgerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HamburgerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.lorrobex.localapp.R, unlike the child ids bind looks up.
    View root = inflater.inflate(R.layout.hamburger_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HamburgerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids come from com.lorrobex.wbndabc57.R while the layout comes from
      // com.lorrobex.localapp.R. The values must match the inflated views or every lookup returns
      // null.
      ImageView closeNavMenuButton = rootView.findViewById(com.lorrobex.wbndabc57.R.id.close_nav_menu_button);
      if (closeNavMenuButton == null) {
        id = com.lorrobex.wbndabc57.R.id.close_nav_menu_button;
        break missingId;
      }

      EditText navSearchBar = rootView.findViewById(com.lorrobex.wbndabc57.R.id.nav_search_bar);
      if (navSearchBar == null) {
        id = com.lorrobex.wbndabc57.R.id.nav_search_bar;
        break missingId;
      }

      // Both children were found, so only the root type remains to check; a root other than
      // LinearLayout throws ClassCastException.
      return new HamburgerHeaderBinding((LinearLayout) rootView, closeNavMenuButton, navSearchBar);
    }
    // getResourceName resolves the id through the view's Resources; an id unknown there throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
