/*
 * Binds the fragment_webview layout, a LinearLayout root holding a ProgressBar, a TitleBarLayout
 * and a FrameLayout, to typed fields. inflate creates the hierarchy and hands its root to bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first
 * absent id, so any binding it returns has all fields set.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.vitacolor.common.widgt.TitleBarLayout;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TitleBarLayout titleNav;

  /**
   * Only a FrameLayout container here; nothing in this binding places content in it.
   */
  @NonNull
  public final FrameLayout webRoot;

  private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
                                 @NonNull TitleBarLayout titleNav, @NonNull FrameLayout webRoot) {
    this.rootView = rootView;
    this.progress = progress;
    this.titleNav = titleNav;
    this.webRoot = webRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so inflate still returns
    // the LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title_nav;
      TitleBarLayout titleNav = ViewBindings.findChildViewById(rootView, id);
      if (titleNav == null) {
        break missingId;
      }

      id = R.id.web_root;
      FrameLayout webRoot = ViewBindings.findChildViewById(rootView, id);
      if (webRoot == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after all three lookups succeed; a root of another
      // class throws ClassCastException here.
      return new FragmentWebviewBinding((LinearLayout) rootView, progress, titleNav, webRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
