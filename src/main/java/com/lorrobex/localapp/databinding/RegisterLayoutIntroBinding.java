/*
 * Holds typed references to the register_layout_intro layout, a RelativeLayout containing a
 * ViewFlipper and two included field forms. Each of those forms is wrapped by its own binding
 * class. bind checks the flipper first and then the login include and the registration include,
 * binding each include as soon as it is found. The first missing view stops the sequence and is
 * reported by resource name in a NullPointerException. Both inflate overloads end in bind.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class RegisterLayoutIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field refers to the root view itself, the same object getRoot returns, not to a separate
   * child.
   */
  @NonNull
  public final RelativeLayout accountIntro;

  @NonNull
  public final ViewFlipper formContentFlipper;

  @NonNull
  public final LoginFieldsIntroBinding loginFieldsInclude;

  @NonNull
  public final RegistrationFieldsIntroBinding registerFieldsInclude;

  private RegisterLayoutIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountIntro, @NonNull ViewFlipper formContentFlipper,
      @NonNull LoginFieldsIntroBinding loginFieldsInclude,
      @NonNull RegistrationFieldsIntroBinding registerFieldsInclude) {
    this.rootView = rootView;
    this.accountIntro = accountIntro;
    this.formContentFlipper = formContentFlipper;
    this.loginFieldsInclude = loginFieldsInclude;
    this.registerFieldsInclude = registerFieldsInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterLayoutIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterLayoutIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_layout_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterLayoutIntroBinding bind(@NonNull View rootView) {
    // The cast happens before the labeled block, so a root that is not a RelativeLayout throws
    // ClassCastException before any id is looked up.
    RelativeLayout accountIntro = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.form_content_flipper;
      ViewFlipper formContentFlipper = rootView.findViewById(id);
      if (formContentFlipper == null) {
        break missingId;
      }

      // id is assigned inside the call argument. If the lookup returns null, id already names
      // login_fields_include for the message below.
      View loginFieldsInclude = rootView.findViewById(id = R.id.login_fields_include);
      if (loginFieldsInclude == null) {
        break missingId;
      }
      // The nested bind runs before register_fields_include is searched, so any failure inside the
      // login include is raised first.
      LoginFieldsIntroBinding binding_loginFieldsInclude = LoginFieldsIntroBinding.bind(loginFieldsInclude);

      View registerFieldsInclude = rootView.findViewById(id = R.id.register_fields_include);
      if (registerFieldsInclude == null) {
        break missingId;
      }
      RegistrationFieldsIntroBinding binding_registerFieldsInclude = RegistrationFieldsIntroBinding.bind(registerFieldsInclude);

      return new RegisterLayoutIntroBinding((RelativeLayout) rootView, accountIntro, formContentFlipper, binding_loginFieldsInclude, binding_registerFieldsInclude);
    }
    // Only a break reaches this line. id holds the last assigned value, for example
    // register_fields_include when only that include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
