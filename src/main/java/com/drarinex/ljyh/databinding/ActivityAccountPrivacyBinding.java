/*
 * Inflates or wraps the account_privacy layout and exposes a row view and a SwitchCompat. The
 * inflate overloads delegate to bind. bind checks each id in turn and either returns a fully
 * populated instance or throws with the first missing id's resource name. No state is kept beyond
 * the final view references.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

/**
 * Binds activity_account_privacy: the personalised-recommendation row and its switch.
 */
public final class ActivityAccountPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget with this id passes. Only accountSwitch has to be a
   * SwitchCompat.
   */
  @NonNull
  public final View accountCustom;

  @NonNull
  public final SwitchCompat accountSwitch;

  private ActivityAccountPrivacyBinding(@NonNull LinearLayout rootView, @NonNull View accountCustom, @NonNull SwitchCompat accountSwitch) {
    this.rootView = rootView;
    this.accountCustom = accountCustom;
    this.accountSwitch = accountSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The later addView is the single point of
    // attachment and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_custom;
      View accountCustom = ViewBindings.findChildViewById(rootView, id);
      if (accountCustom == null) {
        break missingId;
      }

      id = R.id.account_switch;
      // findChildViewById is generic, so the cast to SwitchCompat happens at this assignment. A
      // view of another type with this id throws ClassCastException instead of taking the break.
      SwitchCompat accountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accountSwitch == null) {
        break missingId;
      }

      return new ActivityAccountPrivacyBinding((LinearLayout) rootView, accountCustom, accountSwitch);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, if
    // account_custom was found, id is R.id.account_switch and getResourceName turns it into a
    // package:id/account_switch string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
