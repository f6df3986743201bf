/*
 * Binds a caller-supplied container into which the view_color_draw layout is inflated, exposing
 * its eight required child views as typed final fields. inflate attaches the layout straight to
 * the parent and then binds that parent, so the parent becomes the root. bind looks the children
 * up in a fixed order and throws on the first one absent, so a binding object exists only when all
 * eight were found.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.paintcolor.view.PaintColorView;
import com.minovex.vitacolor.color.color.TipsView;
import com.minovex.vitacolor.color.color.panel.ColorSelectionView;
import com.minovex.vitacolor.color.color.tips.HintViewGroup;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBeltaVoBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is the caller's container, not a view this layout
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView adPlaceholder;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout colorPanel;

  @NonNull
  public final ColorSelectionView colorSelectionView;

  @NonNull
  public final HintViewGroup hintGroup;

  @NonNull
  public final AppCompatImageView ivZoomBack;

  @NonNull
  public final PaintColorView paintView;

  @NonNull
  public final TipsView tips;

  private ViewBeltaVoBinding(@NonNull View rootView, @NonNull AppCompatImageView adPlaceholder,
      @NonNull FrameLayout bannerContainer, @NonNull ConstraintLayout colorPanel,
      @NonNull ColorSelectionView colorSelectionView, @NonNull HintViewGroup hintGroup,
      @NonNull AppCompatImageView ivZoomBack, @NonNull PaintColorView paintView,
      @NonNull TipsView tips) {
    this.rootView = rootView;
    this.adPlaceholder = adPlaceholder;
    this.bannerContainer = bannerContainer;
    this.colorPanel = colorPanel;
    this.colorSelectionView = colorSelectionView;
    this.hintGroup = hintGroup;
    this.ivZoomBack = ivZoomBack;
    this.paintView = paintView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is attached to parent during inflation, so calling this twice on one parent adds
   * the children twice.
   */
  @NonNull
  public static ViewBeltaVoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here, before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is not
    // needed.
    inflater.inflate(R.layout.view_color_draw, parent);
    return ViewBeltaVoBinding.bind(parent);
  }

  @NonNull
  public static ViewBeltaVoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, with id still
    // naming that lookup; success returns from inside the block.
    missingId: {
      id = R.id.ad_placeholder;
      // The cast throws ClassCastException if a view with this ID has another type.
      AppCompatImageView adPlaceholder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ad_placeholder);
      if (adPlaceholder == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.bannerContainer);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.colorPanel;
      ConstraintLayout colorPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.colorPanel);
      if (colorPanel == null) {
        break missingId;
      }

      id = R.id.colorSelectionView;
      ColorSelectionView colorSelectionView =
          (ColorSelectionView) ViewBindings.findChildViewById(rootView, R.id.colorSelectionView);
      if (colorSelectionView == null) {
        break missingId;
      }

      id = R.id.hint_group;
      HintViewGroup hintGroup = (HintViewGroup) ViewBindings.findChildViewById(rootView, R.id.hint_group);
      if (hintGroup == null) {
        break missingId;
      }

      id = R.id.ivZoomBack;
      AppCompatImageView ivZoomBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivZoomBack);
      if (ivZoomBack == null) {
        break missingId;
      }

      id = R.id.paint_view;
      PaintColorView paintView = (PaintColorView) ViewBindings.findChildViewById(rootView, R.id.paint_view);
      if (paintView == null) {
        break missingId;
      }

      id = R.id.tips;
      TipsView tips = (TipsView) ViewBindings.findChildViewById(rootView, R.id.tips);
      if (tips == null) {
        break missingId;
      }

      return new ViewBeltaVoBinding(rootView, adPlaceholder, bannerContainer, colorPanel,
          colorSelectionView, hintGroup, ivZoomBack, paintView, tips);
    }
    // Example: if ad_placeholder and bannerContainer are found but colorPanel is not, id still
    // holds R.id.colorPanel and the message ends with its full name, of the form
    // package:id/colorPanel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
