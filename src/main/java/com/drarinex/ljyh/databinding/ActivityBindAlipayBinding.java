/*
 * Inflates or wraps the bind_alipay form and exposes its six views as public final fields. Both
 * inflate overloads finish in bind. bind walks the ids in a fixed order and returns an instance
 * only after all six are found. Otherwise it throws a NullPointerException carrying the resource
 * name of the first id that was absent.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

/**
 * Binds activity_bind_alipay: phone number with its SMS code, Alipay account and real name, submit.
 */
public final class ActivityBindAlipayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityBindAlipayBinding(@NonNull LinearLayout rootView, @NonNull EditText etMobile, @NonNull EditText etCode, @NonNull TextView tvGetCode, @NonNull EditText etAccount, @NonNull EditText etName, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.etCode = etCode;
    this.tvGetCode = tvGetCode;
    this.etAccount = etAccount;
    this.etName = etName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true and a null parent, the
    // addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_alipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAlipayBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in this order and stop at the first failure. When several views are
    // missing, only the earliest one, counting from et_mobile, is reported.
    missingId: {
      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this throws ClassCastException even though all six
      // lookups succeeded.
      return new ActivityBindAlipayBinding((LinearLayout) rootView, etMobile, etCode, tvGetCode, etAccount, etName, tvSubmit);
    }
    // Example: with et_mobile through et_name found and tv_submit absent, id equals R.id.tv_submit
    // and the message ends with its name in package:id/tv_submit form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
