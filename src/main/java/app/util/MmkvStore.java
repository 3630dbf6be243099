package app.util;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * Holds no state of its own. Every accessor goes through the static getMmkv.
 */
public class MmkvStore {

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
     * Called afresh on each access. No MMKV reference is kept in this class.
     */
    public static MMKV getMmkv() {
        return MMKV.z(2, null);
    }

    public static void initialize(Context context) {
        MMKV.P(context);
    }


    public final void setup() {

    }

    public void clear() {
        getMmkv().clearAll();
    }

    /**
     * A null or empty key reports false without touching the store.
     */
    public boolean isKeyPresent(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return getMmkv().c(key);
    }

    public boolean hasKey(String key) {
        return getMmkv().f(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getMmkv().g(key, defaultValue);
    }

    public int getInt(String key) {
        return getMmkv().o(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return getMmkv().o(key, defaultValue);
    }

    public long getLong(String key) {
        return getMmkv().q(key, 0L);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return getMmkv().q(key, defaultValue);
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> parcelableClass, T defaultValue) {
        return getMmkv().s(key, parcelableClass, defaultValue);
    }

    public String getString(String key) {
        return getMmkv().u(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return getMmkv().u(key, defaultValue);
    }

    /**
     * The branch is picked from the runtime type of defaultValue, tested in this order. A null
     * default or an unlisted type returns null without reading the store.
     */
    public <T> T getValue(String key, T defaultValue) {
        T result = null;
        MMKV mmkv = getMmkv();
        if (defaultValue instanceof Integer) {
            result = (T) Integer.valueOf(mmkv.o(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            result = (T) Long.valueOf(mmkv.q(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            result = (T) Float.valueOf(mmkv.m(key, (Float) defaultValue));
        } else if (defaultValue instanceof Double) {
            result = (T) Double.valueOf(mmkv.k(key, (Double) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            result = (T) Boolean.valueOf(mmkv.g(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof String) {
            result = (T) mmkv.u(key, (String) defaultValue);
        } else if (defaultValue instanceof byte[]) {
            result = (T) mmkv.i(key, (byte[]) defaultValue);
        } else if (defaultValue instanceof Parcelable) {
            result = (T) Boolean.valueOf(mmkv.F(key, (Parcelable) defaultValue));
        }
        return result;
    }

    /**
     * A null value or an unlisted type stores nothing and returns false. A value matching several
     * checks takes the first branch.
     */
    public boolean putValue(String key, Object value) {
        boolean result = false;
        MMKV mmkv = getMmkv();
        if (value instanceof Integer) {
            result = mmkv.D(key, ((Integer) value).intValue());
        } else if (value instanceof Long) {
            result = mmkv.E(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            result = mmkv.C(key, ((Float) value).floatValue());
        } else if (value instanceof Double) {
            result = mmkv.B(key, ((Double) value).doubleValue());
        } else if (value instanceof Boolean) {
            result = mmkv.I(key, ((Boolean) value).booleanValue());
        } else if (value instanceof String) {
            result = mmkv.G(key, (String) value);
        } else if (value instanceof byte[]) {
            result = mmkv.J(key, (byte[]) value);
        } else if (value instanceof Parcelable) {
            result = mmkv.F(key, (Parcelable) value);
        }
        return result;
    }

    public void removeKey(String key) {
        MMKV mmkv = getMmkv();
        // Removal runs only when the same call used by isKeyPresent returns true.
        if (mmkv.c(key)) {
            mmkv.remove(key);
        }
    }

    /**
     * The holder class defers building the instance until getInstance first touches it. JVM class
     * initialization builds it exactly once.
     */
    public static class SingletonHolder {
        public static MmkvStore INSTANCE = new MmkvStore(null);
    }
}
