/*
 * Binds the item_txt2img_cue_word_class layout, a LinearLayout root with a nested LinearLayout
 * linSelectedBac and a TextView tvName. bind finds both children by ID and stores them with the
 * root in final fields. inflate builds the tree from R.layout.item_txt2img_cue_word_class and
 * hands it to bind.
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

public final class ItemTxt2imgCueWordClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout separate from the root; getRoot returns the root, not this view.
   */
  @NonNull
  public final LinearLayout linSelectedBac;

  @NonNull
  public final TextView tvName;

  private ItemTxt2imgCueWordClassBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linSelectedBac, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.linSelectedBac = linSelectedBac;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTxt2imgCueWordClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTxt2imgCueWordClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The root is added to it by the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_txt2img_cue_word_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTxt2imgCueWordClassBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the exception below can name the missing view. For
    // example, it names tv_name when lin_selected_bac was found but tv_name was not.
    int id;
    missingId: {
      id = R.id.lin_selected_bac;
      LinearLayout linSelectedBac = ViewBindings.findChildViewById(rootView, id);
      if (linSelectedBac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root of a class other than LinearLayout throws a ClassCastException here, after both
      // lookups pass.
      return new ItemTxt2imgCueWordClassBinding((LinearLayout) rootView, linSelectedBac, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
