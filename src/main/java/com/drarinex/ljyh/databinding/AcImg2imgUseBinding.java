/*
 * Binds the ac_img2img_use layout, a ConstraintLayout root, to fifteen typed view fields: a
 * progress bar, three buttons, an image view, text views and several containers. The inflate
 * overloads inflate the layout and pass the root to bind, which resolves the fifteen ids one by
 * one in order of their names. bind stops at the first failure with a NullPointerException naming
 * that id. On success the private constructor stores every view in a public final field, so
 * callers read views directly without further lookups.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class AcImg2imgUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar aiProgress;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnOtherTemp;

  @NonNull
  public final Button btnUse;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flimg;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final LinearLayout linChooseImage;

  @NonNull
  public final LinearLayout linDownload;

  @NonNull
  public final LinearLayout linLookAdUseAi;

  @NonNull
  public final LinearLayout linUse;

  @NonNull
  public final FrameLayout linopt;

  @NonNull
  public final TextView tvChooseImg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Sixteen positional parameters: the root, then the fifteen views. Several share a type (three
   * Button, five LinearLayout including backLayout, two FrameLayout, two TextView), so a
   * misordered call would compile and put views in the wrong fields.
   */
  private AcImg2imgUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar aiProgress, @NonNull LinearLayout backLayout,
      @NonNull Button btnDownload, @NonNull Button btnOtherTemp, @NonNull Button btnUse,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flimg, @NonNull ImageView ivOrigin,
      @NonNull LinearLayout linChooseImage, @NonNull LinearLayout linDownload,
      @NonNull LinearLayout linLookAdUseAi, @NonNull LinearLayout linUse,
      @NonNull FrameLayout linopt, @NonNull TextView tvChooseImg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aiProgress = aiProgress;
    this.backLayout = backLayout;
    this.btnDownload = btnDownload;
    this.btnOtherTemp = btnOtherTemp;
    this.btnUse = btnUse;
    this.clTitle = clTitle;
    this.flimg = flimg;
    this.ivOrigin = ivOrigin;
    this.linChooseImage = linChooseImage;
    this.linDownload = linDownload;
    this.linLookAdUseAi = linLookAdUseAi;
    this.linUse = linUse;
    this.linopt = linopt;
    this.tvChooseImg = tvChooseImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcImg2imgUseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcImg2imgUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attaching is done below by addView; attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.ac_img2img_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcImg2imgUseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow alphabetical order of the id names. If ai_progress and tv_title were both
    // gone, only ai_progress, checked first of fifteen, would be reported, and none of the later
    // fourteen would be searched.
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

      id = R.id.btn_use;
      Button btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flimg;
      // flimg and linopt are both FrameLayout; a view with either id but another type throws
      // ClassCastException on assignment rather than leaving the block.
      FrameLayout flimg = ViewBindings.findChildViewById(rootView, id);
      if (flimg == null) {
        break missingId;
      }

      id = R.id.iv_origin;
      // A null here ends bind at the eighth id, without searching for lin_choose_image or any
      // later id.
      ImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.lin_choose_image;
      LinearLayout linChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (linChooseImage == null) {
        break missingId;
      }

      id = R.id.lin_download;
      LinearLayout linDownload = ViewBindings.findChildViewById(rootView, id);
      if (linDownload == null) {
        break missingId;
      }

      id = R.id.lin_look_ad_use_ai;
      LinearLayout linLookAdUseAi = ViewBindings.findChildViewById(rootView, id);
      if (linLookAdUseAi == null) {
        break missingId;
      }

      id = R.id.lin_use;
      LinearLayout linUse = ViewBindings.findChildViewById(rootView, id);
      if (linUse == null) {
        break missingId;
      }

      id = R.id.linopt;
      FrameLayout linopt = ViewBindings.findChildViewById(rootView, id);
      if (linopt == null) {
        break missingId;
      }

      id = R.id.tv_choose_img;
      TextView tvChooseImg = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups found a view. The root itself must be a
      // ConstraintLayout, or this cast throws ClassCastException after every child was already
      // found.
      return new AcImg2imgUseBinding((ConstraintLayout) rootView, aiProgress, backLayout,
          btnDownload, btnOtherTemp, btnUse, clTitle, flimg, ivOrigin, linChooseImage, linDownload,
          linLookAdUseAi, linUse, linopt, tvChooseImg, tvTitle);
    }
    // getResourceName yields e.g. "com.drarinex.ljyh:id/ai_progress". It throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
