/*
 * Binds the setu_up_intro layout, a ConstraintLayout with two SwitchCompat toggles and their
 * labels, a title, a description, a next Button and four Guideline views, to one typed holder.
 * inflate builds the tree and hands its root to bind. bind resolves each child by id in a fixed
 * order and either returns a holder with every field set or throws naming the first id it could
 * not find. All fields are final and are set once in the private constructor, so a holder can only
 * come from inflate or bind.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class SetuUpIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat breakingNewsSwitch;

  @NonNull
  public final TextView breakingNewsText;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button nextButtonSetup;

  @NonNull
  public final SwitchCompat programmingSwitch;

  @NonNull
  public final TextView programmingText;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView setUpDescription;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleSetUpTextView;

  /**
   * Private so that holders are only created by bind, after every lookup has succeeded; the
   * constructor itself checks nothing.
   */
  private SetuUpIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat breakingNewsSwitch, @NonNull TextView breakingNewsText,
      @NonNull Guideline endGuideline, @NonNull Guideline leftGuideline,
      @NonNull Button nextButtonSetup, @NonNull SwitchCompat programmingSwitch,
      @NonNull TextView programmingText, @NonNull Guideline rightGuideline,
      @NonNull TextView setUpDescription, @NonNull Guideline startGuideline,
      @NonNull TextView titleSetUpTextView) {
    this.rootView = rootView;
    this.breakingNewsSwitch = breakingNewsSwitch;
    this.breakingNewsText = breakingNewsText;
    this.endGuideline = endGuideline;
    this.leftGuideline = leftGuideline;
    this.nextButtonSetup = nextButtonSetup;
    this.programmingSwitch = programmingSwitch;
    this.programmingText = programmingText;
    this.rightGuideline = rightGuideline;
    this.setUpDescription = setUpDescription;
    this.startGuideline = startGuideline;
    this.titleSetUpTextView = titleSetUpTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetuUpIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetuUpIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, so bind
    // still gets the layout root.
    View root = inflater.inflate(R.layout.setu_up_intro, parent, false);
    // When this is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetuUpIntroBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // This id is read from com.lorrobex.wbndabc57.R rather than the R imported above. findViewById
      // matches by integer only, so the value must equal the id the inflated layout uses.
      id = com.lorrobex.wbndabc57.R.id.breaking_news_switch;
      // findViewById checks rootView and then its descendants, and returns null when no view in
      // the tree carries the id.
      SwitchCompat breakingNewsSwitch = rootView.findViewById(id);
      if (breakingNewsSwitch == null) {
        break missingId;
      }

      // Lookups stop at the first null. For example, if programming_text and
      // title_set_up_text_view are both absent, only programming_text is named in the exception.
      id = R.id.breaking_news_text;
      TextView breakingNewsText = rootView.findViewById(id);
      if (breakingNewsText == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      // A Guideline is a View in the tree, so a layout without this guideline makes bind fail just
      // as it would for a missing widget.
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      // Also read from com.lorrobex.wbndabc57.R, under the same rule as breaking_news_switch.
      id = com.lorrobex.wbndabc57.R.id.next_button_setup;
      Button nextButtonSetup = rootView.findViewById(id);
      if (nextButtonSetup == null) {
        break missingId;
      }

      // Also read from com.lorrobex.wbndabc57.R.
      id = com.lorrobex.wbndabc57.R.id.programming_switch;
      SwitchCompat programmingSwitch = rootView.findViewById(id);
      if (programmingSwitch == null) {
        break missingId;
      }

      id = R.id.programming_text;
      TextView programmingText = rootView.findViewById(id);
      if (programmingText == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Also read from com.lorrobex.wbndabc57.R.
      id = com.lorrobex.wbndabc57.R.id.set_up_description;
      TextView setUpDescription = rootView.findViewById(id);
      if (setUpDescription == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title_set_up_text_view;
      TextView titleSetUpTextView = rootView.findViewById(id);
      if (titleSetUpTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all lookups have passed.
      return new SetuUpIntroBinding((ConstraintLayout) rootView, breakingNewsSwitch,
          breakingNewsText, endGuideline, leftGuideline, nextButtonSetup, programmingSwitch,
          programmingText, rightGuideline, setUpDescription, startGuideline, titleSetUpTextView);
    }
    // Reached only through a break, when id holds the lookup that returned null; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
