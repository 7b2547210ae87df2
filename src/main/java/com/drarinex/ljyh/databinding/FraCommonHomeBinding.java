/*
 * Inflates or wraps the fra_common_home layout and exposes nine typed child views, including two
 * RecyclerViews, an AppBarLayout with a CollapsingToolbarLayout, a TabLayout and a ViewPager,
 * under a LinearLayout root. The inflate overloads produce the view tree and pass it to bind. bind
 * resolves each id in a fixed order and either returns a holder with every reference non-null or
 * throws for the first id it cannot resolve. The only constructor is private, so every instance
 * passes through that check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drarinex.ljyh.R;

public final class FraCommonHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView albumRecyclerview;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final RecyclerView hopRecyclerview;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLookMore;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Arguments are stored as given; bind must pass them in this order, and albumRecyclerview and
   * hopRecyclerview share a type, so swapping them would still compile.
   */
  private FraCommonHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView albumRecyclerview, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout fl,
      @NonNull RecyclerView hopRecyclerview, @NonNull ImageView ivMore,
      @NonNull TabLayout tabLayout, @NonNull TextView tvLookMore, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.albumRecyclerview = albumRecyclerview;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.fl = fl;
    this.hopRecyclerview = hopRecyclerview;
    this.ivMore = ivMore;
    this.tabLayout = tabLayout;
    this.tvLookMore = tvLookMore;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraCommonHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent to supply layout params and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraCommonHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the flag below decides attaching, so passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fra_common_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraCommonHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The lookups run in declaration order, so the reported id depends on it: if appbar and fl
    // were both absent, appbar's id would be named, since it is checked third and fl fifth.
    missingId: {
      id = R.id.albumRecyclerview;
      RecyclerView albumRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerview == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.hopRecyclerview;
      RecyclerView hopRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (hopRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_look_more;
      TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FraCommonHomeBinding((LinearLayout) rootView, albumRecyclerview, appbar,
          collapsingToolbar, fl, hopRecyclerview, ivMore, tabLayout, tvLookMore, viewpager);
    }
    // The numeric id is turned into its package:type/entry resource name so the exception message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
