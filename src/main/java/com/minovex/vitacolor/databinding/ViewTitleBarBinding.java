/*
 * Holds typed references to the back icon and the title text of the view_title_bar layout, whose
 * root is a ConstraintLayout. Both inflate overloads end in bind, which builds the binding only
 * when every required child is found and otherwise throws with the missing view's resource name.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.vitacolor.common.widgt.CommonNavIcon;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonNavIcon navBack;

  @NonNull
  public final AppCompatTextView navTitle;

  private ViewTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull CommonNavIcon navBack,
      @NonNull AppCompatTextView navTitle) {
    this.rootView = rootView;
    this.navBack = navBack;
    this.navTitle = navTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root for bind;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.view_title_bar, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding that child's id, so the first missing
    // view is the one reported.
    missingId: {
      id = R.id.nav_back;
      CommonNavIcon navBack = ViewBindings.findChildViewById(rootView, R.id.nav_back);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_title;
      AppCompatTextView navTitle = ViewBindings.findChildViewById(rootView, R.id.nav_title);
      if (navTitle == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException.
      return new ViewTitleBarBinding((ConstraintLayout) rootView, navBack, navTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
