/*
 * Turns an inflated ac_wpuser_album_list tree into typed view references. Both inflate overloads
 * create the tree and hand its root to bind, which looks up eight children by id in a fixed order,
 * stopping at the first one it cannot find. On success the binding holds each found view and the
 * root; on failure bind throws a NullPointerException naming the id that stopped it. No other
 * state is kept, so an instance is tied to the single tree it was bound from.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drarinex.ljyh.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds R.layout.ac_wpuser_album_list: the uploader's title bar and header, and the tabs with their
 * ViewPager. Every field is non-null once bind returns.
 */
public final class AcWpuserAlbumListBinding implements ViewBinding {
  /**
   * The layout root, kept private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivHead;

  /**
   * The tab strip paired with vpcontent below.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * A ViewPager from androidx.viewpager, not the ViewPager2 that the detail layouts use.
   */
  @NonNull
  public final ViewPager vpcontent;

  /**
   * Private, so bind is the only caller, passing eight views that have each passed a null check.
   */
  private AcWpuserAlbumListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLayout,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivHead, @NonNull TabLayout tablayout,
      @NonNull TextView tvSignature, @NonNull TextView tvTitle, @NonNull TextView tvUsername,
      @NonNull ViewPager vpcontent) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.clTitle = clTitle;
    this.ivHead = ivHead;
    this.tablayout = tablayout;
    this.tvSignature = tvSignature;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.vpcontent = vpcontent;
  }

  /**
   * Same instance bind received, with the ViewBinding return type narrowed from View to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static AcWpuserAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWpuserAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for it; false keeps it from
    // attaching, which happens below on request.
    View root = inflater.inflate(R.layout.ac_wpuser_album_list, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the optional attach, so a missing view throws while the root may already be
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static AcWpuserAlbumListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    missingId: {
      // The order is back_layout, cl_title, iv_head, tablayout, tv_signature, tv_title,
      // tv_username, vpcontent; if iv_head and vpcontent are both absent, the exception names
      // iv_head and vpcontent is never looked up.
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

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vpcontent;
      ViewPager vpcontent = ViewBindings.findChildViewById(rootView, id);
      if (vpcontent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new AcWpuserAlbumListBinding((LinearLayout) rootView, backLayout, clTitle, ivHead,
          tablayout, tvSignature, tvTitle, tvUsername, vpcontent);
    }
    // Reached only through a break, with id at the failed lookup; getResourceName gives the
    // package:type/entry form, so a missing tablayout yields a message ending in id/tablayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
