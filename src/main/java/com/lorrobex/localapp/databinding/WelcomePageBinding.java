/*
 * Holds typed references to the welcome_page views: four Guidelines, the next button and two
 * TextViews under a ConstraintLayout root. Callers get it through inflate, which inflates the
 * layout, may add it to a parent, and then calls bind. bind can also be called directly on a view
 * that is already inflated. It looks the children up in a fixed order and stops at the first
 * absent one, throwing a NullPointerException that names that id, so later ids are never checked.
 * The fields are final and set once in the constructor.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class WelcomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline85;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button nextButtonWelcome;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView titleWelcomeTextView;

  @NonNull
  public final TextView welcomeDescription;

  private WelcomePageBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline15,
      @NonNull Guideline guideline85, @NonNull Guideline leftGuideline,
      @NonNull Button nextButtonWelcome, @NonNull Guideline rightGuideline,
      @NonNull TextView titleWelcomeTextView, @NonNull TextView welcomeDescription) {
    this.rootView = rootView;
    this.guideline15 = guideline15;
    this.guideline85 = guideline85;
    this.leftGuideline = leftGuideline;
    this.nextButtonWelcome = nextButtonWelcome;
    this.rightGuideline = rightGuideline;
    this.titleWelcomeTextView = titleWelcomeTextView;
    this.welcomeDescription = welcomeDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment give a detached root whose XML layout parameters are left
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView returns the inflated root instead of the
    // parent. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.welcome_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the view that is missing.
    int id;
    missingId: {
      id = R.id.guideline_15;
      // The order of the lookups decides which id is reported when several views are missing. The
      // first one in this order wins.
      Guideline guideline15 = rootView.findViewById(id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline_85;
      Guideline guideline85 = rootView.findViewById(id);
      if (guideline85 == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      // This id comes from com.lorrobex.wbndabc57.R rather than the app's R. The button in
      // welcome_page must carry that resource id, or bind stops here.
      id = com.lorrobex.wbndabc57.R.id.next_button_welcome;
      Button nextButtonWelcome = rootView.findViewById(id);
      if (nextButtonWelcome == null) {
        break missingId;
      }

      // The remaining lookups return to the app's own R for their ids.
      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.title_welcome_text_view;
      TextView titleWelcomeTextView = rootView.findViewById(id);
      if (titleWelcomeTextView == null) {
        break missingId;
      }

      id = R.id.welcome_description;
      TextView welcomeDescription = rootView.findViewById(id);
      if (welcomeDescription == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root that is not a ConstraintLayout fails here
      // with ClassCastException even though every child was found.
      return new WelcomePageBinding((ConstraintLayout) rootView, guideline15, guideline85,
          leftGuideline, nextButtonWelcome, rightGuideline, titleWelcomeTextView,
          welcomeDescription);
    }
    // For example, if welcome_page lacked right_guideline, id would still be R.id.right_guideline
    // at this point, and the message would end with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
