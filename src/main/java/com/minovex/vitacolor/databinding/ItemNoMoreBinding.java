/*
 * Wraps the item_no_more layout, a single AppCompatTextView that serves as both root and hint
 * text. bind checks the view for null, casts it, and exposes it twice: once through getRoot and
 * once as tvHint.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNoMoreBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same text view as the root, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final AppCompatTextView tvHint;

  private ItemNoMoreBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMoreBinding bind(@NonNull View rootView) {
    // Null check before casting, so a null view reports the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView throws ClassCastException.
    AppCompatTextView rootView1 = (AppCompatTextView) rootView;

    return new ItemNoMoreBinding((AppCompatTextView) rootView, rootView1);
  }
}
