/*
 * Turns an inflated ac_emoji_list tree into typed view references. The inflate overloads create
 * the tree and pass its root to bind, which checks each of the six required ids in turn. bind
 * either returns a binding built from the views it found, or throws naming the first absent id. No
 * state is kept beyond the views, so one instance serves one inflated tree.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds R.layout.ac_emoji_list: a title bar, the picture count and the refreshable grid. All six
 * views are required.
 */
public final class AcEmojiListBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has found a non-null view for every argument.
   */
  private AcEmojiListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLayout,
      @NonNull ConstraintLayout clTitle, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smart, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.clTitle = clTitle;
    this.rvList = rvList;
    this.smart = smart;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same instance bind received, narrowing the ViewBinding return type from View to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes from the XML are not applied to any
   * container.
   */
  @NonNull
  public static AcEmojiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcEmojiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; false stops it
    // attaching, which is done below on request.
    View root = inflater.inflate(R.layout.ac_emoji_list, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing view throws while the root may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static AcEmojiListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    missingId: {
      // Checked in the order back_layout, cl_title, rv_list, smart, tv_count, tv_title; with both
      // rv_list and tv_title absent, the exception names rv_list.
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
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

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new AcEmojiListBinding((LinearLayout) rootView, backLayout, clTitle, rvList, smart,
          tvCount, tvTitle);
    }
    // Only a break reaches here, leaving id at the lookup that failed; getResourceName returns the
    // package:type/entry form, so a missing tv_count yields a message ending in id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
