/*
 * Drives a device firmware upgrade: it fetches upgrade info and the pack file from the server,
 * splits the pack into per-module encrypted items, decrypts one item at a time and sends it to the
 * device over TCP as mode, config, block and finish packets. Shared fields carry the state between
 * these steps: upgradeData holds the downloaded pack, encFiles and currentIndex pick the module
 * being sent, firmwareBytes and appInfo hold its decrypted image and header, and blockCount,
 * lastBlockLen, sentSize and totalSize drive progress. sendUpgradeConfig must run before
 * sendFirmwareBlock, because only it sets blockCount. Results reach the UI through LiveData
 * fields, while logs, tracking events and status reports go out alongside.
 */
package com.galrador.upgrade.activity;

import app.base.BaseApplication;
import app.command.CommandPacket;
import app.device.DeviceContext;
import app.device.DeviceSnUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import app.util.ByteUtils;
import app.util.FileUtils;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;
import app.util.XlogLogger;

import api.BaseResponseObserver;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.core.upgrade.DataBean;
import com.galrador.common.bean.core.upgrade.UpdateStatusBean;
import com.galrador.common.bean.core.upgrade.UpgradeBean;
import com.galrador.common.bean.core.upgrade.UpgradeLogBean;
import com.galrador.common.bean.core.upgrade.enc.DirectAppInfo;
import com.galrador.common.bean.core.upgrade.pack.EncFileItem;
import com.galrador.common.bean.core.upgrade.pack.PackHdr;
import com.galrador.common.bean.device.common.DeviceCurBean;
import com.galrador.common.bean.device.mr330.BinBean;
import com.galrador.common.bean.device.mr330.IOTDataBean;
import com.galrador.common.helper.DirectUpgradeAckHolder;
import com.galrador.common.helper.TcpConnectionManager;
import com.galrador.common.service.DeviceInfoServiceImpl;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.FormatUtils;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.common.utils.UpgradePackLoader;
import com.galrador.common.utils.UserPrefs;
import com.galrador.upgrade.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Progress;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * 升级
 */
public class UpgradeViewModel extends BaseLifeViewModel {


    public static final int MAX_RETRY = 5;
    public static final String LOG_TAG = "UpgradeViewModel";
    /**
     * Source of the upgrade request and result report calls used by requestUpgrade and
     * reportStatus.
     */
    public final UpgradeResultRequest repository = new UpgradeResultRequest();

    // LiveData
    public MutableLiveData<BaseResponse<Object>> upgradeResultLiveData = new MutableLiveData<>();
    /**
     * Receives the server data on success, and null when the response is not a success or the call
     * fails.
     */
    public MutableLiveData<UpgradeBean> updateInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> downloadProgressLiveData = new MutableLiveData<>();
    /**
     * Only ever posted false, on a download, pack-URL or pack-content failure.
     */
    public MutableLiveData<Boolean> downloadFailLiveData = new MutableLiveData<>();
    public MutableLiveData<UpdateStatusBean> statusLiveData = new MutableLiveData<>();


    // 升级状态
    public DataBean upgradeData;
    /**
     * Decrypted image of encFiles[currentIndex], set by parsePackHeader and decryptCurrentItem;
     * the config checksum and every block are read from it.
     */
    public byte[] firmwareBytes;
    /**
     * Set only by sendUpgradeConfig as ceil(image length / block size); sendFirmwareBlock ignores
     * indices above it.
     */
    public int blockCount;


    // 设备信息
    public IOTDataBean iotData;
    /**
     * Read by isBatteryEnough; while it is null, device types that are not exempt count as not
     * having enough battery.
     */
    public DeviceCurBean deviceStatus;

    /**
     * Bytes sent so far across all modules; updateProgress adds lastBlockLen to it after each
     * block.
     */
    public int sentSize;
    /**
     * Data length of the most recent block, which is shorter than the block size only for the last
     * block.
     */
    public int lastBlockLen;
    /**
     * Sum of the length fields of the kept items, set by computeTotalSize and used as the progress
     * divisor.
     */
    public int totalSize;


    /**
     * Header of the item decrypted last, replaced on every decryptFirmware call and read by
     * sendUpgradeMode.
     */
    public DirectAppInfo appInfo;
    /**
     * Replaced by parsePackHeader with the pack header's own list, then filtered and reordered.
     */
    public List<EncFileItem> encFiles = new ArrayList<>();
    /**
     * Index into encFiles of the module being decrypted and sent; every send method and both
     * decrypt paths read it.
     */
    public int currentIndex = 0;


    public UpgradeViewModel(@NonNull Application application) {
        super(application);

    }

