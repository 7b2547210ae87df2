/*
 * Gives typed access to the activity_tougao layout: a LinearLayout, a RecyclerView and two
 * TextViews. inflate builds the tree and passes it to bind. bind looks up the four required ids in
 * turn and returns a binding only if all are found; otherwise it throws.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class ActivityTougaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linType;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvType;

  /**
   * Parameter order matches the lookup order in bind. tvSubmit and tvType are both TextViews, so
   * swapping them would compile unnoticed.
   */
  private ActivityTougaoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linType,
      @NonNull RecyclerView rvData, @NonNull TextView tvSubmit, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.linType = linType;
    this.rvData = rvData;
    this.tvSubmit = tvSubmit;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTougaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added with parent.addView
   * after inflating.
   */
  @NonNull
  public static ActivityTougaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tougao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end assumes the layout root is a LinearLayout. The id variable outlives the
   * labeled block, so the error path can report which lookup failed.
   */
  @NonNull
  public static ActivityTougaoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.lin_type;
      LinearLayout linType = ViewBindings.findChildViewById(rootView, id);
      if (linType == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivityTougaoBinding((LinearLayout) rootView, linType, rvData, tvSubmit, tvType);
    }
    // If, say, rv_data is missing, lin_type has already been found and the message names
    // com.drarinex.ljyh:id/rv_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
