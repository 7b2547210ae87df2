/*
 * Turns an inflated ac_login_transition tree into typed view references. Both inflate overloads
 * create the tree and pass its root to bind, which checks each required id in a fixed order. bind
 * either builds a binding from the five views it found plus the root, or throws naming the first
 * id it could not find. The binding holds nothing but these views, so one instance belongs to one
 * inflated tree.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

/**
 * Binds R.layout.ac_login_transition: the WeChat and QQ login buttons, the agreement check box and
 * the two policy links. Every field is required.
 */
public final class AcLoginTransitionBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckAgreement;

  @NonNull
  public final FrameLayout flQqLogin;

  @NonNull
  public final FrameLayout flWxLogin;

  @NonNull
  public final TextView tvAgreement2;

  @NonNull
  public final TextView tvAgreement4;

  /**
   * The parameters list the QQ frame before the WeChat one, matching bind's lookup order; as the
   * constructor is private, bind is its only caller.
   */
  private AcLoginTransitionBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckAgreement,
      @NonNull FrameLayout flQqLogin, @NonNull FrameLayout flWxLogin,
      @NonNull TextView tvAgreement2, @NonNull TextView tvAgreement4) {
    this.rootView = rootView;
    this.ckAgreement = ckAgreement;
    this.flQqLogin = flQqLogin;
    this.flWxLogin = flWxLogin;
    this.tvAgreement2 = tvAgreement2;
    this.tvAgreement4 = tvAgreement4;
  }

  /**
   * Returns the instance bind was given, narrowing the ViewBinding return type from View to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container.
   */
  @NonNull
  public static AcLoginTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the layout params; false keeps the inflater from attaching, and
    // attaching is done below when requested.
    View root = inflater.inflate(R.layout.ac_login_transition, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws with the root possibly already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static AcLoginTransitionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    missingId: {
      // Checked in the order ck_agreement, fl_qq_login, fl_wx_login, tv_agreement_2,
      // tv_agreement_4; if fl_wx_login and tv_agreement_4 are both absent, fl_wx_login is the one
      // reported.
      id = R.id.ck_agreement;
      CheckBox ckAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ckAgreement == null) {
        break missingId;
      }

      id = R.id.fl_qq_login;
      FrameLayout flQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (flQqLogin == null) {
        break missingId;
      }

      id = R.id.fl_wx_login;
      FrameLayout flWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (flWxLogin == null) {
        break missingId;
      }

      id = R.id.tv_agreement_2;
      TextView tvAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement2 == null) {
        break missingId;
      }

      id = R.id.tv_agreement_4;
      TextView tvAgreement4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new AcLoginTransitionBinding((LinearLayout) rootView, ckAgreement, flQqLogin,
          flWxLogin, tvAgreement2, tvAgreement4);
    }
    // Only a break lands here, with id at the failed lookup; getResourceName gives the
    // package:type/entry form, so a missing ck_agreement yields a message ending in
    // id/ck_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
