/*
 * Binds the fragment_home layout, whose root is a SwipeRefreshLayout, to typed fields for a
 * RelativeLayout, a loading indicator and a RecyclerView. Both inflate overloads funnel into bind.
 * bind looks up each child in a fixed order and fails on the first one that is absent.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;
import com.lorrobex.localapp.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout fragmentHomeRelativeLayout;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView webviewRecycler;

  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout fragmentHomeRelativeLayout,
      @NonNull AVLoadingIndicatorView progressBar, @NonNull RecyclerView webviewRecycler) {
    this.rootView = rootView;
    this.fragmentHomeRelativeLayout = fragmentHomeRelativeLayout;
    this.progressBar = progressBar;
    this.webviewRecycler = webviewRecycler;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and breaks out to the shared throw after the block; the
    // block never falls through because its last statement returns.
    missingId: {
      RelativeLayout fragmentHomeRelativeLayout = rootView.findViewById(R.id.fragment_home_relative_layout);
      if (fragmentHomeRelativeLayout == null) {
        id = R.id.fragment_home_relative_layout;
        break missingId;
      }

      AVLoadingIndicatorView progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      // Lookups run in declaration order, so if both the indicator and the recycler are missing,
      // only progressBar is reported.
      RecyclerView webviewRecycler = rootView.findViewById(R.id.webviewRecycler);
      if (webviewRecycler == null) {
        id = R.id.webviewRecycler;
        break missingId;
      }

      // The root must be a SwipeRefreshLayout; any other root type throws ClassCastException here
      // even when all three children were found.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, fragmentHomeRelativeLayout,
          progressBar, webviewRecycler);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view, for example the webviewRecycler entry when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
