/*
 * Binds the debug dialog layout, rooted at a CardView, to three EditText inputs and three TextView
 * entries. Inflating passes the root to bind. bind resolves the six children by id in a fixed
 * order and builds the holder. On the first missing id it throws a NullPointerException carrying
 * that id's resource name.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDebugBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound to R.id.debug_clear; the snake_case id becomes a camelCase field name.
   */
  @NonNull
  public final TextView debugClear;

  /**
   * etDay, etGroupId and etHint use ids spelled exactly like the fields, unlike the snake_case ids
   * bound to the TextView fields.
   */
  @NonNull
  public final EditText etDay;

  @NonNull
  public final EditText etGroupId;

  @NonNull
  public final EditText etHint;

  @NonNull
  public final TextView fillAll;

  /**
   * Bound to R.id.fill_all_1, a separate view from fill_all, which is bound to fillAll.
   */
  @NonNull
  public final TextView fillAll1;

  private DialogDebugBinding(@NonNull CardView rootView, @NonNull TextView debugClear,
      @NonNull EditText etDay, @NonNull EditText etGroupId, @NonNull EditText etHint,
      @NonNull TextView fillAll, @NonNull TextView fillAll1) {
    this.rootView = rootView;
    this.debugClear = debugClear;
    this.etDay = etDay;
    this.etGroupId = etGroupId;
    this.etHint = etHint;
    this.fillAll = fillAll;
    this.fillAll1 = fillAll1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Not attaching keeps the returned view the CardView root
    // that bind casts.
    View root = inflater.inflate(R.layout.dialog_debug, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebugBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding that id. For example, if debug_clear and etDay
    // exist but etGroupId does not, the message names etGroupId, and etHint is never looked up.
    missingId: {
      id = R.id.debug_clear;
      TextView debugClear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (debugClear == null) {
        break missingId;
      }

      id = R.id.etDay;
      EditText etDay = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDay == null) {
        break missingId;
      }

      id = R.id.etGroupId;
      EditText etGroupId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etGroupId == null) {
        break missingId;
      }

      id = R.id.etHint;
      EditText etHint = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etHint == null) {
        break missingId;
      }

      id = R.id.fill_all;
      TextView fillAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fillAll == null) {
        break missingId;
      }

      id = R.id.fill_all_1;
      TextView fillAll1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fillAll1 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CardView throws
      // ClassCastException once all lookups succeed.
      return new DialogDebugBinding((CardView) rootView, debugClear, etDay, etGroupId, etHint,
          fillAll, fillAll1);
    }
    // Reached only by a break. getResourceName converts the failing id to its "package:id/name"
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