    public void setSentSize(int sentSize) {
        this.sentSize = sentSize;
    }

    public void setUpgradeData(DataBean upgradeData) {
        this.upgradeData = upgradeData;
    }

    public void setDeviceStatus(DeviceCurBean deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * Builds a 16-byte config payload by writing the block size, block count, image length and
     * byte sum back to back, then sends it with command code 17.
     */
    public void sendUpgradeConfig() {
        byte[] buf = new byte[16];
        int offset = 0;

        // Requires the enter ack to be held by DirectUpgradeAckHolder already; its block size
        // bytes are copied to the buffer unchanged.
        byte[] blockSize = DirectUpgradeAckHolder.getInstance().getEnterAck().getBlock_size();
        System.arraycopy(blockSize, 0, buf, offset, blockSize.length);
        offset += blockSize.length;

        int firmLen = firmwareBytes.length;
        // A 1000-byte image with a block size of 256 gives ceil(1000 / 256.0) = ceil(3.906) = 4
        // blocks.
        blockCount = (int) Math.ceil(firmLen * 1.0 / ByteUtils.bytesToInt(blockSize));
        byte[] blockCountBytes = ByteUtils.intToBytes(blockCount);
        System.arraycopy(blockCountBytes, 0, buf, offset, blockCountBytes.length);
        offset += blockCountBytes.length;

        //长度
        byte[] firmLenBytes = ByteUtils.intToBytes(firmLen);
        System.arraycopy(firmLenBytes, 0, buf, offset, firmLenBytes.length);
        offset += firmLenBytes.length;

        //sum
        int total = 0;
        // Each byte widens to a signed int, so casting it back and passing it through unsignedByte
        // counts it as 0 to 255; bytes 0xFF and 0x01 add up to 256, not 0.
        for (int b : firmwareBytes) {
            total += ByteUtils.unsignedByte((byte) b);
        }
        byte[] sumBytes = ByteUtils.intToBytes(total);
        XlogLogger.error("sendFwSumChkVal:" + ByteUtils.toHexString(sumBytes));
        System.arraycopy(sumBytes, 0, buf, offset, sumBytes.length);
        // An empty module address stops here without sending, but blockCount has already been
        // updated for this image.
        byte[] addrBytes = encFiles.get(currentIndex).getModAddr();
        if (addrBytes.length <= 0) return;
        short dstAddr = ByteUtils.readShort(addrBytes, 0);
        // Each send method stores its destination under this same key just before sending.
        MmkvStore.getInstance().putValue("UPDATE_CURRENT_SEND_DST", dstAddr);
        // Payload, 32, destination, 0x01 and a command code go to buildPacket; the other send
        // methods differ only in payload and code (16 mode, 18 block, 19 finish).
        byte[] send = CommandPacket.buildPacket(buf, 32, dstAddr, 0x01, 17);
        String hexString = ByteUtils.toHexString(send);
        XlogLogger.error("startSendUpgradeCfg:" + hexString);
        TcpConnectionManager.getInstance().sendBytes(send);
    }

    /**
     * Sends one 1-based block of firmwareBytes with its index in front and records its data length
     * for updateProgress.
     */
    public void sendFirmwareBlock(int index) {
        if (index > blockCount) {
            return;
        }

        int size = ByteUtils.bytesToInt(DirectUpgradeAckHolder.getInstance().getEnterAck().getBlock_size());
        int remaining = firmwareBytes.length;
        // With 1000 bytes and a block size of 256, index 4 gives 4 * 256 = 1024 > 1000, so clen =
        // 1000 - 3 * 256 = 232; indices 1 to 3 carry a full 256.
        int clen = index * size > remaining ? remaining - (index - 1) * size : size;

        // The buffer is always the block size plus 2, whatever clen is, so a short last block is
        // followed by zero bytes up to the full size.
        int totalLen = size + 2;
        byte[] block = new byte[totalLen];

        byte[] idxBytes = ByteUtils.indexToBytes(index);
        System.arraycopy(idxBytes, 0, block, 0, idxBytes.length);

        // Source offset is (index - 1) * size, so index 0 gives a negative offset and
        // System.arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(firmwareBytes,
                (index - 1) * size,
                block,
                idxBytes.length,
                clen);
        EncFileItem encFileItem = encFiles.get(currentIndex);
        byte[] addrBytes = encFileItem.getModAddr();
        if (addrBytes.length <= 0) return;
        short dstAddr = ByteUtils.readShort(addrBytes, 0);
        MmkvStore.getInstance().putValue("UPDATE_CURRENT_SEND_DST", dstAddr);
        byte[] send = CommandPacket.buildPacket(block, 32, dstAddr, 0x01, 18);
        TcpConnectionManager.getInstance().sendBytes(send);
        // Set only after the packet is handed to the connection, and it stays unchanged when the
        // address check above returns early.
        lastBlockLen = clen;
        XlogLogger.error("升级: 当前模块 " + encFileItem.getModAddr()[0] + "当前index" + index);
    }

