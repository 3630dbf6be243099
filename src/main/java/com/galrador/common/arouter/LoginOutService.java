/*
 * ARouter provider contract with a single logout() operation.
 */
package com.galrador.common.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginOutService extends IProvider {
    void logout();
}
