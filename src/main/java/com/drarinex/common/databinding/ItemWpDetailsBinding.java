/*
 * Binds the child views of the item_wp_details layout to typed fields. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up each required child by
 * ID and builds an instance that holds all of them. The root must be a FrameLayout, and bind
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.drarinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.drarinex.common.R;

/**
 * Holds one final reference per ID'd child view; all are set once in the constructor, so none is
 * null after bind returns.
 */
public final class ItemWpDetailsBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView btnSave;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivHead;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivImage;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout linCollect;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout linDownload;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout linPreview;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout rlUser;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDesc;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvUsername;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ItemWpDetailsBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView btnSave,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView ivHead,
      @androidx.annotation.NonNull android.widget.ImageView ivImage,
      @androidx.annotation.NonNull android.widget.LinearLayout linCollect,
      @androidx.annotation.NonNull android.widget.LinearLayout linDownload,
      @androidx.annotation.NonNull android.widget.LinearLayout linPreview,
      @androidx.annotation.NonNull android.widget.RelativeLayout rlUser,
      @androidx.annotation.NonNull android.widget.TextView tvDesc,
      @androidx.annotation.NonNull android.widget.TextView tvUsername) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivHead = ivHead;
    this.ivImage = ivImage;
    this.linCollect = linCollect;
    this.linDownload = linDownload;
    this.linPreview = linPreview;
    this.rlUser = rlUser;
    this.tvDesc = tvDesc;
    this.tvUsername = tvUsername;
  }

  /**
   * Returns the FrameLayout given to bind; add this view, not one of its children, to a container
   * to show the item.
   */
  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemWpDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemWpDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand afterwards, so root stays the
    // inflated view rather than the parent that inflate would return when attaching;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_wp_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemWpDetailsBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id holding the ID
    // of the first missing view, which the code after the block reports.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_head;
      com.google.android.material.imageview.ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lin_collect;
      LinearLayout linCollect = ViewBindings.findChildViewById(rootView, id);
      if (linCollect == null) {
        break missingId;
      }

      id = R.id.lin_download;
      LinearLayout linDownload = ViewBindings.findChildViewById(rootView, id);
      if (linDownload == null) {
        break missingId;
      }

      id = R.id.lin_preview;
      LinearLayout linPreview = ViewBindings.findChildViewById(rootView, id);
      if (linPreview == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // rootView must really be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemWpDetailsBinding((FrameLayout) rootView, btnSave, ivHead, ivImage, linCollect,
          linDownload, linPreview, rlUser, tvDesc, tvUsername);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
