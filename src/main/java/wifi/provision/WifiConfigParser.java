/*
 * Reads responses from a Wi-Fi module during provisioning and reports outcomes to a ParseListener
 * as maps keyed by an integer code. Each incoming chunk is appended to a byte buffer that lasts
 * across calls, and the whole buffer is decoded and searched for status strings in a fixed order.
 * The first match decides the result. A "connected without IP" status starts a countdown of about
 * twenty seconds, which reports no network unless a later result disposes it first. A chunk that
 * is exactly OK plus CRLF ends a scan response, and that response is split into access point
 * records. Only clearBuffer empties the buffer.
 */
package wifi.provision;

import android.content.Context;
import android.text.TextUtils;

import com.galrador.common.third.powerheat.fishleap.ScanResultData;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public class WifiConfigParser {
    private static WifiConfigParser instance;
    private Context context = null;
    /**
     * Holds the raw bytes of every chunk passed to parseResponse until clearBuffer is called.
     */
    private ArrayList<Byte> buffer = new ArrayList<>();
    private String separator = "OK\r\n";
    private String lineEnd = "\r\n";
    private Disposable timerDisposable = null;
    /**
     * The success string begins with noNet, so success must be tested before noNet in
     * parseResponse, or a full success would be read as no network.
     */
    private String result_ok = "+QSTASTAT:WLAN_CONNECTED+QSTASTAT:GOT_IP";
    private String ssidWrong = "+QSTASTAT:SCAN_NO_AP";
    private String pswdWrong = "+QSTASTAT:WLAN_DISCONNECTED+QSTASTAT:WLAN_DISCONNECTED";
    private String formatWrong = "ERROR";
    private String noNet = "+QSTASTAT:WLAN_CONNECTED";

    public WifiConfigParser() {
    }

    private String IPD = "+QSTASTAT:GOT_IP";

    public static WifiConfigParser getInstance() {
        if (instance == null) {
            synchronized (WifiConfigParser.class) {
                if (instance == null) {
                    instance = new WifiConfigParser();
                }
            }
        }
        return instance;
    }

    public void clearBuffer() {
        buffer.clear();
    }

    public void disposeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    private List<Byte> toByteList(byte[] data) {
        int length = data.length;
        List<Byte> buffer = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            Byte aByte = new Byte(data[i]);
            buffer.add(aByte);
        }
        return buffer;
    }

    private Byte[] toByteObjects(Object[] array) {
        Byte[] bytes = new Byte[array.length];
        for (int i = 0; i < array.length; i++) {
            bytes[i] = (Byte) array[i];
        }
        return bytes;
    }

    // 从包装类型到基本类型
    private byte[] toPrimitiveBytes(Byte[] bytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[i];
        }
        return result;
    }

    /**
     * Decodes the whole buffer as UTF-8 and strips every CRLF, so a status split across lines or
     * chunks still matches as one run of text.
     */
    private String getBufferedText() {
        Object[] objects = buffer.toArray();
        Byte[] bytes = toByteObjects(objects);
        byte[] textBytes = toPrimitiveBytes(bytes);
        String rawText = new String(textBytes, StandardCharsets.UTF_8);
        return rawText.replaceAll(lineEnd, "");
    }

    /**
     * Result codes are 1000 for success, 1003 for SSID not found, 1004 for wrong password, 1002
     * for module ERROR and 1005 for no network (sent by the timer). Key 0 holds the scan list, and
     * an empty map means a scan found no named access point.
     */
    public void parseResponse(byte[] data, final ParseListener iParseListener) {
        // s holds only this chunk; the scan branch compares it, not the buffer.
        String s = new String(data, StandardCharsets.UTF_8);
        try {
            buffer.addAll(toByteList(data));
            String text = getBufferedText();
            System.out.println("result-packetSlice-----:" + text);
            // Every status branch except the scan disposes any running countdown before reporting,
            // so a 1005 cannot follow one of these results.
            if (text.contains(result_ok)) {
                System.out.println("配网成功");
                disposeTimer();
                HashMap<Integer, Object> result = new HashMap<>();
                result.put(1000, "配网成功");
                iParseListener.onResult(result);
            } else if (text.contains(ssidWrong)) {
                System.out.println("ssid错误");
                disposeTimer();
                HashMap<Integer, Object> result = new HashMap<>();
                result.put(1003, "配网失败:ssid错误");
                iParseListener.onResult(result);
            } else if (text.contains(pswdWrong)) {
                System.out.println("密码错误");
                disposeTimer();
                HashMap<Integer, Object> result = new HashMap<>();
                result.put(1004, "配网失败:密码错误");
                iParseListener.onResult(result);
            } else if (text.contains(noNet)) {
                System.out.println("目标热点无网络");
                // 先关掉已有的定时器，再重新计时
                disposeTimer();
                // The buffer keeps the text, so every later chunk that matches no earlier branch
                // comes back here and restarts the countdown.
                startTimeout(iParseListener);
            } else if (text.contains(formatWrong)) {
                System.out.println("数据解析失败");
                disposeTimer();
                HashMap<Integer, Object> result = new HashMap<>();
                result.put(1002, "数据解析失败");
                iParseListener.onResult(result);
            } else if (separator.equals(s)) {
                ArrayList<ScanResultData> fishScanList = new ArrayList<>();
                byte[] textBytes = toPrimitiveBytes(toByteObjects(buffer.toArray()));
                String rawText = new String(textBytes, StandardCharsets.UTF_8);
                System.out.println("result--:" + rawText);
                text = rawText.replace(separator, "");
                text = text.replaceAll(lineEnd, "");
                // Splitting on the +QWSCAN: marker leaves any text before the first marker at
                // index 0, which the loop skips.
                String[] entries = text.split("\\+QWSCAN:");
                for (int i = 1; i < entries.length; i++) {
                    // Fields are read by position: 0 is the SSID with quotes removed, 1 goes to
                    // setPsk, 2 is RSSI, 3 is the BSSID with spaces removed and 4 is the channel.
                    // For +QWSCAN:"home",3,-50,aa bb,6 the record has SSID home, BSSID aabb and
                    // channel 6. An entry with fewer than five fields throws, and the outer catch
                    // then prints the trace and sends no result.
                    String[] fields = entries[i].split(",");
                    String ssid = fields[0].replaceAll("\"", "");
                    // Entries whose SSID is empty after quote removal are dropped.
                    if (!TextUtils.isEmpty(ssid)) {
                        ScanResultData fishScanResult = new ScanResultData();
                        fishScanResult.setSsid(ssid);
                        fishScanResult.setPsk(fields[1]);
                        fishScanResult.setRssi(fields[2]);
                        fishScanResult.setChannel(fields[4]);
                        fishScanResult.setBssid(fields[3].replaceAll(" ", ""));
                        fishScanList.add(fishScanResult);
                    }
                }
                System.out.println("fishScanList--length:" + fishScanList.size());
                // 扫描到热点数据
                if (fishScanList.size() > 0) {
                    HashMap<Integer, Object> result = new HashMap<>();
                    result.put(0, fishScanList);
                    iParseListener.onResult(result);
                } else {
                    // 未扫描到热点
                    iParseListener.onResult(new HashMap<Integer, Object>());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动一个约20s的计时器（每2s一次，共11次）
     * 计时结束前未被关闭，则通知目标热点无网络
     */
    private void startTimeout(final ParseListener iParseListener) {
        // The listener is held weakly, so if it is collected before the countdown ends, the 1005
        // result is dropped.
        final WeakReference<ParseListener> listenerRef = new WeakReference<>(iParseListener);
        // interval(0, 2 s) with take(11) emits at 0, 2, …, 20 s and completes right after the
        // eleventh tick, so the no-network result arrives about 20 s after the start; the onNext
        // and onError consumers only log or do nothing.
        timerDisposable = Observable.interval(0, 2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(11)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        System.out.println("aLong ----aLong");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        System.out.println("disposableFirst finish");
                        HashMap<Integer, Object> result = new HashMap<>();
                        result.put(1005, "目标热点无网络");
                        if (listenerRef.get() != null) {
                            listenerRef.get().onResult(result);
                        }
                    }
                });
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
