/*
 * Gives typed access to the nine required child views of the activity_wallet layout: one EditText,
 * two LinearLayouts and six TextViews. inflate builds the tree and passes it to bind. bind checks
 * each id in order and constructs the binding only once every view was found; otherwise it throws,
 * naming the first missing id.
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

public final class ActivityWalletBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout. A root of any other type fails with a
   * ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputNum;

  @NonNull
  public final LinearLayout linAlipayAccount;

  @NonNull
  public final LinearLayout linInput;

  @NonNull
  public final TextView tvAlipayAccount;

  @NonNull
  public final TextView tvChangeBind;

  @NonNull
  public final TextView tvStartBind;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUnbind;

  /**
   * The field name is camelCase, but the id it is looked up by, tv_withdrawAble, keeps its capital
   * letter, so searches for the id must use that exact spelling.
   */
  @NonNull
  public final TextView tvWithdrawAble;

  /**
   * Six of the parameters are TextViews in a fixed order that bind must repeat. An out-of-order
   * argument would compile and bind the wrong view to a field.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputNum,
      @NonNull LinearLayout linAlipayAccount, @NonNull LinearLayout linInput,
      @NonNull TextView tvAlipayAccount, @NonNull TextView tvChangeBind,
      @NonNull TextView tvStartBind, @NonNull TextView tvSubmit, @NonNull TextView tvUnbind,
      @NonNull TextView tvWithdrawAble) {
    this.rootView = rootView;
    this.etInputNum = etInputNum;
    this.linAlipayAccount = linAlipayAccount;
    this.linInput = linInput;
    this.tvAlipayAccount = tvAlipayAccount;
    this.tvChangeBind = tvChangeBind;
    this.tvStartBind = tvStartBind;
    this.tvSubmit = tvSubmit;
    this.tvUnbind = tvUnbind;
    this.tvWithdrawAble = tvWithdrawAble;
  }

  /**
   * Declares the root's concrete type, so callers can use it as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params unless attachToParent is true. In that case it must
   * be non-null, because the view is then added with addView.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any LinearLayout root containing these nine ids, not only one built by inflate.
   */
  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.et_input_num;
      EditText etInputNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.lin_alipay_account;
      LinearLayout linAlipayAccount = ViewBindings.findChildViewById(rootView, id);
      if (linAlipayAccount == null) {
        break missingId;
      }

      id = R.id.lin_input;
      LinearLayout linInput = ViewBindings.findChildViewById(rootView, id);
      if (linInput == null) {
        break missingId;
      }

      id = R.id.tv_alipay_account;
      TextView tvAlipayAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayAccount == null) {
        break missingId;
      }

      id = R.id.tv_change_bind;
      TextView tvChangeBind = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBind == null) {
        break missingId;
      }

      id = R.id.tv_start_bind;
      TextView tvStartBind = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBind == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.tv_withdrawAble;
      TextView tvWithdrawAble = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAble == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded, so none of the nine arguments is null.
      return new ActivityWalletBinding((LinearLayout) rootView, etInputNum, linAlipayAccount,
          linInput, tvAlipayAccount, tvChangeBind, tvStartBind, tvSubmit, tvUnbind,
          tvWithdrawAble);
    }
    // The message carries the full resource name. For example, a missing withdraw-able view gives
    // "Missing required view with ID: com.drarinex.ljyh:id/tv_withdrawAble".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
