/*
 * Inflates or wraps the market tab layout and exposes nine child views as public final fields.
 * Both inflate overloads inflate without attaching, attach to the parent only on request, then
 * call bind. bind resolves the nine ids in declaration order. It constructs the instance only when
 * all are present, and otherwise throws naming the first absent one. Each field is assigned once
 * in the private constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.drarinex.ljyh.R;

/**
 * Binds R.layout.fra_meitu_market, the home tab: the search entry, the VIP button, the two page
 * headers (lin01/lin02 with their text and underline) and the ViewPager.
 */
public final class FraMeituMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView, so any TextView subclass at et_search, EditText included, is accepted.
   */
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final LinearLayout lin01;

  @NonNull
  public final LinearLayout lin02;

  @NonNull
  public final LinearLayout linLookAdGetVip;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so the only route to an instance is bind, which passes nine views it has already
   * checked for null.
   */
  private FraMeituMarketBinding(@NonNull LinearLayout rootView, @NonNull TextView etSearch,
      @NonNull ImageView iv01, @NonNull ImageView iv02, @NonNull LinearLayout lin01,
      @NonNull LinearLayout lin02, @NonNull LinearLayout linLookAdGetVip, @NonNull TextView tv01,
      @NonNull TextView tv02, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.lin01 = lin01;
    this.lin02 = lin02;
    this.linLookAdGetVip = linLookAdGetVip;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraMeituMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMeituMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. addView below handles it and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fra_meitu_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMeituMarketBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with the first missing one.
    int id;
    missingId: {
      // Nine lookups run in this order, and the first missing one stops the rest. Fixing one
      // missing id can therefore reveal the next on a later run.
      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_01;
      // The ImageView cast happens at this assignment. A view of another type at iv_01 throws
      // ClassCastException rather than the missing-id NullPointerException.
      ImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv_02;
      ImageView iv02 = ViewBindings.findChildViewById(rootView, id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.lin_01;
      LinearLayout lin01 = ViewBindings.findChildViewById(rootView, id);
      if (lin01 == null) {
        break missingId;
      }

      id = R.id.lin_02;
      LinearLayout lin02 = ViewBindings.findChildViewById(rootView, id);
      if (lin02 == null) {
        break missingId;
      }

      id = R.id.lin_look_ad_get_vip;
      LinearLayout linLookAdGetVip = ViewBindings.findChildViewById(rootView, id);
      if (linLookAdGetVip == null) {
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

      id = R.id.viewpager;
      // Typed as the androidx.viewpager ViewPager. A ViewPager2 or any other type at this id fails
      // the cast on assignment.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FraMeituMarketBinding((LinearLayout) rootView, etSearch, iv01, iv02, lin01, lin02,
          linLookAdGetVip, tv01, tv02, viewpager);
    }
    // Example: if et_search through tv_02 are found and viewpager is absent, id is R.id.viewpager
    // and the message ends with package:id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
