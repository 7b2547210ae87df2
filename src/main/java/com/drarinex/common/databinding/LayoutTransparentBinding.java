/*
 * Same inflate-then-bind shape as the other bindings, but with nothing to look up: bind only
 * checks the root and wraps it.
 */
package com.drarinex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarinex.common.R;

/**
 * Binds layout_transparent, an empty transparent row used as a list footer. Its root is a plain
 * View with no children.
 */
public final class LayoutTransparentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutTransparentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransparentBinding bind(@NonNull View rootView) {
    // Guards against a null passed despite @NonNull, for example from Java callers, with the
    // parameter's name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutTransparentBinding(rootView);
  }
}
