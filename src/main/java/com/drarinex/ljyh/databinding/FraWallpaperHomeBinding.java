/*
 * Binds the fra_wallpaper_home layout. inflate builds the view tree from
 * R.layout.fra_wallpaper_home and hands its root to bind. bind looks up eleven child views by ID
 * and stores them, with the root, in final fields of a new instance. The one-argument inflate
 * delegates to the three-argument form with no parent. Callers reach the top of the tree through
 * getRoot and the children through the public fields; all twelve references are fixed at
 * construction, and the class holds no other state.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drarinex.common.widget.EmptyDataFrameLayout;
import com.drarinex.ljyh.R;

public final class FraWallpaperHomeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot as a FrameLayout. bind
   * casts the given view to this type, so a root of another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyDataFrameLayout emptyView;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final RelativeLayout rlEmoji;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlMoments;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field holds a
   * view from the same tree.
   */
  private FraWallpaperHomeBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyDataFrameLayout emptyView, @NonNull ImageView iv01, @NonNull ImageView iv02,
      @NonNull ImageView iv03, @NonNull RelativeLayout rlEmoji, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout rlMoments, @NonNull TextView tv01, @NonNull TextView tv02,
      @NonNull TextView tv03, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.rlEmoji = rlEmoji;
    this.rlHead = rlHead;
    this.rlMoments = rlMoments;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraWallpaperHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraWallpaperHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // is left to the explicit addView below. With attachToParent true the parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fra_wallpaper_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraWallpaperHomeBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup being tried, so when a break leaves the labeled block
    // it names the first view that was missing.
    int id;
    missingId: {
      id = R.id.empty_view;
      // Lookups run in this order and stop at the first null; views found before that point are
      // discarded.
      EmptyDataFrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_01;
      ImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv_02;
      ImageView iv02 = ViewBindings.findChildViewById(rootView, id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv_03;
      ImageView iv03 = ViewBindings.findChildViewById(rootView, id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.rl_emoji;
      RelativeLayout rlEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rlEmoji == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_moments;
      RelativeLayout rlMoments = ViewBindings.findChildViewById(rootView, id);
      if (rlMoments == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_03;
      TextView tv03 = ViewBindings.findChildViewById(rootView, id);
      if (tv03 == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast runs after them, so a missing child
      // is reported before a wrong root type.
      return new FraWallpaperHomeBinding((FrameLayout) rootView, emptyView, iv01, iv02, iv03,
          rlEmoji, rlHead, rlMoments, tv01, tv02, tv03, vpContent);
    }
    // Example: if iv_02 is absent, the block exits with id set to R.id.iv_02, and the message ends
    // with that resource's name in package:id/iv_02 form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding, so no public
    // field is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
