/*
 * Inflates R.layout.dialog_before_open_red_packet and keeps typed references to its CardView root,
 * a ProgressBar and an ImageView. Callers go through inflate or bind; bind checks both children by
 * id before the private constructor runs, so a returned instance never holds a null view.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class DialogBeforeOpenRedPacketBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot, which narrows its type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView ivClose;

  private DialogBeforeOpenRedPacketBinding(@NonNull CardView rootView,
      @NonNull ProgressBar downloadProgress, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeforeOpenRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no addView call is made and the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeforeOpenRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_before_open_red_packet, parent, false);
    // Requires a non-null parent whenever this is true, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeforeOpenRedPacketBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a CardView.
      return new DialogBeforeOpenRedPacketBinding((CardView) rootView, downloadProgress, ivClose);
    }
    // Example: if download_progress is absent, id still holds R.id.download_progress, so the
    // message names it and iv_close is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
