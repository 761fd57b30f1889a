/*
 * Holds typed references to the nav_main layout, whose CoordinatorLayout root contains an app bar,
 * a collapsing toolbar, a plain Toolbar, a ViewFlipper and a fragment container. It also holds
 * four included toolbar layouts, each wrapped in its own binding class. inflate creates the
 * hierarchy from R.layout.nav_main and hands the root to bind, and bind also accepts a root that
 * was inflated elsewhere. Lookups run in field order, and each included toolbar is bound right
 * after its view is found, so its own bind runs before the later ids here are checked. The first
 * id not found stops the sequence and becomes the text of a NullPointerException.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorrobex.localapp.R;

public final class NavMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This binding is built by ToolbarContentBinding.bind on the view found at content_toolbar, so
   * callers reach that include's children through it.
   */
  @NonNull
  public final ToolbarContentBinding contentToolbar;

  /**
   * This is the same object as the private rootView. It is exposed under this name so callers can
   * use the root as a CoordinatorLayout without calling getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ToolbarListBinding listToolbar;

  @NonNull
  public final ToolbarMainBinding mainToolbar;

  /**
   * This container is only looked up here. Nothing in this class puts a fragment into it.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ToolbarRegistrationBinding registrationToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper toolbarFlipper;

  private NavMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ToolbarContentBinding contentToolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull ToolbarListBinding listToolbar, @NonNull ToolbarMainBinding mainToolbar,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull ToolbarRegistrationBinding registrationToolbar, @NonNull Toolbar toolbar,
      @NonNull ViewFlipper toolbarFlipper) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentToolbar = contentToolbar;
    this.coordinator = coordinator;
    this.listToolbar = listToolbar;
    this.mainToolbar = mainToolbar;
    this.navHostFragment = navHostFragment;
    this.registrationToolbar = registrationToolbar;
    this.toolbar = toolbar;
    this.toolbarFlipper = toolbarFlipper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no parent layout params and stays
    // detached. The caller must place getRoot into the view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching is done explicitly below only when asked,
    // and that path requires parent to be non-null.
    View root = inflater.inflate(R.layout.nav_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id and those for toolbar and toolbar_flipper come from the com.lorrobex.wbndabc57 R
      // class. The others come from this package's R.
      id = com.lorrobex.wbndabc57.R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_toolbar;
      View contentToolbar = rootView.findViewById(id);
      if (contentToolbar == null) {
        break missingId;
      }
      ToolbarContentBinding binding_contentToolbar = ToolbarContentBinding.bind(contentToolbar);

      // This cast reuses the root rather than searching for it. If the layout's root is not a
      // CoordinatorLayout, a ClassCastException is thrown here, in the middle of the lookups.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.list_toolbar;
      View listToolbar = rootView.findViewById(id);
      if (listToolbar == null) {
        break missingId;
      }
      ToolbarListBinding binding_listToolbar = ToolbarListBinding.bind(listToolbar);

      id = R.id.main_toolbar;
      View mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }
      ToolbarMainBinding binding_mainToolbar = ToolbarMainBinding.bind(mainToolbar);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.registration_toolbar;
      View registrationToolbar = rootView.findViewById(id);
      if (registrationToolbar == null) {
        break missingId;
      }
      // Each include binding is created as soon as its view is found. A failure inside it
      // therefore surfaces before toolbar and toolbar_flipper are checked.
      ToolbarRegistrationBinding binding_registrationToolbar = ToolbarRegistrationBinding.bind(registrationToolbar);

      id = com.lorrobex.wbndabc57.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.lorrobex.wbndabc57.R.id.toolbar_flipper;
      ViewFlipper toolbarFlipper = rootView.findViewById(id);
      if (toolbarFlipper == null) {
        break missingId;
      }

      return new NavMainBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          binding_contentToolbar, coordinator, binding_listToolbar, binding_mainToolbar,
          navHostFragment, binding_registrationToolbar, toolbar, toolbarFlipper);
    }
    // id still holds the value from the failed step. For example, a layout without toolbar_flipper
    // yields a message naming that resource, even though every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
