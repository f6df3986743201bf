/*
 * Binds the item_setting_view layout: a ConstraintLayout root with six children. These are the
 * name and desc text views, three image views, and a VitaSwitchBtn. inflate builds the layout and
 * delegates to bind. bind resolves every child in a fixed order and aborts at the first absent
 * one. Since a binding exists only when all six were found, callers may use any field without null
 * checks, even if the layout hides some of them.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.vitacolor.common.widgt.VitaSwitchBtn;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSettingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final AppCompatImageView ivRightImg;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Typed as the custom VitaSwitchBtn, so bind casts to it and a switch_btn of another view class
   * throws ClassCastException.
   */
  @NonNull
  public final VitaSwitchBtn switchBtn;

  private ItemSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView desc, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView ivRightArrow, @NonNull AppCompatImageView ivRightImg,
      @NonNull AppCompatTextView name, @NonNull VitaSwitchBtn switchBtn) {
    this.rootView = rootView;
    this.desc = desc;
    this.image = image;
    this.ivRightArrow = ivRightArrow;
    this.ivRightImg = ivRightImg;
    this.name = name;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies its layout params. Adding happens
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Order is desc, image, iv_right_arrow, iv_right_img, name, switch_btn. For example, if
    // iv_right_arrow is missing, the exception names it and the last three lookups never run.
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_right_arrow);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_img;
      AppCompatImageView ivRightImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_right_img);
      if (ivRightImg == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      VitaSwitchBtn switchBtn = (VitaSwitchBtn) ViewBindings.findChildViewById(rootView, R.id.switch_btn);
      if (switchBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must also be a ConstraintLayout or
      // this cast throws.
      return new ItemSettingViewBinding((ConstraintLayout) rootView, desc, image, ivRightArrow,
          ivRightImg, name, switchBtn);
    }
    // The message uses the resource name of the id that broke the block, not the number itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
