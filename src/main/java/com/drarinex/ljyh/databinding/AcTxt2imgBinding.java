/*
 * Wraps a view tree inflated from R.layout.ac_txt2img and keeps typed references to twelve of its
 * descendant views, so callers need no findViewById calls. Callers get an instance in one of two
 * ways: the static inflate overloads inflate the layout and pass the new root to bind, or bind is
 * called directly on a view that already exists. bind resolves the ids in a fixed order. It builds
 * the binding only when every view is found and throws on the first one that is absent, so a
 * returned instance never has a null field.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class AcTxt2imgBinding implements ViewBinding {
  /**
   * Root of the bound tree. It stays private and is reached only through getRoot. bind casts
   * whatever view it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final Button btnSubmitTxt2img;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivRandom;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linInput;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvKeyowrdTool;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance can only come from bind, which passes views it has already checked
   * against null.
   */
  private AcTxt2imgBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout backLayout,
      @NonNull Button btnSubmitTxt2img, @NonNull ConstraintLayout clTitle,
      @NonNull EditText etInput, @NonNull ImageView ivRandom, @NonNull LinearLayout linBottom,
      @NonNull LinearLayout linInput, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smart, @NonNull TextView tvHistory,
      @NonNull TextView tvKeyowrdTool, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.btnSubmitTxt2img = btnSubmitTxt2img;
    this.clTitle = clTitle;
    this.etInput = etInput;
    this.ivRandom = ivRandom;
    this.linBottom = linBottom;
    this.linInput = linInput;
    this.rvList = rvList;
    this.smart = smart;
    this.tvHistory = tvHistory;
    this.tvKeyowrdTool = tvKeyowrdTool;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTxt2imgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcTxt2imgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. Passing false keeps inflate
    // from returning the parent instead of the new root, and bind needs that root; attaching
    // happens just below.
    View root = inflater.inflate(R.layout.ac_txt2img, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcTxt2imgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block: a failed lookup breaks to the lines after it, with id still holding the id
    // that failed. Reaching the return skips that error path. For example, if back_layout is found
    // but btn_submit_txt2img is not, id stays R.id.btn_submit_txt2img, the message names that
    // view, and the ten later ids are never searched.
    missingId: {
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit_txt2img;
      Button btnSubmitTxt2img = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitTxt2img == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_random;
      ImageView ivRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivRandom == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.lin_input;
      LinearLayout linInput = ViewBindings.findChildViewById(rootView, id);
      if (linInput == null) {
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
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_keyowrd_tool;
      TextView tvKeyowrdTool = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyowrdTool == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even after all
      // twelve lookups have succeeded.
      return new AcTxt2imgBinding((ConstraintLayout) rootView, backLayout, btnSubmitTxt2img,
          clTitle, etInput, ivRandom, linBottom, linInput, rvList, smart, tvHistory, tvKeyowrdTool,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
