/*
 * Inflates the view_garden_entrance layout and binds its image view and two text views under a
 * TouchScaleConstraintLayout root. The inflate overloads create the tree detached, attach it only
 * on request, and pass it to bind. bind checks the three children in order and then casts the
 * root.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.minovex.vitacolor.common.widgt.AutoScaleTextView;
import com.minovex.vitacolor.common.widgt.TouchScaleConstraintLayout;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewGardenEntranceBinding implements ViewBinding {
  /**
   * Typed as the custom root class so callers get it from getRoot() without a cast.
   */
  @NonNull
  private final TouchScaleConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView gardenLottie;

  @NonNull
  public final AutoScaleTextView vitaNum;

  @NonNull
  public final AppCompatTextView vitaTxt;

  private ViewGardenEntranceBinding(@NonNull TouchScaleConstraintLayout rootView,
      @NonNull AppCompatImageView gardenLottie, @NonNull AutoScaleTextView vitaNum,
      @NonNull AppCompatTextView vitaTxt) {
    this.rootView = rootView;
    this.gardenLottie = gardenLottie;
    this.vitaNum = vitaNum;
    this.vitaTxt = vitaTxt;
  }

  @Override
  @NonNull
  public TouchScaleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGardenEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGardenEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.view_garden_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGardenEntranceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks here to the error path, with id set to the last ID attempted.
    missingId: {
      id = R.id.garden_lottie;
      AppCompatImageView gardenLottie = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.garden_lottie);
      if (gardenLottie == null) {
        break missingId;
      }

      id = R.id.vita_num;
      AutoScaleTextView vitaNum = (AutoScaleTextView) ViewBindings.findChildViewById(rootView, R.id.vita_num);
      if (vitaNum == null) {
        break missingId;
      }

      id = R.id.vita_txt;
      AppCompatTextView vitaTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.vita_txt);
      if (vitaTxt == null) {
        break missingId;
      }

      // The layout root must be a TouchScaleConstraintLayout; otherwise this cast throws
      // ClassCastException after all three children were found.
      return new ViewGardenEntranceBinding((TouchScaleConstraintLayout) rootView, gardenLottie,
          vitaNum, vitaTxt);
    }
    // Example: if garden_lottie resolves but vita_num does not, the message names vita_num and
    // vita_txt is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
