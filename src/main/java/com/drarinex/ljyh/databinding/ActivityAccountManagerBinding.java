/*
 * Gives typed access to the views of the activity_account_manager layout. Either inflate overload
 * builds the view tree and passes its root to bind, which looks up each of the ten required
 * children by id and hands them all to the private constructor. Because the constructor is
 * private, the only way to get an instance is through inflate or bind. Either every lookup
 * succeeds and a fully filled binding is returned, or bind throws and no binding exists.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class ActivityAccountManagerBinding implements ViewBinding {
  /**
   * The layout's outermost view, reachable only through getRoot. It is never looked up by id: bind
   * casts the view it was given, so a layout whose root is not a LinearLayout fails with a
   * ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountYinsi;

  @NonNull
  public final TextView bindMobileText;

  @NonNull
  public final TextView bindMobileView;

  @NonNull
  public final TextView bindTitleView;

  @NonNull
  public final TextView bindTypeText;

  @NonNull
  public final RelativeLayout clearAccountView;

  @NonNull
  public final CardView logoutView;

  @NonNull
  public final RelativeLayout rlBindLogin;

  @NonNull
  public final RelativeLayout rlBindMobile;

  @NonNull
  public final TextView userIdView;

  /**
   * Only stores references. All checking happens in bind before this runs, so it never sees a
   * missing view.
   */
  private ActivityAccountManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountYinsi, @NonNull TextView bindMobileText,
      @NonNull TextView bindMobileView, @NonNull TextView bindTitleView,
      @NonNull TextView bindTypeText, @NonNull RelativeLayout clearAccountView,
      @NonNull CardView logoutView, @NonNull RelativeLayout rlBindLogin,
      @NonNull RelativeLayout rlBindMobile, @NonNull TextView userIdView) {
    this.rootView = rootView;
    this.accountYinsi = accountYinsi;
    this.bindMobileText = bindMobileText;
    this.bindMobileView = bindMobileView;
    this.bindTitleView = bindTitleView;
    this.bindTypeText = bindTypeText;
    this.clearAccountView = clearAccountView;
    this.logoutView = logoutView;
    this.rlBindLogin = rlBindLogin;
    this.rlBindMobile = rlBindMobile;
    this.userIdView = userIdView;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers need no cast to use
   * the root as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not turn the root's own layout_ attributes
   * into layout params.
   */
  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false. This gives the root layout
   * params suited to the parent without adding it. The view is added by hand only when
   * attachToParent is true, and in that case parent must be non-null because addView is called on
   * it.
   */
  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root produced elsewhere, as long as it is a LinearLayout that holds every id
   * below. The id variable is declared outside the labeled block so the error path after it still
   * knows which lookup came last.
   */
  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.account_yinsi;
      RelativeLayout accountYinsi = ViewBindings.findChildViewById(rootView, id);
      if (accountYinsi == null) {
        break missingId;
      }

      id = R.id.bind_mobile_text;
      TextView bindMobileText = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileText == null) {
        break missingId;
      }

      id = R.id.bind_mobile_view;
      TextView bindMobileView = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileView == null) {
        break missingId;
      }

      id = R.id.bind_title_view;
      TextView bindTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bindTitleView == null) {
        break missingId;
      }

      id = R.id.bind_type_text;
      TextView bindTypeText = ViewBindings.findChildViewById(rootView, id);
      if (bindTypeText == null) {
        break missingId;
      }

      id = R.id.clear_account_view;
      RelativeLayout clearAccountView = ViewBindings.findChildViewById(rootView, id);
      if (clearAccountView == null) {
        break missingId;
      }

      id = R.id.logout_view;
      CardView logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.rl_bind_login;
      RelativeLayout rlBindLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlBindLogin == null) {
        break missingId;
      }

      id = R.id.rl_bind_mobile;
      RelativeLayout rlBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (rlBindMobile == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      TextView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view. The order of the arguments must match
      // the constructor's parameters, because several of them share the type TextView or
      // RelativeLayout and a swap would still compile.
      return new ActivityAccountManagerBinding((LinearLayout) rootView, accountYinsi,
          bindMobileText, bindMobileView, bindTitleView, bindTypeText, clearAccountView, logoutView,
          rlBindLogin, rlBindMobile, userIdView);
    }
    // id still holds the id whose lookup failed. For example, if only bind_type_text is absent,
    // the five lookups before it succeed and the message names
    // com.drarinex.ljyh:id/bind_type_text, in the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
