/*
 * Inflates R.layout.dialog_tougao_type and keeps typed references to its CardView root and five
 * TextView children. Both inflate overloads end in bind, which resolves each child by id in a
 * fixed order and builds the instance only when all five are present. Otherwise bind throws,
 * naming the first missing resource.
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

public final class DialogTougaoTypeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvGif;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvMoments;

  @NonNull
  public final TextView tvWallpaper;

  /**
   * Only bind calls this, after checking every argument for null, which backs the NonNull marks on
   * the public fields.
   */
  private DialogTougaoTypeBinding(@NonNull CardView rootView, @NonNull TextView tvEmoji,
      @NonNull TextView tvGif, @NonNull TextView tvHead, @NonNull TextView tvMoments,
      @NonNull TextView tvWallpaper) {
    this.rootView = rootView;
    this.tvEmoji = tvEmoji;
    this.tvGif = tvGif;
    this.tvHead = tvHead;
    this.tvMoments = tvMoments;
    this.tvWallpaper = tvWallpaper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTougaoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so addView is never called and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTougaoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; it is added to below, and only if attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tougao_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTougaoTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block, so later lookups and the constructor are skipped.
    missingId: {
      id = R.id.tv_emoji;
      // A view with this id but of another class fails with ClassCastException at this assignment
      // rather than with the missing-view error.
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tv_gif;
      TextView tvGif = ViewBindings.findChildViewById(rootView, id);
      if (tvGif == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_moments;
      TextView tvMoments = ViewBindings.findChildViewById(rootView, id);
      if (tvMoments == null) {
        break missingId;
      }

      id = R.id.tv_wallpaper;
      TextView tvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaper == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a CardView.
      return new DialogTougaoTypeBinding((CardView) rootView, tvEmoji, tvGif, tvHead, tvMoments,
          tvWallpaper);
    }
    // Example: if tv_emoji and tv_gif are found but tv_head is not, id is R.id.tv_head at the
    // break, so it is named and tv_moments and tv_wallpaper are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
