/*
 * Exposes fifteen descendant views of R.layout.ac_user_task, whose root is a LinearLayout. They
 * are five LinearLayouts and ten TextViews: five under ids starting with tv_num and five under ids
 * starting with tv_total_num. inflate inflates the layout and hands it to bind, and bind can also
 * be called on a view inflated elsewhere. Each lookup in bind must succeed before the next one
 * runs, and the first miss throws, so the constructor only ever receives non-null views. The class
 * stores references and sets no text or listeners, so what these views show is up to the caller.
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

public final class AcUserTaskBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the passed view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linDownload;

  @NonNull
  public final LinearLayout linImg2img;

  @NonNull
  public final LinearLayout linMvAlbum;

  @NonNull
  public final LinearLayout linTxt2img;

  @NonNull
  public final LinearLayout linVip;

  /**
   * Like the other nine TextView fields, this is only a reference; no code here writes to it.
   */
  @NonNull
  public final TextView tvNumAiImg2img;

  @NonNull
  public final TextView tvNumAiTxt2img;

  @NonNull
  public final TextView tvNumDownload;

  @NonNull
  public final TextView tvNumMvAlbum;

  @NonNull
  public final TextView tvNumVip;

  @NonNull
  public final TextView tvTotalNumAiImg2img;

  @NonNull
  public final TextView tvTotalNumAiTxt2img;

  @NonNull
  public final TextView tvTotalNumDownload;

  @NonNull
  public final TextView tvTotalNumMvAlbum;

  @NonNull
  public final TextView tvTotalNumVip;

  /**
   * Several neighbouring parameters share a type, so swapping two TextView arguments would still
   * compile but bind the wrong views. The call in bind must keep exactly this order.
   */
  private AcUserTaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linDownload,
      @NonNull LinearLayout linImg2img, @NonNull LinearLayout linMvAlbum,
      @NonNull LinearLayout linTxt2img, @NonNull LinearLayout linVip,
      @NonNull TextView tvNumAiImg2img, @NonNull TextView tvNumAiTxt2img,
      @NonNull TextView tvNumDownload, @NonNull TextView tvNumMvAlbum, @NonNull TextView tvNumVip,
      @NonNull TextView tvTotalNumAiImg2img, @NonNull TextView tvTotalNumAiTxt2img,
      @NonNull TextView tvTotalNumDownload, @NonNull TextView tvTotalNumMvAlbum,
      @NonNull TextView tvTotalNumVip) {
    this.rootView = rootView;
    this.linDownload = linDownload;
    this.linImg2img = linImg2img;
    this.linMvAlbum = linMvAlbum;
    this.linTxt2img = linTxt2img;
    this.linVip = linVip;
    this.tvNumAiImg2img = tvNumAiImg2img;
    this.tvNumAiTxt2img = tvNumAiTxt2img;
    this.tvNumDownload = tvNumDownload;
    this.tvNumMvAlbum = tvNumMvAlbum;
    this.tvNumVip = tvNumVip;
    this.tvTotalNumAiImg2img = tvTotalNumAiImg2img;
    this.tvTotalNumAiTxt2img = tvTotalNumAiTxt2img;
    this.tvTotalNumDownload = tvTotalNumDownload;
    this.tvTotalNumMvAlbum = tvTotalNumMvAlbum;
    this.tvTotalNumVip = tvTotalNumVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcUserTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcUserTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned view is the layout root, not parent.
    // Attaching is decided separately below.
    View root = inflater.inflate(R.layout.ac_user_task, parent, false);
    // Requires a non-null parent when attaching, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcUserTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block: every null check breaks out to the error path with id still set to the failed
    // lookup. For example, if lin_download through lin_vip are found but tv_num_ai_img2img is
    // missing, id becomes R.id.tv_num_ai_img2img, and the remaining nine TextView ids are never
    // searched.
    missingId: {
      id = R.id.lin_download;
      LinearLayout linDownload = ViewBindings.findChildViewById(rootView, id);
      if (linDownload == null) {
        break missingId;
      }

      id = R.id.lin_img2img;
      LinearLayout linImg2img = ViewBindings.findChildViewById(rootView, id);
      if (linImg2img == null) {
        break missingId;
      }

      id = R.id.lin_mv_album;
      LinearLayout linMvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (linMvAlbum == null) {
        break missingId;
      }

      id = R.id.lin_txt2img;
      LinearLayout linTxt2img = ViewBindings.findChildViewById(rootView, id);
      if (linTxt2img == null) {
        break missingId;
      }

      id = R.id.lin_vip;
      LinearLayout linVip = ViewBindings.findChildViewById(rootView, id);
      if (linVip == null) {
        break missingId;
      }

      id = R.id.tv_num_ai_img2img;
      TextView tvNumAiImg2img = ViewBindings.findChildViewById(rootView, id);
      if (tvNumAiImg2img == null) {
        break missingId;
      }

      id = R.id.tv_num_ai_txt2img;
      TextView tvNumAiTxt2img = ViewBindings.findChildViewById(rootView, id);
      if (tvNumAiTxt2img == null) {
        break missingId;
      }

      id = R.id.tv_num_download;
      TextView tvNumDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvNumDownload == null) {
        break missingId;
      }

      id = R.id.tv_num_mv_album;
      TextView tvNumMvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvNumMvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_num_vip;
      TextView tvNumVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNumVip == null) {
        break missingId;
      }

      id = R.id.tv_total_num_ai_img2img;
      TextView tvTotalNumAiImg2img = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNumAiImg2img == null) {
        break missingId;
      }

      id = R.id.tv_total_num_ai_txt2img;
      TextView tvTotalNumAiTxt2img = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNumAiTxt2img == null) {
        break missingId;
      }

      id = R.id.tv_total_num_download;
      TextView tvTotalNumDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNumDownload == null) {
        break missingId;
      }

      id = R.id.tv_total_num_mv_album;
      TextView tvTotalNumMvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNumMvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_total_num_vip;
      TextView tvTotalNumVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNumVip == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. A root that is not a
      // LinearLayout fails this cast with ClassCastException.
      return new AcUserTaskBinding((LinearLayout) rootView, linDownload, linImg2img, linMvAlbum,
          linTxt2img, linVip, tvNumAiImg2img, tvNumAiTxt2img, tvNumDownload, tvNumMvAlbum,
          tvNumVip, tvTotalNumAiImg2img, tvTotalNumAiTxt2img, tvTotalNumDownload, tvTotalNumMvAlbum,
          tvTotalNumVip);
    }
    // The message carries the full resource name of the first id that was not found, not just its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException; nothing is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
