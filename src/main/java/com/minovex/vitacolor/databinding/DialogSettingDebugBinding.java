/*
 * Gathers the fourteen children of the dialog_setting_debug layout, five AppCompatEditText inputs
 * and nine ItemSettingView rows, into final public fields under a LinearLayoutCompat root. inflate
 * builds the view tree and passes its root to bind, and bind can also be called on an existing
 * root. bind resolves the ids one by one and either returns a complete instance or throws a
 * NullPointerException naming the first id it could not find, so a caller never gets a partly
 * filled binding.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.minovex.vitacolor.common.widgt.ItemSettingView;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSettingDebugBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot; it is the same object bind was given, cast to
     * LinearLayoutCompat.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Named after the layout id GroupId exactly as written, unlike the other fields, whose
     * camel-case names come from snake_case ids such as complete_count.
     */
    @NonNull
    public final AppCompatEditText GroupId;

    @NonNull
    public final AppCompatEditText completeCount;

    @NonNull
    public final ItemSettingView consumePurchaseTv;

    @NonNull
    public final ItemSettingView crashBtn;

    @NonNull
    public final ItemSettingView gardenDebug;

    @NonNull
    public final ItemSettingView grtDebug;

    @NonNull
    public final AppCompatEditText installDay;

    @NonNull
    public final ItemSettingView maxDebug;

    @NonNull
    public final ItemSettingView numDebug;

    @NonNull
    public final ItemSettingView onlineServer;

    @NonNull
    public final AppCompatEditText realDay;

    @NonNull
    public final ItemSettingView size;

    @NonNull
    public final ItemSettingView splashQuoteDebug;

    @NonNull
    public final AppCompatEditText uuid;

    private DialogSettingDebugBinding(@NonNull LinearLayoutCompat rootView,
                                      @NonNull AppCompatEditText GroupId, @NonNull AppCompatEditText completeCount,
                                      @NonNull ItemSettingView consumePurchaseTv, @NonNull ItemSettingView crashBtn,
                                      @NonNull ItemSettingView gardenDebug, @NonNull ItemSettingView grtDebug,
                                      @NonNull AppCompatEditText installDay, @NonNull ItemSettingView maxDebug,
                                      @NonNull ItemSettingView numDebug, @NonNull ItemSettingView onlineServer,
                                      @NonNull AppCompatEditText realDay, @NonNull ItemSettingView size,
                                      @NonNull ItemSettingView splashQuoteDebug, @NonNull AppCompatEditText uuid) {
        this.rootView = rootView;
        this.GroupId = GroupId;
        this.completeCount = completeCount;
        this.consumePurchaseTv = consumePurchaseTv;
        this.crashBtn = crashBtn;
        this.gardenDebug = gardenDebug;
        this.grtDebug = grtDebug;
        this.installDay = installDay;
        this.maxDebug = maxDebug;
        this.numDebug = numDebug;
        this.onlineServer = onlineServer;
        this.realDay = realDay;
        this.size = size;
        this.splashQuoteDebug = splashQuoteDebug;
        this.uuid = uuid;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSettingDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither parent params nor attaching are applied, so the caller must add getRoot() to a
        // window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettingDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot stays false so the returned View is the layout root that bind expects;
        // attaching, when asked for, happens separately below.
        View root = inflater.inflate(R.layout.dialog_setting_debug, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettingDebugBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break out of this block leaves it holding the id
        // that failed, which the code after the block reports.
        missingId: {
            // Checked in this fixed order: if both crash_btn and uuid are missing, crash_btn is
            // reported, because it comes earlier.
            id = R.id.GroupId;
            // The lookup searches each direct child's subtree in child order and returns the first
            // match, so with duplicate ids the earliest subtree wins; the root itself is never
            // matched, and a root that is not a ViewGroup gives null for every id.
            AppCompatEditText GroupId = ViewBindings.findChildViewById(rootView, R.id.GroupId);
            if (GroupId == null) {
                break missingId;
            }

            id = R.id.complete_count;
            AppCompatEditText completeCount = ViewBindings.findChildViewById(rootView, R.id.complete_count);
            if (completeCount == null) {
                break missingId;
            }

            id = R.id.consume_purchase_tv;
            ItemSettingView consumePurchaseTv = ViewBindings.findChildViewById(rootView, R.id.consume_purchase_tv);
            if (consumePurchaseTv == null) {
                break missingId;
            }

            id = R.id.crash_btn;
            ItemSettingView crashBtn = ViewBindings.findChildViewById(rootView, R.id.crash_btn);
            if (crashBtn == null) {
                break missingId;
            }

            id = R.id.garden_debug;
            ItemSettingView gardenDebug = ViewBindings.findChildViewById(rootView, R.id.garden_debug);
            if (gardenDebug == null) {
                break missingId;
            }

            id = R.id.grt_debug;
            ItemSettingView grtDebug = ViewBindings.findChildViewById(rootView, R.id.grt_debug);
            if (grtDebug == null) {
                break missingId;
            }

            id = R.id.install_day;
            AppCompatEditText installDay = ViewBindings.findChildViewById(rootView, R.id.install_day);
            if (installDay == null) {
                break missingId;
            }

            id = R.id.max_debug;
            ItemSettingView maxDebug = ViewBindings.findChildViewById(rootView, R.id.max_debug);
            if (maxDebug == null) {
                break missingId;
            }

            id = R.id.num_debug;
            ItemSettingView numDebug = ViewBindings.findChildViewById(rootView, R.id.num_debug);
            if (numDebug == null) {
                break missingId;
            }

            id = R.id.online_server;
            ItemSettingView onlineServer = ViewBindings.findChildViewById(rootView, R.id.online_server);
            if (onlineServer == null) {
                break missingId;
            }

            id = R.id.real_day;
            AppCompatEditText realDay = ViewBindings.findChildViewById(rootView, R.id.real_day);
            if (realDay == null) {
                break missingId;
            }

            id = R.id.size;
            ItemSettingView size = ViewBindings.findChildViewById(rootView, R.id.size);
            if (size == null) {
                break missingId;
            }

            id = R.id.splash_quote_debug;
            ItemSettingView splashQuoteDebug = ViewBindings.findChildViewById(rootView, R.id.splash_quote_debug);
            if (splashQuoteDebug == null) {
                break missingId;
            }

            id = R.id.uuid;
            AppCompatEditText uuid = ViewBindings.findChildViewById(rootView, R.id.uuid);
            if (uuid == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeeded. The cast needs a
            // LinearLayoutCompat root, and the arguments must follow the constructor's order:
            // several share a type, so a swap would still compile but wire the wrong views.
            return new DialogSettingDebugBinding((LinearLayoutCompat) rootView, GroupId, completeCount,
                    consumePurchaseTv, crashBtn, gardenDebug, grtDebug, installDay, maxDebug, numDebug,
                    onlineServer, realDay, size, splashQuoteDebug, uuid);
        }
        // Converts the failing id to its package:type/entry name for the message; the exception is
        // thrown instead of returning a binding with null fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
