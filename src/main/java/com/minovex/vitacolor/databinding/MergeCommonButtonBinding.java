/*
 * Binds the three views of the merge_common_button layout, two image views and one text view,
 * after inflating the layout into a given parent. The parent itself becomes the root, so the
 * layout's views must end up among its children. bind checks them in the order bottom image, text,
 * top image, and throws on the first one missing.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MergeCommonButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView btnBgBottom;

  @NonNull
  public final AppCompatTextView btnText;

  @NonNull
  public final AppCompatImageView btnTopBg;

  private MergeCommonButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView btnBgBottom,
      @NonNull AppCompatTextView btnText, @NonNull AppCompatImageView btnTopBg) {
    this.rootView = rootView;
    this.btnBgBottom = btnBgBottom;
    this.btnText = btnText;
    this.btnTopBg = btnTopBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeCommonButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, since there would be nothing to inflate into and nothing
    // for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_common_button, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeCommonButtonBinding bind(@NonNull View rootView) {
    int id;
    // If btn_text is absent, for example, the break happens with id still set to R.id.btn_text,
    // and the message below names that resource.
    missingId: {
      id = R.id.btn_bg_bottom;
      AppCompatImageView btnBgBottom = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBgBottom == null) {
        break missingId;
      }

      id = R.id.btn_text;
      AppCompatTextView btnText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_top_bg;
      AppCompatImageView btnTopBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnTopBg == null) {
        break missingId;
      }

      return new MergeCommonButtonBinding(rootView, btnBgBottom, btnText, btnTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
