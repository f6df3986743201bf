/*
 * Binds the item_no_more_with_share layout: a ConstraintLayout root with two AppCompatTextView
 * children, one for share and one for a hint. inflate creates the layout and passes it to bind.
 * bind finds share_tv, then tv_hint, and throws with the resource name of the first one missing.
 * The constructor runs only after both are found.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNoMoreWithShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView shareTv;

  @NonNull
  public final AppCompatTextView tvHint;

  private ItemNoMoreWithShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView shareTv, @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.shareTv = shareTv;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoMoreWithShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMoreWithShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params, but the view is added only if
    // attachToParent is true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_no_more_with_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMoreWithShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If share_tv is absent, tv_hint is never looked up and the error names share_tv.
    missingId: {
      id = R.id.share_tv;
      AppCompatTextView shareTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.share_tv);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type would
      // raise ClassCastException.
      return new ItemNoMoreWithShareBinding((ConstraintLayout) rootView, shareTv, tvHint);
    }
    // Turns the numeric id into a readable resource name for the message. An id unknown to these
    // resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
