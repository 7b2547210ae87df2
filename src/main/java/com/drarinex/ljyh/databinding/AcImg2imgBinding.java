/*
 * Binds the ac_img2img layout to typed view fields: the same five ids that AcAiImgHistoryBinding
 * binds, plus tv_history. Each inflate overload inflates the layout and hands the root to bind,
 * which resolves all six ids in turn. bind either returns a binding holding them or throws
 * NullPointerException naming the first one missing.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AcImg2imgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvTitle;

  private AcImg2imgBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout backLayout,
      @NonNull ConstraintLayout clTitle, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smart, @NonNull TextView tvHistory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.clTitle = clTitle;
    this.rvList = rvList;
    this.smart = smart;
    this.tvHistory = tvHistory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcImg2imgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcImg2imgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here and receives the view only through
    // the addView call below. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.ac_img2img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcImg2imgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the message alone: with tv_history and tv_title both absent, tv_history is
    // reported because it is checked fifth of six.
    missingId: {
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.tv_history;
      // tvHistory and tvTitle are both TextView and sit next to each other in the constructor, so
      // their order there must match the field each is meant for; the compiler would not catch a
      // swap.
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new AcImg2imgBinding((ConstraintLayout) rootView, backLayout, clTitle, rvList, smart,
          tvHistory, tvTitle);
    }
    // Resolves the id for the message, e.g. "Missing required view with ID:
    // com.drarinex.ljyh:id/tv_history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
