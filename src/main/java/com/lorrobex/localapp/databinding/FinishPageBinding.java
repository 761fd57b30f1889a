/*
 * Binds the finish_page layout into a typed holder with twelve public view fields. The layout has
 * a RelativeLayout root, a ConstraintLayout, a FrameLayout, three buttons, two text views and four
 * guidelines. inflate builds the tree and defers to bind. bind resolves the views in a fixed
 * order, using ids from two R classes. It returns the holder only when every lookup succeeds;
 * otherwise it throws with the name of the first missing id.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class FinishPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button alreadyClickedLink;

  @NonNull
  public final FrameLayout finishBackFrame;

  @NonNull
  public final ConstraintLayout finishConstraintLayout;

  /**
   * The same object as rootView: bind assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final RelativeLayout finishRelativeLayout;

  @NonNull
  public final Button finishedBackButton;

  @NonNull
  public final TextView finishedDescription;

  /**
   * Guidelines are invisible ConstraintLayout positioning helpers, but bind still requires each
   * one to be present in the tree.
   */
  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline85;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button nextButtonFinished;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView titleFinishedTextView;

  private FinishPageBinding(@NonNull RelativeLayout rootView, @NonNull Button alreadyClickedLink,
      @NonNull FrameLayout finishBackFrame, @NonNull ConstraintLayout finishConstraintLayout,
      @NonNull RelativeLayout finishRelativeLayout, @NonNull Button finishedBackButton,
      @NonNull TextView finishedDescription, @NonNull Guideline guideline15,
      @NonNull Guideline guideline85, @NonNull Guideline leftGuideline,
      @NonNull Button nextButtonFinished, @NonNull Guideline rightGuideline,
      @NonNull TextView titleFinishedTextView) {
    this.rootView = rootView;
    this.alreadyClickedLink = alreadyClickedLink;
    this.finishBackFrame = finishBackFrame;
    this.finishConstraintLayout = finishConstraintLayout;
    this.finishRelativeLayout = finishRelativeLayout;
    this.finishedBackButton = finishedBackButton;
    this.finishedDescription = finishedDescription;
    this.guideline15 = guideline15;
    this.guideline85 = guideline85;
    this.leftGuideline = leftGuideline;
    this.nextButtonFinished = nextButtonFinished;
    this.rightGuideline = rightGuideline;
    this.titleFinishedTextView = titleFinishedTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. When attachToParent is
    // true, the root is added by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.finish_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids here come from two R classes, com.lorrobex.wbndabc57.R and com.lorrobex.localapp.R. Each
      // must match a view in the inflated tree, or bind stops at it and throws.
      id = com.lorrobex.wbndabc57.R.id.already_clicked_link;
      Button alreadyClickedLink = rootView.findViewById(id);
      if (alreadyClickedLink == null) {
        break missingId;
      }

      id = R.id.finish_back_frame;
      FrameLayout finishBackFrame = rootView.findViewById(id);
      if (finishBackFrame == null) {
        break missingId;
      }

      id = R.id.finish_constraint_layout;
      ConstraintLayout finishConstraintLayout = rootView.findViewById(id);
      if (finishConstraintLayout == null) {
        break missingId;
      }

      // There is no lookup and no id update at this step; the root is reused. If the root is not a
      // RelativeLayout, ClassCastException is thrown here, after the first three views were found,
      // instead of the missing-view error.
      RelativeLayout finishRelativeLayout = (RelativeLayout) rootView;

      // The three buttons and two text views take their ids from com.lorrobex.wbndabc57.R, the
      // package matching BuildConfig.APPLICATION_ID. The frame, constraint layout and guidelines
      // use the imported R.
      id = com.lorrobex.wbndabc57.R.id.finished_back_button;
      Button finishedBackButton = rootView.findViewById(id);
      if (finishedBackButton == null) {
        break missingId;
      }

      id = com.lorrobex.wbndabc57.R.id.finished_description;
      TextView finishedDescription = rootView.findViewById(id);
      if (finishedDescription == null) {
        break missingId;
      }

      // The remaining lookups run in this order: guideline_15, guideline_85, left_guideline,
      // next_button_finished, right_guideline, title_finished_text_view. That order decides which
      // id the exception names when several views are missing.
      id = R.id.guideline_15;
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

      id = com.lorrobex.wbndabc57.R.id.next_button_finished;
      Button nextButtonFinished = rootView.findViewById(id);
      if (nextButtonFinished == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = com.lorrobex.wbndabc57.R.id.title_finished_text_view;
      TextView titleFinishedTextView = rootView.findViewById(id);
      if (titleFinishedTextView == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside finishRelativeLayout, so both fields hold the
      // same view.
      return new FinishPageBinding((RelativeLayout) rootView, alreadyClickedLink, finishBackFrame,
          finishConstraintLayout, finishRelativeLayout, finishedBackButton, finishedDescription,
          guideline15, guideline85, leftGuideline, nextButtonFinished, rightGuideline,
          titleFinishedTextView);
    }
    // Reached only through a break. For example, if only title_finished_text_view is missing, the
    // ten earlier lookups and the root cast all succeed, and the message names
    // title_finished_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
