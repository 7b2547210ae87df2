/*
 * Inflates or wraps the change-binding form and holds its six child views. Callers go through
 * either inflate overload, which inflates without attaching, optionally adds the root to the
 * parent, then calls bind. bind resolves the ids one after another and builds the instance only if
 * none is null. Otherwise it reports the first missing id by resource name.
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
 * Binds R.layout.activity_change_bind_alipay: the new account form, the SMS code field with its
 * count-down button, and the submit button. All six views are required.
 */
public final class ActivityChangeBindAlipayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Bound as a TextView, so any TextView subclass at tv_old_mobile, EditText included, is
   * accepted.
   */
  @NonNull
  public final TextView tvOldMobile;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so the only way to get an instance is bind, reached directly or via inflate, which
   * guarantees every argument is non-null.
   */
  private ActivityChangeBindAlipayBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAccount, @NonNull EditText etCode, @NonNull EditText etName,
      @NonNull TextView tvGetCode, @NonNull TextView tvOldMobile, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etName = etName;
    this.tvGetCode = tvGetCode;
    this.tvOldMobile = tvOldMobile;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeBindAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the returned root has no parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches. Attachment happens only through addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_bind_alipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBindAlipayBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    missingId: {
      id = R.id.et_account;
      // The generic lookup casts on this assignment, so a non-EditText at et_account throws
      // ClassCastException here rather than breaking out.
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_old_mobile;
      TextView tvOldMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvOldMobile == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityChangeBindAlipayBinding((LinearLayout) rootView, etAccount, etCode, etName,
          tvGetCode, tvOldMobile, tvSubmit);
    }
    // Runs only after a break. Example: if et_account is found but et_code is absent, id is
    // R.id.et_code and the NullPointerException message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
