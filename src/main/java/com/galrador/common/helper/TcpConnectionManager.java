/*
 * Keeps one TCP link to the device. connect builds a SocketClient aimed at either the WiFi gateway
 * or the device access-point host, and its delegate drives the rest of the lifecycle. On
 * connection the stored device state is wiped and a 700 ms timer starts sending handshake,
 * register and query packets chosen by the held product type and model. Incoming bytes are handed
 * to DirectFrameDispatcher. Unexpected drops trigger reconnects for up to ten seconds from the
 * first drop; after that the heartbeat stops and a DisconnectedEvent is posted. close() sets
 * userDisconnect so that the next drop is not retried.
 */
package com.galrador.common.helper;

import app.device.DeviceContext;
import app.matter.ApiService;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.vilyever.socketclient.SocketClient;

import app.util.ByteUtils;
import app.util.XlogLogger;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;

import app.device.DeviceSnUtils;

import java.util.Timer;
import java.util.TimerTask;

import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import app.command.CommandPacket;
import app.command.DeviceCommands;

import event.ConnectFailedEvent;
import event.ConnectedEvent;
import event.DisconnectedEvent;
import event.ReconnectingEvent;

import app.direct.DirectFrameDispatcher;

/**
 * TCP连接管理器 - 负责TCP Socket连接的全生命周期管理
 * 功能包括：
 * - 连接建立与断开
 * - 心跳包发送
 * - 自动重连机制
 * - 设备状态同步
 * - 数据收发管理
 */
public class TcpConnectionManager {

  private static final String TAG = "TcpConnectionManager";

  // 是否发送心跳轮询
  public boolean autoReconnect = true;

  // 用户是否主动断开连接
  private boolean userDisconnect;

  // SocketClient实例
  private SocketClient socketClient;

  // 心跳定时器
  private Timer heartbeatTimer;

  // 心跳任务
  private TimerTask heartbeatTask;

  // 上次断开时间戳
  private long lastDisconnectTime;

  // 是否需要刷新任务
  public boolean needsRefresh = false;

  // WiFi连接模式
  private int connectMode = 0;

  // 是否为V3协议设备
  private boolean isV3 = false;

  /**
   * 单例模式的内部静态类
   */
  private static class TcpConnectionInstance {

    /**
     * Built when TcpConnectionInstance is first touched, which happens on the first getInstance
     * call.
     */
    private static TcpConnectionManager instance = new TcpConnectionManager();

    private static TcpConnectionManager getInstance() {
      return TcpConnectionInstance.instance;
    }
  }

  /**
   * 获取TcpConnectionManager单例实例
   */
  public static TcpConnectionManager getInstance() {
    return TcpConnectionInstance.getInstance();
  }

  /**
   * 私有构造函数，防止外部实例化
   */
  private TcpConnectionManager() {
  }

  /**
   * 检查是否已连接到设备
   *
   * @return 如果socketClient存在且已连接则返回true
   */
  public boolean isConnected() {
    // Before the first connect there is no client, so this reports false rather than dereferencing
    // null.
    return socketClient != null && socketClient.isConnected();
  }

  /**
   * 检查是否为V3协议
   *
   * @return 如果是V3协议返回true
   */
  public boolean isV3() {
    return isV3;
  }

  /**
   * 发送Ping心跳包
   */
  public void sendPing() {
    // Uses the same builder arguments as buildHeartbeatRequest except the last one. It goes
    // through sendBytes, so with no client it only starts a connection.
    byte[] data = CommandPacket.buildPacket(
        null,
        0x20,
        0x02,
        0x20,
        0xFF
    );
    sendBytes(data);
  }

  /**
   * 发送字节数据到设备
   * 如果连接不存在则尝试建立连接，本次数据不发送
   *
   * @param data 要发送的字节数组
   */
  public void sendBytes(byte[] data) {
    if (socketClient == null) {
      connect();
    } else if (socketClient.isConnected()) {
      sendDataDirect(data);
    } else {
      // A client that exists but is down also drops the packet. No reconnect is started here; that
      // is left to onDisconnected.
      XlogLogger.debugTagged(TAG, "isConnect_false");
    }
  }

