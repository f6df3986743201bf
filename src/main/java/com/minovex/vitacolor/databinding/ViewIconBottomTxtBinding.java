/*
 * Binds the view_icon_bottom_txt layout, an icon and a text view, by inflating it directly into a
 * required parent and then treating that parent as the root. bind requires both children, checks
 * icon before text, and throws naming the first one not found.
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

public final class ViewIconBottomTxtBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  private ViewIconBottomTxtBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconBottomTxtBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException carrying "parent", before the inflater is
    // touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The fully qualified R is the same class as the imported R. With a non-null parent, this
    // inflate call attaches the result to parent.
    inflater.inflate(com.vitastudio.color.paint.free.coloring.number.R.layout.view_icon_bottom_txt, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewIconBottomTxtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is the parent passed to inflate or any view handed to bind directly. It is stored
      // uncast, since nothing requires a particular root type.
      return new ViewIconBottomTxtBinding(rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
