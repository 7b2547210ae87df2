/*
 * Inflates or wraps the fra_ai layout and keeps typed references to its two text views under a
 * FrameLayout root. Both inflate overloads end in bind, which looks up each required child by id
 * and either builds the holder or throws, naming the first id it could not find.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class FraAiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAiimgImg2img;

  @NonNull
  public final TextView tvAiimgTxt2img;

  private FraAiBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAiimgImg2img,
      @NonNull TextView tvAiimgTxt2img) {
    this.rootView = rootView;
    this.tvAiimgImg2img = tvAiimgImg2img;
    this.tvAiimgTxt2img = tvAiimgTxt2img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraAiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while false leaves
    // attaching to the flag below.
    View root = inflater.inflate(R.layout.fra_ai, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraAiBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_aiimg_img2img;
      TextView tvAiimgImg2img = ViewBindings.findChildViewById(rootView, id);
      if (tvAiimgImg2img == null) {
        break missingId;
      }

      id = R.id.tv_aiimg_txt2img;
      TextView tvAiimgTxt2img = ViewBindings.findChildViewById(rootView, id);
      if (tvAiimgTxt2img == null) {
        break missingId;
      }

      return new FraAiBinding((FrameLayout) rootView, tvAiimgImg2img, tvAiimgTxt2img);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
