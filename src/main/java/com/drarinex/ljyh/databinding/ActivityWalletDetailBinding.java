/*
 * Inflates or wraps the wallet detail screen, whose root is a FrameLayout holding an empty-state
 * layout, a RecyclerView and a SmartRefreshLayout. Both inflate overloads end in bind. bind looks
 * the three up by id and builds the instance only when all exist. A missing one leads to a
 * NullPointerException that names its resource.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds R.layout.activity_wallet_detail: the refreshable withdrawal list over its empty view.
 */
public final class ActivityWalletDetailBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot returns that type rather than a LinearLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stored next to rvList. This class neither shows nor hides either view; that is left to the
   * caller.
   */
  @NonNull
  public final LinearLayout linEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smart;

  private ActivityWalletDetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linEmpty,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smart) {
    this.rootView = rootView;
    this.linEmpty = linEmpty;
    this.rvList = rvList;
    this.smart = smart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the FrameLayout root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only via addView. Passing true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_wallet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    missingId: {
      // The lookups run lin_empty, rv_list, smart. The first one missing decides the reported id.
      id = R.id.lin_empty;
      LinearLayout linEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linEmpty == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityWalletDetailBinding((FrameLayout) rootView, linEmpty, rvList, smart);
    }
    // Example: with lin_empty and rv_list found but smart absent, the message names the smart
    // resource in package:id/smart form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
