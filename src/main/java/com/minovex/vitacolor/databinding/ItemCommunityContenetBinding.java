/*
 * Binds the item_community_contenet layout, whose TouchScaleConstraintLayout root holds two
 * ShapeableImageViews, two TextViews, an AppCompatTextView and a CommonButton. The root appears
 * twice: privately as rootLayout, which getRoot returns, and publicly as the field rootView, and
 * bind sets both to the same object. bind finds the six children in a fixed order and casts the
 * root partway through. It throws a NullPointerException naming the first absent id.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.minovex.vitacolor.common.widgt.CommonButton;
import com.minovex.vitacolor.common.widgt.TouchScaleConstraintLayout;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCommunityContenetBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as the public rootView field.
   */
  @NonNull
  private final TouchScaleConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView avatarIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final CommonButton joinBtn;

  @NonNull
  public final ShapeableImageView pictureIv;

  /**
   * Despite its name this is a public field, not the root parameter. It is the root layout itself,
   * identical to getRoot's result, not a looked-up child.
   */
  @NonNull
  public final TouchScaleConstraintLayout rootView;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final AppCompatTextView usernameTv;

  private ItemCommunityContenetBinding(@NonNull TouchScaleConstraintLayout rootLayout,
                                       @NonNull ShapeableImageView avatarIv, @NonNull TextView descTv,
                                       @NonNull CommonButton joinBtn,
                                       @NonNull ShapeableImageView pictureIv,
                                       @NonNull TouchScaleConstraintLayout rootView,
                                       @NonNull TextView tagTv,
                                       @NonNull AppCompatTextView usernameTv) {
    this.rootLayout = rootLayout;
    this.avatarIv = avatarIv;
    this.descTv = descTv;
    this.joinBtn = joinBtn;
    this.pictureIv = pictureIv;
    this.rootView = rootView;
    this.tagTv = tagTv;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public TouchScaleConstraintLayout getRoot() {
    // Returns rootLayout, the same view as the public rootView field.
    return rootLayout;
  }

  @NonNull
  public static ItemCommunityContenetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityContenetBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    // attachToRoot is false, so root is this layout's TouchScaleConstraintLayout rather than the
    // parent, which is what bind casts.
    View root = inflater.inflate(R.layout.item_community_contenet, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityContenetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ShapeableImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.join_btn;
      CommonButton joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.picture_iv;
      ShapeableImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root of the wrong class therefore throws
      // ClassCastException only after avatar_iv, desc_tv, join_btn and picture_iv have all been
      // found; if one of those is missing, the NullPointerException comes first.
      TouchScaleConstraintLayout rootView2 = (TouchScaleConstraintLayout) rootView;

      // If tag_tv is the only absent view, the root cast above has already passed, and the
      // exception names tag_tv.
      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      AppCompatTextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // rootLayout and rootView both receive the root: once through this fresh cast and once
      // through rootView2.
      return new ItemCommunityContenetBinding((TouchScaleConstraintLayout) rootView, avatarIv,
          descTv, joinBtn, pictureIv, rootView2, tagTv, usernameTv);
    }
    // rootView here is the bind parameter, not the field, because bind is static.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
