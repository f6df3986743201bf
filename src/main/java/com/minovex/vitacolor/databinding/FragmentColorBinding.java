/*
 * Binds the fragment_color layout, including a nested binding for its loading view. bind finds
 * btnExit, then loading_view, which it wraps through ViewColorLoadingBinding.bind, then
 * paint_root. It returns the binding only when all are present; a missing id ends in an exception
 * naming it.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentColorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnExit;

    /**
     * Holds a child binding rather than a View, so the views inside the loading_view subtree are
     * reached through this object's own fields.
     */
    @NonNull
    public final ViewColorLoadingBinding loadingView;

    @NonNull
    public final ConstraintLayout paintRoot;

    private FragmentColorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnExit,
                                 @NonNull ViewColorLoadingBinding loadingView, @NonNull ConstraintLayout paintRoot) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.loadingView = loadingView;
        this.paintRoot = paintRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot() to its container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false so that bind gets the inflated root, not the parent.
        View root = inflater.inflate(R.layout.fragment_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentColorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnExit;
            AppCompatImageView btnExit = ViewBindings.findChildViewById(rootView, R.id.btnExit);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.loading_view;
            // Fetched as a plain View because it is only passed on to
            // ViewColorLoadingBinding.bind, which resolves the views inside it.
            View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
            if (loadingView == null) {
                break missingId;
            }
            // Runs before paint_root is looked up, so any exception from this nested bind
            // propagates first, even when paint_root is also missing.
            ViewColorLoadingBinding binding_loadingView = ViewColorLoadingBinding.bind(loadingView);

            id = R.id.paint_root;
            ConstraintLayout paintRoot = ViewBindings.findChildViewById(rootView, R.id.paint_root);
            if (paintRoot == null) {
                break missingId;
            }

            // Only reached after every lookup and the nested bind succeeded; the cast needs a
            // ConstraintLayout root.
            return new FragmentColorBinding((ConstraintLayout) rootView, btnExit, binding_loadingView,
                    paintRoot);
        }
        // Names the first missing id, in package:type/entry form, in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
