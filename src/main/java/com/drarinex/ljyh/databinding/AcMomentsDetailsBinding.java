/*
 * Turns an inflated ac_moments_details tree into typed view references. Each inflate overload
 * creates the tree and hands its root to bind, which looks up the five required children by id,
 * one after another. bind returns a binding only if every lookup finds a view; otherwise it throws
 * naming the first id that was absent. The binding holds no other state, so one instance belongs
 * to one inflated tree.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drarinex.ljyh.R;

/**
 * Binds R.layout.ac_moments_details, the moments background detail pager: a ViewPager2 of images
 * and a bottom CardView holding the download, uploader and preview buttons. Every field is
 * required.
 */
public final class AcMomentsDetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as the layout's FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvBottom;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final ViewPager2 vpImage;

  /**
   * Only bind calls this, and only after each view argument has passed its null check.
   */
  private AcMomentsDetailsBinding(@NonNull FrameLayout rootView, @NonNull CardView cvBottom,
      @NonNull TextView tvDownload, @NonNull TextView tvPreview, @NonNull TextView tvUserInfo,
      @NonNull ViewPager2 vpImage) {
    this.rootView = rootView;
    this.cvBottom = cvBottom;
    this.tvDownload = tvDownload;
    this.tvPreview = tvPreview;
    this.tvUserInfo = tvUserInfo;
    this.vpImage = vpImage;
  }

  /**
   * Same instance bind received; the ViewBinding return type is narrowed from View to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied against a container.
   */
  @NonNull
  public static AcMomentsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMomentsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so layout params can be generated for it; false stops the inflater
    // attaching, which is done just below on request.
    View root = inflater.inflate(R.layout.ac_moments_details, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Since bind follows the attach, a missing view throws after the root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static AcMomentsDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    missingId: {
      // Lookup order is cv_bottom, tv_download, tv_preview, tv_user_info, vp_image; with both
      // cv_bottom and vp_image absent, the exception names cv_bottom.
      id = R.id.cv_bottom;
      CardView cvBottom = ViewBindings.findChildViewById(rootView, id);
      if (cvBottom == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.vp_image;
      ViewPager2 vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new AcMomentsDetailsBinding((FrameLayout) rootView, cvBottom, tvDownload, tvPreview,
          tvUserInfo, vpImage);
    }
    // Reached only through a break, id still holding the failed lookup; getResourceName returns
    // the package:type/entry name, so a missing tv_user_info gives a message ending in
    // id/tv_user_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
