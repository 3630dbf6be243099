package com.galrador.common.service;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.XlogLogger;

/**
 * The app's shared services, looked up by their key (the service class's simple name). A
 * service is made on its first lookup and kept until {@link #removeService} drops it (the next
 * lookup then makes a fresh one, e.g. the device store of the next account). A key no service
 * class answers to gives null.
 */
public class ServiceLocator {

    private static final String TAG = "ServiceLocator";

    /** Key -> the class that serves it. */
    private static final Map<String, String> IMPLEMENTATIONS = new HashMap<>();

    static {
        IMPLEMENTATIONS.put("DeviceItemService", "com.galrador.common.room.DeviceItemService");
        IMPLEMENTATIONS.put("DeviceInfoServiceImpl", "com.galrador.common.service.DeviceInfoServiceImpl");
        IMPLEMENTATIONS.put("LogService", "com.galrador.common.service.LogService");
        IMPLEMENTATIONS.put("H5OfflineResService", "com.galrador.common.offlineres.H5OfflineResService");
        IMPLEMENTATIONS.put("RNOfflineResService", "com.galrador.common.offlineres.RNOfflineResService");
        IMPLEMENTATIONS.put("AppServiceImpl", "com.galrador.common.service.AppServiceImpl");
        IMPLEMENTATIONS.put("DeviceErrorServiceImpl", "com.galrador.common.service.DeviceErrorServiceImpl");
        IMPLEMENTATIONS.put("UserServiceImpl", "com.galrador.http.UserServiceImpl");
        IMPLEMENTATIONS.put("IShareDeviceService", "com.galrador.impl.ShareDeviceService");
        IMPLEMENTATIONS.put("IHomeDeviceService", "com.galrador.impl.HomeDeviceService");
    }

    public static final ServiceLocator instance = new ServiceLocator();

    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public static ServiceLocator get() {
        return instance;
    }

    public synchronized Object getService(String key) {
        if (key == null) {
            return null;
        }
        Object service = services.get(key);
        if (service == null) {
            service = create(key);
            if (service != null) {
                services.put(key, service);
            }
        }
        return service;
    }

    public Object get(String key) {
        return getService(key);
    }

    public synchronized void removeService(String key) {
        if (key != null) {
            services.remove(key);
        }
    }

    private static Object create(String key) {
        String className = IMPLEMENTATIONS.get(key);
        if (className == null) {
            XlogLogger.debugTagged(TAG, "no service for " + key);
            return null;
        }
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            XlogLogger.debugTagged(TAG, "service " + key + " can't be made: " + e);
            return null;
        }
    }
}
