/*
 * Binds the view_home_tab layout, which is inflated straight into a caller-supplied parent, so the
 * parent itself becomes the binding's root. There is no standalone inflate overload and no attach
 * flag: inflate always adds the inflated layout under parent and then binds parent. bind then
 * finds the icon, red-dot image, two shaped backgrounds and label by ID among the root's
 * descendants. It returns a holder only when all five exist and otherwise throws with the first
 * missing resource name.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewHomeTabBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed in, not a view declared in
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView redDotIv;

  @NonNull
  public final ShapeableImageView tabBg;

  @NonNull
  public final ShapeableImageView tabBgSecond;

  @NonNull
  public final TextView tv;

  private ViewHomeTabBinding(@NonNull View rootView, @NonNull AppCompatImageView iv,
      @NonNull AppCompatImageView redDotIv, @NonNull ShapeableImageView tabBg,
      @NonNull ShapeableImageView tabBgSecond, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.redDotIv = redDotIv;
    this.tabBg = tabBg;
    this.tabBgSecond = tabBgSecond;
    this.tv = tv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with the message "parent" before any inflation,
    // despite the @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is not needed, because bind
    // searches parent directly.
    inflater.inflate(R.layout.view_home_tab, parent);
    // bind receives parent, so getRoot() later returns the same ViewGroup the caller supplied.
    return bind(parent);
  }

  @NonNull
  public static ViewHomeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      AppCompatImageView iv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.red_dot_iv;
      AppCompatImageView redDotIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (redDotIv == null) {
        break missingId;
      }

      id = R.id.tab_bg;
      ShapeableImageView tabBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tab_bg_second;
      ShapeableImageView tabBgSecond = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (tabBgSecond == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ViewHomeTabBinding(rootView, iv, redDotIv, tabBg, tabBgSecond, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
