/*
 * Inflates or wraps the feedback screen and exposes its input field, counter text and copy button.
 * Either inflate overload inflates without attaching, attaches on request, then passes the root to
 * bind. bind resolves all three ids in order and returns an instance, or throws naming the first
 * id it could not find.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

/**
 * Binds R.layout.activity_user_feed_back: the feedback input, its length counter and the copy
 * button. All three are required.
 */
public final class ActivityUserFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyBtn;

  /**
   * Held only as a reference; nothing in this class reads or writes its text.
   */
  @NonNull
  public final TextView inputNumView;

  @NonNull
  public final EditText inputView;

  private ActivityUserFeedBackBinding(@NonNull LinearLayout rootView, @NonNull TextView copyBtn,
      @NonNull TextView inputNumView, @NonNull EditText inputView) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.inputNumView = inputNumView;
    this.inputView = inputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller is responsible for placing
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are separate steps. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_user_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFeedBackBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    missingId: {
      id = R.id.copy_btn;
      TextView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.input_num_view;
      TextView inputNumView = ViewBindings.findChildViewById(rootView, id);
      if (inputNumView == null) {
        break missingId;
      }

      id = R.id.input_view;
      // The cast happens on assignment through the generic lookup. A non-EditText view with this
      // id throws ClassCastException instead of reaching the missing-id path.
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityUserFeedBackBinding((LinearLayout) rootView, copyBtn, inputNumView,
          inputView);
    }
    // Only reached via a break. id is the first of copy_btn, input_num_view and input_view,
    // checked in that order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
