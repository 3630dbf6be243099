package com.rxjava.rxlife

@Suppress("unused")
object RxLifeUtils {
    /**
     * 检查对象引用不为空。
     *
     * @param obj 被检查的对象引用。
     * @param message 异常消息。
     * @return 非空对象被方法返回。
     * @throws NullPointerException 如果对象引用为空。
     */
    @JvmStatic
    fun <T> requireNonNull(obj: T?, message: String): T {
        // Returns obj unchanged when it is non-null; message is used only for the exception.
        return obj ?: throw NullPointerException(message)
    }
}
