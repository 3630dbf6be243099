/*
 * Wraps the MMKV key-value store in typed getters and setters. MMKV.initialize must run with a
 * Context before any read or write, because getMmkv asks MMKV for its default instance on every
 * call and keeps no handle. Instances hold no state, so the singleton from getInstance and any
 * directly built object read and write the same data.
 */
package app.util;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class MmkvStore {

    /**
     * The config argument is ignored, and setup still runs through the no-argument constructor.
     */
    public MmkvStore(MmkvConfig config) {
        this();
    }

    public MmkvStore() {
        setup();
    }

    public static MmkvStore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Fetched anew on each call with mode 2 and a null second argument, and every method here goes
     * through it.
     */
    public static MMKV getMmkv() {
        return MMKV.defaultMMKV(2, null);
    }

    public static void initialize(Context context) {
        MMKV.initialize(context);
    }


    public final void setup() {

    }

    /**
     * Removes every key in the default instance, not only the keys written through this class.
     */
    public void clear() {
        getMmkv().clearAll();
    }

    /**
     * Null or empty keys return false without reaching the store, unlike hasKey below, which
     * passes any key to MMKV.
     */
    public boolean isKeyPresent(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return getMmkv().containsKey(key);
    }

    public boolean hasKey(String key) {
        return getMmkv().containsKey(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getMmkv().decodeBool(key, defaultValue);
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same.
     */
    public int getInt(String key) {
        return getMmkv().decodeInt(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return getMmkv().decodeInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getMmkv().decodeLong(key, 0L);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return getMmkv().decodeLong(key, defaultValue);
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> parcelableClass, T defaultValue) {
        return getMmkv().decodeParcelable(key, parcelableClass, defaultValue);
    }

    public String getString(String key) {
        return getMmkv().decodeString(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return getMmkv().decodeString(key, defaultValue);
    }

    /**
     * The decoder follows the runtime type of defaultValue, which also decides the stored type
     * read back: getValue("n", 5L) calls decodeLong. A null default or any other type skips the
     * store and returns null. A Parcelable default is decoded as its own concrete class.
     */
    public <T> T getValue(String key, T defaultValue) {
        T result = null;
        MMKV mmkv = getMmkv();
        if (defaultValue instanceof Integer) {
            result = (T) Integer.valueOf(mmkv.decodeInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            result = (T) Long.valueOf(mmkv.decodeLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            result = (T) Float.valueOf(mmkv.decodeFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Double) {
            result = (T) Double.valueOf(mmkv.decodeDouble(key, (Double) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            result = (T) Boolean.valueOf(mmkv.decodeBool(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof String) {
            result = (T) mmkv.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof byte[]) {
            result = (T) mmkv.decodeBytes(key, (byte[]) defaultValue);
        } else if (defaultValue instanceof Parcelable) {
            result = (T) mmkv.decodeParcelable(key, (Class<Parcelable>) defaultValue.getClass(), (Parcelable) defaultValue);
        }
        return result;
    }

    /**
     * The encoder follows the runtime type of value. A null or unsupported value writes nothing
     * and returns false; otherwise MMKV's encode result is returned.
     */
    public boolean putValue(String key, Object value) {
        boolean result = false;
        MMKV mmkv = getMmkv();
        if (value instanceof Integer) {
            result = mmkv.encode(key, ((Integer) value).intValue());
        } else if (value instanceof Long) {
            result = mmkv.encode(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            result = mmkv.encode(key, ((Float) value).floatValue());
        } else if (value instanceof Double) {
            result = mmkv.encode(key, ((Double) value).doubleValue());
        } else if (value instanceof Boolean) {
            result = mmkv.encode(key, ((Boolean) value).booleanValue());
        } else if (value instanceof String) {
            result = mmkv.encode(key, (String) value);
        } else if (value instanceof byte[]) {
            result = mmkv.encode(key, (byte[]) value);
        } else if (value instanceof Parcelable) {
            result = mmkv.encode(key, (Parcelable) value);
        }
        return result;
    }

    public void removeKey(String key) {
        MMKV mmkv = getMmkv();
        if (mmkv.containsKey(key)) {
            mmkv.remove(key);
        }
    }

    /**
     * INSTANCE is built when this holder class first loads, which is on the first getInstance
     * call.
     */
    public static class SingletonHolder {
        public static MmkvStore INSTANCE = new MmkvStore(null);
    }
}
