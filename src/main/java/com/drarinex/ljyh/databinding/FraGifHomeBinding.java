/*
 * Inflates or wraps the fra_gif_home layout and exposes the same nine child ids and view types
 * that FraCommonHomeBinding binds, under a LinearLayout root. The inflate overloads create the
 * tree and pass it to bind. bind resolves each id in a fixed order and either returns a holder
 * with all references non-null or throws a NullPointerException for the first missing one. The
 * private constructor means every instance comes from bind.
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

public final class FraGifHomeBinding implements ViewBinding {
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
   * bind must supply arguments in this order; the two RecyclerView parameters share a type, so an
   * exchange would not be caught at compile time.
   */
  private FraGifHomeBinding(@NonNull LinearLayout rootView,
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
  public static FraGifHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given container layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraGifHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; adding happens below only when requested, so the returned binding
    // always wraps the layout's own root.
    View root = inflater.inflate(R.layout.fra_gif_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraGifHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Order matters for the message: if only tabLayout and viewpager were missing, tabLayout's id
    // would be reported, since it is checked before viewpager.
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

      // All nine references are known non-null here; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new FraGifHomeBinding((LinearLayout) rootView, albumRecyclerview, appbar,
          collapsingToolbar, fl, hopRecyclerview, ivMore, tabLayout, tvLookMore, viewpager);
    }
    // getResourceName gives the entry name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
