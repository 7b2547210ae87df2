/*
 * Binds the item_tougao_image layout. bind finds an ImageView ivDelete and a ShapeableImageView
 * ivImage by ID under the ConstraintLayout root. The inflate overloads build the tree before
 * calling bind, and the resulting fields are final and non-null from construction on.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarinex.ljyh.R;

public final class ItemTougaoImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ShapeableImageView ivImage;

  private ItemTougaoImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ShapeableImageView ivImage) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTougaoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTougaoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done with addView only when attachToParent is
    // true. On that path a null parent throws.
    View root = inflater.inflate(R.layout.item_tougao_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTougaoImageBinding bind(@NonNull View rootView) {
    // The lookup order is iv_delete then iv_image, so when both are missing the error names
    // iv_delete.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemTougaoImageBinding((ConstraintLayout) rootView, ivDelete, ivImage);
    }
    // Reached only by a break, after some lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
