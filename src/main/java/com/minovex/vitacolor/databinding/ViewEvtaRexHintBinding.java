/*
 * Gives typed access to the four views of view_bonus_reward_hint: a count text view, two image
 * views and a Space. The layout is inflated into the caller's parent, which then serves as the
 * root both for the lookups and for getRoot. A binding is returned only when all four ids were
 * found.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewEvtaRexHintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView hintCount;

  @NonNull
  public final AppCompatImageView hintFlash;

  /**
   * A Space draws nothing. It is held here like the other views so callers can still reach it by
   * id.
   */
  @NonNull
  public final Space hintTemp;

  @NonNull
  public final AppCompatImageView ivHint;

  private ViewEvtaRexHintBinding(@NonNull View rootView,
      @NonNull AppCompatTextView hintCount, @NonNull AppCompatImageView hintFlash,
      @NonNull Space hintTemp, @NonNull AppCompatImageView ivHint) {
    this.rootView = rootView;
    this.hintCount = hintCount;
    this.hintFlash = hintFlash;
    this.hintTemp = hintTemp;
    this.ivHint = ivHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvtaRexHintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; bind then searches parent's children for them.
    inflater.inflate(R.layout.view_bonus_reward_hint, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEvtaRexHintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order hint_count, hint_flash, hint_temp, iv_hint. If hint_temp is the
    // first one absent, id equals R.id.hint_temp when the block is left, and that name appears in
    // the message.
    missingId: {
      id = R.id.hint_count;
      AppCompatTextView hintCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintCount == null) {
        break missingId;
      }

      id = R.id.hint_flash;
      AppCompatImageView hintFlash = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (hintFlash == null) {
        break missingId;
      }

      id = R.id.hint_temp;
      Space hintTemp = (Space) ViewBindings.findChildViewById(rootView, id);
      if (hintTemp == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      AppCompatImageView ivHint = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      return new ViewEvtaRexHintBinding(rootView, hintCount, hintFlash, hintTemp, ivHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