    /**
     * Sends the finish command (code 19) with no payload to the current module's address.
     */
    public void sendUpgradeFinish() {
        byte[] addrBytes = encFiles.get(currentIndex).getModAddr();
        if (addrBytes.length <= 0) return;
        short dstAddr = ByteUtils.readShort(addrBytes, 0);
        MmkvStore.getInstance().putValue("UPDATE_CURRENT_SEND_DST", dstAddr);
        byte[] packet = CommandPacket.buildPacket(null, 32, dstAddr, 0x01, 19);
        XlogLogger.error("startUpgradeFinish: " + ByteUtils.toCompactHex(packet));
        TcpConnectionManager.getInstance().sendBytes(packet);
    }

    /**
     * Returns without sending when every item is used up or no item has been decrypted yet, since
     * appInfo is null until decryptFirmware runs.
     */
    public void sendUpgradeMode() {
        if (currentIndex >= encFiles.size()) return;
        if (appInfo == null) return;
        byte[] typebytes = appInfo.getProductType();
        byte[] detailsbytes = appInfo.getProductDetail();
        byte[] versionbytes = appInfo.getAppVer();
        // The first product type byte is shifted left one bit, so 0x05 becomes 0x0A; the two
        // version bytes follow in reverse order, index 3 before index 2.
        byte deviceModelByte = (byte) (typebytes[0] << 1);
        byte[] modelBytes = {
                deviceModelByte,
                detailsbytes[0],
                versionbytes[3],
                versionbytes[2]
        };

        byte[] addrBytes = encFiles.get(currentIndex).getModAddr();
        if (addrBytes.length <= 0) return;
        short dstAddr = ByteUtils.readShort(addrBytes, 0);
        MmkvStore.getInstance().putValue("UPDATE_CURRENT_SEND_DST", dstAddr);
        byte[] packet = CommandPacket.buildPacket(modelBytes, 32, dstAddr, 0x01, 16);
        XlogLogger.error("升级：sendUpgradeMode:" + ByteUtils.toHexString(packet));
        TcpConnectionManager.getInstance().sendBytes(packet);
    }


