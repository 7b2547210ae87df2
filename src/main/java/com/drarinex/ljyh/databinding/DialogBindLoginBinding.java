/*
 * Inflates R.layout.dialog_bind_login and keeps typed references to its CardView root, two
 * LinearLayout children and a TextView. Both inflate overloads end in bind, which resolves the
 * three children by id in order and builds the instance only if all are found; otherwise it throws
 * with the first missing resource name.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class DialogBindLoginBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linQq;

  @NonNull
  public final LinearLayout linWx;

  @NonNull
  public final TextView tvBack;

  /**
   * Only bind calls this, after checking each argument is non-null, which is what backs the
   * NonNull marks on the public fields.
   */
  private DialogBindLoginBinding(@NonNull CardView rootView, @NonNull LinearLayout linQq,
      @NonNull LinearLayout linWx, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.linQq = linQq;
    this.linWx = linWx;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; it is added to below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bind_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor to the error
    // code that follows it.
    missingId: {
      id = R.id.lin_qq;
      LinearLayout linQq = ViewBindings.findChildViewById(rootView, id);
      if (linQq == null) {
        break missingId;
      }

      id = R.id.lin_wx;
      LinearLayout linWx = ViewBindings.findChildViewById(rootView, id);
      if (linWx == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new DialogBindLoginBinding((CardView) rootView, linQq, linWx, tvBack);
    }
    // Example: with lin_qq present and lin_wx missing, id is R.id.lin_wx at the break, so that
    // name is reported and tv_back is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
