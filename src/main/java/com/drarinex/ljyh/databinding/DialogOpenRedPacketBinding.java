/*
 * Inflates R.layout.dialog_open_red_packet and keeps typed references to its CardView root, three
 * ImageViews and two TextViews. inflate creates the view tree and passes it to bind, which finds
 * the five children by id in a fixed order and calls the private constructor only once all are
 * found. The first child that cannot be found ends the search, and the thrown exception names its
 * resource.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class DialogOpenRedPacketBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot, which narrows its type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivPrepare;

  @NonNull
  public final TextView tvRedPacketNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that the only route in is bind, which has null-checked every argument first.
   */
  private DialogOpenRedPacketBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivOpen, @NonNull ImageView ivPrepare, @NonNull TextView tvRedPacketNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivOpen = ivOpen;
    this.ivPrepare = ivPrepare;
    this.tvRedPacketNum = tvRedPacketNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no attachment and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the flag below, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_open_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenRedPacketBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this block, skipping every later lookup and the constructor.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.iv_prepare;
      ImageView ivPrepare = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepare == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_num;
      TextView tvRedPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView and throws ClassCastException
      // otherwise.
      return new DialogOpenRedPacketBinding((CardView) rootView, ivClose, ivOpen, ivPrepare,
          tvRedPacketNum, tvTitle);
    }
    // Example: if iv_close, iv_open and iv_prepare are found but tv_red_packet_num is not, id is
    // R.id.tv_red_packet_num at the break, so it is named and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
