/*
 * Binds the item_emoji_class layout, rooted at a ConstraintLayout. bind looks up cvBg, ivImage and
 * tvClassName by ID under the root and keeps them in final fields, and both inflate overloads end
 * in bind. cvBg is typed as plain View, so callers get only View methods on it unless they cast.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class ItemEmojiClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View rather than a concrete widget, so the lookup accepts whatever class the
   * layout uses for cv_bg.
   */
  @NonNull
  public final View cvBg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvClassName;

  private ItemEmojiClassBinding(@NonNull ConstraintLayout rootView, @NonNull View cvBg,
      @NonNull ImageView ivImage, @NonNull TextView tvClassName) {
    this.rootView = rootView;
    this.cvBg = cvBg;
    this.ivImage = ivImage;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emoji_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_bg;
      View cvBg = ViewBindings.findChildViewById(rootView, id);
      if (cvBg == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // findChildViewById is generic, so a view of the wrong class under iv_image fails with a
      // ClassCastException at this assignment rather than returning null.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      return new ItemEmojiClassBinding((ConstraintLayout) rootView, cvBg, ivImage, tvClassName);
    }
    // The message names the first missing ID among cv_bg, iv_image and tv_class_name, checked in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
