/*
 * Gives typed access to the twenty required child views of the activity_search layout. These
 * include an EditText, two RecyclerViews and a SmartRefreshLayout from the com.scwang refresh
 * library. An inflate overload builds the tree and passes its root to bind. bind looks up each
 * view by id in alphabetical order of the id names and builds the binding through the private
 * constructor. The first lookup that finds nothing ends the process with an exception, so a
 * binding is never returned with any view left unset.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and exposed through getRoot. It is never looked
   * up by id, so a different root type fails at the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView historyRecyclerview;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout linEmpty;

  @NonNull
  public final LinearLayout linHistory;

  @NonNull
  public final LinearLayout linSearch;

  /**
   * The rl, iv and tv fields with suffixes 01, 02 and 03 come from separate ids. Nothing in this
   * class ties them into groups beyond their names.
   */
  @NonNull
  public final RelativeLayout rl01;

  @NonNull
  public final RelativeLayout rl02;

  @NonNull
  public final RelativeLayout rl03;

  @NonNull
  public final RecyclerView searchRecyclerview;

  /**
   * The type comes from the third-party com.scwang library, so code using this field depends on
   * that library being on the classpath.
   */
  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvSearchSubmit;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind. When adding a view,
   * insert it at the matching position in both places: many parameters share a type, so a
   * misplaced argument would compile and silently swap two fields.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLayout,
      @NonNull EditText etSearch, @NonNull RecyclerView historyRecyclerview,
      @NonNull ImageView iv01, @NonNull ImageView iv02, @NonNull ImageView iv03,
      @NonNull ImageView ivDelete, @NonNull LinearLayout linEmpty, @NonNull LinearLayout linHistory,
      @NonNull LinearLayout linSearch, @NonNull RelativeLayout rl01, @NonNull RelativeLayout rl02,
      @NonNull RelativeLayout rl03, @NonNull RecyclerView searchRecyclerview,
      @NonNull SmartRefreshLayout smart, @NonNull TextView tv01, @NonNull TextView tv02,
      @NonNull TextView tv03, @NonNull TextView tvEmptyHint, @NonNull TextView tvSearchSubmit) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.etSearch = etSearch;
    this.historyRecyclerview = historyRecyclerview;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.ivDelete = ivDelete;
    this.linEmpty = linEmpty;
    this.linHistory = linHistory;
    this.linSearch = linSearch;
    this.rl01 = rl01;
    this.rl02 = rl02;
    this.rl03 = rl03;
    this.searchRecyclerview = searchRecyclerview;
    this.smart = smart;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tvEmptyHint = tvEmptyHint;
    this.tvSearchSubmit = tvSearchSubmit;
  }

  /**
   * Returns the stored root as a LinearLayout, so callers need no cast to use it as one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not create layout params from the root's layout_
   * attributes.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater build layout params that fit the
   * parent while leaving the adding to this method. When attachToParent is true, parent must not
   * be null, since addView is called on it.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that is a LinearLayout containing all twenty ids. Each lookup's generic
   * return type is inferred from the variable it is assigned to. If a view with the right id has a
   * different class, the assignment fails with a ClassCastException rather than taking the
   * missing-view path.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.history_recyclerview;
      RecyclerView historyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_01;
      ImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv_02;
      ImageView iv02 = ViewBindings.findChildViewById(rootView, id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv_03;
      ImageView iv03 = ViewBindings.findChildViewById(rootView, id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.lin_empty;
      LinearLayout linEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linEmpty == null) {
        break missingId;
      }

      id = R.id.lin_history;
      LinearLayout linHistory = ViewBindings.findChildViewById(rootView, id);
      if (linHistory == null) {
        break missingId;
      }

      id = R.id.lin_search;
      LinearLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.rl_01;
      RelativeLayout rl01 = ViewBindings.findChildViewById(rootView, id);
      if (rl01 == null) {
        break missingId;
      }

      id = R.id.rl_02;
      RelativeLayout rl02 = ViewBindings.findChildViewById(rootView, id);
      if (rl02 == null) {
        break missingId;
      }

      id = R.id.rl_03;
      RelativeLayout rl03 = ViewBindings.findChildViewById(rootView, id);
      if (rl03 == null) {
        break missingId;
      }

      id = R.id.search_recyclerview;
      RecyclerView searchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerview == null) {
        break missingId;
      }

      // The generic lookup is inferred as SmartRefreshLayout, so no explicit cast is written even
      // though the view class comes from outside the platform.
      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_03;
      TextView tv03 = ViewBindings.findChildViewById(rootView, id);
      if (tv03 == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_search_submit;
      TextView tvSearchSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchSubmit == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded. The argument order must match the
      // constructor exactly.
      return new ActivitySearchBinding((LinearLayout) rootView, backLayout, etSearch,
          historyRecyclerview, iv01, iv02, iv03, ivDelete, linEmpty, linHistory, linSearch, rl01,
          rl02, rl03, searchRecyclerview, smart, tv01, tv02, tv03, tvEmptyHint, tvSearchSubmit);
    }
    // Because lookups run in alphabetical order, when several views are missing the message names
    // the one whose id sorts first. For example, if both lin_empty and tv_01 are absent, it names
    // com.drarinex.ljyh:id/lin_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
