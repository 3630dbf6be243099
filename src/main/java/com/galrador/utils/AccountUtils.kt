package com.galrador.utils

import app.util.RegionUtils
import com.galrador.common.utils.UserPrefs

class AccountUtils {
    companion object AccountMasker{
        /**
         * 邮箱脱敏
         * @return 脱敏后账号
         */
        fun maskAccount(): String {
            val email = UserPrefs.email
            var maskedAccount = ""
            maskedAccount = if (RegionUtils.isMainlandChina()) {
                // The mainland build's account is a mobile number (as the login screen checks it):
                // keeps its first 3 digits and everything from index 9 on, with six stars between.
                val headString = email.substring(0, 3)
                val tailString = email.substring(9, email.length)
                headString + "******" + tailString
            } else {
                val index = email.indexOf("@")
                //@前只有1位时，用*替代
                var dotStr = ""
                if (index == 1) {
                    val tailString = email.substring(index, email.length)
                    dotStr = "*$tailString"
                }

                //@前有2位时，用**替代
                if (index == 2) {
                    val tailString = email.substring(index, email.length)
                    dotStr = "**$tailString"
                }

                //@前多于2位时，保留前2位
                if (index > 2) {
                    val dotNum = index - 2
                    val headString = email.substring(0, 2)
                    for (i in 0 until dotNum) {
                        dotStr += "*"
                    }
                    val tailString = email.substring(index, email.length)
                    dotStr = headString + dotStr + tailString
                }
                // With no "@", or "@" first, index is -1 or 0 and the result is empty.
                dotStr
            }
            return maskedAccount
        }
    }
}
