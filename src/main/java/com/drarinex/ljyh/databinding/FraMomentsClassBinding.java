/*
 * Wraps the views of fra_moments_class so callers reach its refresh layout and its list as typed
 * fields instead of repeated findViewById calls. Both inflate overloads create the view tree and
 * end in bind, which can also wrap a root inflated elsewhere; bind checks each required id in turn
 * and builds the holder only when all are found, so its fields are never null.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.drarinex.ljyh.R;

/**
 * Binds fra_moments_class: the moments-background class grid inside its refresh layout.
 */
public final class FraMomentsClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final RecyclerView rvData;

  private FraMomentsClassBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout smart, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.smart = smart;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraMomentsClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMomentsClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params that
    // fit that parent, while attaching is left to the flag below; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fra_moments_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMomentsClassBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is smart, then rv_data; the first absent one ends the block with id still
    // naming it, so a layout lacking only rv_data reports rv_data.
    missingId: {
      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      return new FraMomentsClassBinding((LinearLayout) rootView, smart, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
