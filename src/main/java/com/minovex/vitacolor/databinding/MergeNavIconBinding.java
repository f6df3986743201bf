/*
 * Wraps the two image views, nav_bg and nav_icon, that merge_nav_icon places into a caller's
 * parent. The parent serves as the root. bind fails with a NullPointerException naming the first
 * of the two ids it cannot find, so a returned binding always holds both views.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MergeNavIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView navBg;

  @NonNull
  public final AppCompatImageView navIcon;

  private MergeNavIconBinding(@NonNull View rootView, @NonNull AppCompatImageView navBg,
      @NonNull AppCompatImageView navIcon) {
    this.rootView = rootView;
    this.navBg = navBg;
    this.navIcon = navIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeNavIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, since both the inflation and the later lookups depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_nav_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeNavIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_bg;
      AppCompatImageView navBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (navBg == null) {
        break missingId;
      }

      id = R.id.nav_icon;
      AppCompatImageView navIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      return new MergeNavIconBinding(rootView, navBg, navIcon);
    }
    // id still holds whichever lookup failed, so the resource name in the message points at nav_bg
    // or nav_icon accordingly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
