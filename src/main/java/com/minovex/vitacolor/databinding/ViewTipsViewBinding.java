/*
 * Binds the view_tips_view layout, a count text and an icon, by inflating it into a required
 * parent and binding that parent as the root. bind checks count before icon and throws, naming
 * whichever is missing first.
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

public final class ViewTipsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatImageView icon;

  private ViewTipsViewBinding(@NonNull View rootView, @NonNull AppCompatTextView count,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.count = count;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand so that a null parent gives a NullPointerException with the message "parent"
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_tips_view, parent);
    // Returns a binding over parent, so getRoot() gives back the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static ViewTipsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count;
      AppCompatTextView count = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ViewTipsViewBinding(rootView, count, icon);
    }
    // Reached only via break. For example, a layout with count but no icon leaves id at R.id.icon,
    // and the message carries the icon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
