package com.galrador

import android.app.NotificationManager
import android.content.Context
import app.util.XlogLogger
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import push.PushJumpManager

object PushDelegate {

  private const val TAG = "EFPushDelegate"

  /** 初始化推送（空实现）
   * @param context 应用上下文
   */
  fun initPush(context: Context) {
  }

  /** 设置是否启用推送通知（空实现）
   * @param context 应用上下文
   * @param enable 是否启用推送通知，默认为true
   */
  fun setEnabled(context: Context, enable: Boolean = true) {

  }

  /** 同步推送（空实现）
   * @param context 应用上下文
   */
  fun syncPush(context: Context) {
  }

  /** 重置推送（空实现）
   * @param context 应用上下文
   */
  fun resetPush(context: Context) {
  }

  /** 取消推送消息
   * @param context 应用上下文
   */
  fun unregisterPush(context: Context) {
    // Shown notifications are cleared first, then the FCM token is deleted, so the old token stops
    // receiving pushes.
    cancelNotifications(context)
    deleteFcmToken()
  }

  /** 取消推送消息通知
   * @param context 应用上下文
   */
  fun cancelNotifications(context: Context) {
    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancelAll()
  }

  /** 消息数量设置（空实现）
   * @param context 应用上下文
   * @param num 消息数量
   */
  fun setBadgeCount(context: Context, num: Int) {
  }

  /** 标签设置（空实现）
   * @param context 应用上下文
   */
  fun setTag(context: Context, isSet: Int, tag: String?) {

  }

  /** 标签设置（空实现）
   * @param context 应用上下文
   */
  fun setTags(context: Context, isSet: Int, tags: Set<String?>?) {

  }

  /** 消息打开（空实现）
   * @param context 应用上下文
   * @param code 消息code
   */
  fun onNotificationOpened(context: Context, code: Int) {

  }

  /** 消息处理（空实现）
   * @param context 应用上下文
   */
  fun handleMessage(context: Context, message: Any?) {

  }

  /** 删除标识
   */
  private fun deleteFcmToken() {
    // deleteToken returns a Task that is not awaited here. Deletion finishes asynchronously after
    // this method returns.
    FirebaseMessaging.getInstance().deleteToken()
  }

  /** 获取fcm标识
   * @param callBack 回调
   */
  fun fetchFcmToken(callBack: ((String) -> Unit)?) {
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
      onTokenComplete(callBack, task)
    }
  }

  /** 获取标识完成
   * @param callBack 回调
   */
  private fun onTokenComplete(callBack: ((String) -> Unit)?, task: Task<String>) {
    // A failure is only logged. callBack is not invoked, so the caller gets no signal.
    if (!task.isSuccessful) {
      XlogLogger.errorTagged(
        TAG,
        "Fetching FCM registration token failed ${task.exception}"
      )
      return
    }
    // Get new FCM registration token
    val token = task.result
    // A null or empty token is dropped: neither the callback nor the server receives it.
    if (token.isNullOrEmpty()) {
      return
    }
    // The caller gets the token before it is posted to the server. A null callBack still lets the
    // post happen.
    callBack?.invoke(token)
    PushJumpManager.postTokenToServer(token)
  }

}
