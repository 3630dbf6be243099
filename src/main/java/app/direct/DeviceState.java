/*
 * Holds one process-wide record of the connected device's last-reported values, reached through
 * getInstance. The beans and lists are created once and never replaced, so each getter hands out
 * the live object and callers change its contents in place; any reference a screen keeps sees
 * later updates. The lists are CopyOnWriteArrayList, so iterating one while another thread refills
 * it does not throw, though the iterator only sees the contents from when it started. The four
 * plain fields start as null or false and change only through their setters.
 */
package app.direct;

import app.bean.BackChargeDisc;
import app.bean.ChWatthInfo;
import app.bean.CntlBean;
import app.bean.MainsParam;
import app.bean.SelfTestResult;
import app.bean.SplitPhaseBean;
import com.galrador.common.bean.device.smartpanel.CmdChInfoParam;
import com.galrador.common.bean.device.smartpanel.MasterVersionBean;
import com.galrador.jni.bean.LogModItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the directly connected device last reported, as AckParser decodes it: the beans and lists
 * here are filled in place, one shared instance for the connected device.
 */
public class DeviceState {

    /**
     * Built when the class loads, so getInstance needs no locking and never returns null.
     */
    private static final DeviceState INSTANCE = new DeviceState();

    private final List<SplitPhaseBean> chargeTimeAcks = new CopyOnWriteArrayList<>();
    private final BackChargeDisc backChargeDisc = new BackChargeDisc();
    private final CntlBean cntlBean = new CntlBean();
    private final List<CmdChInfoParam> channelInfoList = new CopyOnWriteArrayList<>();
    private final ChWatthInfo chWatthInfo = new ChWatthInfo();
    private final List<Integer> channelCurrents = new CopyOnWriteArrayList<>();
    private final List<Boolean> channelSwitches = new CopyOnWriteArrayList<>();
    private final List<LogModItem> logList = new CopyOnWriteArrayList<>();
    private final MainsParam mainsParam = new MainsParam();
    private String areaInfo;
    private boolean onOff;
    private MasterVersionBean masterVersion;
    private SelfTestResult selfTestResult;

    public static DeviceState getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live list, not a copy. A clear followed by adds is two separate steps, so a
     * reader between them may find it empty or partly filled.
     */
    public List<SplitPhaseBean> getChargeTimeAcks() {
        return chargeTimeAcks;
    }

    public BackChargeDisc getBackChargeDisc() {
        return backChargeDisc;
    }

    public CntlBean getCntlBean() {
        return cntlBean;
    }

    public List<CmdChInfoParam> getChannelInfoList() {
        return channelInfoList;
    }

    public ChWatthInfo getChWatthInfo() {
        return chWatthInfo;
    }

    public List<Integer> getChannelCurrents() {
        return channelCurrents;
    }

    public List<Boolean> getChannelSwitches() {
        return channelSwitches;
    }

    public List<LogModItem> getLogList() {
        return logList;
    }

    public MainsParam getMainsParam() {
        return mainsParam;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    /**
     * Stores the caller's reference as is, so later changes to that same bean also show here.
     */
    public void setMasterVersion(MasterVersionBean masterVersion) {
        this.masterVersion = masterVersion;
    }

    public void setSelfTestResult(SelfTestResult selfTestResult) {
        this.selfTestResult = selfTestResult;
    }
}
