/*
 * Wraps R.layout.ac_wp_details, whose root is a ConstraintLayout, with four typed references to
 * descendant views: an ImageView, a LinearLayout, a TextView and a ViewPager2. inflate builds the
 * view tree and passes it to bind. bind resolves the ids in turn and throws naming the first one
 * that is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drarinex.ljyh.R;

public final class AcWpDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final LinearLayout linLookAdDownload;

  @NonNull
  public final TextView tvLookNumber;

  /**
   * The view under vp_image must be an androidx ViewPager2; any other type makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final ViewPager2 vpImage;

  private AcWpDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivApp,
      @NonNull LinearLayout linLookAdDownload, @NonNull TextView tvLookNumber,
      @NonNull ViewPager2 vpImage) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.linLookAdDownload = linLookAdDownload;
    this.tvLookNumber = tvLookNumber;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the result is the layout root; addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_wp_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWpDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // If iv_app is found but lin_look_ad_download is not, the break leaves id on
    // lin_look_ad_download. The error names that view, and tv_look_number and vp_image are never
    // searched.
    missingId: {
      id = R.id.iv_app;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.lin_look_ad_download;
      LinearLayout linLookAdDownload = ViewBindings.findChildViewById(rootView, id);
      if (linLookAdDownload == null) {
        break missingId;
      }

      id = R.id.tv_look_number;
      TextView tvLookNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNumber == null) {
        break missingId;
      }

      id = R.id.vp_image;
      ViewPager2 vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast.
      return new AcWpDetailsBinding((ConstraintLayout) rootView, ivApp, linLookAdDownload,
          tvLookNumber, vpImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
