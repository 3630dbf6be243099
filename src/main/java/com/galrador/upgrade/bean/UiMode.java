/*
 * Display states of the upgrade screen; each name matches an included layout.
 */
package com.galrador.upgrade.bean;

public enum UiMode {
    UI_MODE_LOADING,
    UI_MODE_MAIN,
    UI_MODE_UP_TO_DATE,
    UI_MODE_NO_NETWORK,
    UI_MODE_GET_VERSION_FAIL;
}
