/*
 * Binds the fragment_daily layout: a FrameLayout root with a FlingRecyclerView list and a
 * LoadStatusView, exposed as final fields. inflate builds the tree and hands its root to bind.
 * bind requires both ids and throws, naming whichever is missing first, daily_rv before
 * statusView.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.vitacolor.common.widgt.LoadStatusView;
import com.minovex.vitacolor.common.widgt.recyclerview.FlingRecyclerView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDailyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FlingRecyclerView dailyRv;

    @NonNull
    public final LoadStatusView statusView;

    private FragmentDailyBinding(@NonNull FrameLayout rootView, @NonNull FlingRecyclerView dailyRv,
                                 @NonNull LoadStatusView statusView) {
        this.rootView = rootView;
        this.dailyRv = dailyRv;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached and no parent params apply; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false so the returned View is the layout root that bind casts to
        // FrameLayout.
        View root = inflater.inflate(R.layout.fragment_daily, parent, false);
        // Requires parent to be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDailyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break out of this block reports the exact id that
        // was not found.
        missingId: {
            id = R.id.daily_rv;
            FlingRecyclerView dailyRv = ViewBindings.findChildViewById(rootView, R.id.daily_rv);
            if (dailyRv == null) {
                break missingId;
            }

            id = R.id.statusView;
            LoadStatusView statusView = ViewBindings.findChildViewById(rootView, R.id.statusView);
            if (statusView == null) {
                break missingId;
            }

            // Reached only when both views exist; the root must be a FrameLayout for the cast.
            return new FragmentDailyBinding((FrameLayout) rootView, dailyRv, statusView);
        }
        // Converts the failed id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
