/*
 * Holds typed references to the button, icon and tips text of the view_global_empty layout, whose
 * root must be a LinearLayout. The inflate overloads inflate that layout, optionally add it to a
 * parent, and pass the root to bind, which can also be used on its own for a view inflated
 * elsewhere. bind looks the three children up in order and either returns a new holder or throws,
 * naming the first missing ID.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewGlobalEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyBtn;

  @NonNull
  public final AppCompatImageView emptyIc;

  @NonNull
  public final TextView emptyTips;

  private ViewGlobalEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyBtn, @NonNull AppCompatImageView emptyIc,
      @NonNull TextView emptyTips) {
    this.rootView = rootView;
    this.emptyBtn = emptyBtn;
    this.emptyIc = emptyIc;
    this.emptyTips = emptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGlobalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGlobalEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_global_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGlobalEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order, so a layout missing both empty_btn and empty_tips reports
      // only empty_btn.
      id = R.id.empty_btn;
      AppCompatTextView emptyBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      id = R.id.empty_ic;
      AppCompatImageView emptyIc = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyIc == null) {
        break missingId;
      }

      id = R.id.empty_tips;
      TextView emptyTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTips == null) {
        break missingId;
      }

      // If the view passed to bind is not a LinearLayout, the root cast fails with
      // ClassCastException rather than the missing-ID exception.
      return new ViewGlobalEmptyBinding((LinearLayout) rootView, emptyBtn, emptyIc, emptyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
