/*
 * Inflates the view_finish_content layout and binds its twelve required children to typed fields,
 * among them four IconBottomTxtBtn buttons, a ReplayView, several image views, an OutlinedTextView
 * title and three water views. Both inflate overloads build the tree detached, optionally add it
 * to a parent, and pass it to bind. bind resolves the children one by one in field order and
 * throws on the first absent one, so the private constructor only ever receives a complete set.
 * The root must be a ConstraintLayout.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.minovex.paintcolor.replay.ReplayView;
import com.minovex.vitacolor.common.widgt.IconBottomTxtBtn;
import com.minovex.vitacolor.common.widgt.OutlinedTextView;
import com.minovex.vitacolor.common.widgt.SquareImageView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFinishContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconBottomTxtBtn download;

  @NonNull
  public final SquareImageView ivThumb;

  @NonNull
  public final IconBottomTxtBtn replay;

  @NonNull
  public final ReplayView replayView;

  @NonNull
  public final IconBottomTxtBtn share;

  @NonNull
  public final IconBottomTxtBtn skip;

  @NonNull
  public final ShapeableImageView stroke;

  @NonNull
  public final AppCompatImageView thumbShadow;

  @NonNull
  public final OutlinedTextView title;

  /**
   * Typed as a plain ImageView, unlike the AppCompat image views here, so the cast in bind accepts
   * any ImageView subclass.
   */
  @NonNull
  public final ImageView waterGuideline;

  @NonNull
  public final AppCompatTextView waterNum;

  @NonNull
  public final LinearLayoutCompat waterView;

  /**
   * Four parameters share the IconBottomTxtBtn type, so the compiler cannot catch two of them
   * passed in swapped order; bind passes them in field order.
   */
  private ViewFinishContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconBottomTxtBtn download, @NonNull SquareImageView ivThumb,
      @NonNull IconBottomTxtBtn replay, @NonNull ReplayView replayView,
      @NonNull IconBottomTxtBtn share, @NonNull IconBottomTxtBtn skip,
      @NonNull ShapeableImageView stroke, @NonNull AppCompatImageView thumbShadow,
      @NonNull OutlinedTextView title, @NonNull ImageView waterGuideline,
      @NonNull AppCompatTextView waterNum, @NonNull LinearLayoutCompat waterView) {
    this.rootView = rootView;
    this.download = download;
    this.ivThumb = ivThumb;
    this.replay = replay;
    this.replayView = replayView;
    this.share = share;
    this.skip = skip;
    this.stroke = stroke;
    this.thumbShadow = thumbShadow;
    this.title = title;
    this.waterGuideline = waterGuideline;
    this.waterNum = waterNum;
    this.waterView = waterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFinishContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFinishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout_ attributes be resolved against it without
    // attaching; the manual addView below does that only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_finish_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFinishContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.download;
      IconBottomTxtBtn download = (IconBottomTxtBtn) ViewBindings.findChildViewById(rootView, R.id.download);
      if (download == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      // The cast fails with ClassCastException rather than a missing-view error if iv_thumb exists
      // with a type other than SquareImageView.
      SquareImageView ivThumb = (SquareImageView) ViewBindings.findChildViewById(rootView, R.id.iv_thumb);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.replay;
      IconBottomTxtBtn replay = (IconBottomTxtBtn) ViewBindings.findChildViewById(rootView, R.id.replay);
      if (replay == null) {
        break missingId;
      }

      id = R.id.replay_view;
      ReplayView replayView = (ReplayView) ViewBindings.findChildViewById(rootView, R.id.replay_view);
      if (replayView == null) {
        break missingId;
      }

      id = R.id.share;
      IconBottomTxtBtn share = (IconBottomTxtBtn) ViewBindings.findChildViewById(rootView, R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.skip;
      IconBottomTxtBtn skip = (IconBottomTxtBtn) ViewBindings.findChildViewById(rootView, R.id.skip);
      if (skip == null) {
        break missingId;
      }

      id = R.id.stroke;
      ShapeableImageView stroke =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.stroke);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.thumb_shadow;
      AppCompatImageView thumbShadow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.thumb_shadow);
      if (thumbShadow == null) {
        break missingId;
      }

      id = R.id.title;
      OutlinedTextView title = (OutlinedTextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.water_guideline;
      ImageView waterGuideline = (ImageView) ViewBindings.findChildViewById(rootView, R.id.water_guideline);
      if (waterGuideline == null) {
        break missingId;
      }

      id = R.id.water_num;
      AppCompatTextView waterNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.water_num);
      if (waterNum == null) {
        break missingId;
      }

      id = R.id.water_view;
      LinearLayoutCompat waterView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.water_view);
      if (waterView == null) {
        break missingId;
      }

      // All twelve lookups succeeded here; the root cast is the last check and throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewFinishContentBinding((ConstraintLayout) rootView, download, ivThumb, replay,
          replayView, share, skip, stroke, thumbShadow, title, waterGuideline, waterNum, waterView);
    }
    // Example: if the first nine children resolve but water_guideline does not, id holds
    // R.id.water_guideline and the thrown message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
