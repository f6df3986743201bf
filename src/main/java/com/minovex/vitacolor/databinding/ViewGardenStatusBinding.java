/*
 * Wraps the view_garden_status layout so callers get its loading container, progress bar and two
 * text views as typed fields instead of repeated findViewById calls. Callers can inflate the
 * layout through either inflate overload, both of which end in bind, or they can hand an already
 * inflated root to bind directly. bind resolves each child by resource ID in a fixed order. It
 * builds the immutable holder only when every child is present; otherwise it throws, naming the
 * first ID it could not find.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewGardenStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * child lookup. The layout's top-level view must therefore be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvLoading;

  private ViewGardenStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clParent,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvLoading) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.clParent = clParent;
    this.progressBar = progressBar;
    this.tvError = tvError;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGardenStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGardenStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; adding happens on the next line, and only when asked.
    View root = inflater.inflate(R.layout.view_garden_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGardenStatusBinding bind(@NonNull View rootView) {
    // Each lookup writes its resource ID here before searching, so when the labeled block is left
    // by break, id names the missing view. For example, if tv_error is absent, id still holds
    // R.id.tv_error when control reaches the throw.
    int id;
    missingId: {
      id = R.id.cl_loading;
      ConstraintLayout clLoading = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AppCompatTextView tvLoading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new ViewGardenStatusBinding((ConstraintLayout) rootView, clLoading, clParent,
          progressBar, tvError, tvLoading);
    }
    // getResourceName turns the int ID into its readable package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
