/*
 * Binds the dialog_preview layout into one object, so callers reach each child through a typed
 * public field instead of repeated lookups. Callers either use inflate, which builds the layout
 * and passes its root to bind, or call bind on a root they already have. bind looks up ten
 * children by id in a fixed order and builds the instance only when every one is found; otherwise
 * it throws, naming the first absent id.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.paintcolor.replay.ReplayView;
import com.minovex.vitacolor.common.widgt.CommonButton;
import com.minovex.vitacolor.common.widgt.IconBottomTxtBtn;
import com.minovex.vitacolor.common.widgt.SquareImageView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPreviewBinding implements ViewBinding {
    /**
     * The layout root itself, cast from the View given to bind; getRoot returns it so the caller
     * can place the whole dialog.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final CommonButton continueBtn;

    @NonNull
    public final AppCompatImageView delete;

    @NonNull
    public final IconBottomTxtBtn download;

    @NonNull
    public final SquareImageView ivThumb;

    @NonNull
    public final AppCompatTextView progress;

    /**
     * The assignment from the generic lookup casts to ReplayView, so the replay_view element must
     * be that class or a subclass, or bind ends in a ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final ReplayView replayView;

    @NonNull
    public final AppCompatImageView restart;

    @NonNull
    public final IconBottomTxtBtn share;

    @NonNull
    public final AppCompatImageView thumbShadow;

    private DialogPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close,
                                 @NonNull CommonButton continueBtn, @NonNull AppCompatImageView delete,
                                 @NonNull IconBottomTxtBtn download, @NonNull SquareImageView ivThumb,
                                 @NonNull AppCompatTextView progress, @NonNull ReplayView replayView,
                                 @NonNull AppCompatImageView restart, @NonNull IconBottomTxtBtn share,
                                 @NonNull AppCompatImageView thumbShadow) {
        this.rootView = rootView;
        this.close = close;
        this.continueBtn = continueBtn;
        this.delete = delete;
        this.download = download;
        this.ivThumb = ivThumb;
        this.progress = progress;
        this.replayView = replayView;
        this.restart = restart;
        this.share = share;
        this.thumbShadow = thumbShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, layout_ attributes on the XML root are not resolved against any
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false even when attaching: the parent only supplies layout params here,
        // and the addView below does the attaching, so bind receives the layout root rather than
        // the parent.
        View root = inflater.inflate(R.layout.dialog_preview, parent, false);
        // A non-null parent is required when attachToParent is true; with null, addView is called
        // on null and throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks straight to the error path; id is set before each lookup, so
        // after a break it still holds the id that was not found.
        missingId: {
            // Lookups run in this order, so if close and share are both absent the exception names
            // close, the first one checked.
            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
            if (close == null) {
                break missingId;
            }

            id = R.id.continue_btn;
            CommonButton continueBtn = ViewBindings.findChildViewById(rootView, R.id.continue_btn);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.delete;
            AppCompatImageView delete = ViewBindings.findChildViewById(rootView, R.id.delete);
            if (delete == null) {
                break missingId;
            }

            id = R.id.download;
            IconBottomTxtBtn download = ViewBindings.findChildViewById(rootView, R.id.download);
            if (download == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            SquareImageView ivThumb = ViewBindings.findChildViewById(rootView, R.id.iv_thumb);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.progress;
            AppCompatTextView progress = ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress == null) {
                break missingId;
            }

            id = R.id.replay_view;
            ReplayView replayView = ViewBindings.findChildViewById(rootView, R.id.replay_view);
            if (replayView == null) {
                break missingId;
            }

            id = R.id.restart;
            AppCompatImageView restart = ViewBindings.findChildViewById(rootView, R.id.restart);
            if (restart == null) {
                break missingId;
            }

            id = R.id.share;
            IconBottomTxtBtn share = ViewBindings.findChildViewById(rootView, R.id.share);
            if (share == null) {
                break missingId;
            }

            id = R.id.thumb_shadow;
            AppCompatImageView thumbShadow = ViewBindings.findChildViewById(rootView, R.id.thumb_shadow);
            if (thumbShadow == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast requires the layout root to be
            // a ConstraintLayout.
            return new DialogPreviewBinding((ConstraintLayout) rootView, close, continueBtn, delete, download, ivThumb, progress, replayView, restart, share, thumbShadow);
        }
        // Turns the numeric id into its full package:type/entry resource name, so the message says
        // which view the inflated layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
