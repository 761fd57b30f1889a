/*
 * Binds the fragment_single_web_view layout, rooted in a FrameLayout, to a full-screen
 * FrameLayout, a main RelativeLayout, a loading indicator and a WebView. Both inflate overloads
 * end in bind, which checks the four children in order. bind throws on the first child it cannot
 * find.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;
import com.lorrobex.localapp.R;

public final class FragmentSingleWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final WebView webview;

  private FragmentSingleWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullscreenContainer, @NonNull RelativeLayout mainContainer,
      @NonNull AVLoadingIndicatorView progressBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.fullscreenContainer = fullscreenContainer;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; callers
    // wanting attachment must pass a parent.
    View root = inflater.inflate(R.layout.fragment_single_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fullscreenContainer is found by id and kept in its own field, apart from the rootView
      // field that holds the root.
      FrameLayout fullscreenContainer = rootView.findViewById(R.id.fullscreenContainer);
      if (fullscreenContainer == null) {
        id = R.id.fullscreenContainer;
        break missingId;
      }

      RelativeLayout mainContainer = rootView.findViewById(R.id.mainContainer);
      if (mainContainer == null) {
        id = R.id.mainContainer;
        break missingId;
      }

      // The indicator is looked up under progress_bar, while the other fragment bindings use
      // progressBar, so this layout must declare the underscore name.
      AVLoadingIndicatorView progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      WebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        id = R.id.webview;
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new FragmentSingleWebViewBinding((FrameLayout) rootView, fullscreenContainer,
          mainContainer, progressBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
