/*
 * Binds the text-and-image dialog layout, rooted at a CoordinatorLayout, to typed fields for its
 * sheet, content area, images, texts and two CommonButton actions. Inflating passes the root to
 * bind. bind resolves twelve children by id one after another, then builds the holder through the
 * private constructor. coRoot is not looked up: it is the cast root, so coRoot and getRoot return
 * the same view. The first child id that cannot be found stops bind and is reported by resource
 * name in a NullPointerException.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.minovex.vitacolor.common.widgt.CommonButton;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonTextImageBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as coRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final FrameLayout clCustom;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Holds rootView itself rather than a child found by id, so it and getRoot refer to one view.
   */
  @NonNull
  public final CoordinatorLayout coRoot;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ShapeableImageView dialogBg;

  @NonNull
  public final AppCompatTextView feedback;

  @NonNull
  public final ShapeableImageView ivContent;

  @NonNull
  public final Space space;

  @NonNull
  public final CommonButton tvCancel;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final CommonButton tvSure;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogCommonTextImageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull FrameLayout clCustom,
      @NonNull AppCompatImageView closeBtn, @NonNull CoordinatorLayout coRoot,
      @NonNull ConstraintLayout contentView, @NonNull ShapeableImageView dialogBg,
      @NonNull AppCompatTextView feedback, @NonNull ShapeableImageView ivContent,
      @NonNull Space space, @NonNull CommonButton tvCancel, @NonNull AppCompatTextView tvContent,
      @NonNull CommonButton tvSure, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.clCustom = clCustom;
    this.closeBtn = closeBtn;
    this.coRoot = coRoot;
    this.contentView = contentView;
    this.dialogBg = dialogBg;
    this.feedback = feedback;
    this.ivContent = ivContent;
    this.space = space;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTextImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. Attaching with the inflater would return the
    // parent, not the CoordinatorLayout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_common_text_image, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTextImageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id holding the id that failed. The lookups run in
    // source order, so when several views are missing, only the first one is reported. For
    // example, with both bottom_sheet and tv_title missing, the message names bottom_sheet.
    missingId: {
      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cl_custom;
      FrameLayout clCustom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCustom == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first three lookups succeed and before content_view is
      // looked up.
      CoordinatorLayout coRoot = (CoordinatorLayout) rootView;

      id = R.id.content_view;
      ConstraintLayout contentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dialog_bg;
      ShapeableImageView dialogBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.feedback;
      AppCompatTextView feedback = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ShapeableImageView ivContent = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CommonButton tvCancel = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      CommonButton tvSure = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and coRoot receive the same
      // object.
      return new DialogCommonTextImageBinding((CoordinatorLayout) rootView, bottomSheet, clCustom,
          closeBtn, coRoot, contentView, dialogBg, feedback, ivContent, space, tvCancel, tvContent,
          tvSure, tvTitle);
    }
    // Reached only by a break. getResourceName turns the failing int id into its "package:id/name"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
