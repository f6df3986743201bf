/*
 * Binds the fragment_community layout, whose FrameLayout root is exposed twice: privately through
 * getRoot and publicly as the rootView field. bind looks up bottom_logo, community_rv and
 * load_status below the root, then passes the same root object for both root parameters. A missing
 * child id ends in an exception naming it.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.vitacolor.common.widgt.LoadStatusView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommunityBinding implements ViewBinding {
    /**
     * The trailing underscore keeps this private root apart from the public rootView field; bind
     * gives both the same object.
     */
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final AppCompatImageView bottomLogo;

    @NonNull
    public final RecyclerView communityRv;

    @NonNull
    public final LoadStatusView loadStatus;

    /**
     * Not found by id: bind fills it with the root view itself, so it is the very object getRoot()
     * returns.
     */
    @NonNull
    public final FrameLayout rootView;

    private FragmentCommunityBinding(@NonNull FrameLayout rootView_, @NonNull AppCompatImageView bottomLogo,
                                     @NonNull RecyclerView communityRv, @NonNull LoadStatusView loadStatus,
                                     @NonNull FrameLayout rootView) {
        this.rootView_ = rootView_;
        this.bottomLogo = bottomLogo;
        this.communityRv = communityRv;
        this.loadStatus = loadStatus;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching; the caller is responsible for adding getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false so bind receives the FrameLayout root itself, which it uses for
        // both root fields.
        View root = inflater.inflate(R.layout.fragment_community, parent, false);
        // A non-null parent is required here, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the failed id in it for the message
        // below.
        missingId: {
            id = R.id.bottom_logo;
            AppCompatImageView bottomLogo = ViewBindings.findChildViewById(rootView, R.id.bottom_logo);
            if (bottomLogo == null) {
                break missingId;
            }

            id = R.id.community_rv;
            RecyclerView communityRv = ViewBindings.findChildViewById(rootView, R.id.community_rv);
            if (communityRv == null) {
                break missingId;
            }

            id = R.id.load_status;
            LoadStatusView loadStatus = ViewBindings.findChildViewById(rootView, R.id.load_status);
            if (loadStatus == null) {
                break missingId;
            }

            // A second cast of the same root rather than a search, since the child lookup only
            // looks below the root and could not return the root itself.
            FrameLayout rootView1 = (FrameLayout) rootView;

            // Both root parameters receive the same cast object; the cast requires a FrameLayout
            // root.
            return new FragmentCommunityBinding((FrameLayout) rootView, bottomLogo, communityRv, loadStatus,
                    rootView1);
        }
        // Resolves the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
