/*
 * Binds the item_mywork_content layout: a FrameLayout root holding a LoadStatusView and a
 * RecyclerView. inflate builds the layout and delegates to bind. bind looks up the status view
 * first, then the list, and throws with the resource name of whichever is missing first. The
 * resulting fields are final and never null.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.vitacolor.common.widgt.LoadStatusView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyworkContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LoadStatusView loadStatus;

  @NonNull
  public final RecyclerView myworkRv;

  /**
   * Refers to the same FrameLayout as root, since bind supplies the root view for both.
   */
  @NonNull
  public final FrameLayout rootView;

  private ItemMyworkContentBinding(@NonNull FrameLayout root, @NonNull LoadStatusView loadStatus,
      @NonNull RecyclerView myworkRv, @NonNull FrameLayout rootView) {
    this.root = root;
    this.loadStatus = loadStatus;
    this.myworkRv = myworkRv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMyworkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyworkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, and attaching is done manually. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mywork_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyworkContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If loadStatus is missing, the mywork_rv lookup is skipped and the message names loadStatus.
    missingId: {
      id = R.id.loadStatus;
      LoadStatusView loadStatus = (LoadStatusView) ViewBindings.findChildViewById(rootView, R.id.loadStatus);
      if (loadStatus == null) {
        break missingId;
      }

      id = R.id.mywork_rv;
      RecyclerView myworkRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.mywork_rv);
      if (myworkRv == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a FrameLayout. Otherwise ClassCastException is
      // thrown before any binding is built.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new ItemMyworkContentBinding((FrameLayout) rootView, loadStatus, myworkRv, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
