/*
 * Binds the ac_head_sub_class layout, whose root is a LinearLayout, to nine typed view fields. The
 * inflate overloads inflate the layout and pass its root to bind, which looks the nine ids up one
 * after another. bind either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id not found. All views are resolved once, at bind time,
 * so later reads of the public final fields do no lookup.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarinex.ljyh.R;
import com.stars2011.dynamicviewgroup.DynamicViewGroup;

public final class AcHeadSubClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout clTitle;

  @NonNull
  public final FrameLayout fratab;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout linMore;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DynamicViewGroup vgSubClassList;

  @NonNull
  public final ViewPager viewpager;

  private AcHeadSubClassBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout clTitle,
      @NonNull FrameLayout fratab, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull LinearLayout linMore, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle,
      @NonNull DynamicViewGroup vgSubClassList, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.fratab = fratab;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.linMore = linMore;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vgSubClassList = vgSubClassList;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcHeadSubClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHeadSubClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is a separate addView step, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ac_head_sub_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcHeadSubClassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in the order of the fields, so if several are missing only the earliest
    // is named. With iv_more and viewpager both absent, the message names iv_more, fourth of the
    // nine, and viewpager is never looked up.
    missingId: {
      id = R.id.cl_title;
      FrameLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fratab;
      FrameLayout fratab = ViewBindings.findChildViewById(rootView, id);
      if (fratab == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.lin_more;
      LinearLayout linMore = ViewBindings.findChildViewById(rootView, id);
      if (linMore == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TabLayout comes from the Material components library; a view of another type with this id
      // fails the cast on assignment with ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_sub_class_list;
      // As with every lookup here, this id must name a view of exactly this class or a subclass,
      // or the assignment throws ClassCastException.
      DynamicViewGroup vgSubClassList = ViewBindings.findChildViewById(rootView, id);
      if (vgSubClassList == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Arguments are positional after the root. clTitle and fratab are both FrameLayout, and
      // ivBack and ivMore are both ImageView, so swapping either pair would still compile but fill
      // the wrong fields.
      return new AcHeadSubClassBinding((LinearLayout) rootView, clTitle, fratab, ivBack, ivMore,
          linMore, tabLayout, tvTitle, vgSubClassList, viewpager);
    }
    // For example, "com.drarinex.ljyh:id/viewpager" when only viewpager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
