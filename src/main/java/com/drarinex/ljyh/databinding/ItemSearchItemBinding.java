/*
 * Collects the avatar, name and signature views of item_search_item into one holder for a list of
 * search results. Inflation and binding take two steps: inflate creates the views, and bind finds
 * each required child and only then calls the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

/**
 * Binds item_search_item: a user found by search, with avatar, name and signature.
 */
public final class ItemSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvSignature;

  private ItemSearchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead, @NonNull TextView tvUsername, @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvUsername = tvUsername;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params that fit
    // that parent; attaching is left to the flag, and a true flag with no parent throws.
    View root = inflater.inflate(R.layout.item_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a search returns null and breaks out, id
    // names exactly that view and the later lookups are skipped.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; all three children were found
      // by this point, so none of the final fields is null.
      return new ItemSearchItemBinding((LinearLayout) rootView, ivHead, tvUsername, tvSignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
