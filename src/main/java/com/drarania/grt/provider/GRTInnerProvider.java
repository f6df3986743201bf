/*
 * ContentProvider whose only work is in onCreate, where it asks the GrtDispatcher singleton to
 * observe the application. Android creates providers at process start before Application.onCreate,
 * so this registration happens early without any explicit call. Every data method returns null or
 * 0, so queries, inserts, updates and deletes through this provider do nothing.
 */
package com.drarania.grt.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.grt.GrtDispatcher;

public class GRTInnerProvider extends ContentProvider {

    @Override
    public final boolean onCreate() {
        // Catching Throwable keeps any failure in registration from escaping provider creation,
        // and true is returned either way.
        try {
            // The cast requires the provider's context to be an Application instance; a
            // ClassCastException would be caught below.
            GrtDispatcher.InstanceHolder.INSTANCE.observe((Application) getContext());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return true;
    }

    @androidx.annotation.Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @androidx.annotation.Nullable String[] projection, @androidx.annotation.Nullable String selection, @androidx.annotation.Nullable String[] selectionArgs, @androidx.annotation.Nullable String sortOrder) {
        // No data is exposed, so callers always get a null cursor.
        return null;
    }

    @androidx.annotation.Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @androidx.annotation.Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @androidx.annotation.Nullable ContentValues values) {
        return null;
    }

    @Override
    public final int delete(@NonNull Uri uri, @androidx.annotation.Nullable String selection, @androidx.annotation.Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(@NonNull Uri uri, @androidx.annotation.Nullable ContentValues values, @androidx.annotation.Nullable String selection, @androidx.annotation.Nullable String[] selectionArgs) {
        return 0;
    }
}
