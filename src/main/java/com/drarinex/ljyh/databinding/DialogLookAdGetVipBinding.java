/*
 * Inflates R.layout.dialog_look_ad_get_vip and keeps typed references to its CardView root and
 * five children: four TextViews and a LinearLayout. inflate passes the new view tree to bind,
 * which resolves the children by id in a fixed order; only when all five are found does it call
 * the private constructor. The first missing child ends the search and an exception names its
 * resource.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class DialogLookAdGetVipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ivBg;

  @NonNull
  public final LinearLayout linLookAd;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvLookNumber;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private DialogLookAdGetVipBinding(@NonNull CardView rootView, @NonNull TextView ivBg,
      @NonNull LinearLayout linLookAd, @NonNull TextView tv1, @NonNull TextView tvBack,
      @NonNull TextView tvLookNumber) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.linLookAd = linLookAd;
    this.tv1 = tv1;
    this.tvBack = tvBack;
    this.tvLookNumber = tvLookNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookAdGetVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is left without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookAdGetVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is done below, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_look_ad_get_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookAdGetVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.iv_bg;
      // A view found with this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view error.
      TextView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.lin_look_ad;
      LinearLayout linLookAd = ViewBindings.findChildViewById(rootView, id);
      if (linLookAd == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_look_number;
      TextView tvLookNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new DialogLookAdGetVipBinding((CardView) rootView, ivBg, linLookAd, tv1, tvBack,
          tvLookNumber);
    }
    // Example: if only tv_1 is missing, the first two lookups pass, id is R.id.tv_1 at the break,
    // and tv_back and tv_look_number are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
