/*
 * Binds the video_webview_layout layout, a FrameLayout root holding a second FrameLayout, a
 * RelativeLayout, a third-party AVLoadingIndicatorView and a WebView, to a typed holder. inflate
 * produces the view tree and defers to bind. bind looks up the four children by id in order and
 * returns a holder, or throws a NullPointerException with the first missing id's resource name.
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

public final class VideoWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final AVLoadingIndicatorView progressbar;

  @NonNull
  public final WebView webview;

  private VideoWebviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullscreenContainer, @NonNull RelativeLayout mainContainer,
      @NonNull AVLoadingIndicatorView progressbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.fullscreenContainer = fullscreenContainer;
    this.mainContainer = mainContainer;
    this.progressbar = progressbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.video_webview_layout, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWebviewLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // findViewById checks the view it is called on before its children. fullscreenContainer is
      // therefore the root only if the root itself carries this id.
      id = R.id.fullscreenContainer;
      FrameLayout fullscreenContainer = rootView.findViewById(id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      RelativeLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // The view found here must be an AVLoadingIndicatorView or a subclass; otherwise this
      // assignment throws ClassCastException.
      AVLoadingIndicatorView progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws after all four lookups have passed.
      return new VideoWebviewLayoutBinding((FrameLayout) rootView, fullscreenContainer,
          mainContainer, progressbar, webview);
    }
    // Only reached by a break; the id that failed becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
