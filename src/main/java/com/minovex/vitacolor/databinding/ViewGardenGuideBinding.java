/*
 * Inflates the view_garden_guide layout and binds one text view, two FrameLayout containers and an
 * image view to typed fields. The inflate overloads build the tree without attaching it, add it to
 * a parent only when asked, and hand it to bind. bind validates the four children in order before
 * constructing the binding, and the root must be a ConstraintLayout.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewGardenGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView guideDesc;

  @NonNull
  public final FrameLayout guideDescRoot;

  @NonNull
  public final FrameLayout guideGardenEntrance;

  @NonNull
  public final AppCompatImageView handIv;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null.
   */
  private ViewGardenGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView guideDesc, @NonNull FrameLayout guideDescRoot,
      @NonNull FrameLayout guideGardenEntrance, @NonNull AppCompatImageView handIv) {
    this.rootView = rootView;
    this.guideDesc = guideDesc;
    this.guideDescRoot = guideDescRoot;
    this.guideGardenEntrance = guideGardenEntrance;
    this.handIv = handIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGardenGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to resolve against, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGardenGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_garden_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGardenGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // The first missing child breaks out with id naming it; the remaining lookups are skipped.
    missingId: {
      id = R.id.guide_desc;
      AppCompatTextView guideDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.guide_desc);
      if (guideDesc == null) {
        break missingId;
      }

      id = R.id.guide_desc_root;
      FrameLayout guideDescRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.guide_desc_root);
      if (guideDescRoot == null) {
        break missingId;
      }

      id = R.id.guide_garden_entrance;
      // The FrameLayout cast accepts subclasses but throws ClassCastException for any other type
      // under this ID.
      FrameLayout guideGardenEntrance = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.guide_garden_entrance);
      if (guideGardenEntrance == null) {
        break missingId;
      }

      id = R.id.hand_iv;
      AppCompatImageView handIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.hand_iv);
      if (handIv == null) {
        break missingId;
      }

      return new ViewGardenGuideBinding((ConstraintLayout) rootView, guideDesc, guideDescRoot,
          guideGardenEntrance, handIv);
    }
    // Example: a layout missing only hand_iv passes three lookups and fails here naming hand_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
