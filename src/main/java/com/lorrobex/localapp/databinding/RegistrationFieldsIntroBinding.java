/*
 * Holds typed references to the registration_fields_intro layout: a ScrollView root around a
 * ConstraintLayout holding three text inputs with their titles, a newsletter checkbox, two
 * buttons, two guidelines and several text labels. bind looks up the children one by one in
 * alphabetical field order and stops at the first one missing. In that case it throws a
 * NullPointerException naming that resource, and otherwise it passes all the views, in the same
 * order, to the private constructor. Both inflate overloads create the hierarchy from
 * R.layout.registration_fields_intro and finish through bind, and bind also accepts a root that
 * was inflated elsewhere.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class RegistrationFieldsIntroBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView flipBackButton;

  @NonNull
  public final TextView flipFieldsText;

  @NonNull
  public final TextView formDescription;

  @NonNull
  public final TextView formTitleRegister;

  @NonNull
  public final EditText fullname;

  @NonNull
  public final TextView fullnameTitle;

  /**
   * The two guidelines are bound like any other view, so the layout must give each an id even
   * though they draw nothing.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final CheckBox newsletterCheckbox;

  @NonNull
  public final Button registerFragmentTransactionButton;

  @NonNull
  public final ConstraintLayout registrationFieldsConstraintLayoutIntro;

  /**
   * Despite being declared among the children, this field is the root ScrollView itself and is not
   * the result of a lookup.
   */
  @NonNull
  public final ScrollView registrationFieldsRelativeLayoutIntro;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final EditText zipcode;

  @NonNull
  public final TextView zipcodeTitle;

  /**
   * The constructor is private, so instances come only from bind. Many arguments share the types
   * TextView, EditText or Button and are passed by position, so swapping two of them at the call
   * site still compiles and silently mislabels views.
   */
  private RegistrationFieldsIntroBinding(@NonNull ScrollView rootView, @NonNull EditText email,
      @NonNull TextView emailTitle, @NonNull TextView flipBackButton,
      @NonNull TextView flipFieldsText, @NonNull TextView formDescription,
      @NonNull TextView formTitleRegister, @NonNull EditText fullname,
      @NonNull TextView fullnameTitle, @NonNull Guideline leftGuideline,
      @NonNull CheckBox newsletterCheckbox, @NonNull Button registerFragmentTransactionButton,
      @NonNull ConstraintLayout registrationFieldsConstraintLayoutIntro,
      @NonNull ScrollView registrationFieldsRelativeLayoutIntro, @NonNull Guideline rightGuideline,
      @NonNull Button signUpButton, @NonNull EditText zipcode, @NonNull TextView zipcodeTitle) {
    this.rootView = rootView;
    this.email = email;
    this.emailTitle = emailTitle;
    this.flipBackButton = flipBackButton;
    this.flipFieldsText = flipFieldsText;
    this.formDescription = formDescription;
    this.formTitleRegister = formTitleRegister;
    this.fullname = fullname;
    this.fullnameTitle = fullnameTitle;
    this.leftGuideline = leftGuideline;
    this.newsletterCheckbox = newsletterCheckbox;
    this.registerFragmentTransactionButton = registerFragmentTransactionButton;
    this.registrationFieldsConstraintLayoutIntro = registrationFieldsConstraintLayoutIntro;
    this.registrationFieldsRelativeLayoutIntro = registrationFieldsRelativeLayoutIntro;
    this.rightGuideline = rightGuideline;
    this.signUpButton = signUpButton;
    this.zipcode = zipcode;
    this.zipcodeTitle = zipcodeTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationFieldsIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationFieldsIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true, the view is added on the
    // next line, which requires a non-null parent.
    View root = inflater.inflate(R.layout.registration_fields_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFieldsIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in field order. The first null breaks out with id still set, so the order
      // decides which view is reported when several are missing.
      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = rootView.findViewById(id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.flip_back_button;
      TextView flipBackButton = rootView.findViewById(id);
      if (flipBackButton == null) {
        break missingId;
      }

      id = R.id.flip_fields_text;
      TextView flipFieldsText = rootView.findViewById(id);
      if (flipFieldsText == null) {
        break missingId;
      }

      id = R.id.form_description;
      TextView formDescription = rootView.findViewById(id);
      if (formDescription == null) {
        break missingId;
      }

      id = R.id.form_title_register;
      TextView formTitleRegister = rootView.findViewById(id);
      if (formTitleRegister == null) {
        break missingId;
      }

      id = R.id.fullname;
      EditText fullname = rootView.findViewById(id);
      if (fullname == null) {
        break missingId;
      }

      id = R.id.fullname_title;
      TextView fullnameTitle = rootView.findViewById(id);
      if (fullnameTitle == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.newsletter_checkbox;
      CheckBox newsletterCheckbox = rootView.findViewById(id);
      if (newsletterCheckbox == null) {
        break missingId;
      }

      id = R.id.register_fragment_transaction_button;
      Button registerFragmentTransactionButton = rootView.findViewById(id);
      if (registerFragmentTransactionButton == null) {
        break missingId;
      }

      id = R.id.registration_fields_constraint_layout_intro;
      ConstraintLayout registrationFieldsConstraintLayoutIntro = rootView.findViewById(id);
      if (registrationFieldsConstraintLayoutIntro == null) {
        break missingId;
      }

      // The root is reused here rather than searched for. A root that is not a ScrollView throws
      // ClassCastException at this step, after the earlier lookups have passed.
      ScrollView registrationFieldsRelativeLayoutIntro = (ScrollView) rootView;

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.zipcode;
      EditText zipcode = rootView.findViewById(id);
      if (zipcode == null) {
        break missingId;
      }

      id = R.id.zipcode_title;
      TextView zipcodeTitle = rootView.findViewById(id);
      if (zipcodeTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. For example, the two Buttons
      // registerFragmentTransactionButton and signUpButton would compile if swapped.
      return new RegistrationFieldsIntroBinding((ScrollView) rootView, email, emailTitle,
          flipBackButton, flipFieldsText, formDescription, formTitleRegister, fullname,
          fullnameTitle, leftGuideline, newsletterCheckbox, registerFragmentTransactionButton,
          registrationFieldsConstraintLayoutIntro, registrationFieldsRelativeLayoutIntro,
          rightGuideline, signUpButton, zipcode, zipcodeTitle);
    }
    // For example, if zipcode_title alone is missing, id was last set to zipcode_title before the
    // break, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
