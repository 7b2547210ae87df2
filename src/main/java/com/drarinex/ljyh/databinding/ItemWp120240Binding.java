/*
 * Binds the item_wp_120_240 tile to typed fields for its image, the user-info strip and the name
 * text. inflate inflates the layout, attaches it only on request, and passes the root to bind.
 * bind resolves the three views in a fixed order: image, then user info, then name. The first id
 * that is missing is turned into a NullPointerException carrying its resource name. A root that is
 * not a FrameLayout fails the cast when the binding is built.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

/**
 * Binds item_wp_120_240. ivImage and linUserInfo are children of the FrameLayout root, so they take
 * FrameLayout.LayoutParams.
 */
public final class ItemWp120240Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout linUserInfo;

  @NonNull
  public final TextView tvName;

  private ItemWp120240Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout linUserInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.linUserInfo = linUserInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWp120240Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWp120240Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent so the root gets proper layout params but is not attached. A
    // true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_wp_120_240, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWp120240Binding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both iv_image and tv_name are absent,
      // only iv_image is named, because the first break ends the block.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lin_user_info;
      LinearLayout linUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (linUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemWp120240Binding((FrameLayout) rootView, ivImage, linUserInfo, tvName);
    }
    // Reached only via break; getResourceName converts the stored id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
