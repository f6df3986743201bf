/*
 * Binds the dialog_shader_setting layout: a ConstraintLayout root holding a HorizontalScrollView
 * and four AppCompatImageView hints, each exposed as a final public field. inflate creates the
 * layout and passes its root to bind. bind resolves the five ids in order and builds the binding
 * only if all of them exist; otherwise it throws with the name of the first missing id.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShaderSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up on its own, so the four hint images need only be somewhere below the root, not
     * necessarily inside this scroll view.
     */
    @NonNull
    public final HorizontalScrollView hintRoot;

    @NonNull
    public final AppCompatImageView ivHint1;

    @NonNull
    public final AppCompatImageView ivHint2;

    @NonNull
    public final AppCompatImageView ivHint3;

    @NonNull
    public final AppCompatImageView ivHint4;

    private DialogShaderSettingBinding(@NonNull ConstraintLayout rootView, @NonNull HorizontalScrollView hintRoot,
                                       @NonNull AppCompatImageView ivHint1, @NonNull AppCompatImageView ivHint2,
                                       @NonNull AppCompatImageView ivHint3, @NonNull AppCompatImageView ivHint4) {
        this.rootView = rootView;
        this.hintRoot = hintRoot;
        this.ivHint1 = ivHint1;
        this.ivHint2 = ivHint2;
        this.ivHint3 = ivHint3;
        this.ivHint4 = ivHint4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShaderSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and layout params from the XML root are
        // not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShaderSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing false keeps the return value the layout root rather than the parent, which is
        // what bind casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.dialog_shader_setting, parent, false);
        // With attachToParent true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShaderSettingBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the value being searched for, which is
        // then named in the exception.
        missingId: {
            // hint_root is checked first, so when it and any hint image are both missing,
            // hint_root is the one reported.
            id = R.id.hint_root;
            HorizontalScrollView hintRoot = ViewBindings.findChildViewById(rootView, R.id.hint_root);
            if (hintRoot == null) {
                break missingId;
            }

            id = R.id.iv_hint1;
            AppCompatImageView ivHint1 = ViewBindings.findChildViewById(rootView, R.id.iv_hint1);
            if (ivHint1 == null) {
                break missingId;
            }

            id = R.id.iv_hint2;
            AppCompatImageView ivHint2 = ViewBindings.findChildViewById(rootView, R.id.iv_hint2);
            if (ivHint2 == null) {
                break missingId;
            }

            id = R.id.iv_hint3;
            AppCompatImageView ivHint3 = ViewBindings.findChildViewById(rootView, R.id.iv_hint3);
            if (ivHint3 == null) {
                break missingId;
            }

            id = R.id.iv_hint4;
            AppCompatImageView ivHint4 = ViewBindings.findChildViewById(rootView, R.id.iv_hint4);
            if (ivHint4 == null) {
                break missingId;
            }

            // Runs only once all five views were found; the root must be a ConstraintLayout for
            // the cast to succeed.
            return new DialogShaderSettingBinding((ConstraintLayout) rootView, hintRoot, ivHint1, ivHint2,
                    ivHint3, ivHint4);
        }
        // Resolves the id to its package:type/entry resource name so the thrown message points at
        // the exact absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
