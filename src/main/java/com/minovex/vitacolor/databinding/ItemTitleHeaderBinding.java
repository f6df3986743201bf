/*
 * Wraps the item_title_header layout, a single AppCompatTextView used as both root and title. bind
 * checks for null, casts the view, and passes it to the constructor twice. It does no child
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

public final class ItemTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Holds the root view itself, since bind supplies the same object for both constructor
   * arguments.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemTitleHeaderBinding(@NonNull AppCompatTextView rootView,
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
  public static ItemTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here. Attaching is manual, and it needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.item_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleHeaderBinding bind(@NonNull View rootView) {
    // Null guard so the failure names rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than AppCompatTextView throws ClassCastException.
    AppCompatTextView rootView1 = (AppCompatTextView) rootView;

    return new ItemTitleHeaderBinding((AppCompatTextView) rootView, rootView1);
  }
}
