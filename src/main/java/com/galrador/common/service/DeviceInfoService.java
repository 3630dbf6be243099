package com.galrador.common.service;

/**
 * A shared service of the app, made and looked up through {@link ServiceLocator} by its key
 * (the class's simple name).
 */
public interface DeviceInfoService {
}
