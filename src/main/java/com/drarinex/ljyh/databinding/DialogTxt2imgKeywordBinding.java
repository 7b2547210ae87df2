/*
 * Inflates R.layout.dialog_txt2img_keyword and keeps typed references to its LinearLayout root and
 * seven children: two Buttons, three RecyclerViews, an ImageView and a SmartRefreshLayout. inflate
 * passes the new view tree to bind, which finds the children by id in a fixed order and calls the
 * private constructor only when all seven are present. The first missing child ends the search,
 * and the thrown exception names its resource. The instance holds only view references, so any
 * adapter, refresh or click setup on these views happens outside this class.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogTxt2imgKeywordBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as LinearLayout, so callers can use it without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RecyclerView cueWordClassInfoRecyclerview;

  @NonNull
  public final RecyclerView cueWordClassRecyclerview;

  @NonNull
  public final RecyclerView cueWordRecyclerview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SmartRefreshLayout smart;

  /**
   * Private so instances come only from bind, after each of the seven children has passed a null
   * check; the argument order must match the order of the fields assigned below.
   */
  private DialogTxt2imgKeywordBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnSubmit, @NonNull RecyclerView cueWordClassInfoRecyclerview,
      @NonNull RecyclerView cueWordClassRecyclerview, @NonNull RecyclerView cueWordRecyclerview,
      @NonNull ImageView ivClose, @NonNull SmartRefreshLayout smart) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSubmit = btnSubmit;
    this.cueWordClassInfoRecyclerview = cueWordClassInfoRecyclerview;
    this.cueWordClassRecyclerview = cueWordClassRecyclerview;
    this.cueWordRecyclerview = cueWordRecyclerview;
    this.ivClose = ivClose;
    this.smart = smart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTxt2imgKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTxt2imgKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding to it is done below, and a null parent
    // with attachToParent true makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_txt2img_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTxt2imgKeywordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this block, skipping all later lookups and the constructor
    // and going straight to the error code.
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cue_word_class_info_recyclerview;
      RecyclerView cueWordClassInfoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cueWordClassInfoRecyclerview == null) {
        break missingId;
      }

      id = R.id.cue_word_class_recyclerview;
      RecyclerView cueWordClassRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cueWordClassRecyclerview == null) {
        break missingId;
      }

      id = R.id.cue_word_recyclerview;
      RecyclerView cueWordRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cueWordRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.smart;
      // A view with this id must be a SmartRefreshLayout; one of another class fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast needs the layout's root to be a
      // LinearLayout and throws ClassCastException for any other root type.
      return new DialogTxt2imgKeywordBinding((LinearLayout) rootView, btnReset, btnSubmit,
          cueWordClassInfoRecyclerview, cueWordClassRecyclerview, cueWordRecyclerview, ivClose,
          smart);
    }
    // Example: if btn_reset, btn_submit and cue_word_class_info_recyclerview are found but
    // cue_word_class_recyclerview is not, id is R.id.cue_word_class_recyclerview at the break, so
    // it is named and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
