/*
 * Inflates R.layout.dialog_ai_img_ad and keeps typed references to its LinearLayout root and three
 * children: a Button, an ImageView and a nested LinearLayout. Both inflate overloads end in bind,
 * which finds each child by id in a fixed order and only then calls the private constructor, so an
 * instance exists only with every field set. A missing child stops construction with an exception
 * naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;

public final class DialogAiImgAdBinding implements ViewBinding {
  /**
   * Private, and read through getRoot, which returns it typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLookAdGetvipUseAi;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linLookAdUseAi;

  private DialogAiImgAdBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLookAdGetvipUseAi, @NonNull ImageView ivClose,
      @NonNull LinearLayout linLookAdUseAi) {
    this.rootView = rootView;
    this.btnLookAdGetvipUseAi = btnLookAdGetvipUseAi;
    this.ivClose = ivClose;
    this.linLookAdUseAi = linLookAdUseAi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiImgAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiImgAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below; attachToParent
    // true with a null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ai_img_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiImgAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_look_ad_getvip_use_ai;
      Button btnLookAdGetvipUseAi = ViewBindings.findChildViewById(rootView, id);
      if (btnLookAdGetvipUseAi == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lin_look_ad_use_ai;
      LinearLayout linLookAdUseAi = ViewBindings.findChildViewById(rootView, id);
      if (linLookAdUseAi == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast needs the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogAiImgAdBinding((LinearLayout) rootView, btnLookAdGetvipUseAi, ivClose,
          linLookAdUseAi);
    }
    // Example: if the button is found but iv_close is not, id still holds R.id.iv_close at the
    // break, so the message names that resource and the third lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
