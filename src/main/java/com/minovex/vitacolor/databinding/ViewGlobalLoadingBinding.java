/*
 * Gives typed access to the progress bar and slow-load text of the view_global_loading layout,
 * whose root is a ConstraintLayout. The inflate overloads inflate that layout, optionally attach
 * it to a parent, and pass the root to bind; bind can also take a root inflated elsewhere. It
 * looks up the two children by ID and throws unless both exist, naming the first missing one.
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

public final class ViewGlobalLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final AppCompatTextView loadSlowText;

  private ViewGlobalLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadProgress, @NonNull AppCompatTextView loadSlowText) {
    this.rootView = rootView;
    this.loadProgress = loadProgress;
    this.loadSlowText = loadSlowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGlobalLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGlobalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching is a separate step, so the root
    // handed to bind is always the layout's own top view, not the parent.
    View root = inflater.inflate(R.layout.view_global_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGlobalLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_progress;
      ProgressBar loadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      // Reached only when load_progress was found; if load_slow_text is absent, the exception
      // names load_slow_text.
      id = R.id.load_slow_text;
      AppCompatTextView loadSlowText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loadSlowText == null) {
        break missingId;
      }

      return new ViewGlobalLoadingBinding((ConstraintLayout) rootView, loadProgress, loadSlowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
