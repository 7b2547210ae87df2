/*
 * Binds the ac_main layout, a ConstraintLayout root, to eight typed view fields, among them five
 * LinearLayoutCompat views and a NoScrollViewPager from the app's widget package. Both inflate
 * overloads end in bind, which resolves the eight ids in order. bind either builds the binding
 * through the private constructor or throws NullPointerException naming the first id it could not
 * find. Views are looked up once, during bind, and kept in public final fields.
 */
package com.drarinex.ljyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarinex.ljyh.R;
import com.drarinex.ljyh.widget.NoScrollViewPager;

public final class AcMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomNavigation;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final LinearLayout linFloat;

  @NonNull
  public final LinearLayoutCompat llAi;

  @NonNull
  public final LinearLayoutCompat llFind;

  @NonNull
  public final LinearLayoutCompat llHome;

  @NonNull
  public final LinearLayoutCompat llUser;

  @NonNull
  public final NoScrollViewPager vpContent;

  /**
   * Arguments after the root are positional and five share the LinearLayoutCompat type, so
   * reordering bottomNavigation, llAi, llFind, llHome or llUser in a call would compile and
   * misassign them.
   */
  private AcMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomNavigation, @NonNull ImageView ivRedPacket,
      @NonNull LinearLayout linFloat, @NonNull LinearLayoutCompat llAi,
      @NonNull LinearLayoutCompat llFind, @NonNull LinearLayoutCompat llHome,
      @NonNull LinearLayoutCompat llUser, @NonNull NoScrollViewPager vpContent) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.ivRedPacket = ivRedPacket;
    this.linFloat = linFloat;
    this.llAi = llAi;
    this.llFind = llFind;
    this.llHome = llHome;
    this.llUser = llUser;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params without receiving the view; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ac_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Check order decides which id the exception names: if ll_find and ll_user are both missing,
    // ll_find, the fifth of eight, is reported.
    missingId: {
      id = R.id.bottom_navigation;
      LinearLayoutCompat bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.iv_red_packet;
      ImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.lin_float;
      LinearLayout linFloat = ViewBindings.findChildViewById(rootView, id);
      if (linFloat == null) {
        break missingId;
      }

      id = R.id.ll_ai;
      LinearLayoutCompat llAi = ViewBindings.findChildViewById(rootView, id);
      if (llAi == null) {
        break missingId;
      }

      id = R.id.ll_find;
      LinearLayoutCompat llFind = ViewBindings.findChildViewById(rootView, id);
      if (llFind == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayoutCompat llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayoutCompat llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // A view with this id of any type other than NoScrollViewPager or a subclass throws
      // ClassCastException on assignment.
      NoScrollViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root other than ConstraintLayout fails this
      // cast.
      return new AcMainBinding((ConstraintLayout) rootView, bottomNavigation, ivRedPacket, linFloat,
          llAi, llFind, llHome, llUser, vpContent);
    }
    // For example, "com.drarinex.ljyh:id/ll_ai" if ll_ai is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
