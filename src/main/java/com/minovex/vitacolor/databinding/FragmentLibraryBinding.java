/*
 * Binds the fragment_library layout to typed fields for the app bar, title bar, tab and painting
 * lists, load status area, large-mode toggle and the included garden entrance. inflate inflates
 * the layout and passes its root to bind. bind looks up each child in a fixed order, stops at the
 * first one absent and throws with that view's resource name. The root FrameLayout is exposed
 * twice, as getRoot() and as libraryRoot, while rootLayout is a CoordinatorLayout found beneath
 * the root, not the root itself.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.minovex.vitacolor.common.widgt.LoadStatusView;
import com.minovex.vitacolor.common.widgt.recyclerview.TabRecyclerView;
import com.minovex.vitacolor.home.library.LibraryRecyclerView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayoutCompat clScrollArea;

  /**
   * The included layout is exposed as its own binding, so its views are reached through
   * gardenEntrance rather than as direct fields here.
   */
  @NonNull
  public final ViewGardenEntranceBinding gardenEntrance;

  @NonNull
  public final FrameLayout largeMode;

  @NonNull
  public final FrameLayout libraryRoot;

  @NonNull
  public final LoadStatusView loadStatus;

  @NonNull
  public final LibraryRecyclerView paintRv;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final NestedScrollView statusRoot;

  @NonNull
  public final TabRecyclerView tabRv;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvLargeMode;

  @NonNull
  public final AppCompatImageView vcLogo;

  private FragmentLibraryBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayoutCompat clScrollArea, @NonNull ViewGardenEntranceBinding gardenEntrance,
      @NonNull FrameLayout largeMode, @NonNull FrameLayout libraryRoot,
      @NonNull LoadStatusView loadStatus, @NonNull LibraryRecyclerView paintRv,
      @NonNull CoordinatorLayout rootLayout, @NonNull NestedScrollView statusRoot,
      @NonNull TabRecyclerView tabRv, @NonNull ConstraintLayout titleBar,
      @NonNull AppCompatTextView tvLargeMode, @NonNull AppCompatImageView vcLogo) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clScrollArea = clScrollArea;
    this.gardenEntrance = gardenEntrance;
    this.largeMode = largeMode;
    this.libraryRoot = libraryRoot;
    this.loadStatus = loadStatus;
    this.paintRv = paintRv;
    this.rootLayout = rootLayout;
    this.statusRoot = statusRoot;
    this.tabRv = tabRv;
    this.titleBar = titleBar;
    this.tvLargeMode = tvLargeMode;
    this.vcLogo = vcLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root is detached and its layout params
    // are not resolved against a container; callers attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; when attachToParent is
    // true, parent must be non-null because the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before searching, so a break out of this labeled block leaves id naming
    // the view that failed; with appbar and cl_scroll_area present but garden_entrance absent, the
    // exception reports R.id.garden_entrance.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cl_scroll_area;
      LinearLayoutCompat clScrollArea = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clScrollArea == null) {
        break missingId;
      }

      id = R.id.garden_entrance;
      // Looked up as a plain View because it is the root of an included layout; its binding is
      // created only after the null check passes.
      View gardenEntrance = ViewBindings.findChildViewById(rootView, id);
      if (gardenEntrance == null) {
        break missingId;
      }
      ViewGardenEntranceBinding binding_gardenEntrance = ViewGardenEntranceBinding.bind(gardenEntrance);

      id = R.id.large_mode;
      FrameLayout largeMode = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (largeMode == null) {
        break missingId;
      }

      // No lookup for libraryRoot: findChildViewById searches beneath rootView and would not
      // return the root itself, so the root is cast directly.
      FrameLayout libraryRoot = (FrameLayout) rootView;

      id = R.id.loadStatus;
      LoadStatusView loadStatus = (LoadStatusView) ViewBindings.findChildViewById(rootView, id);
      if (loadStatus == null) {
        break missingId;
      }

      id = R.id.paint_rv;
      LibraryRecyclerView paintRv = (LibraryRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paintRv == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // Unlike libraryRoot, this CoordinatorLayout is a child found by ID, so it and getRoot() are
      // different views.
      CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.status_root;
      NestedScrollView statusRoot = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (statusRoot == null) {
        break missingId;
      }

      id = R.id.tab_rv;
      TabRecyclerView tabRv = (TabRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tabRv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_large_mode;
      AppCompatTextView tvLargeMode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLargeMode == null) {
        break missingId;
      }

      id = R.id.vc_logo;
      AppCompatImageView vcLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcLogo == null) {
        break missingId;
      }

      // The casts in this method throw ClassCastException when a view with the right ID has a
      // different type than its field, for instance if the root is not a FrameLayout.
      return new FragmentLibraryBinding((FrameLayout) rootView, appbar, clScrollArea,
          binding_gardenEntrance, largeMode, libraryRoot, loadStatus, paintRv, rootLayout,
          statusRoot, tabRv, titleBar, tvLargeMode, vcLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
