/*
 * Binds the hint_anim_layout layout, whose ConstraintLayout root is itself exposed as clHintAnim,
 * alongside an image view and a text view found beneath it. bind takes the root as clHintAnim
 * without a lookup, then finds the two children in order. If either child is missing, bind throws
 * a NullPointerException with that id's name. inflate only builds the hierarchy and delegates to
 * bind.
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

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HintAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so it is reachable through either this field or getRoot.
   */
  @NonNull
  public final ConstraintLayout clHintAnim;

  @NonNull
  public final AppCompatImageView ivHintAnim;

  @NonNull
  public final AppCompatTextView tvRedPoint;

  private HintAnimLayoutBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout clHintAnim,
                                @NonNull AppCompatImageView ivHintAnim,
                                @NonNull AppCompatTextView tvRedPoint) {
    this.rootView = rootView;
    this.clHintAnim = clHintAnim;
    this.ivHintAnim = ivHintAnim;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hint_anim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintAnimLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the exception.
    int id;
    missingId: {
      // The root is taken directly instead of searched for, so it has no null check, and a root
      // that is not a ConstraintLayout throws ClassCastException here before any lookup. Every
      // break below follows an assignment to id, so the throw always has an id to name.
      ConstraintLayout clHintAnim = (ConstraintLayout) rootView;

      id = R.id.iv_hint_anim;
      AppCompatImageView ivHintAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivHintAnim == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      AppCompatTextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and clHintAnim end up holding the
      // same view.
      return new HintAnimLayoutBinding((ConstraintLayout) rootView, clHintAnim, ivHintAnim,
          tvRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
