/*
 * Binds the views of the fragment_finish layout to typed fields so callers reach them without
 * repeated lookups. The inflate methods build the tree and hand its root to bind, and bind also
 * works on a tree that is already inflated. bind checks each required child and fails fast, naming
 * the first one absent. The content area is exposed as its own ViewFinishContentBinding, not as a
 * plain View.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vitastudio.color.paint.free.coloring.number.R;
import com.minovex.vitacolor.common.widgt.CommonButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewFinishContentBinding content;

  @NonNull
  public final View finishWhiteBg;

  @NonNull
  public final CommonButton next;

  @NonNull
  public final AppCompatImageView themeBg;

  private FragmentFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFinishContentBinding content, @NonNull View finishWhiteBg,
      @NonNull CommonButton next, @NonNull AppCompatImageView themeBg) {
    this.rootView = rootView;
    this.content = content;
    this.finishWhiteBg = finishWhiteBg;
    this.next = next;
    this.themeBg = themeBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; when attachToParent is
    // true, parent must be non-null because the root is added to it by hand.
    View root = inflater.inflate(com.vitastudio.color.paint.free.coloring.number.R.layout.fragment_finish,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinishBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id naming the view that failed; for example, if next is absent, the message ends with the
    // resource name of R.id.next.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding, so its inner views are reached
      // through content.
      ViewFinishContentBinding binding_content = ViewFinishContentBinding.bind(content);

      id = com.vitastudio.color.paint.free.coloring.number.R.id.finish_white_bg;
      View finishWhiteBg = ViewBindings.findChildViewById(rootView, id);
      if (finishWhiteBg == null) {
        break missingId;
      }

      id = com.vitastudio.color.paint.free.coloring.number.R.id.next;
      CommonButton next = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = com.vitastudio.color.paint.free.coloring.number.R.id.theme_bg;
      AppCompatImageView themeBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (themeBg == null) {
        break missingId;
      }

      return new FragmentFinishBinding((ConstraintLayout) rootView, binding_content, finishWhiteBg,
          next, themeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
