/*
 * Binds the view_global_error layout: an action button of the app's CommonButton type, an icon, a
 * tips text and a feedback text, all under a LinearLayout root. Both inflate overloads route
 * through bind, which can also be called on a root inflated by other means. Every child is
 * required. bind checks them one at a time and stops at the first absent one, turning its ID into
 * a resource name for a NullPointerException.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.minovex.vitacolor.common.widgt.CommonButton;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewGlobalErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CommonButton, so the error_action view in the layout must be that class or a
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final CommonButton errorAction;

  @NonNull
  public final AppCompatImageView errorIc;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final AppCompatTextView feedback;

  private ViewGlobalErrorBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton errorAction, @NonNull AppCompatImageView errorIc,
      @NonNull TextView errorTips, @NonNull AppCompatTextView feedback) {
    this.rootView = rootView;
    this.errorAction = errorAction;
    this.errorIc = errorIc;
    this.errorTips = errorTips;
    this.feedback = feedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGlobalErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGlobalErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_global_error, parent, false);
    // parent must be non-null when attachToParent is true; the single-argument inflate always
    // passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGlobalErrorBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight past the constructor call to the shared error
    // path below, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.error_action;
      CommonButton errorAction = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (errorAction == null) {
        break missingId;
      }

      id = R.id.error_ic;
      AppCompatImageView errorIc = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorIc == null) {
        break missingId;
      }

      id = R.id.error_tips;
      TextView errorTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.feedback;
      AppCompatTextView feedback = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      return new ViewGlobalErrorBinding((LinearLayout) rootView, errorAction, errorIc, errorTips,
          feedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
