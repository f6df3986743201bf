/*
 * Wraps the item_img_paint layout, whose whole content is one PaintImageView acting as its own
 * root. bind only checks for null and casts, because there are no children to look up. It is
 * reached either directly or through the inflate overloads.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.vitacolor.home.library.item.PaintImageView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;

public final class ItemImgPaintBinding implements ViewBinding {
  @NonNull
  private final PaintImageView root;

  /**
   * Same object as root, because bind passes the one view to both constructor arguments.
   */
  @NonNull
  public final PaintImageView rootView;

  private ItemImgPaintBinding(@NonNull PaintImageView root, @NonNull PaintImageView rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PaintImageView getRoot() {
    return root;
  }

  @NonNull
  public static ItemImgPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_img_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgPaintBinding bind(@NonNull View rootView) {
    // Explicit null guard, so a null view fails with a message naming the argument rather than at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a PaintImageView.
    PaintImageView rootView1 = (PaintImageView) rootView;

    return new ItemImgPaintBinding((PaintImageView) rootView, rootView1);
  }
}
