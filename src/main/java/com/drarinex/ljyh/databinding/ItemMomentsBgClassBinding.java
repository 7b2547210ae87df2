/*
 * Gives an adapter typed access to the three views of one item_moments_bg_class cell. Both inflate
 * overloads build the tree and pass its root to bind, and bind can also wrap a view inflated
 * elsewhere. The holder is created only after every lookup succeeds, so none of its fields is
 * null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

/**
 * Binds item_moments_bg_class: the cover image, the video mark shown over it and the class name.
 * All three are required.
 */
public final class ItemMomentsBgClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconVideo;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvClassName;

  private ItemMomentsBgClassBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconVideo,
      @NonNull ImageView ivImage, @NonNull TextView tvClassName) {
    this.rootView = rootView;
    this.ivIconVideo = ivIconVideo;
    this.ivImage = ivImage;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsBgClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsBgClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; the explicit addView then
    // attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_moments_bg_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsBgClassBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    // Ids are checked in the order iv_icon_video, iv_image, tv_class_name, and only the first
    // missing one is reported: if both iv_image and tv_class_name were absent, the message names
    // iv_image.
    missingId: {
      id = R.id.iv_icon_video;
      ImageView ivIconVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVideo == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemMomentsBgClassBinding((LinearLayout) rootView, ivIconVideo, ivImage,
          tvClassName);
    }
    // getResourceName gives the package, type and entry, so the message names the view by its
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
