/*
 * Binds the three ImageViews of the view_vita_switch layout: the off-state circle, the on-state
 * background and the on-state circle. Unlike the other bindings, the layout is inflated straight
 * into a required parent, and that parent becomes the binding root. bind checks the children in a
 * fixed order and throws NullPointerException naming the first one missing.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewVitaSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView switchOffCircle;

  @NonNull
  public final ImageView switchOnBg;

  @NonNull
  public final ImageView switchOnCircle;

  private ViewVitaSwitchBinding(@NonNull View rootView, @NonNull ImageView switchOffCircle,
      @NonNull ImageView switchOnBg, @NonNull ImageView switchOnCircle) {
    this.rootView = rootView;
    this.switchOffCircle = switchOffCircle;
    this.switchOnBg = switchOnBg;
    this.switchOnCircle = switchOnCircle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVitaSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are attached into it and it is then bound as the root.
    // A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is not used, because bind
    // works on parent directly.
    inflater.inflate(R.layout.view_vita_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVitaSwitchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    // Each missing child breaks out with id still set to that child's id, so the exception below
    // names the first view not found.
    missingId: {
      id = R.id.switch_off_circle;
      ImageView switchOffCircle = ViewBindings.findChildViewById(rootView, R.id.switch_off_circle);
      if (switchOffCircle == null) {
        break missingId;
      }

      id = R.id.switch_on_bg;
      ImageView switchOnBg = ViewBindings.findChildViewById(rootView, R.id.switch_on_bg);
      if (switchOnBg == null) {
        break missingId;
      }

      id = R.id.switch_on_circle;
      ImageView switchOnCircle = ViewBindings.findChildViewById(rootView, R.id.switch_on_circle);
      if (switchOnCircle == null) {
        break missingId;
      }

      // The root is not cast here, so a parent of any ViewGroup type is accepted.
      return new ViewVitaSwitchBinding(rootView, switchOffCircle, switchOnBg, switchOnCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
