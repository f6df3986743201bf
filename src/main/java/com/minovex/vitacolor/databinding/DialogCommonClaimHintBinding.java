/*
 * Holds the claim-hint dialog layout's root ConstraintLayout and its single TipsView child.
 * Inflating passes the root to bind. bind looks up the tips view by id and builds the holder, or
 * throws a NullPointerException naming that id when the view is absent.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.vitacolor.color.color.TipsView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonClaimHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TipsView tipsView;

  private DialogCommonClaimHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TipsView tipsView) {
    this.rootView = rootView;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonClaimHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonClaimHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit the parent,
    // and still returns the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_common_claim_hint, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonClaimHintBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break from this block always leaves id equal to R.id.tips_view.
    missingId: {
      id = R.id.tips_view;
      TipsView tipsView = (TipsView) ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogCommonClaimHintBinding((ConstraintLayout) rootView, tipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
