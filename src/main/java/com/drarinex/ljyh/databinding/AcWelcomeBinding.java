/*
 * Wraps the inflated welcome layout for a screen: either inflate overload inflates it, attaching
 * it to a parent only on request, and bind checks the root and wraps it as a FrameLayout.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarinex.ljyh.R;

/**
 * Binds R.layout.ac_welcome, the splash screen. It has no id'd views, so only the root is held.
 */
public final class AcWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AcWelcomeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the same root reaches bind; with attachToParent true a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ac_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWelcomeBinding bind(@NonNull View rootView) {
    // A null root from a caller fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that isn't a FrameLayout throws ClassCastException.
    return new AcWelcomeBinding((FrameLayout) rootView);
  }
}
