/*
 * Binds the item_color_selection layout, exposing a text view, a ColorPanelBgView and a
 * CircularProgress from under its FrameLayout root. A caller either inflates through inflate,
 * which passes the root to bind, or binds an existing root directly. bind resolves the three ids
 * in order and throws a NullPointerException naming the first one it cannot find, so a returned
 * binding has no null fields.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.minovex.vitacolor.color.color.panel.CircularProgress;
import com.minovex.vitacolor.color.color.panel.ColorPanelBgView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemColorSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView num;

  @NonNull
  public final ColorPanelBgView panelBg;

  /**
   * Declared as CircularProgress; a view of any other class under R.id.progress fails the cast in
   * bind rather than landing in this field.
   */
  @NonNull
  public final CircularProgress progress;

  private ItemColorSelectionBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView num,
                                    @NonNull ColorPanelBgView panelBg,
                                    @NonNull CircularProgress progress) {
    this.rootView = rootView;
    this.num = num;
    this.panelBg = panelBg;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorSelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the FrameLayout that bind expects; the
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_color_selection, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.num;
      AppCompatTextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.panel_bg;
      // A view with this id that is not a ColorPanelBgView throws ClassCastException here instead
      // of reaching the null check.
      ColorPanelBgView panelBg = ViewBindings.findChildViewById(rootView, id);
      if (panelBg == null) {
        break missingId;
      }

      // R.id.progress also marks a ProgressBar in fragment_webview. Lookups are scoped to this
      // root, so here the same id must resolve to a CircularProgress.
      id = R.id.progress;
      CircularProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The FrameLayout cast is checked last, so a different root type fails only after all three
      // lookups.
      return new ItemColorSelectionBinding((FrameLayout) rootView, num, panelBg, progress);
    }
    // Names whichever id was left in id at the break; for example, when num was found but panel_bg
    // was not, the message carries panel_bg's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
