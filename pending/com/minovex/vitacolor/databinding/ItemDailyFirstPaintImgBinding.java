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

import binding.RegionListener;
import binding.ChunkedMediaDownloader;

/**
 * Binding for R.layout.item_daily_first_paint_img. Both the pad and the phone month views are
 * required, so the layout must contain both sets.
 */
public final class ItemDailyFirstPaintImgBinding implements RegionListener {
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
    // With no parent, the inflater has nothing to build layout params from. The root's layout_*
    // attributes are then dropped until the caller attaches it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyFirstPaintImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens separately. With
    // attachToParent true, a null parent fails at addView.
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
    // Lookups run in this order and stop at the first null. If several views are absent, only the
    // first one's id is reported.
    missingId: {
      id = R.id.cl_month_pad;
      ConstraintLayout clMonthPad = (ConstraintLayout) ChunkedMediaDownloader.findChildView(R.id.cl_month_pad, rootView);
      if (clMonthPad == null) {
        break missingId;
      }

      id = R.id.cl_month_phone;
      ConstraintLayout clMonthPhone = (ConstraintLayout) ChunkedMediaDownloader.findChildView(R.id.cl_month_phone, rootView);
      if (clMonthPhone == null) {
        break missingId;
      }

      id = R.id.img_item;
      PaintImageView imgItem = (PaintImageView) ChunkedMediaDownloader.findChildView(R.id.img_item, rootView);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.month_img_pad;
      AppCompatImageView monthImgPad = (AppCompatImageView) ChunkedMediaDownloader.findChildView(R.id.month_img_pad, rootView);
      if (monthImgPad == null) {
        break missingId;
      }

      id = R.id.month_img_phone;
      AppCompatImageView monthImgPhone = (AppCompatImageView) ChunkedMediaDownloader.findChildView(R.id.month_img_phone, rootView);
      if (monthImgPhone == null) {
        break missingId;
      }

      id = R.id.month_pad;
      AppCompatTextView monthPad = (AppCompatTextView) ChunkedMediaDownloader.findChildView(R.id.month_pad, rootView);
      if (monthPad == null) {
        break missingId;
      }

      id = R.id.month_phone;
      AppCompatTextView monthPhone = (AppCompatTextView) ChunkedMediaDownloader.findChildView(R.id.month_phone, rootView);
      if (monthPhone == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = (Space) ChunkedMediaDownloader.findChildView(R.id.space1, rootView);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = (Space) ChunkedMediaDownloader.findChildView(R.id.space2, rootView);
      if (space2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a TouchScaleConstraintLayout. This
      // check runs only after all nine children were found.
      return new ItemDailyFirstPaintImgBinding((TouchScaleConstraintLayout) rootView, clMonthPad,
          clMonthPhone, imgItem, monthImgPad, monthImgPhone, monthPad, monthPhone, space1, space2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
