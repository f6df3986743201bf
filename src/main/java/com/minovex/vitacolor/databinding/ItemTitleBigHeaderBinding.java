/*
 * Wraps the item_title_big_header layout, one AppCompatTextView that is both root and title. bind
 * rejects null, casts the view, and stores it for both getRoot and tvTitle. It has no child
 * lookups.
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

public final class ItemTitleBigHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same view as the root, because bind passes one text view for both constructor arguments.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemTitleBigHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBigHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleBigHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_title_big_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleBigHeaderBinding bind(@NonNull View rootView) {
    // Fails with a message naming the argument instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView throws ClassCastException.
    AppCompatTextView rootView1 = (AppCompatTextView) rootView;

    return new ItemTitleBigHeaderBinding((AppCompatTextView) rootView, rootView1);
  }
}
