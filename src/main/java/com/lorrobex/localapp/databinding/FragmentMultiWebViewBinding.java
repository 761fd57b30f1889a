/*
 * Binds the fragment_multi_web_view layout, rooted in a SwipeRefreshLayout, to typed fields for a
 * RelativeLayout, a loading indicator and a RecyclerView. Both inflate overloads lead to bind.
 * bind resolves the children in a fixed order, and any missing child ends the binding with an
 * exception naming its id.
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

public final class FragmentMultiWebViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout fragmentMultiRelativeLayout;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView webviewRecycler;

  private FragmentMultiWebViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout fragmentMultiRelativeLayout,
      @NonNull AVLoadingIndicatorView progressBar, @NonNull RecyclerView webviewRecycler) {
    this.rootView = rootView;
    this.fragmentMultiRelativeLayout = fragmentMultiRelativeLayout;
    this.progressBar = progressBar;
    this.webviewRecycler = webviewRecycler;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout root itself; attachment
    // is a separate addView call.
    View root = inflater.inflate(R.layout.fragment_multi_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the three null checks one exit to the shared throw, carrying the
    // failing id in id.
    missingId: {
      RelativeLayout fragmentMultiRelativeLayout = rootView.findViewById(R.id.fragment_multi_relative_layout);
      if (fragmentMultiRelativeLayout == null) {
        id = R.id.fragment_multi_relative_layout;
        break missingId;
      }

      // Only the first missing child is reported: if both fragment_multi_relative_layout and
      // progressBar are absent, the message names fragment_multi_relative_layout.
      AVLoadingIndicatorView progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      RecyclerView webviewRecycler = rootView.findViewById(R.id.webviewRecycler);
      if (webviewRecycler == null) {
        id = R.id.webviewRecycler;
        break missingId;
      }

      // A root that is not a SwipeRefreshLayout throws ClassCastException here, after every child
      // lookup has already succeeded.
      return new FragmentMultiWebViewBinding((SwipeRefreshLayout) rootView,
          fragmentMultiRelativeLayout, progressBar, webviewRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
