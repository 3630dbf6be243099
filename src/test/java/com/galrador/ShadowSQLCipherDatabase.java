package com.galrador;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SQLCipher's native libraries don't load on the host JVM. Only for tests that open the database
 * through its plain (unencrypted) path: loading the libraries does nothing, and that path then runs
 * on Robolectric's SQLite.
 */
@Implements(SQLiteDatabase.class)
public class ShadowSQLCipherDatabase {

    @Implementation
    protected static void loadLibs(Context context) {
    }
}
