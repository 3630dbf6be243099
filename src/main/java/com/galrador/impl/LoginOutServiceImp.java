/*
 * Logout service registered with ARouter under a route path. logout shows the token_past_due
 * message and routes to the login start screen only when a user is logged in, then clears the
 * stored session in every case. init does nothing.
 */
package com.galrador.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.galrador.common.R;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.arouter.LoginOutService;
import com.galrador.common.utils.UserPrefs;

import app.util.XlogLogger;

@Route(path = "/UserModule/LoginOutService")
public class LoginOutServiceImp implements LoginOutService {

    public String tag = "LoginOutServiceImp";

    @Override
    public void init(Context context) {

    }

    @Override
    public void logout() {
        // Checked before clearUserSession runs, so the message and navigation reflect the state
        // from before logout.
        if (UserPrefs.INSTANCE.isLoggedIn()) {
            XlogLogger.errorTagged(tag, "本地存在token");
            ToastUtils.showShort(R.string.token_past_due);
            ARouterJumpHelper.toLoginStart(true);
        }
        com.galrador.common.utils.UserPrefs.INSTANCE.clearUserSession();
    }

}
