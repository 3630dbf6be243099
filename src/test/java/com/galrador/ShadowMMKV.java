/*
 * Stands in for MMKV under Robolectric with one static synchronized map that holds every value for
 * every MMKV object that defaultMMKV hands out. Each call to initialize empties that map. Each
 * encode overload stores a boxed value under its key and returns true. Each decode returns the
 * stored value only when its boxed type matches, and otherwise returns the caller's default.
 * Parcelables are kept as marshalled bytes and rebuilt through the class's CREATOR on each decode.
 */
package com.galrador;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * MMKV's store is native code that does not load on the host JVM: under Robolectric its default
 * instance keeps the values in memory.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    // reset by initialize() at each application start; written from pool threads too
    private static final Map<String, Object> VALUES = Collections.synchronizedMap(new HashMap<>());

    @Implementation
    protected static String initialize(Context context) {
        // Clearing here keeps one start's values out of the next; the returned path is only formed
        // as a string, and nothing is created on disk.
        VALUES.clear();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV(int mode, String cryptKey) {
        // Builds a real MMKV object through its long-handle constructor, without native set-up;
        // none of the shadowed methods below read the handle, since they all use VALUES.
        return ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 1L));
    }

    @Implementation
    protected boolean containsKey(String key) {
        return VALUES.containsKey(key);
    }

    @Implementation
    protected void removeValueForKey(String key) {
        VALUES.remove(key);
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        VALUES.put(key, value);
        return true;
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        Object value = VALUES.get(key);
        // Types must match exactly: a key written through encode(String, int) reads back here as
        // the default, and decodeLong likewise ignores an Integer.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        VALUES.put(key, value);
        return true;
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        Object value = VALUES.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Implementation
    protected boolean encode(String key, int value) {
        VALUES.put(key, value);
        return true;
    }

    @Implementation
    protected int decodeInt(String key, int defaultValue) {
        Object value = VALUES.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    @Implementation
    protected boolean encode(String key, long value) {
        VALUES.put(key, value);
        return true;
    }

    @Implementation
    protected long decodeLong(String key, long defaultValue) {
        Object value = VALUES.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    /** Kept marshalled, as MMKV keeps it, so a decode hands back a fresh copy. */
    @Implementation
    protected boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        VALUES.put(key, new ParcelBytes(parcel.marshall()));
        parcel.recycle();
        return true;
    }

    @Implementation
    protected <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        Object value = VALUES.get(key);
        // A missing key, or one written by a non-Parcelable encode overload, returns the default.
        if (!(value instanceof ParcelBytes)) {
            return defaultValue;
        }
        byte[] bytes = ((ParcelBytes) value).bytes;
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end of the data, so it is rewound before the
        // creator reads.
        parcel.setDataPosition(0);
        try {
            // Rebuilt through the class's public static CREATOR field; a class without one, or
            // where it can't be read, falls back to the default instead of throwing.
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
            return tClass.cast(creator.createFromParcel(parcel));
        } catch (ReflectiveOperationException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Wraps the marshalled bytes so a Parcelable entry can be told apart from every other value in
     * the shared map.
     */
    private static final class ParcelBytes {
        final byte[] bytes;

        ParcelBytes(byte[] bytes) {
            this.bytes = bytes;
        }
    }
}
