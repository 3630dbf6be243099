/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions, served
 * only by jitpack): the result of one permission request, only the members this project calls.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all of the asked permissions are held; all tells whether every one of them is. */
    void onGranted(List<String> permissions, boolean all);

    /** Some of the asked permissions are not held; never: the user chose not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
