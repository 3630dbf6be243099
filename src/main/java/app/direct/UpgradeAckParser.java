/*
 * Decodes acknowledgement payloads of the firmware upgrade exchange into fixed-width byte fields,
 * each starting where the previous one ends. The handle methods, which dispatch reaches through
 * command ids 0x10 to 0x13 from the current upgrade destination, write into the shared ack objects
 * of DirectUpgradeAckHolder and then post a matching event, so listeners read the holder after it
 * is filled. None of them catches exceptions: a payload shorter than the fields makes
 * System.arraycopy throw and no event is posted. The fill methods repeat the same layouts against
 * an object passed in.
 */
package app.direct;

import com.galrador.common.bean.core.upgrade.DirectEnterUpgradeAck;
import com.galrador.common.bean.core.upgrade.DirectUpgradeCfgAck;
import com.galrador.common.bean.core.upgrade.DirectUpgradeDataAck;
import com.galrador.common.bean.core.upgrade.UpgradeFinishAck;
import com.galrador.common.helper.DirectUpgradeAckHolder;

import app.util.ByteUtils;
import app.util.XlogLogger;

import app.markers.UpgradeCfgAckEvent;
import app.markers.UpgradeDataAckEvent;
import app.markers.UpgradeEnterAckEvent;
import app.markers.UpgradeFinishAckEvent;
import org.greenrobot.eventbus.EventBus;

public class UpgradeAckParser {
    /**
     * The finish ack is only the status bytes at the start of the payload, as many as finishSta
     * holds.
     */
    public static void fillUpgradeFinishAck(byte[] pData, UpgradeFinishAck upgradeFinishAck) {
        if (null == upgradeFinishAck) {
            upgradeFinishAck = new UpgradeFinishAck();
        }
        byte[] finishSta = upgradeFinishAck.getFinishSta();
        System.arraycopy(pData, 0, finishSta, 0, finishSta.length);
    }

    /**
     * Layout is status then block index; if sta were 1 byte, the index would start at offset 1.
     */
    public static void fillUpgradeDataAck(byte[] pData, DirectUpgradeDataAck directUpgradeDataAck) {
        if (null == directUpgradeDataAck) {
            directUpgradeDataAck = new DirectUpgradeDataAck();
        }
        byte[] sta = directUpgradeDataAck.getSta();
        System.arraycopy(pData, 0, sta, 0, sta.length);
        int startPos = sta.length;
        byte[] idx = directUpgradeDataAck.getIdx();
        System.arraycopy(pData, startPos, idx, 0, idx.length);
    }

    /**
     * Layout is status, SN length, SN; the SN copy uses the width of the sn array, not the value
     * read into snLen.
     */
    public static void fillUpgradeCfgAck(byte[] pData, DirectUpgradeCfgAck upgradeCfgAck) {
        if (null == upgradeCfgAck) {
            upgradeCfgAck = new DirectUpgradeCfgAck();
        }
        byte[] sta = upgradeCfgAck.getSta();
        System.arraycopy(pData, 0, sta, 0, sta.length);
        int startPos = sta.length;
        byte[] snLen = upgradeCfgAck.getSnLen();
        System.arraycopy(pData, startPos, snLen, 0, snLen.length);
        startPos += snLen.length;
        byte[] sn = upgradeCfgAck.getSn();
        System.arraycopy(pData, startPos, sn, 0, sn.length);

    }

    /**
     * Layout is status, block size, the loader's supported product type and detail, then loader
     * version.
     */
    public static void fillEnterUpgradeAck(byte[] pData, DirectEnterUpgradeAck directEnterUpgradeAck) {
        if (null == directEnterUpgradeAck) {
            directEnterUpgradeAck = new DirectEnterUpgradeAck();
        }
        byte[] sta = directEnterUpgradeAck.getSta();
        System.arraycopy(pData, 0, sta, 0, sta.length);
        int startPos = sta.length;
        byte[] blockSize = directEnterUpgradeAck.getBlock_size();
        System.arraycopy(pData, startPos, blockSize, 0, blockSize.length);
        startPos += blockSize.length;
        byte[] loaderSupportProductType = directEnterUpgradeAck.getLoaderSupportProductType();
        System.arraycopy(pData, startPos, loaderSupportProductType, 0, loaderSupportProductType.length);
        startPos += loaderSupportProductType.length;
        byte[] loaderSupportProductDetail = directEnterUpgradeAck.getLoaderSupportProductDetail();
        System.arraycopy(pData, startPos, loaderSupportProductDetail, 0, loaderSupportProductDetail.length);
        startPos += loaderSupportProductDetail.length;
        byte[] loaderVer = directEnterUpgradeAck.getLoaderVer();
        System.arraycopy(pData, startPos, loaderVer, 0, loaderVer.length);
    }