  /**
   * 设置用户主动断开标志
   *
   * @param userDisconnect true表示用户主动断开连接
   */
  public void setUserDisconnect(boolean userDisconnect) {
    this.userDisconnect = userDisconnect;
  }

  /**
   * Closes the link on purpose: it is not reconnected and no DisconnectedEvent is posted.
   */
  public void close() {
    // The heartbeat is stopped first, so no further tick is scheduled on a link being torn down.
    // userDisconnect is set before disconnect() so that onDisconnected sees it.
    stopHeartbeat();
    userDisconnect = true;
    if (socketClient != null) {
      socketClient.disconnect();
    }
  }

  /**
   * Stops the heartbeat ticks; onConnected starts them again on the next connection.
   */
  private void stopHeartbeat() {
    // Both references are nulled as well as cancelled, because startHeartbeat refuses to start
    // while either is non-null.
    if (heartbeatTask != null) {
      heartbeatTask.cancel();
      heartbeatTask = null;
    }
    if (heartbeatTimer != null) {
      heartbeatTimer.cancel();
      heartbeatTimer = null;
    }
  }

  /**
   * 设置V3协议标志
   *
   * @param isV3 true表示使用V3协议
   */
  public void setV3(boolean isV3) {
    this.isV3 = isV3;
  }

