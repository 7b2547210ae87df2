/*
 * Inflates or wraps the privacy agreement dialog and exposes its four text views. Each inflate
 * overload inflates without attaching, optionally adds the root to the parent, then calls bind.
 * bind resolves the four ids in a fixed order and returns an instance only when none is missing.
 * Otherwise it throws a NullPointerException naming the first absent id.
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

/**
 * Binds R.layout.dialog_user_privacy_agreement: the two policy links and the agree and refuse
 * buttons. Every field is required.
 */
public final class DialogUserPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  /**
   * tvAgreement2 and tvAgreement4 come from tv_agreement_2 and tv_agreement_4. No other agreement
   * views are bound by this class.
   */
  @NonNull
  public final TextView tvAgreement2;

  @NonNull
  public final TextView tvAgreement4;

  @NonNull
  public final TextView tvExit;

  /**
   * Private, so an instance exists only once bind has found all four views.
   */
  private DialogUserPrivacyAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgree, @NonNull TextView tvAgreement2, @NonNull TextView tvAgreement4,
      @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvAgreement2 = tvAgreement2;
    this.tvAgreement4 = tvAgreement4;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent is honoured by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    missingId: {
      // Lookup order is tv_agree, tv_agreement_2, tv_agreement_4, tv_exit. Only the first missing
      // one is reported, and later ones are not checked.
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement_2;
      TextView tvAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement2 == null) {
        break missingId;
      }

      id = R.id.tv_agreement_4;
      TextView tvAgreement4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement4 == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogUserPrivacyAgreementBinding((LinearLayout) rootView, tvAgree, tvAgreement2,
          tvAgreement4, tvExit);
    }
    // Example: if only tv_exit is absent, the first three lookups pass and the message names
    // tv_exit by its package:id/tv_exit resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
