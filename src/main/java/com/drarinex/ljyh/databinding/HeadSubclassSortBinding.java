/*
 * Binds the head_subclass_sort layout, whose root is a LinearLayout. inflate builds the tree and
 * passes its root to bind. bind finds seven child views by ID in a fixed order and stores them in
 * final fields of a new instance. These are two ImageViews, two LinearLayouts, a RecyclerView and
 * two TextViews, and nothing about them changes after construction.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class HeadSubclassSortBinding implements ViewBinding {
  /**
   * Private root reference returned by getRoot. bind casts the incoming view to LinearLayout, so
   * any other root type fails with a ClassCastException after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final LinearLayout linHot;

  @NonNull
  public final LinearLayout linNews;

  @NonNull
  public final RecyclerView rvSubClass;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvNews;

  private HeadSubclassSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHot,
      @NonNull ImageView ivNews, @NonNull LinearLayout linHot, @NonNull LinearLayout linNews,
      @NonNull RecyclerView rvSubClass, @NonNull TextView tvHot, @NonNull TextView tvNews) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.ivNews = ivNews;
    this.linHot = linHot;
    this.linNews = linNews;
    this.rvSubClass = rvSubClass;
    this.tvHot = tvHot;
    this.tvNews = tvNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadSubclassSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadSubclassSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from adding the root; the explicit addView does that
    // instead. That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.head_subclass_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadSubclassSortBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup, so on a break it still names the view that was not found. For
    // example, it is R.id.rv_sub_class if the first four views were found but the RecyclerView was
    // not.
    int id;
    missingId: {
      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_news;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.lin_hot;
      LinearLayout linHot = ViewBindings.findChildViewById(rootView, id);
      if (linHot == null) {
        break missingId;
      }

      id = R.id.lin_news;
      LinearLayout linNews = ViewBindings.findChildViewById(rootView, id);
      if (linNews == null) {
        break missingId;
      }

      id = R.id.rv_sub_class;
      RecyclerView rvSubClass = ViewBindings.findChildViewById(rootView, id);
      if (rvSubClass == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_news;
      TextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      return new HeadSubclassSortBinding((LinearLayout) rootView, ivHot, ivNews, linHot, linNews,
          rvSubClass, tvHot, tvNews);
    }
    // getResourceName turns the int ID into its readable package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
