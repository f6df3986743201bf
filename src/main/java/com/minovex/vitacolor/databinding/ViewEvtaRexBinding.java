/*
 * Binds the view_bonus_reward layout, whose ConstraintLayout root holds a title text view, an
 * inner content layout and a state_view child. state_view is bound in turn through
 * ViewEvtaRexStateBinding, so its five views must also be present for this binding to succeed.
 * Inflation creates a standalone root, which is added to a parent only on request.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewEvtaRexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bonusTitle;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ViewEvtaRexStateBinding stateView;

  private ViewEvtaRexBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bonusTitle, @NonNull ConstraintLayout content,
      @NonNull ViewEvtaRexStateBinding stateView) {
    this.rootView = rootView;
    this.bonusTitle = bonusTitle;
    this.content = content;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvtaRexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvtaRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and the add is done by hand below. A non-null parent
    // still lets the inflater build matching layout params. Passing attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_bonus_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvtaRexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bonus_title;
      AppCompatTextView bonusTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bonusTitle == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.state_view;
      View _stateView = ViewBindings.findChildViewById(rootView, id);
      if (_stateView == null) {
        break missingId;
      }
      // Delegates to the nested binding, which runs its own lookups. It may throw its own
      // missing-view exception, or a ClassCastException if state_view is not a ConstraintLayout.
      ViewEvtaRexStateBinding stateView = ViewEvtaRexStateBinding.bind(_stateView);

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ViewEvtaRexBinding((ConstraintLayout) rootView, bonusTitle, content,
          stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
