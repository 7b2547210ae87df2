/*
 * Inflates R.layout.dialog_change_bind_mobile and keeps typed references to its CardView root and
 * three TextView children. inflate creates the view tree and hands it to bind, which looks each
 * child up by id in a fixed order and calls the private constructor only when all are present,
 * throwing with the first missing resource name otherwise.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class DialogChangeBindMobileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Public final references, fixed when bind runs; the binding does not look the views up again if
   * the hierarchy changes later.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView tvMobileNum;

  private DialogChangeBindMobileBinding(@NonNull CardView rootView,
      @NonNull TextView cancelButton, @NonNull TextView okBtn, @NonNull TextView tvMobileNum) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okBtn = okBtn;
    this.tvMobileNum = tvMobileNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps attachment under the control of the
    // flag below; true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_change_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeBindMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tv_mobile_num;
      TextView tvMobileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNum == null) {
        break missingId;
      }

      // The cast needs a CardView root and throws ClassCastException for any other root type.
      return new DialogChangeBindMobileBinding((CardView) rootView, cancelButton, okBtn,
          tvMobileNum);
    }
    // Example: with cancel_button and ok_btn present but tv_mobile_num missing, id ends as
    // R.id.tv_mobile_num and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
