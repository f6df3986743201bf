/*
 * Binds the home screen layout's views to typed fields, so callers can reach them without repeated
 * lookups. The inflate overloads build the layout and pass its root to bind. bind resolves each
 * child view by id in a fixed order, then builds the immutable holder through the private
 * constructor. The root FrameLayout is also the container field, so both refer to one view. If a
 * child is absent, bind stops at the first missing id and throws with that id's resource name, so
 * it never returns a partly filled binding.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.minovex.vitacolor.common.widgt.HomeTabView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and the same object as container.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a child lookup: bind stores the cast root itself here.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout homeTabLayout;

  @NonNull
  public final HomeTabView tabCommunity;

  @NonNull
  public final HomeTabView tabDaily;

  @NonNull
  public final HomeTabView tabLibrary;

  @NonNull
  public final HomeTabView tabMywork;

  @NonNull
  public final View temp;

  @NonNull
  public final AppCompatImageView themeBg;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ConstraintLayout homeTabLayout, @NonNull HomeTabView tabCommunity,
      @NonNull HomeTabView tabDaily, @NonNull HomeTabView tabLibrary,
      @NonNull HomeTabView tabMywork, @NonNull View temp, @NonNull AppCompatImageView themeBg,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.homeTabLayout = homeTabLayout;
    this.tabCommunity = tabCommunity;
    this.tabDaily = tabDaily;
    this.tabLibrary = tabLibrary;
    this.tabMywork = tabMywork;
    this.temp = temp;
    this.themeBg = themeBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it. Attaching is left to the step
    // below because inflating with attach set to true would return the parent instead of the root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the failing id. The block
    // otherwise ends in a return, so the error path after it runs only through a break.
    missingId: {
      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException before any lookup runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.home_tab_layout;
      ConstraintLayout homeTabLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_community;
      HomeTabView tabCommunity = (HomeTabView) ViewBindings.findChildViewById(rootView, id);
      if (tabCommunity == null) {
        break missingId;
      }

      // Example: if home_tab_layout and tab_community are found but tab_daily is not, the break
      // leaves id equal to R.id.tab_daily, and the later tabs are never looked up.
      id = R.id.tab_daily;
      HomeTabView tabDaily = (HomeTabView) ViewBindings.findChildViewById(rootView, id);
      if (tabDaily == null) {
        break missingId;
      }

      id = R.id.tab_library;
      HomeTabView tabLibrary = (HomeTabView) ViewBindings.findChildViewById(rootView, id);
      if (tabLibrary == null) {
        break missingId;
      }

      id = R.id.tab_mywork;
      HomeTabView tabMywork = (HomeTabView) ViewBindings.findChildViewById(rootView, id);
      if (tabMywork == null) {
        break missingId;
      }

      id = R.id.temp;
      View temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.theme_bg;
      AppCompatImageView themeBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (themeBg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityHomeBinding((FrameLayout) rootView, container, homeTabLayout, tabCommunity,
          tabDaily, tabLibrary, tabMywork, temp, themeBg, viewPager);
    }
    // getResourceName turns the int id into its "package:id/name" string, so the message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
