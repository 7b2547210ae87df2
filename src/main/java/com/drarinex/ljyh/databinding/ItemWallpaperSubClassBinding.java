/*
 * Binds the item_wallpaper_sub_class chip to a typed field. The inflate overloads inflate the
 * layout, optionally attach it, and pass the root to bind. bind looks up the single name TextView
 * by id and wraps it with the root. A missing id becomes a NullPointerException naming the
 * resource, and a root that is not a LinearLayout fails the cast in bind.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

/**
 * Binds item_wallpaper_sub_class, one sub-class chip.
 */
public final class ItemWallpaperSubClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubClassName;

  private ItemWallpaperSubClassBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubClassName) {
    this.rootView = rootView;
    this.tvSubClassName = tvSubClassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperSubClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperSubClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_wallpaper_sub_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperSubClassBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    missingId: {
      // The only required view; if it is absent, the break below turns its id into the error
      // message.
      id = R.id.tv_sub_class_name;
      TextView tvSubClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubClassName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemWallpaperSubClassBinding((LinearLayout) rootView, tvSubClassName);
    }
    // id still holds R.id.tv_sub_class_name here, as it is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
