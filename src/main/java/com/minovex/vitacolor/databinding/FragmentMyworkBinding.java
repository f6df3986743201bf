/*
 * Binds the fragment_mywork layout, rooted in a CoordinatorLayout, to typed fields. These cover
 * the app bar, the title bar with its help and settings icons and their backgrounds, a red dot
 * indicator, a tab list and a ViewPager2 of work pages. Callers obtain an instance through
 * inflate, which inflates the layout and then calls bind, or through bind on an existing tree.
 * bind resolves children one by one in field order and throws for the first ID it cannot find, so
 * the layout must contain all twelve looked-up views besides the root.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyworkBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView bottomLogo;

  @NonNull
  public final LinearLayoutCompat clScrollArea;

  @NonNull
  public final AppCompatImageView icHelp;

  @NonNull
  public final AppCompatImageView icSetting;

  @NonNull
  public final AppCompatImageView ivHelpBg;

  @NonNull
  public final AppCompatImageView ivSettingBg;

  @NonNull
  public final AppCompatImageView redDotIv;

  /**
   * Holds the same object as rootView, so rootLayout and getRoot() are interchangeable.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RecyclerView tabRv;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 workViewpager;

  /**
   * The constructor is private, so instances come only from bind, which has checked every field
   * for null first.
   */
  private FragmentMyworkBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageView bottomLogo, @NonNull LinearLayoutCompat clScrollArea,
      @NonNull AppCompatImageView icHelp, @NonNull AppCompatImageView icSetting,
      @NonNull AppCompatImageView ivHelpBg, @NonNull AppCompatImageView ivSettingBg,
      @NonNull AppCompatImageView redDotIv, @NonNull CoordinatorLayout rootLayout,
      @NonNull RecyclerView tabRv, @NonNull ConstraintLayout titleBar,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewPager2 workViewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomLogo = bottomLogo;
    this.clScrollArea = clScrollArea;
    this.icHelp = icHelp;
    this.icSetting = icSetting;
    this.ivHelpBg = ivHelpBg;
    this.ivSettingBg = ivSettingBg;
    this.redDotIv = redDotIv;
    this.rootLayout = rootLayout;
    this.tabRv = tabRv;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.workViewpager = workViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root; attachToParent true then
    // requires a non-null parent, which receives the root through addView.
    View root = inflater.inflate(R.layout.fragment_mywork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyworkBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search and left as it is on break, so the code after this block
    // can name the missing view; for example, if only red_dot_iv is absent, the seven earlier
    // lookups succeed and the message carries the resource name of R.id.red_dot_iv.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_logo;
      AppCompatImageView bottomLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo == null) {
        break missingId;
      }

      id = R.id.cl_scroll_area;
      LinearLayoutCompat clScrollArea = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clScrollArea == null) {
        break missingId;
      }

      id = R.id.ic_help;
      AppCompatImageView icHelp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icHelp == null) {
        break missingId;
      }

      id = R.id.ic_setting;
      AppCompatImageView icSetting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icSetting == null) {
        break missingId;
      }

      id = R.id.iv_help_bg;
      AppCompatImageView ivHelpBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelpBg == null) {
        break missingId;
      }

      id = R.id.iv_setting_bg;
      AppCompatImageView ivSettingBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBg == null) {
        break missingId;
      }

      id = R.id.red_dot_iv;
      AppCompatImageView redDotIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (redDotIv == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks beneath
      // rootView; a root of another type throws ClassCastException here, before tab_rv is checked.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.tab_rv;
      RecyclerView tabRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tabRv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.work_viewpager;
      ViewPager2 workViewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (workViewpager == null) {
        break missingId;
      }

      return new FragmentMyworkBinding((CoordinatorLayout) rootView, appbar, bottomLogo, clScrollArea,
          icHelp, icSetting, ivHelpBg, ivSettingBg, redDotIv, rootLayout, tabRv, titleBar, tvTitle,
          workViewpager);
    }
    // getResourceName returns the full package:type/entry name, which is what follows the fixed
    // prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
