/*
 * Gives typed access to the nine child views of the item_daily_first_paint_img layout, whose root
 * is a TouchScaleConstraintLayout. The root holds a PaintImageView, pad and phone month containers
 * with their images and texts, and two Space views. Both inflate overloads end in bind. bind
 * resolves the children one at a time in a fixed order and stops at the first one that is absent.
 * A binding exists only when every child was found, so its fields are never null.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.vitacolor.common.widgt.TouchScaleConstraintLayout;
import com.minovex.vitacolor.home.library.item.PaintImageView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDailyFirstPaintImgBinding implements ViewBinding {
  @NonNull
  private final TouchScaleConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMonthPad;

  @NonNull
  public final ConstraintLayout clMonthPhone;

  @NonNull
  public final PaintImageView imgItem;

  @NonNull
  public final AppCompatImageView monthImgPad;

  @NonNull
  public final AppCompatImageView monthImgPhone;

  @NonNull
  public final AppCompatTextView monthPad;

  @NonNull
  public final AppCompatTextView monthPhone;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  private ItemDailyFirstPaintImgBinding(@NonNull TouchScaleConstraintLayout rootView,
      @NonNull ConstraintLayout clMonthPad, @NonNull ConstraintLayout clMonthPhone,
      @NonNull PaintImageView imgItem, @NonNull AppCompatImageView monthImgPad,
      @NonNull AppCompatImageView monthImgPhone, @NonNull AppCompatTextView monthPad,
      @NonNull AppCompatTextView monthPhone, @NonNull Space space1, @NonNull Space space2) {
    this.rootView = rootView;
    this.clMonthPad = clMonthPad;
    this.clMonthPhone = clMonthPhone;
    this.imgItem = imgItem;
    this.monthImgPad = monthImgPad;
    this.monthImgPhone = monthImgPhone;
    this.monthPad = monthPad;
    this.monthPhone = monthPhone;
    this.space1 = space1;
    this.space2 = space2;
  }

  @Override
  @NonNull
  public TouchScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyFirstPaintImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyFirstPaintImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens explicitly, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_first_paint_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyFirstPaintImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out of this block with id still naming
    // that view. For example, if img_item is absent, id holds R.id.img_item and the six later
    // lookups never run.
    missingId: {
      id = R.id.cl_month_pad;
      ConstraintLayout clMonthPad = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_month_pad);
      if (clMonthPad == null) {
        break missingId;
      }

      id = R.id.cl_month_phone;
      ConstraintLayout clMonthPhone = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_month_phone);
      if (clMonthPhone == null) {
        break missingId;
      }

      id = R.id.img_item;
      PaintImageView imgItem = (PaintImageView) ViewBindings.findChildViewById(rootView, R.id.img_item);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.month_img_pad;
      AppCompatImageView monthImgPad = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.month_img_pad);
      if (monthImgPad == null) {
        break missingId;
      }

      id = R.id.month_img_phone;
      AppCompatImageView monthImgPhone = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.month_img_phone);
      if (monthImgPhone == null) {
        break missingId;
      }

      id = R.id.month_pad;
      AppCompatTextView monthPad = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.month_pad);
      if (monthPad == null) {
        break missingId;
      }

      id = R.id.month_phone;
      AppCompatTextView monthPhone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.month_phone);
      if (monthPhone == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, R.id.space1);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = (Space) ViewBindings.findChildViewById(rootView, R.id.space2);
      if (space2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. A child of the wrong class fails
      // earlier, at its own cast, with ClassCastException.
      return new ItemDailyFirstPaintImgBinding((TouchScaleConstraintLayout) rootView, clMonthPad,
          clMonthPhone, imgItem, monthImgPad, monthImgPhone, monthPad, monthPhone, space1, space2);
    }
    // getResourceName turns the int id into its package:type/name form for the message. If the id
    // is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
