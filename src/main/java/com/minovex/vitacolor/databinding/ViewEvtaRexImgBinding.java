/*
 * Binds the single PaintImageView, paint_view, that view_bonus_reward_img inflates into a caller's
 * parent, and reports that parent as the root.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.minovex.vitacolor.home.library.item.PaintImageView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewEvtaRexImgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PaintImageView paintView;

  private ViewEvtaRexImgBinding(@NonNull View rootView, @NonNull PaintImageView paintView) {
    this.rootView = rootView;
    this.paintView = paintView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvtaRexImgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the layout's views are added into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_bonus_reward_img, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEvtaRexImgBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, reaching the end of this block means paint_view was found. Any break
    // reports paint_view. A view with that id but of another type raises a ClassCastException
    // instead.
    missingId: {
      id = R.id.paint_view;
      PaintImageView paintView = (PaintImageView) ViewBindings.findChildViewById(rootView, id);
      if (paintView == null) {
        break missingId;
      }

      return new ViewEvtaRexImgBinding(rootView, paintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
