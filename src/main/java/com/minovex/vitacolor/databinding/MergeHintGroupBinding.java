/*
 * Gives typed access to the two views inflated from merge_hint_group: an image view and a
 * HintProgressView. inflate adds the layout's views into the supplied parent and binds against
 * that parent, so the parent is what getRoot returns.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.minovex.vitacolor.color.color.tips.HintProgressView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MergeHintGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView hint2;

  @NonNull
  public final HintProgressView hintView;

  private MergeHintGroupBinding(@NonNull View rootView, @NonNull AppCompatImageView hint2,
      @NonNull HintProgressView hintView) {
    this.rootView = rootView;
    this.hint2 = hint2;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeHintGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it. bind then
    // looks them up among the parent's children.
    inflater.inflate(R.layout.merge_hint_group, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeHintGroupBinding bind(@NonNull View rootView) {
    int id;
    // Checks hint_2 before hint_view. When both are missing, only hint_2 is reported, because the
    // first null breaks out before the second lookup runs.
    missingId: {
      id = R.id.hint_2;
      AppCompatImageView hint2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }

      id = R.id.hint_view;
      HintProgressView hintView = (HintProgressView) ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      return new MergeHintGroupBinding(rootView, hint2, hintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
