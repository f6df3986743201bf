/*
 * Holds typed references to the seven child views of the layout_img_paint_view layout, so callers
 * can reach them without doing their own lookups. inflate adds the layout's views straight into a
 * caller-supplied parent. That parent then becomes the root that bind searches and that getRoot
 * returns. bind looks the views up in a fixed order and stops at the first id it cannot find. The
 * private constructor is reached only after all seven were found, so no public field of a returned
 * binding is null.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.minovex.vitacolor.common.widgt.SquareImageView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutImgPaintViewBinding implements ViewBinding {
  /**
   * The view the lookups were run against. For inflate this is the passed parent, not a newly
   * created child view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView dailyTag;

  @NonNull
  public final ShapeableImageView endBottomTag;

  @NonNull
  public final ShapeableImageView endTopTag;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final AppCompatImageView loadingProgress;

  @NonNull
  public final ShapeableImageView startTopTag;

  @NonNull
  public final AppCompatTextView tvProgress;

  private LayoutImgPaintViewBinding(@NonNull View rootView, @NonNull AppCompatImageView dailyTag,
      @NonNull ShapeableImageView endBottomTag, @NonNull ShapeableImageView endTopTag,
      @NonNull SquareImageView image, @NonNull AppCompatImageView loadingProgress,
      @NonNull ShapeableImageView startTopTag, @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.dailyTag = dailyTag;
    this.endBottomTag = endBottomTag;
    this.endTopTag = endTopTag;
    this.image = image;
    this.loadingProgress = loadingProgress;
    this.startTopTag = startTopTag;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgPaintViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the layout's views are added directly into
    // the parent and the parent is then the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent as its children. Its return
    // value is not kept because bind works from parent.
    inflater.inflate(R.layout.layout_img_paint_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutImgPaintViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id in id first, so breaking out on a null result
    // leaves id naming the missing view. Lookups search the root's children, not the root itself.
    // A view found with the wrong type fails its cast with a ClassCastException and never reaches
    // the null check.
    missingId: {
      id = R.id.daily_tag;
      AppCompatImageView dailyTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dailyTag == null) {
        break missingId;
      }

      id = R.id.end_bottom_tag;
      ShapeableImageView endBottomTag = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (endBottomTag == null) {
        break missingId;
      }

      id = R.id.end_top_tag;
      ShapeableImageView endTopTag = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (endTopTag == null) {
        break missingId;
      }

      id = R.id.image;
      SquareImageView image = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      AppCompatImageView loadingProgress = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.start_top_tag;
      ShapeableImageView startTopTag = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (startTopTag == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new LayoutImgPaintViewBinding(rootView, dailyTag, endBottomTag, endTopTag, image,
          loadingProgress, startTopTag, tvProgress);
    }
    // Reached only after a break. It turns the numeric id into its resource name; for example, if
    // only tv_progress is absent, the message names tv_progress. Only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
