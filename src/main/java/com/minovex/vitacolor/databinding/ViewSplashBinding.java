/*
 * Binds the view_splash layout: a ConstraintLayout root holding two guidelines, three images for
 * backgrounds and logos, a quote text and one more logo image. Callers inflate it through either
 * inflate overload or call bind on an existing root. bind resolves the seven child views one by
 * one in a fixed order and returns an immutable holder only if all are present. The first absent
 * ID ends the search and is reported in a NullPointerException. The root is exposed twice, through
 * getRoot() and clRoot.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Guidelines are looked up like the other views, so each guideline in the layout needs its ID or
   * bind fails.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLineLogo;

  @NonNull
  public final AppCompatImageView splashBg;

  @NonNull
  public final AppCompatImageView splashBg31;

  @NonNull
  public final AppCompatImageView splashLogo;

  @NonNull
  public final AppCompatTextView splashQuote;

  @NonNull
  public final AppCompatImageView vcLogo;

  private ViewSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull Guideline guideLine, @NonNull Guideline guideLineLogo,
      @NonNull AppCompatImageView splashBg, @NonNull AppCompatImageView splashBg31,
      @NonNull AppCompatImageView splashLogo, @NonNull AppCompatTextView splashQuote,
      @NonNull AppCompatImageView vcLogo) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.guideLine = guideLine;
    this.guideLineLogo = guideLineLogo;
    this.splashBg = splashBg;
    this.splashBg31 = splashBg31;
    this.splashLogo = splashLogo;
    this.splashQuote = splashQuote;
    this.vcLogo = vcLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container and the caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child ID exists.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.guide_line;
      Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guide_line_logo;
      Guideline guideLineLogo = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLineLogo == null) {
        break missingId;
      }

      id = R.id.splash_bg;
      AppCompatImageView splashBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashBg == null) {
        break missingId;
      }

      // splash_bg_31 is a separate view from splash_bg, and both are required.
      id = R.id.splash_bg_31;
      AppCompatImageView splashBg31 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashBg31 == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      AppCompatImageView splashLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splash_quote;
      AppCompatTextView splashQuote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (splashQuote == null) {
        break missingId;
      }

      id = R.id.vc_logo;
      AppCompatImageView vcLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcLogo == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field, so that argument and clRoot
      // end up as the same object.
      return new ViewSplashBinding((ConstraintLayout) rootView, clRoot, guideLine, guideLineLogo,
          splashBg, splashBg31, splashLogo, splashQuote, vcLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
