/*
 * Inflates or wraps the fra_user layout and keeps typed references to sixteen child views under a
 * FrameLayout root: eight LinearLayouts, five TextViews, a RoundOvalImageView, an ImageView and a
 * RelativeLayout. The inflate overloads produce the tree and pass it to bind. bind checks each id
 * in a fixed order and either returns a holder whose fields are all non-null or throws for the
 * first id it cannot find. Because the constructor is private, instances are created only through
 * bind.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.common.widget.roundview.RoundOvalImageView;
import com.drarinex.ljyh.R;

public final class FraUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout accountView;

  @NonNull
  public final LinearLayout agreeView;

  @NonNull
  public final TextView cacheSizeText;

  @NonNull
  public final LinearLayout clearView;

  @NonNull
  public final LinearLayout feedBackView;

  @NonNull
  public final RoundOvalImageView ivHead;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout linCheckUpdate;

  @NonNull
  public final LinearLayout privateView;

  @NonNull
  public final RelativeLayout rlUserTask;

  @NonNull
  public final LinearLayout tougaoView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBindLogin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final LinearLayout walletView;

  /**
   * Fields are assigned in parameter order, and eight parameters are LinearLayout and five are
   * TextView, so bind's call must keep exactly this order; a swap between same-typed arguments
   * would compile and wire the wrong view.
   */
  private FraUserBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout accountView,
      @NonNull LinearLayout agreeView, @NonNull TextView cacheSizeText,
      @NonNull LinearLayout clearView, @NonNull LinearLayout feedBackView,
      @NonNull RoundOvalImageView ivHead, @NonNull ImageView ivVip,
      @NonNull LinearLayout linCheckUpdate, @NonNull LinearLayout privateView,
      @NonNull RelativeLayout rlUserTask, @NonNull LinearLayout tougaoView, @NonNull TextView tv1,
      @NonNull TextView tvBindLogin, @NonNull TextView tvLogin, @NonNull TextView tvUsername,
      @NonNull LinearLayout walletView) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.agreeView = agreeView;
    this.cacheSizeText = cacheSizeText;
    this.clearView = clearView;
    this.feedBackView = feedBackView;
    this.ivHead = ivHead;
    this.ivVip = ivVip;
    this.linCheckUpdate = linCheckUpdate;
    this.privateView = privateView;
    this.rlUserTask = rlUserTask;
    this.tougaoView = tougaoView;
    this.tv1 = tv1;
    this.tvBindLogin = tvBindLogin;
    this.tvLogin = tvLogin;
    this.tvUsername = tvUsername;
    this.walletView = walletView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; adding it to parent
    // is done separately below.
    View root = inflater.inflate(R.layout.fra_user, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraUserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in the order of the fields, so with several views absent the earliest is
    // reported: if iv_vip and wallet_view were both missing, iv_vip is named, since it is checked
    // seventh and wallet_view last.
    missingId: {
      id = R.id.account_view;
      LinearLayout accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.agree_view;
      LinearLayout agreeView = ViewBindings.findChildViewById(rootView, id);
      if (agreeView == null) {
        break missingId;
      }

      id = R.id.cache_size_text;
      TextView cacheSizeText = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeText == null) {
        break missingId;
      }

      id = R.id.clear_view;
      LinearLayout clearView = ViewBindings.findChildViewById(rootView, id);
      if (clearView == null) {
        break missingId;
      }

      id = R.id.feed_back_view;
      LinearLayout feedBackView = ViewBindings.findChildViewById(rootView, id);
      if (feedBackView == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundOvalImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.lin_check_update;
      LinearLayout linCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (linCheckUpdate == null) {
        break missingId;
      }

      id = R.id.private_view;
      LinearLayout privateView = ViewBindings.findChildViewById(rootView, id);
      if (privateView == null) {
        break missingId;
      }

      // rl_user_task is the only RelativeLayout looked up, so a layout change that alters its type
      // would make this lookup fail at run time rather than compile time.
      id = R.id.rl_user_task;
      RelativeLayout rlUserTask = ViewBindings.findChildViewById(rootView, id);
      if (rlUserTask == null) {
        break missingId;
      }

      id = R.id.tougao_view;
      LinearLayout tougaoView = ViewBindings.findChildViewById(rootView, id);
      if (tougaoView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_bind_login;
      TextView tvBindLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBindLogin == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.wallet_view;
      LinearLayout walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root view is not a FrameLayout.
      return new FraUserBinding((FrameLayout) rootView, accountView, agreeView, cacheSizeText,
          clearView, feedBackView, ivHead, ivVip, linCheckUpdate, privateView, rlUserTask,
          tougaoView, tv1, tvBindLogin, tvLogin, tvUsername, walletView);
    }
    // getResourceName converts the failing id into its package:type/entry name, so the message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