    /**
     * Posts the loading state on subscribe and the idle state when the call ends either way; the
     * response goes to upgradeResultLiveData, or null on failure.
     */
    public void requestUpgrade(long id) {
        repository.upgrade(id, DeviceContext.getInstance().getSn()).doOnSubscribe(this::onRequestStarted).doFinally(this::postIdle).subscribe(new BaseResponseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                super.onSuccess(response);
                XlogLogger.debugTagged(LOG_TAG, "upgrade response: " + response);
                upgradeResultLiveData.postValue(response);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                XlogLogger.debugTagged(LOG_TAG, "getUpdateInfo upgrade: " + ExceptionFormatter.format(e));
                upgradeResultLiveData.postValue(null);
            }
        });
    }

    /**
     * Adds each item's length field, read as a long and cast to int; lengths of 1200 and 800 give
     * 2000.
     */
    public final void computeTotalSize() {
        totalSize = 0;
        for (EncFileItem it : encFiles) {
            byte[] lenBytes = it.getLength();
            totalSize += (int) ByteUtils.bytesToLong(lenBytes);
        }
    }


    /**
     * Must follow computeTotalSize, since a total of zero makes the integer division throw
     * ArithmeticException; with a total of 2000, sending 500 bytes posts 25.
     */
    public void updateProgress() {
        sentSize += lastBlockLen;
        int percent = (sentSize * 100) / totalSize;
        progressLiveData.postValue(percent);
    }


    /**
     * Keeps only items whose pack version matches the server's target version for their address,
     * then moves the item whose first address byte is 3 to the end of the list.
     */
    public final void filterUpgradeItems() {
        if (upgradeData == null) return;
        Map<String, String> upgradeVersionmap = upgradeData.getUpgradeVersion();
        Iterator<EncFileItem> iterator = encFiles.iterator();
        while (iterator.hasNext()) {
            EncFileItem item = iterator.next();
            byte[] addrBytes = item.getModAddr();
            byte[] versionBytes = item.getVersion();
            // The server map is keyed by the decimal string of the whole address read as a long.
            String targetVer = upgradeVersionmap.get(String.valueOf(ByteUtils.bytesToLong(addrBytes)));
            // An item is dropped when the server has no target for its address, or when its
            // version bytes do not match that target.
            if (targetVer == null || isVersionDifferent(targetVer, versionBytes)) {
                iterator.remove();
            }
        }
        // Removing and re-adding the first item with address byte 3 puts it last, so it is
        // decrypted and sent after every other module.
        EncFileItem targetItem = null;
        for (EncFileItem item : encFiles) {
            byte[] addr = item.getModAddr();
            if (addr[0] == 3) {
                targetItem = item;
                break;
            }
        }
        if (targetItem != null) {
            encFiles.remove(targetItem);
        }

        if (targetItem != null) {
            encFiles.add(targetItem);
        }
        for (EncFileItem item : encFiles) {
            byte[] addr = item.getModAddr();
            XlogLogger.errorTagged(LOG_TAG, "可升级模块和版本号: " + addr[0] + "  " + FormatUtils.versionToString(ByteUtils.bytesToLong(item.getVersion())));
        }

    }


    /**
     * Sends the status report and ignores the response and any error.
     */
    public void reportStatus(int status) {
        repository.postUpgradeResult(status)
                .subscribe(new DisposableObserver<BaseResponse<Object>>() {
                    @Override
                    public void onNext(@NonNull BaseResponse<Object> response) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Compares a dotted version with bytes stored in reverse order: "1.2.3" against bytes {3, 2,
     * 1} matches, because byte i is checked against part length-1-i.
     */
    public final boolean isVersionDifferent(@NonNull String upgradeVerStr, byte[] currentVerBytes) {
        String[] upgradeParts = upgradeVerStr.split("\\.");
        // A different part count counts as different; "1.2" against four bytes returns true
        // without comparing values.
        if (upgradeParts.length != currentVerBytes.length) {
            return true;
        }
        for (int i = 0; i < upgradeParts.length; i++) {
            if (!String.valueOf(ByteUtils.unsignedByte(currentVerBytes[i]))
                    .equals(upgradeParts[upgradeParts.length - 1 - i])) {
                return true;
            }
        }
        return false;
    }


    /**
     * Combines the update-info response with the downloaded pack bytes into one DataBean; any
     * missing nested field throws, which is printed and rethrown so that the zip that calls this
     * fails.
     */
    public static DataBean buildUpgradeData(BaseResponse<UpgradeBean> response, byte[] content) throws Throwable {
        BinBean bin = new BinBean();
        DataBean upgradeData = new DataBean();
        try {
            bin.setData(content);
            upgradeData.setBinBean(bin);
            upgradeData.setProductType(response.getData().getProductType());
            upgradeData.setModel(response.getData().getModel());
            upgradeData.setVersion(response.getData().getLatestPackInfo().getVersion());
            upgradeData.setId(response.getData().getLatestPackInfo().getId());
            upgradeData.setSn((response.getData().getSn()));
            upgradeData.setNote((response.getData().getLatestPackInfo().getNote()));
            upgradeData.setModeVersion(response.getData().getcPackInfo().getModule());
            upgradeData.setCurrentVersion(response.getData().getcPackInfo().getVersion());
            upgradeData.setUpgradeVersion(response.getData().getLatestPackInfo().getModule());
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return upgradeData;
    }

    public final void downloadFirmwareFile(String url) {
        // Runs the update-info call and the file download together and merges their results with
        // buildUpgradeData; the merge waits for both, and an error from either goes to onError.
        Observable.zip(((DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG)).getUpdateInfo(), this.downloadFirmware(url), UpgradeViewModel::buildUpgradeData).doOnSubscribe(this::onDownloadStarted).compose(new RxSchedulerUtils.IoMainTransformer<>()).subscribe(new DisposableObserver<DataBean>() {
            @Override
            public void onNext(@NonNull DataBean data) {
                // The result counts only when the pack bytes are present and the serial number is
                // not empty; otherwise failure is posted and a toast shows the tag 0x01 with the
                // serial number.
                if (data.getBin() != null && data.getBin().getData() != null && !StringUtils.isEmpty(data.getSn())) {
                    upgradeData = data;
                    downloadProgressLiveData.postValue(100);
                } else {
                    downloadFailLiveData.postValue(false);
                    ToastUtils.showLong(StringUtils.getString(R.string.device_setting_upgrade_fail_download_tip) + "(0x01)" + System.lineSeparator() + "sn:" + data.getSn());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                downloadFailLiveData.postValue(false);
                ToastUtils.showShort(R.string.device_setting_upgrade_fail_download_tip);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Downloads straight from the given URL when it is not empty; otherwise it first asks the
     * server for the pack URL by id.
     */
    public void loadFirmware(String cpackUrl, long packId) {
        if (!TextUtils.isEmpty(cpackUrl)) {
            downloadFirmwareFile(cpackUrl);
        } else {
            ((DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG)).getPackUrl(packId).subscribe(new DisposableObserver<BaseResponse<String>>() {
                @Override
                public void onNext(@NonNull BaseResponse<String> stringBaseResponse) {
                    String s = stringBaseResponse.getData();
                    Log.e("dev_iot_test", String.valueOf(s));
                    // An empty URL from the server ends the flow with no failure posted and no
                    // download started.
                    if (!TextUtils.isEmpty(s)) {
                        downloadFirmwareFile(s);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    downloadFailLiveData.postValue(false);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Sends one tracking event; on failure the error value is the numeric code plus 1, so "3" is
     * sent as 4, and a null code is sent as 0.
     */
    public void trackUpgradeResult(boolean isSuccess, String code, String method) {
        Map<String, Object> map = new HashMap<>();
        if (isSuccess) {
            map.put("fw_upgrade_result", "success");
        } else {
            map.put("fw_upgrade_result", "failure");
            if (code != null) {
                try {
                    // A code that is not a number throws here; the exception is printed and the
                    // event goes out without an error value.
                    map.put("fw_upgrade_error", Integer.parseInt(code) + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                map.put("fw_upgrade_error", 0);
            }
        }
        map.put("firmware_method", method);
        map.put("firmware_type", "device");
        EFEventTrackManager.getInstance().trackEvent("pp", "fw_upgrade", map);
    }

    /**
     * Posts the upgrade status only when the response reports success; failures post nothing.
     */
    public void queryUpgradeStatus() {
        ((DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG))
                .getDeviceUpgradeStatus(DeviceContext.getInstance().getSn())
                .subscribe(new BaseResponseObserver<UpdateStatusBean>() {
                    @Override
                    public void onSuccess(BaseResponse<UpdateStatusBean> response) {
                        super.onSuccess(response);
                        if (response.isSuccess()) {
                            statusLiveData.postValue(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }


    /**
     * Maps a module address to a short label; any other address comes back as its decimal string,
     * so 7 returns "7".
     */
    public String getModuleName(int addr) {
        switch (addr) {
            case 2:
                return "pd";
            case 3:
                return "bms";
            case 4:
                return "inv";
            case 5:
                return "mppt";
            case 6:
                return "bms_slave";
            case 8:
                return "oil";

        }
        return String.valueOf(addr);
    }

    public void queryUpdateInfo() {
        ((DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG)).getUpdateInfo()
                .subscribe(new BaseResponseObserver<UpgradeBean>() {
                    @Override
                    public void onSuccess(BaseResponse<UpgradeBean> response) {
                        super.onSuccess(response);
                        XlogLogger.debugTagged(LOG_TAG, "getUpdateInfo response: " + response);
                        if (response.isSuccess()) {
                            updateInfoLiveData.postValue(response.getData());
                        } else {
                            updateInfoLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        XlogLogger.debugTagged(LOG_TAG, "getUpdateInfo onThrowable: " + ExceptionFormatter.format(e));
                        updateInfoLiveData.postValue(null);
                    }
                });
    }

    /**
     * Exempt device types always pass; for the rest, both the EMS and PD status must be present,
     * and the level read must be at least 5.
     */
    public boolean isBatteryEnough() {
        int deviceType = DeviceContext.getInstance().getProductType();
        if (DeviceSnUtils.isMonitor(deviceType) || DeviceSnUtils.isMh200(deviceType)
                || DeviceSnUtils.isMr500(deviceType)) {
            return true;
        }
        // Both modules are required even though only one of them is read below.
        if (deviceStatus == null || deviceStatus.getStatus() == null || deviceStatus.getStatus().getEms() == null
                || deviceStatus.getStatus().getPd() == null) {
            return false;
        }
        // some device types report the battery level from the PD module instead of the EMS
        if (!DeviceSnUtils.isAnyModeProduct(DeviceContext.getInstance().getProductType(), DeviceContext.getInstance().getModel())
                && !DeviceSnUtils.isProductRange13To15(DeviceContext.getInstance().getProductType())
                && !DeviceSnUtils.isProduct14(DeviceContext.getInstance().getProductType())
                && !DeviceSnUtils.isProduct17(DeviceContext.getInstance().getProductType())) {
            // Here the EMS display level is used; a level of 4 fails and 5 passes.
            return deviceStatus.getStatus().getEms().getLcd_show_soc() >= 5;
        }
        return deviceStatus.getStatus().getPd().getSoc_sum() >= 5.0F;
    }


    /**
     * Reads the pack header and its item table from the downloaded bytes, keeps the items worth
     * sending, sums their lengths and decrypts the item at currentIndex into firmwareBytes.
     */
    public void parsePackHeader() {
        if (upgradeData == null || upgradeData.getBin() == null || upgradeData.getBin().getData() == null) {
            return;
        }
        byte[] fullData = upgradeData.getBin().getData();
        int offset = 0;

        // The byte arrays that PackHdr and EncFileItem hand out set how many bytes each copy
        // takes, and the fields are read back to back with no gaps.
        PackHdr packHdr = new PackHdr();

        // 解析Sig
        byte[] sig = packHdr.getSig();
        System.arraycopy(fullData, offset, sig, 0, sig.length);
        offset += sig.length;

        // 解析AppVersion
        byte[] appVersion = packHdr.getAppVersion();
        System.arraycopy(fullData, offset, appVersion, 0, appVersion.length);
        offset += appVersion.length;

        // 解析PackVersion
        byte[] packVersion = packHdr.getPackVersion();
        System.arraycopy(fullData, offset, packVersion, 0, packVersion.length);
        offset += packVersion.length;

        // 解析FileCount
        byte[] fileCount = packHdr.getFileCount();
        System.arraycopy(fullData, offset, fileCount, 0, fileCount.length);
        offset += fileCount.length;
        // An empty count field leaves encFiles untouched and ends here.
        if (fileCount.length <= 0) return;
        // The item count is read as a short; a zero or negative count adds no items, and the
        // filter then leaves the list empty.
        short shortValue = ByteUtils.readShort(fileCount, 0);
        // encFiles now points at the header's list, so the items read below are added to that list
        // and any items from before are dropped.
        this.encFiles = packHdr.getEncFileItem();
        for (int i = 0; i < shortValue; i++) {
            EncFileItem encFileItem = new EncFileItem();
            // 解析Offset
            byte[] offsetBytes = encFileItem.getOffset();
            System.arraycopy(fullData, offset, offsetBytes, 0, offsetBytes.length);
            offset += offsetBytes.length;

            // 解析Length
            byte[] lengthBytes = encFileItem.getLength();
            System.arraycopy(fullData, offset, lengthBytes, 0, lengthBytes.length);
            offset += lengthBytes.length;

            // 解析Version
            byte[] versionBytes = encFileItem.getVersion();
            System.arraycopy(fullData, offset, versionBytes, 0, versionBytes.length);
            offset += versionBytes.length;

            // 解析Product
            byte[] productBytes = encFileItem.getProduct();
            System.arraycopy(fullData, offset, productBytes, 0, productBytes.length);
            offset += productBytes.length;

            // 解析Detail
            byte[] detailBytes = encFileItem.getDetail();
            System.arraycopy(fullData, offset, detailBytes, 0, detailBytes.length);
            offset += detailBytes.length;

            // 解析ModAddr
            byte[] modAddrBytes = encFileItem.getModAddr();
            System.arraycopy(fullData, offset, modAddrBytes, 0, modAddrBytes.length);
            offset += modAddrBytes.length;
            encFiles.add(encFileItem);
        }
        // Filtering runs before computeTotalSize so that progress covers only the modules that
        // will be sent; an empty result leaves firmwareBytes as it was.
        filterUpgradeItems();
        if (encFiles.isEmpty()) {
            XlogLogger.errorTagged(LOG_TAG, "升级: 没有合适的包");
            return;
        }
        computeTotalSize();

        // currentIndex is not reset here, so it must already point inside the filtered list.
        EncFileItem encFileItem = encFiles.get(currentIndex);
        byte[] sliceData = UpgradePackLoader.sliceEncFile(upgradeData.getBin().getData(),
                encFileItem);
        byte[] bytes = decryptFirmware(sliceData, encFiles.get(currentIndex));
        firmwareBytes = bytes;
    }


    /**
     * Slices and decrypts the item at currentIndex into firmwareBytes; it is the same work as the
     * end of parsePackHeader, for when currentIndex has moved on.
     */
    public void decryptCurrentItem() {
        if (currentIndex >= encFiles.size()) return;
        if (upgradeData == null || upgradeData.getBin() == null || upgradeData.getBin().getData() == null) {
            return;
        }
        EncFileItem encFileItem = encFiles.get(currentIndex);
        byte[] sliceData = UpgradePackLoader.sliceEncFile(upgradeData.getBin().getData(),
                encFileItem);
        byte[] bytes = decryptFirmware(sliceData, encFiles.get(currentIndex));
        firmwareBytes = bytes;
    }

    /**
     * Resets the download progress to 0 when a download subscription starts.
     */
    public final void onDownloadStarted(Disposable disposable) throws Throwable {

        downloadProgressLiveData.postValue(0);

    }

    /**
     * Posts the loading state when the upgrade request subscription starts.
     */
    public final void onRequestStarted(Disposable disposable) throws Throwable {

        postLoading();

    }


    /**
     * Parses the item's app info header from the start of encData into a new appInfo, then, when
     * the encryption type is 1, XOR-decodes the image bytes in place.
     */
    public final byte[] decryptFirmware(byte[] encData, EncFileItem encFileItem) {

        // 1. 创建并解析升级包头
        appInfo = new DirectAppInfo();
        DirectAppInfo survivalAppInfo = appInfo;
        int offset = 0;

        // 解析AppInfoChkVal
        byte[] appInfoChkVal = survivalAppInfo.getAppInfoChkVal();
        System.arraycopy(encData, offset, appInfoChkVal, 0, appInfoChkVal.length);
        offset += appInfoChkVal.length;

        // 解析AppInfoVer
        byte[] appInfoVer = survivalAppInfo.getAppInfoVer();
        System.arraycopy(encData, offset, appInfoVer, 0, appInfoVer.length);
        offset += appInfoVer.length;

        // 解析AppInfoBlockLen
        byte[] appInfoBlockLen = survivalAppInfo.getAppInfoBlockLen();
        System.arraycopy(encData, offset, appInfoBlockLen, 0, appInfoBlockLen.length);
        offset += appInfoBlockLen.length;

        // 解析AppInfoRealLen
        byte[] appInfoRealLen = survivalAppInfo.getAppInfoRealLen();
        System.arraycopy(encData, offset, appInfoRealLen, 0, appInfoRealLen.length);
        offset += appInfoRealLen.length;

        // 解析AppInfoChkType
        byte[] appInfoChkType = survivalAppInfo.getAppInfoChkType();
        System.arraycopy(encData, offset, appInfoChkType, 0, appInfoChkType.length);
        offset += appInfoChkType.length;

        // 解析AppLen
        byte[] appLen = survivalAppInfo.getAppLen();
        System.arraycopy(encData, offset, appLen, 0, appLen.length);
        offset += appLen.length;

        // 解析AppChkType
        byte[] appChkType = survivalAppInfo.getAppChkType();
        System.arraycopy(encData, offset, appChkType, 0, appChkType.length);
        offset += appChkType.length;

        // 解析AppChkVal
        byte[] appChkVal = survivalAppInfo.getAppChkVal();
        System.arraycopy(encData, offset, appChkVal, 0, appChkVal.length);
        offset += appChkVal.length;

        // 解析AppEncType
        byte[] appEncType = survivalAppInfo.getAppEncType();
        System.arraycopy(encData, offset, appEncType, 0, appEncType.length);
        offset += appEncType.length;

        // 解析AppEncKey
        byte[] appEncKey = survivalAppInfo.getAppEncKey();
        System.arraycopy(encData, offset, appEncKey, 0, appEncKey.length);
        offset += appEncKey.length;

        // 解析AppAuthType
        byte[] appAuthType = survivalAppInfo.getAppAuthType();
        System.arraycopy(encData, offset, appAuthType, 0, appAuthType.length);
        offset += appAuthType.length;

        // 解析AppAuthKey
        byte[] appAuthKey = survivalAppInfo.getAppAuthKey();
        System.arraycopy(encData, offset, appAuthKey, 0, appAuthKey.length);
        offset += appAuthKey.length;

        // 解析ProductType
        byte[] productType = survivalAppInfo.getProductType();
        System.arraycopy(encData, offset, productType, 0, productType.length);
        XlogLogger.error("parseByteEnc: " + ByteUtils.bytesToLong(productType));
        offset += productType.length;

        // 解析ProductDetail
        byte[] productDetail = survivalAppInfo.getProductDetail();
        System.arraycopy(encData, offset, productDetail, 0, productDetail.length);
        XlogLogger.error("parseByteEnc: " + ByteUtils.bytesToLong(productDetail));
        offset += productDetail.length;

        // 解析AppVer
        byte[] appVer = survivalAppInfo.getAppVer();
        System.arraycopy(encData, offset, appVer, 0, appVer.length);
        offset += appVer.length;

        // 解析AppCodeVer
        byte[] appCodeVer = survivalAppInfo.getAppCodeVer();
        System.arraycopy(encData, offset, appCodeVer, 0, appCodeVer.length);
        offset += appCodeVer.length;

        // 解析AppCodeTime
        byte[] appCodeTime = survivalAppInfo.getAppCodeTime();
        System.arraycopy(encData, offset, appCodeTime, 0, appCodeTime.length);
        offset += appCodeTime.length;

        // 解析AppProductInfo
        byte[] appProductInfo = survivalAppInfo.getAppProductInfo();
        System.arraycopy(encData, offset, appProductInfo, 0, appProductInfo.length);
        offset += appProductInfo.length;

        // 解析AppProductCompany
        byte[] appProductCompany = survivalAppInfo.getAppProductCompany();
        System.arraycopy(encData, offset, appProductCompany, 0, appProductCompany.length);
        offset += appProductCompany.length;

        // 解析AppCustomInfo
        byte[] appCustomInfo = survivalAppInfo.getAppCustomInfo();
        System.arraycopy(encData, offset, appCustomInfo, 0, appCustomInfo.length);

        // The block length gives where the image starts after the header, and the app length gives
        // how many bytes are decoded.
        int encType = ByteUtils.bytesToInt(appEncType);
        int blockLen = ByteUtils.bytesToInt(appInfoBlockLen);
        int appLength = ByteUtils.bytesToInt(appLen);
        // 执行XOR解密
        if (encType == 1) {
            for (int i = 0; i < appLength; i++) {
                encData[blockLen + i] ^= (blockLen + i) & 0xFF;
            }
        }

        byte[] checkData = new byte[4];
        System.arraycopy(encData, blockLen, checkData, 0, checkData.length);
        // Returns the same array it was given, decoded in place.
        return encData;
    }


    /**
     * Passes the command id and payload to the tracking manager with a fixed value of 1.
     */
    public void reportEvent(int commandId, String payload) {
        TrackingManager.getInstance().trackEvent(commandId, payload, 1);
    }

    /**
     * Appends one entry to a per-account JSON list of upgrade logs, stamping the end time and the
     * versions and firmware id from upgradeData; does nothing if either is null.
     */
    public void saveUpgradeLog(UpgradeLogBean logBean) {
        if (logBean == null || upgradeData == null) return;
        logBean.setEndTime(new Date());
        logBean.setLatestVersion(upgradeData.getVersion());
        logBean.setOldVersion(upgradeData.getCurrentVersion());
        logBean.setFirmwareId(upgradeData.getFirmwareId());
        MmkvStore instance = MmkvStore.getInstance();
        // The storage key is the account string followed by "firmware", so each account keeps its
        // own list.
        String upgradeLog = UserPrefs.INSTANCE.getAccount() + "firmware";
        String value = instance.getString(upgradeLog);
        List<UpgradeLogBean> logList = new ArrayList<>();
        if (!StringUtils.isEmpty(value)) {
            // An existing stored list is parsed and extended; an empty value starts a new list.
            logList = new Gson().fromJson(value, new TypeToken<List<UpgradeLogBean>>() {
            }.getType());
        }
        logList.add(logBean);
        instance.putValue(upgradeLog, new Gson().toJson(logList));
    }

    /**
     * Emits the whole downloaded file as a single byte array and then completes, or emits the
     * download or read error.
     */
    public Observable<byte[]> downloadFirmware(String url) {
        return Observable.create(emitter -> {
            // The saved file takes the last path segment of the URL, so a URL ending in /pack.bin
            // is saved as pack.bin in the download directory.
            String[] split = url.split("/");
            String s = split[split.length - 1];
            OkGo.<File>get(url)
                    .execute(new FileCallback(FileUtils.getDownloadDir(BaseApplication.getAppContext()), s) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            Log.i("dl_trace", "onSuccess: " + response);
                            File file = response.body();
                            try (InputStream is = new FileInputStream(file)) {
                                // The whole file is read into memory, sized by its length cast to
                                // int.
                                byte[] data = new byte[(int) file.length()];
                                is.read(data);
                                emitter.onNext(data);
                                emitter.onComplete();
                            } catch (Exception e) {
                                emitter.onError(e);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            emitter.onError(response.getException());
                            emitter.onComplete();
                            XlogLogger.debug("onError: ");
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            // A total size of 0 or less means the size is not known, so no
                            // percentage is posted.
                            if (progress.totalSize <= 0) return;
                            // 512 of 2048 bytes gives 0.25 * 100 = 25.
                            int percent = (int) ((double) progress.currentSize / progress.totalSize * 100);
                            Log.i("dl_trace", "downloadProgress: " + percent);
                            // setValue, unlike postValue, must be called on the main thread.
                            downloadProgressLiveData.setValue(percent);
                        }
                    });

        });
    }

}
