/*
 * Holds typed references to the item_community_title layout: a LinearLayoutCompat root with two
 * AppCompatTextView children for a header title and a description. The inflate overloads build the
 * layout and pass it to bind, or callers can run bind on a view that is already inflated. bind
 * finds each child by id and throws an exception naming the first missing one. All fields are
 * final and set once in the private constructor.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemCommunityTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView headerDescTv;

  @NonNull
  public final AppCompatTextView headerTitleTv;

  /**
   * Same LinearLayoutCompat object as root, because bind passes the one root view for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  private ItemCommunityTitleBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatTextView headerDescTv, @NonNull AppCompatTextView headerTitleTv,
      @NonNull LinearLayoutCompat rootView) {
    this.root = root;
    this.headerDescTv = headerDescTv;
    this.headerTitleTv = headerTitleTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommunityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The view is added below only when the caller asks. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_community_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header_desc_tv;
      AppCompatTextView headerDescTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.header_desc_tv);
      if (headerDescTv == null) {
        break missingId;
      }

      id = R.id.header_title_tv;
      AppCompatTextView headerTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.header_title_tv);
      if (headerTitleTv == null) {
        break missingId;
      }

      LinearLayoutCompat rootView1 = (LinearLayoutCompat) rootView;

      return new ItemCommunityTitleBinding((LinearLayoutCompat) rootView, headerDescTv, headerTitleTv,
          rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
