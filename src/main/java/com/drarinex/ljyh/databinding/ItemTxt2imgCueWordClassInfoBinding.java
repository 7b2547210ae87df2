/*
 * Binds the preview image and name text of one item_txt2img_cue_word_class_info entry so an
 * adapter can fill them. inflate builds the layout and defers to bind, which looks up iv_preview
 * and then tv_name and returns a holder only when both exist; otherwise it throws a
 * NullPointerException naming the missing id.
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
 * Binds item_txt2img_cue_word_class_info. ivPreview's parent is the LinearLayout root, so its
 * layout params are LinearLayout.LayoutParams.
 */
public final class ItemTxt2imgCueWordClassInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvName;

  private ItemTxt2imgCueWordClassInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPreview, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTxt2imgCueWordClassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the
    // three-argument form is the one to use when those attributes must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTxt2imgCueWordClassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_txt2img_cue_word_class_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTxt2imgCueWordClassInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    // A missing iv_preview is reported even if tv_name is also absent, because the break skips the
    // second lookup.
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemTxt2imgCueWordClassInfoBinding((LinearLayout) rootView, ivPreview, tvName);
    }
    // getResourceName resolves the id to its full name for the message, so the exception names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
