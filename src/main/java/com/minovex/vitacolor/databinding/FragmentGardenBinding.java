/*
 * Binds the fragment_garden layout, rooted in a FrameLayout, to typed fields for the status view,
 * web view and back button. inflate builds the tree and delegates to bind. bind resolves each
 * child by ID and throws, naming the first one missing.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.minovex.vitacolor.garden.GardenStatusView;
import com.minovex.vitacolor.garden.GardenWebView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGardenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final GardenStatusView flStatus;

  @NonNull
  public final GardenWebView gardenWeb;

  @NonNull
  public final AppCompatImageView ivBack;

  private FragmentGardenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flParent,
      @NonNull GardenStatusView flStatus, @NonNull GardenWebView gardenWeb,
      @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.flStatus = flStatus;
    this.gardenWeb = gardenWeb;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGardenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGardenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned view is the layout root and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_garden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGardenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flParent is rootView itself, taken by cast rather than lookup, because findChildViewById
      // searches only beneath the root; flParent and getRoot() therefore return the same object.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.fl_status;
      GardenStatusView flStatus = (GardenStatusView) ViewBindings.findChildViewById(rootView, id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.garden_web;
      GardenWebView gardenWeb = (GardenWebView) ViewBindings.findChildViewById(rootView, id);
      if (gardenWeb == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new FragmentGardenBinding((FrameLayout) rootView, flParent, flStatus, gardenWeb,
          ivBack);
    }
    // Reached only through a break; id holds the last ID tried, so getResourceName turns it into
    // the full name of the absent view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
