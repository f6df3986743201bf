/*
 * Binds the view_bonus_reward_state layout: a ProgressBar, an image view, two text views and a
 * plain View, all under a ConstraintLayout root. It can inflate its own standalone root and
 * optionally attach it to a parent. It can also bind an existing view tree, which is the path
 * taken when ViewEvtaRexBinding hands it its state_view child. Every lookup must succeed before
 * the constructor runs, so all five public fields of a returned binding are non-null.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * The root must be a ConstraintLayout. ViewEvtaRexBinding also binds this class for its
 * state_view child.
 */
public final class ViewEvtaRexStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final AppCompatImageView stateImg;

  @NonNull
  public final AppCompatTextView stateTxt;

  @NonNull
  public final AppCompatTextView tempTitle;

  /**
   * Typed only as View because bind does no cast for temp_view, so any view class is accepted for
   * this id.
   */
  @NonNull
  public final View tempView;

  private ViewEvtaRexStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressView, @NonNull AppCompatImageView stateImg,
      @NonNull AppCompatTextView stateTxt, @NonNull AppCompatTextView tempTitle,
      @NonNull View tempView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.stateImg = stateImg;
    this.stateTxt = stateTxt;
    this.tempTitle = tempTitle;
    this.tempView = tempView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvtaRexStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no layout params from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvtaRexStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the manual addView below does, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_bonus_reward_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvtaRexStateBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id set to that view's id. The thrown message therefore
    // names only the earliest missing view in the order progress_view, state_img, state_txt,
    // temp_title, temp_view.
    missingId: {
      id = R.id.progress_view;
      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.state_img;
      AppCompatImageView stateImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateImg == null) {
        break missingId;
      }

      id = R.id.state_txt;
      AppCompatTextView stateTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTxt == null) {
        break missingId;
      }

      id = R.id.temp_title;
      AppCompatTextView tempTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tempTitle == null) {
        break missingId;
      }

      id = R.id.temp_view;
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so a root of another type passes every check and
      // then fails here with a ClassCastException.
      return new ViewEvtaRexStateBinding((ConstraintLayout) rootView, progressView, stateImg,
          stateTxt, tempTitle, tempView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
