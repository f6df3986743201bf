/*
 * Gives typed access to the icon and text of the view_icon_end_txt layout, which inflate places
 * inside a required parent before binding that parent as the root. bind is the single place that
 * resolves and checks the two views, so a root from any source goes through the same checks and
 * error message.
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

public final class ViewIconEndTxtBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  private ViewIconEndTxtBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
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
  public static ViewIconEndTxtBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent ends here with the message "parent" instead of reaching the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(com.vitastudio.color.paint.free.coloring.number.R.layout.view_icon_end_txt, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewIconEndTxtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups are by ID among the root's descendants. icon is checked first, so a layout missing
      // both views reports icon.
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

      // The root is not cast, so bind accepts any View; only the two children's types are checked
      // by casting.
      return new ViewIconEndTxtBinding(rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
