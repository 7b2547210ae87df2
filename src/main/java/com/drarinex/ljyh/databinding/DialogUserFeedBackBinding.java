/*
 * Inflates or wraps the feedback dialog layout and exposes its title, description and copy text
 * views. Both inflate overloads hand the root to bind. bind checks three ids in order and
 * constructs the instance only if all are present. Otherwise it throws with the resource name of
 * the first one missing.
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

/**
 * Binds dialog_user_feed_back: title, description and the text to copy.
 */
public final class DialogUserFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView copyTextView;

  /**
   * Private, so callers obtain instances only from bind, which has already confirmed every view is
   * non-null.
   */
  private DialogUserFeedBackBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView descView, @NonNull TextView copyTextView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.descView = descView;
    this.copyTextView = copyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root joins it solely through addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_user_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserFeedBackBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read the last id tried.
    int id;
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.copy_text_view;
      // As with the two lookups above, the generic call casts on assignment, so a non-TextView
      // here throws ClassCastException.
      TextView copyTextView = ViewBindings.findChildViewById(rootView, id);
      if (copyTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all three children
      // were found.
      return new DialogUserFeedBackBinding((LinearLayout) rootView, titleView, descView, copyTextView);
    }
    // Example: with title_view present and desc_view missing, id is R.id.desc_view, and
    // copy_text_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
