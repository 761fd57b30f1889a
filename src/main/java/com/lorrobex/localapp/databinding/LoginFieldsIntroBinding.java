/*
 * Binds the login_fields_intro layout, rooted in a RelativeLayout, to a sign-in form: title and
 * description text, a name label and entry field, log-in and sign-up buttons, flip text, two
 * guidelines and a ConstraintLayout. Both inflate overloads end in bind. bind checks ten children
 * in declaration order and throws for the first one absent. The root itself is exposed twice, as
 * rootView and as loginFieldsIntro.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class LoginFieldsIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView flipFieldsText;

  @NonNull
  public final TextView formDescription;

  @NonNull
  public final TextView formTitleLogin;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button logInButton;

  @NonNull
  public final ConstraintLayout loginFieldsConstraint;

  /**
   * Holds the same object as rootView, under the layout root's own name.
   */
  @NonNull
  public final RelativeLayout loginFieldsIntro;

  @NonNull
  public final EditText loginNameIntro;

  @NonNull
  public final TextView loginNameTitle;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Button signUpTransactionButton;

  /**
   * Arguments follow field order; four parameters are TextViews and two each are Guidelines and
   * Buttons, so swapping two of one type still compiles but wires the wrong view.
   */
  private LoginFieldsIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView flipFieldsText, @NonNull TextView formDescription,
      @NonNull TextView formTitleLogin, @NonNull Guideline leftGuideline,
      @NonNull Button logInButton, @NonNull ConstraintLayout loginFieldsConstraint,
      @NonNull RelativeLayout loginFieldsIntro, @NonNull EditText loginNameIntro,
      @NonNull TextView loginNameTitle, @NonNull Guideline rightGuideline,
      @NonNull Button signUpTransactionButton) {
    this.rootView = rootView;
    this.flipFieldsText = flipFieldsText;
    this.formDescription = formDescription;
    this.formTitleLogin = formTitleLogin;
    this.leftGuideline = leftGuideline;
    this.logInButton = logInButton;
    this.loginFieldsConstraint = loginFieldsConstraint;
    this.loginFieldsIntro = loginFieldsIntro;
    this.loginNameIntro = loginNameIntro;
    this.loginNameTitle = loginNameTitle;
    this.rightGuideline = rightGuideline;
    this.signUpTransactionButton = signUpTransactionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFieldsIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFieldsIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.login_fields_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFieldsIntroBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup stores its id and breaks to the shared throw after the block; the block
    // itself ends in a return.
    missingId: {
      TextView flipFieldsText = rootView.findViewById(R.id.flip_fields_text);
      if (flipFieldsText == null) {
        id = R.id.flip_fields_text;
        break missingId;
      }

      TextView formDescription = rootView.findViewById(R.id.form_description);
      if (formDescription == null) {
        id = R.id.form_description;
        break missingId;
      }

      TextView formTitleLogin = rootView.findViewById(R.id.form_title_login);
      if (formTitleLogin == null) {
        id = R.id.form_title_login;
        break missingId;
      }

      // Guidelines are views inside the ConstraintLayout, so findViewById finds them like any
      // other child, and a missing one fails the binding too.
      Guideline leftGuideline = rootView.findViewById(R.id.left_guideline);
      if (leftGuideline == null) {
        id = R.id.left_guideline;
        break missingId;
      }

      Button logInButton = rootView.findViewById(R.id.log_in_button);
      if (logInButton == null) {
        id = R.id.log_in_button;
        break missingId;
      }

      ConstraintLayout loginFieldsConstraint = rootView.findViewById(R.id.login_fields_constraint);
      if (loginFieldsConstraint == null) {
        id = R.id.login_fields_constraint;
        break missingId;
      }

      // The root is cast in the middle of the lookups, so a non-RelativeLayout root throws
      // ClassCastException before loginNameIntro and the later children are checked, even if one
      // of them is missing.
      RelativeLayout loginFieldsIntro = (RelativeLayout) rootView;

      EditText loginNameIntro = rootView.findViewById(R.id.login_name_intro);
      if (loginNameIntro == null) {
        id = R.id.login_name_intro;
        break missingId;
      }

      TextView loginNameTitle = rootView.findViewById(R.id.login_name_title);
      if (loginNameTitle == null) {
        id = R.id.login_name_title;
        break missingId;
      }

      Guideline rightGuideline = rootView.findViewById(R.id.right_guideline);
      if (rightGuideline == null) {
        id = R.id.right_guideline;
        break missingId;
      }

      // If, say, both login_name_title and sign_up_transaction_button are absent, only
      // login_name_title is reported because it is checked first.
      Button signUpTransactionButton = rootView.findViewById(R.id.sign_up_transaction_button);
      if (signUpTransactionButton == null) {
        id = R.id.sign_up_transaction_button;
        break missingId;
      }

      // The root is cast a second time here for rootView; the earlier cast already guarantees it
      // succeeds.
      return new LoginFieldsIntroBinding((RelativeLayout) rootView, flipFieldsText, formDescription,
          formTitleLogin, leftGuideline, logInButton, loginFieldsConstraint, loginFieldsIntro,
          loginNameIntro, loginNameTitle, rightGuideline, signUpTransactionButton);
    }
    // getResourceName gives the package:type/name form of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
