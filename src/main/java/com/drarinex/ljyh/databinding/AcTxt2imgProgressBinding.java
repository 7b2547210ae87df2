/*
 * Holds typed references to five descendant views of R.layout.ac_txt2img_progress, whose root is a
 * LinearLayout; among them are a ProgressBar and a Banner. The inflate overloads inflate that
 * layout and hand it to bind. bind checks each view in turn and throws naming the first one that
 * is absent, so every field of a returned instance is set.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;
import com.youth.banner.Banner;

public final class AcTxt2imgProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar aiProgress;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView tvTitle;

  private AcTxt2imgProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar aiProgress, @NonNull LinearLayout backLayout, @NonNull Banner banner,
      @NonNull ConstraintLayout clTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aiProgress = aiProgress;
    this.backLayout = backLayout;
    this.banner = banner;
    this.clTitle = clTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTxt2imgProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcTxt2imgProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params and never attaches here, so the returned
    // view is the layout root that bind expects. When attaching is requested, addView follows and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.ac_txt2img_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcTxt2imgProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups run in the order ai_progress, back_layout, banner, cl_title, tv_title. If the first
    // two exist but banner does not, the break leaves id = R.id.banner, the error names banner,
    // and the last two ids are never searched.
    missingId: {
      id = R.id.ai_progress;
      ProgressBar aiProgress = ViewBindings.findChildViewById(rootView, id);
      if (aiProgress == null) {
        break missingId;
      }

      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new AcTxt2imgProgressBinding((LinearLayout) rootView, aiProgress, backLayout, banner,
          clTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