  /**
   * 建立TCP连接
   * 配置SocketClient并开始连接到设备
   * 根据连接模式使用不同的IP和端口
   */
  public synchronized void connect() {
    // This method is synchronized and returns early when connected, so two callers cannot build
    // two clients at once.
    if (isConnected()) {
      return;
    }

    // A new client, with its callbacks, is built only when none exists or the old one is disconnected. Otherwise the
    // existing client is reused and only connect() runs again below.
    if (socketClient == null || socketClient.isDisconnected()) {
      // 创建SocketClient实例
      XlogLogger.debugTagged(TAG, "startConnect");
      socketClient = new SocketClient();
      // 根据连接模式设置IP和端口
      if (DeviceSnUtils.isProduct83Or86(connectMode)) {
        String wifiGateway = NetworkUtils.getGatewayByWifi();
        XlogLogger.debugTagged(TAG, "startConnect wifiGateway = " + wifiGateway);
        socketClient.getAddress().setRemoteIP(wifiGateway);
        socketClient.getAddress().setRemotePort(0x41F7);  // 端口 16887
      } else {
        socketClient.getAddress().setRemoteIP(ApiService.deviceApHost());
        socketClient.getAddress().setRemotePort(0x1F77); // 端口 8055
      }
      // 配置连接超时时间15秒
      socketClient.getAddress().setConnectionTimeout(15000);
      // 设置字符串编码为UTF-8
      socketClient.setCharsetName("UTF-8");
      // 设置连接生命周期回调
      socketClient.registerSocketClientDelegate(new SocketClientDelegate() {

        /**
         * 连接建立成功时的回调
         * 执行初始化操作并启动心跳
         */
        @Override
        public void onConnected(SocketClient socketClient) {
          XlogLogger.debugTagged(TAG, "onConnected");
          // Clearing the stored CPU ID here is what makes the first heartbeat ticks send the
          // handshake again.
          resetDeviceState();
          org.greenrobot.eventbus.EventBus.getDefault().post(new ConnectedEvent());
          // Any leftover timer from an earlier link is torn down before startHeartbeat, whose
          // guard would otherwise return without scheduling.
          if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
          }
          if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer.purge();
            heartbeatTimer = null;
          }
          // Zero means no drop has been recorded, so the next unexpected drop on this link starts
          // a fresh ten-second reconnect window.
          lastDisconnectTime = 0;
          // A close() that no disconnect callback consumed must not turn this link's next drop
          // into a user disconnect.
          userDisconnect = false;
          // 清空BMS心跳数据和从机信息
          DeviceInfoHolder.getInstance().getBmsMHeartbeatPackList().clear();
          // getSlaveProductInfo has no default, so readers see null until a new value is stored.
          DeviceInfoHolder.getInstance().setSlaveProductInfo(null);

          // 启动心跳包发送器
          startHeartbeat();
        }

        /**
         * 接收设备响应的回调
         * 解析直连协议的二进制帧
         *
         * @param responsePacket 接收到的响应数据包
         */
        @Override
        public void onResponse(SocketClient client,
            SocketResponsePacket responsePacket) {
          // Any exception from logging or parsing is caught and logged, so a bad frame does not
          // escape into the socket library's callback.
          try {
            // Parsing is serialized on the class object, so this code never parses two responses
            // at the same time.
            synchronized (TcpConnectionManager.class) {
              XlogLogger.debugTagged(TAG,
                  "onResponse: 接收到数据 " + ByteUtils.bytesToString(responsePacket.getData()));
              DirectFrameDispatcher.getInstance().parseFrames(responsePacket.getData());
            }
          } catch (Exception ex) {
            XlogLogger.errorTagged(TAG, "onResponse error: " + ex.getMessage());
          }
        }

        /**
         * 连接断开时的回调
         * 如果是异常断开，尝试自动重连
         * 如果重连失败超过10秒，则认为设备真正断开
         */
        @Override
        public void onDisconnected(SocketClient client) {
          XlogLogger.debugTagged(TAG,
              "设备断开了:" + userDisconnect);
          // socketClient here is the manager's field, not the callback argument, so this acts on
          // whichever client the manager currently holds.
          socketClient.disconnect();
          // 清除版本号
          MmkvStore.getInstance().putValue("WIFI_VERSION", "");
          // 清除设备名称
          DeviceContext.getInstance().setDeviceName("");
          // A deliberate close consumes the flag here and skips both the reconnect and the
          // DisconnectedEvent.
          if (userDisconnect) {
            // 用户主动断开，不需要重连
            userDisconnect = false;
          } else {
            XlogLogger.debugTagged(TAG, "设备断开了");
            // Only the first drop of a series sets the time, and only onConnected resets it to 0,
            // so later drops keep counting from the original one. Example: after a drop at 0 s,
            // drops reported at 3 s and 7 s reconnect again, while one reported at 11 s posts
            // DisconnectedEvent instead.
            if (lastDisconnectTime == 0) {
              // 首次断开，记录时间戳
              lastDisconnectTime = System.currentTimeMillis();
            }

            // 检查是否需要继续尝试重连
            if (!socketClient.isConnecting()
                && System.currentTimeMillis() < lastDisconnectTime + 1000 * 10) {
              XlogLogger.debugTagged(TAG, "正在重连");
              try {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ReconnectingEvent());
                // connect() builds a new client only if the current one reports isDisconnected;
                // otherwise it calls connect on the same client again.
                connect();
              } catch (Exception e) {
                XlogLogger.errorTagged(TAG,
                    "onDisconnected error: " + ExceptionFormatter.format(e));
              }
            }

            // 10秒后仍无法重连，认为设备真正断开
            if (System.currentTimeMillis() >= lastDisconnectTime + 1000 * 10) {
              XlogLogger.debugTagged(TAG, "断开连接");
              stopHeartbeat();
              org.greenrobot.eventbus.EventBus.getDefault().post(new DisconnectedEvent());
            }
          }
        }
      });
    }

    try {
      socketClient.connect();
    } catch (Exception e) {
      org.greenrobot.eventbus.EventBus.getDefault().post(new ConnectFailedEvent());
      XlogLogger.errorTagged(TAG, "connect error: " + ExceptionFormatter.format(e));
    }
  }

  /**
   * 启动心跳定时器
   * 每700毫秒定期向设备发送心跳包和功能请求
   * 确保连接保持活跃并更新设备状态
   */
  private void startHeartbeat() {
    // Guards against a second timer: stopHeartbeat or onConnected must null both fields before a
    // new schedule.
    if (heartbeatTimer != null || heartbeatTask != null) {
      return;
    }
    heartbeatTimer = new Timer();
    // Runs on the Timer's background thread, not the socket callback thread, so it reads the
    // shared fields concurrently with the callbacks.
    heartbeatTask = new TimerTask() {
      @Override
      public void run() {
        // socketClient is re-read on each tick, so the task follows a client replaced by
        // connect(). With autoReconnect false the timer keeps running, but every tick returns
        // here.
        if (!socketClient.isConnected() || !autoReconnect) {
          return;
        }

        // 如果缺少CPU ID，先进行握手
        if (TextUtils.isEmpty(MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID"))) {
          DeviceCommands.sendHandshake(isV3);
        }

        // 根据产品类型发送注册命令
        int productType = DeviceInfoHolder.getInstance().getSnInfo().getParseProductType();
        int mode = DeviceInfoHolder.getInstance().getSnInfo().getParseModel();
        String sn = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_SN", "");
        if (!DeviceSnUtils.isValidSnFormat(sn)
            || DeviceSnUtils.isProductGroupQ(productType)) {
          DeviceCommands.sendRegisterCommand(isV3);
        }
        if (DeviceSnUtils.isProduct20(productType)) {
          // 发送SN查询命令
          byte[] snPacket = buildSnRequest();
          sendBytes(snPacket);
        }
        // The six status queries are skipped when isProduct20 or isProduct40 accepts the type.
        // Each goes through sendBytes, so it is dropped if the link went down mid-tick.
        if (!DeviceSnUtils.isProduct20(productType)
            && !DeviceSnUtils.isProduct40(productType)) {
          // 构建心跳包数据
          byte[] heartbeatPacket = buildHeartbeatRequest();
          byte[] batteryPacket = buildBatteryRequest();
          byte[] powerPacket = buildPowerRequest();
          byte[] settingsPacket = buildSettingRequest();
          byte[] cpuPacket = buildCpuRequest();
          byte[] cellPacket = buildCellRequest();

          // 直接发送心跳包
          sendBytes(heartbeatPacket);
          sendBytes(batteryPacket);
          sendBytes(powerPacket);
          sendBytes(settingsPacket);
          sendBytes(cpuPacket);
          sendBytes(cellPacket);
        }

        if (DeviceSnUtils.isAnyModeProduct(productType, mode)) {
          DeviceCommands.setDefaultMode(productType, mode);
        }
        if (DeviceSnUtils.isProduct17WithMode(productType, mode)) {
          DeviceCommands.setDefaultMode(productType, mode);
        }

        // Types accepted by isProduct40 skip the info and feature queries as well as the status
        // queries above.
        if (!DeviceSnUtils.isProduct40(productType)) {
          // 设备信息查询
          byte[] infoPacket = buildInfoRequest();
          sendBytes(infoPacket);
          // 功能查询
          DeviceCommands.sendQueryCommand(productType,
              mode);
        }
        // 特定机型在需要刷新时定时轮询
        if ((DeviceSnUtils.isDoubleGroupProduct(productType)
            || DeviceSnUtils.isProduct12Mode1(productType, mode)
            || DeviceSnUtils.isProduct12Mode2Alt(productType, mode)
            || DeviceSnUtils.isProduct7Mode4Or5(productType, mode)
            || DeviceSnUtils.isProduct5Mode2(productType, mode))
            && needsRefresh) {
          DeviceCommands.sendDeviceQuery(0x06);
        }
      }
    };
    // The first tick runs after 1 ms, then every 700 ms at fixed delay, since Timer.schedule
    // measures each period from the previous run.
    heartbeatTimer.schedule(heartbeatTask, 1, 700);
  }

  /**
   * 直接发送数据到设备
   *
   * @param data 要发送的字节数组
   */
  private void sendDataDirect(byte[] data) {
    // Send failures are logged at debug level and swallowed, so callers cannot tell that a packet
    // was lost.
    try {
      XlogLogger.debugTagged(TAG, "catchSendData: sendData = " + ByteUtils.bytesToString(data));
      socketClient.sendData(data);
    } catch (Exception e) {
      XlogLogger.debugTagged(TAG, "catchSendData error: " + e.getMessage());
    }
  }

  // ==================== 命令构建方法 ====================

  /**
   * 构建功率查询命令
   * 用于查询功率相关状态
   */
  public byte[] buildPowerRequest() {
    // Each request builder below passes null first and the same second and fourth values; only the
    // third and fifth arguments tell the requests apart.
    byte[] data = CommandPacket.buildPacket(
        null,
        0x20,
        0x03,
        0x20,
        0x32
    );
    return data;
  }

  /**
   * 构建设置查询命令
   * 用于查询设备设置参数
   */
  public byte[] buildSettingRequest() {
    byte[] data = CommandPacket.buildPacket(
        null,
        0x20,
        0x06,
        0x20,
        0x02
    );
    return data;
  }

  /**
   * 构建电池信息查询命令
   */
  public byte[] buildBatteryRequest() {
    // Differs from buildPowerRequest only in the last argument.
    byte[] data = CommandPacket.buildPacket(
        null,
        0x20,
        0x03,
        0x20,
        0x02
    );
    return data;
  }

  /**
   * 构建CPU信息查询命令
   */
  public byte[] buildCpuRequest() {
    byte[] data = CommandPacket.buildPacket(
        null,
        0x20,
        0x04,
        0x20,
        0x02
    );
    return data;
  }

  /**
   * 构建设备信息查询命令
   */
  private byte[] buildInfoRequest() {
    // Shares the third argument with buildHeartbeatRequest and sendPing and differs from them in
    // the last.
    byte[] data = CommandPacket.buildPacket(
        null,
        0x20,
        0x02,
        0x20,
        0x28
    );
    return data;
  }

  /**
   * 构建电池单元信息查询命令
   */
  public byte[] buildCellRequest() {
    byte[] data = CommandPacket.buildPacket(
        null,
        0x20,
        0x05,
        0x20,
        0x02
    );
    return data;
  }

  /**
   * 构建SN查询命令
   */
  private byte[] buildSnRequest() {
    byte[] data = CommandPacket.buildPacket(
        null,
        0x20,
        0x08,
        0x20,
        0x02
    );
    return data;
  }

  /**
   * 构建心跳包查询命令
   */
  public byte[] buildHeartbeatRequest() {
    byte[] data = CommandPacket.buildPacket(
        null,
        0x20,
        0x02,
        0x20,
        0x02
    );
    return data;
  }

  // ==================== 私有辅助方法 ====================

  /**
   * 发送初始化请求
   */
  private void sendInitRequest() {
    // Unlike the request builders, the fourth argument here is 0x01. It sends through
    // sendDataDirect, so socketClient must already be non-null; there is no connect fallback.
    byte[] data = CommandPacket.buildPacket(
        null,
        0x20,
        0x02,
        0x01,
        0x41
    );
    sendDataDirect(data);
  }

  /**
   * 重置设备状态
   * 清除所有设备相关的缓存数据和配置
   */
  private void resetDeviceState() {
    // Runs first in onConnected, so these stored keys and the held SN info start empty for each
    // new link.
    MmkvStore.getInstance().putValue("MR500_TASK_INDEX", -1);
    MmkvStore.getInstance().putValue("MR500_TASK_CHARGE_LIST", "");
    MmkvStore.getInstance().putValue("DEVICE_TCP_SN", "");
    MmkvStore.getInstance().putValue("DEVICE_TCP_CPU_ID", "");
    MmkvStore.getInstance().putValue("LAST_WIFI_SYNC_INFO", "");
    DeviceInfoHolder.getInstance().getSnInfo().resetSn();
  }
}
