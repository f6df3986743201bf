/*
 * Inflates the view_color_loading layout and binds its thumbnail, two text views and progress bar
 * to typed fields. The inflate overloads create the view tree without attaching it, optionally add
 * it to a parent, then hand it to bind. bind validates every child in order before the private
 * constructor runs. The root ConstraintLayout is exposed twice, as getRoot() and as rootLoading.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.vitacolor.common.widgt.SquareImageView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewColorLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView ivThumb;

  @NonNull
  public final AppCompatTextView loadingSlowTv;

  @NonNull
  public final AppCompatTextView loadingTxt;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; bind casts the root once for each.
   */
  @NonNull
  public final ConstraintLayout rootLoading;

  private ViewColorLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareImageView ivThumb, @NonNull AppCompatTextView loadingSlowTv,
      @NonNull AppCompatTextView loadingTxt, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLoading) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.loadingSlowTv = loadingSlowTv;
    this.loadingTxt = loadingTxt;
    this.progressBar = progressBar;
    this.rootLoading = rootLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColorLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no parent to resolve against and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for it; attaching is left to the
    // check below. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.view_color_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_thumb;
      SquareImageView ivThumb = (SquareImageView) ViewBindings.findChildViewById(rootView, R.id.iv_thumb);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.loading_slow_tv;
      AppCompatTextView loadingSlowTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.loading_slow_tv);
      if (loadingSlowTv == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      AppCompatTextView loadingTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.loading_txt);
      if (loadingTxt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other type throws ClassCastException here
      // instead of a missing-view error.
      ConstraintLayout rootLoading = (ConstraintLayout) rootView;

      return new ViewColorLoadingBinding((ConstraintLayout) rootView, ivThumb, loadingSlowTv,
          loadingTxt, progressBar, rootLoading);
    }
    // Example: if iv_thumb is present but loading_slow_tv is absent, the message names
    // loading_slow_tv and the later two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
