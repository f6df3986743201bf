/*
 * Inflates the view_downlaod_and_share layout and binds two IconEndTxtBtn buttons, a
 * ProgressAndTickView and a state text view to typed fields. inflate builds the tree detached,
 * attaches it only on request, and passes it to bind. bind checks the four children in a fixed
 * order and requires the root to be a ConstraintLayout.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.vitacolor.common.widgt.IconEndTxtBtn;
import com.minovex.vitacolor.common.widgt.ProgressAndTickView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDownlaodAndShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconEndTxtBtn pic;

  @NonNull
  public final ProgressAndTickView progressView;

  @NonNull
  public final AppCompatTextView state;

  @NonNull
  public final IconEndTxtBtn video;

  /**
   * Private, so every instance passes through bind and all four child fields are non-null.
   */
  private ViewDownlaodAndShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconEndTxtBtn pic, @NonNull ProgressAndTickView progressView,
      @NonNull AppCompatTextView state, @NonNull IconEndTxtBtn video) {
    this.rootView = rootView;
    this.pic = pic;
    this.progressView = progressView;
    this.state = state;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownlaodAndShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownlaodAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built without attaching so the caller controls placement; when attachToParent is true a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.view_downlaod_and_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownlaodAndShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // Any failed lookup leaves this block with id set to that lookup's ID; only complete success
    // reaches the return inside.
    missingId: {
      id = R.id.pic;
      IconEndTxtBtn pic = (IconEndTxtBtn) ViewBindings.findChildViewById(rootView, R.id.pic);
      if (pic == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressAndTickView progressView = (ProgressAndTickView) ViewBindings.findChildViewById(rootView, R.id.progress_view);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.state;
      AppCompatTextView state = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.state);
      if (state == null) {
        break missingId;
      }

      id = R.id.video;
      IconEndTxtBtn video = (IconEndTxtBtn) ViewBindings.findChildViewById(rootView, R.id.video);
      if (video == null) {
        break missingId;
      }

      // Casting the root here means a layout whose root is not a ConstraintLayout throws
      // ClassCastException, even when all four children exist.
      return new ViewDownlaodAndShareBinding((ConstraintLayout) rootView, pic, progressView, state, video);
    }
    // Example: a layout lacking only video passes three lookups and reports the name of
    // R.id.video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
