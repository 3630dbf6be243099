/*
 * Limits text typed into an Android field by a length in which each char below 128 counts as one
 * unit and every other char as two. The filter measures the current text and the incoming text
 * with calculateLength. It rejects any insertion once the current text is at the limit, and
 * otherwise trims the incoming text to the remaining budget with subSequenceByLength. An optional
 * callback learns, on each non-empty insertion, whether the limit had already been reached.
 */
package com.galrador.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 根据byte长度进行输入限制 最大长度 maxLength，汉字算2个字节 数字和字母算一个字节
 * 支持更新长度：setMaxLength() 长度改变回调结果： setCallback();
 *
 */
public class ByteLengthInputFilter implements InputFilter {

    /**
     * Budget in calculateLength units; it is read on every filter call, so setMaxLength takes
     * effect from the next input.
     */
    public int maxLength;
    public InputLimitCallback callback;

    public ByteLengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // The whole source is measured here, not only its start..end range.
        int sourceLength = calculateLength(source);//要添加的字符长度
        int destLength = 0;//原字符串长度
        // dest is the full current text, including any range dstart..dend being replaced, so a
        // replacement is counted as if it were added on top.
        if (dest.length() != 0) {
            destLength = calculateLength(dest);
        }
        if (destLength >= maxLength) {
            if (callback != null) {
                callback.onLimitChanged(true);
            }
            // Returning an empty string drops the insertion entirely.
            return "";
        } else {
            if (callback != null) {
                callback.onLimitChanged(false);
            }
        }
        int sumLength = sourceLength + destLength;
        if (dest.length() == 0) {//第一次输入
            if (sumLength > maxLength) {
                return subSequenceByLength(source, maxLength);
            } else {
                // Returning null keeps the source unchanged.
                return null;
            }
        } else {//不是第一次输入
            if (sumLength > maxLength) {
                // Example: maxLength 10, dest "abcdefgh" (8 units) and source "中文" (4 units) give
                // 12 > 10, so the source is trimmed to a budget of 2 and becomes "中".
                return subSequenceByLength(source, maxLength - destLength);
            } else {
                return null;
            }
        }
    }

    /**
     * 裁减字符数
     */
    public final CharSequence subSequenceByLength(CharSequence sq, int length) {
        // len counts units used and count counts chars taken.
        int len = 0;
        int count = 0;
        // Stops at the first char that reaches the budget; a char that would overshoot it is
        // dropped. "a中" with a budget of 2 returns "a".
        for (int i = 0; i < sq.length(); i++) {
            count++;
            if (sq.charAt(i) < 128) {
                len++;
            } else {
                len += 2;
            }
            if (length <= len) {
                return sq.subSequence(0, len > length ? count - 1 : count);
            }
        }
        // The whole sequence fits within the budget.
        return sq;
    }

    /**
     * 计算字符个数 汉字算2个字节 数字和字母算一个字节
     */
    public final int calculateLength(CharSequence sq) {
        if (sq == null) {
            return 0;
        }
        int len = 0;
        // Counts per UTF-16 char, so a surrogate pair such as an emoji adds 4 units.
        for (int i = 0; i < sq.length(); i++) {
            if (sq.charAt(i) < 128) {
                len++;
            } else {
                len += 2;
            }
        }
        return len;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setCallback(InputLimitCallback callback) {
        this.callback = callback;
    }

    /**
     * isLimit is true when the existing text was already at or over maxLength.
     */
    public interface InputLimitCallback {
        void onLimitChanged(boolean isLimit);
    }

}
