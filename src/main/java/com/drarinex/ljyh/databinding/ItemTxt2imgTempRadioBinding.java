/*
 * Binds item_txt2img_temp_radio, exposing the radio preview image and the name text, plus the root
 * under a second name. inflate creates the tree and hands it to bind; bind finds iv_radio_preview
 * and tv_name, then builds the holder, or throws a NullPointerException naming the first view it
 * could not find.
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
 * Binds item_txt2img_temp_radio. The root itself carries the id item_root, so itemRoot and
 * getRoot() are the same view.
 */
public final class ItemTxt2imgTempRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set from the cast root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivRadioPreview;

  @NonNull
  public final TextView tvName;

  private ItemTxt2imgTempRadioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRoot, @NonNull ImageView ivRadioPreview, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivRadioPreview = ivRadioPreview;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTxt2imgTempRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTxt2imgTempRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_txt2img_temp_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTxt2imgTempRadioBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    // Only the two children are searched; item_root is not, because findChildViewById looks below
    // the view it is given and would not match the root itself.
    missingId: {
      id = R.id.iv_radio_preview;
      ImageView ivRadioPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioPreview == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout itemRoot = (LinearLayout) rootView;
      // Both constructor arguments receive the same LinearLayout, so changes made through itemRoot
      // show up in getRoot().
      return new ItemTxt2imgTempRadioBinding((LinearLayout) rootView, itemRoot, ivRadioPreview,
          tvName);
    }
    // Only a break reaches this line, with id naming the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
