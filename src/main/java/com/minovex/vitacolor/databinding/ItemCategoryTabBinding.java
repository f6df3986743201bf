/*
 * Binds the item_category_tab layout to typed fields: a ShapeableImageView, a text view and a
 * FrameLayout nested under a FrameLayout root. bind finds the three by id in order and throws a
 * NullPointerException naming the first absent one. inflate only creates the hierarchy and
 * delegates to bind.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCategoryTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView bg;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Found by id among the root's descendants, so it is a different view from the FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout tabRoot;

  private ItemCategoryTabBinding(@NonNull FrameLayout rootView,
                                 @NonNull ShapeableImageView bg, @NonNull AppCompatTextView name,
                                 @NonNull FrameLayout tabRoot) {
    this.rootView = rootView;
    this.bg = bg;
    this.name = name;
    this.tabRoot = tabRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's own FrameLayout even when a
    // parent is given.
    View root = inflater.inflate(R.layout.item_category_tab, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bg;
      ShapeableImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tab_root;
      FrameLayout tabRoot = ViewBindings.findChildViewById(rootView, id);
      if (tabRoot == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a missing child is reported
      // before a wrong root class.
      return new ItemCategoryTabBinding((FrameLayout) rootView, bg, name, tabRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
