/*
 * Inflates R.layout.dialog_new_version and keeps typed references to its CardView root, a
 * FrameLayout and two TextViews. Both inflate overloads end in bind, which checks the three
 * children by id in order and builds the instance only if all exist; otherwise it throws, naming
 * the first missing resource.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class DialogNewVersionBinding implements ViewBinding {
  /**
   * Private, returned by getRoot typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout linDownloadNew;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDesc;

  /**
   * Only bind calls this, after every argument has passed a null check.
   */
  private DialogNewVersionBinding(@NonNull CardView rootView,
      @NonNull FrameLayout linDownloadNew, @NonNull TextView tvBack, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.linDownloadNew = linDownloadNew;
    this.tvBack = tvBack;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so addView is never reached on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it happens below, and a null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewVersionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.lin_download_new;
      FrameLayout linDownloadNew = ViewBindings.findChildViewById(rootView, id);
      if (linDownloadNew == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException for a
      // root that is not a CardView.
      return new DialogNewVersionBinding((CardView) rootView, linDownloadNew, tvBack, tvDesc);
    }
    // Example: if lin_download_new is missing, id still holds R.id.lin_download_new, so that is
    // the name reported and tv_back and tv_desc are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
