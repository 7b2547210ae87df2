/*
 * Binds the layout R.layout.ac_txt2img_result, whose root is a ConstraintLayout, to nine typed
 * fields for its descendant views; among them are two Buttons, two FrameLayouts and an ImageView.
 * Callers get an instance from inflate, which inflates the layout and delegates to bind, or from
 * bind on a view they already hold. bind resolves each id in the order its fields are declared and
 * throws on the first miss. A returned binding therefore has every field non-null, and callers can
 * use the fields without checks.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class AcTxt2imgResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnOtherTemp;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flimg;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final LinearLayout linDownload;

  /**
   * Typed as FrameLayout, so the view carrying the linopt id must be a FrameLayout or a subclass
   * of it. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout linopt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls this, after each argument has passed its null check.
   */
  private AcTxt2imgResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull Button btnDownload, @NonNull Button btnOtherTemp,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flimg, @NonNull ImageView ivOrigin,
      @NonNull LinearLayout linDownload, @NonNull FrameLayout linopt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.btnDownload = btnDownload;
    this.btnOtherTemp = btnOtherTemp;
    this.clTitle = clTitle;
    this.flimg = flimg;
    this.ivOrigin = ivOrigin;
    this.linDownload = linDownload;
    this.linopt = linopt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTxt2imgResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcTxt2imgResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is required so that inflate returns the new root rather than parent; attaching is then
    // done by hand.
    View root = inflater.inflate(R.layout.ac_txt2img_result, parent, false);
    // addView is called directly on parent, so asking to attach with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcTxt2imgResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block whose breaks skip the return. If the first eight views are found but tv_title
    // is missing, id is left at R.id.tv_title, and only that name appears in the exception.
    missingId: {
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_other_temp;
      Button btnOtherTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherTemp == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flimg;
      FrameLayout flimg = ViewBindings.findChildViewById(rootView, id);
      if (flimg == null) {
        break missingId;
      }

      id = R.id.iv_origin;
      ImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.lin_download;
      LinearLayout linDownload = ViewBindings.findChildViewById(rootView, id);
      if (linDownload == null) {
        break missingId;
      }

      id = R.id.linopt;
      FrameLayout linopt = ViewBindings.findChildViewById(rootView, id);
      if (linopt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties bind to that root type; any other root throws
      // ClassCastException here.
      return new AcTxt2imgResultBinding((ConstraintLayout) rootView, backLayout, btnDownload,
          btnOtherTemp, clTitle, flimg, ivOrigin, linDownload, linopt, tvTitle);
    }
    // The id in the message is the last one tried, which is always the first that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
