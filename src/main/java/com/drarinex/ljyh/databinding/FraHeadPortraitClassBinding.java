/*
 * Inflates or wraps the head portrait class fragment layout and exposes its RecyclerView and
 * SmartRefreshLayout. The inflate overloads inflate detached, attach only when asked, and pass the
 * root to bind. bind looks up rv_data then smart, and builds the instance only when both exist.
 * Otherwise it throws a NullPointerException with the missing id's resource name.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds fra_head_portrait_class: a refresh wrapper and its list, both required.
 */
public final class FraHeadPortraitClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SmartRefreshLayout smart;

  /**
   * Private, reached only from bind once both children have been found.
   */
  private FraHeadPortraitClassBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvData,
      @NonNull SmartRefreshLayout smart) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.smart = smart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraHeadPortraitClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraHeadPortraitClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fra_head_portrait_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraHeadPortraitClassBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    missingId: {
      id = R.id.rv_data;
      // The generic lookup casts at this assignment, so a view at rv_data that is not a
      // RecyclerView throws ClassCastException instead of breaking.
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FraHeadPortraitClassBinding((LinearLayout) rootView, rvData, smart);
    }
    // Example: with rv_data found but smart absent, id is R.id.smart and the message names it in
    // package:id/smart form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