    /**
     * The payload is logged before the copy, so even a too-short status reply appears in the log.
     */
    public static void handleUpgradeStatus(byte[] pData) {
        XlogLogger.debug(ByteUtils.toLogString(pData));
        byte[] finishStatus = DirectUpgradeAckHolder.getInstance().getFinishStatus();

        System.arraycopy(pData, 0, finishStatus, 0, finishStatus.length);
        EventBus.getDefault().post(new UpgradeFinishAckEvent());
    }

    /**
     * The holder's single data ack is overwritten by each reply, so a listener that reads it late
     * sees only the newest status and index.
     */
    public static void handleUpgradeDataAck(byte[] pData) {
        DirectUpgradeDataAck directUpgradeDataAck = DirectUpgradeAckHolder.getInstance().getDataAck();
        byte[] sta = directUpgradeDataAck.getSta();
        System.arraycopy(pData, 0, sta, 0, sta.length);
        int startPos = sta.length;
        byte[] idx = directUpgradeDataAck.getIdx();
        System.arraycopy(pData, startPos, idx, 0, idx.length);
        EventBus.getDefault().post(new UpgradeDataAckEvent());
    }

    /**
     * The SN is copied at the full width of the holder's sn array whatever snLen holds, so bytes
     * past the real SN land there too.
     */
    public static void handleUpgradeCfgAck(byte[] pData) {
        DirectUpgradeCfgAck directUpgradeCfgAck = DirectUpgradeAckHolder.getInstance().getCfgAck();
        byte[] sta = directUpgradeCfgAck.getSta();
        System.arraycopy(pData, 0, sta, 0, sta.length);
        int startPos = sta.length;
        byte[] snLen = directUpgradeCfgAck.getSnLen();
        System.arraycopy(pData, startPos, snLen, 0, snLen.length);
        startPos += snLen.length;
        byte[] sn = directUpgradeCfgAck.getSn();
        System.arraycopy(pData, startPos, sn, 0, sn.length);
        EventBus.getDefault().post(new UpgradeCfgAckEvent());
    }

    /**
     * The event is posted only after all five fields are copied from this reply.
     */
    public static void handleEnterUpgradeAck(byte[] pData) {
        DirectEnterUpgradeAck directEnterUpgradeAck = DirectUpgradeAckHolder.getInstance().getEnterAck();
        byte[] sta = directEnterUpgradeAck.getSta();
        System.arraycopy(pData, 0, sta, 0, sta.length);
        int startPos = sta.length;
        byte[] blockSize = directEnterUpgradeAck.getBlock_size();
        System.arraycopy(pData, startPos, blockSize, 0, blockSize.length);
        startPos += blockSize.length;
        byte[] loaderSupportProductType = directEnterUpgradeAck.getLoaderSupportProductType();
        System.arraycopy(pData, startPos, loaderSupportProductType, 0, loaderSupportProductType.length);
        startPos += loaderSupportProductType.length;
        byte[] loaderSupportProductDetail = directEnterUpgradeAck.getLoaderSupportProductDetail();
        System.arraycopy(pData, startPos, loaderSupportProductDetail, 0, loaderSupportProductDetail.length);
        startPos += loaderSupportProductDetail.length;
        byte[] loaderVer = directEnterUpgradeAck.getLoaderVer();
        System.arraycopy(pData, startPos, loaderVer, 0, loaderVer.length);
        EventBus.getDefault().post(new UpgradeEnterAckEvent());
    }
}
