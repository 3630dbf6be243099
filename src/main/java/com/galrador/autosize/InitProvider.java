/*
 * Uses the ContentProvider start-up hook to set up screen adaptation. Android creates declared
 * providers and calls their onCreate before Application.onCreate, so FeatureManager is ready
 * before app code runs. The data methods do nothing and return null or 0.
 */
package com.galrador.autosize;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import feature.FeatureManager;

import app.util.DensityUtils;

/**
 * 初始化自动适配屏幕
 */
public class InitProvider extends ContentProvider {
    public boolean onCreate() {
        // Falls back to DensityUtils when no application context is available. The cast below
        // expects the context to be the Application instance.
        Context context = getContext().getApplicationContext();
        if (context == null) {
            context = DensityUtils.getAppContext();
        }
        // Enables debug mode, initialises with the application, and turns fixed size off, in that
        // chained order.
        FeatureManager.getInstance()
                .setDebug(true)
                .init((Application) context)
                .setFixedSize(false);
        // Returning true reports the provider as loaded.
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
