/*
 * Binds the view_toast_custom layout to typed fields: a FrameLayout root holding a content text,
 * an arrow icon, two background containers and an image. inflate never lets the inflater attach
 * the view; it adds the root to the parent itself and then calls bind. bind looks up five children
 * in a fixed order and throws NullPointerException naming the first one that is missing.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewToastCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView icLeftArrow;

  @NonNull
  public final FrameLayout toastBg;

  @NonNull
  public final ConstraintLayout toastContentBg;

  @NonNull
  public final AppCompatImageView toastIv;

  /**
   * This is the same object as rootView, because bind passes the root FrameLayout for both.
   */
  @NonNull
  public final FrameLayout toastRoot;

  private ViewToastCustomBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView content,
      @NonNull AppCompatImageView icLeftArrow, @NonNull FrameLayout toastBg,
      @NonNull ConstraintLayout toastContentBg, @NonNull AppCompatImageView toastIv,
      @NonNull FrameLayout toastRoot) {
    this.rootView = rootView;
    this.content = content;
    this.icLeftArrow = icLeftArrow;
    this.toastBg = toastBg;
    this.toastContentBg = toastContentBg;
    this.toastIv = toastIv;
    this.toastRoot = toastRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R here is the same class as the imported R, so every layout and id comes
    // from one resource package.
    View root = inflater.inflate(com.vitastudio.color.paint.free.coloring.number.R.layout.view_toast_custom,
        parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastCustomBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id set to that child's id; only a full
    // pass reaches the return.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = com.vitastudio.color.paint.free.coloring.number.R.id.ic_left_arrow;
      AppCompatImageView icLeftArrow = ViewBindings.findChildViewById(rootView,
          com.vitastudio.color.paint.free.coloring.number.R.id.ic_left_arrow);
      if (icLeftArrow == null) {
        break missingId;
      }

      id = com.vitastudio.color.paint.free.coloring.number.R.id.toast_bg;
      FrameLayout toastBg = ViewBindings.findChildViewById(rootView,
          com.vitastudio.color.paint.free.coloring.number.R.id.toast_bg);
      if (toastBg == null) {
        break missingId;
      }

      id = com.vitastudio.color.paint.free.coloring.number.R.id.toast_content_bg;
      ConstraintLayout toastContentBg = ViewBindings.findChildViewById(rootView,
          com.vitastudio.color.paint.free.coloring.number.R.id.toast_content_bg);
      if (toastContentBg == null) {
        break missingId;
      }

      id = com.vitastudio.color.paint.free.coloring.number.R.id.toast_iv;
      AppCompatImageView toastIv = ViewBindings.findChildViewById(rootView,
          com.vitastudio.color.paint.free.coloring.number.R.id.toast_iv);
      if (toastIv == null) {
        break missingId;
      }

      // The root is not looked up by id: toastRoot is the root itself cast to FrameLayout, so it
      // needs no null check.
      FrameLayout toastRoot = (FrameLayout) rootView;

      // If the inflated root is not a FrameLayout, this cast throws ClassCastException.
      return new ViewToastCustomBinding((FrameLayout) rootView, content, icLeftArrow, toastBg,
          toastContentBg, toastIv, toastRoot);
    }
    // getResourceName puts the full resource name into the message instead of a raw integer. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
