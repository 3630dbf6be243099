/*
 * Keeps the latest decoded device data in one process-wide instance: heartbeat packs for each
 * subsystem, product, serial and CPU-id info, acknowledgements and payloads. Producers store
 * objects through the setters and readers take them back through the getters, which return the
 * stored reference itself. The getters for the pd, inv, mppt and ems packs and for the three
 * acknowledgements create an empty default when nothing is stored, so they never return null; the
 * other getters return whatever was set, including null. The BMS-M list is the one collection
 * whose contents the holder sorts and trims itself, on every read.
 */
package com.galrador.common.helper;

import com.galrador.common.bean.device.common.DirectBmsSnInfoT;
import com.galrador.common.bean.device.common.bmsm.DirectBmsMDeltaHeartbeatPack;
import com.galrador.common.bean.device.common.bmsm.DirectBmsMHeartbeatPack;
import com.galrador.common.bean.device.common.bmss.DirectBmsSHeartbeatPack;
import com.galrador.common.bean.device.common.ems.DirectEmsDeltaHeartbeatPack;
import com.galrador.common.bean.device.common.ems.DirectEmsHeartbeatPack;
import com.galrador.common.bean.device.common.inv.DcInputCurrentAck;
import com.galrador.common.bean.device.common.inv.DirectInvDcInputModeAck;
import com.galrador.common.bean.device.common.inv.DirectInvHeartbeatPack;
import com.galrador.common.bean.device.common.mppt.DirectMpptHeartbeatPack;
import com.galrador.common.bean.device.mr330.DirectCpuidInfoT;
import com.galrador.common.bean.device.mr330.DirectProductInfo;
import com.galrador.common.bean.device.mr330.DirectSnInfoT;
import com.galrador.common.bean.device.oil.DirectOilHeartbeatPack;
import com.galrador.common.bean.device.pd.DirectPdHeartbeatPack;
import com.galrador.common.bean.device.pd.LcdOffTimeAck;

import app.util.ByteUtils;
import app.util.XlogLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import payload.EmergencyPayload;
import payload.PowerPayload;

public class DeviceInfoHolder {

  private static final String TAG = "DeviceInfoHolder";

  /**
   * Delegates to the nested holder class, whose static field is built when that class is first
   * initialised, so the JVM creates the instance lazily and only once.
   */
  public static DeviceInfoHolder getInstance() {
    return DeviceInfoHolder.DeviceInfoHolderInstance.getInstance();
  }

  /**
   * Holds the single instance; it is not touched until the outer getInstance first runs.
   */
  private static class DeviceInfoHolderInstance {
    private static DeviceInfoHolder instance = new DeviceInfoHolder();

    private static DeviceInfoHolder getInstance() {
      return DeviceInfoHolder.DeviceInfoHolderInstance.instance;
    }
  }

  private DeviceInfoHolder() {
  }

  /**
   * These four packs start null and are built on demand by their getters; clearHeartbeatPacks sets
   * them back to null, so the next read yields a fresh default.
   */
  private DirectPdHeartbeatPack pdHeartbeatPack;
  private DirectInvHeartbeatPack invHeartbeatPack;
  private DirectMpptHeartbeatPack mpptHeartbeatPack;
  private DirectEmsHeartbeatPack emsHeartbeatPack;
  /**
   * These start as empty objects, so their getters return non-null until a caller stores null
   * through a setter.
   */
  private DirectOilHeartbeatPack oilHeartbeatPack = new DirectOilHeartbeatPack();
  private DirectBmsSHeartbeatPack bmsSHeartbeatPack = new DirectBmsSHeartbeatPack();
  private DirectProductInfo productInfo = new DirectProductInfo();
  private DirectCpuidInfoT cpuidInfo = new DirectCpuidInfoT();
  /**
   * Final and synchronized: the same list object lives for the whole process, and its contents are
   * replaced or trimmed in place. getBmsMHeartbeatPackList returns this very list, so a caller
   * that clears it clears the stored data.
   */
  private final List<DirectBmsMHeartbeatPack> bmsMHeartbeatPacks =
      Collections.synchronizedList(new ArrayList<>());
  private List<DirectProductInfo> productInfoList = new ArrayList<>();

  private DirectSnInfoT snInfo = new DirectSnInfoT();
  private DirectSnInfoT bleSnInfo = new DirectSnInfoT();
  private DirectBmsSnInfoT bmsSnInfo = new DirectBmsSnInfoT();

  private DirectInvDcInputModeAck invDcInputModeAck;
  private DcInputCurrentAck dcInputCurrentAck;

  public void setPdHeartbeatPack(DirectPdHeartbeatPack directPdHeartBeatPack) {
    this.pdHeartbeatPack = directPdHeartBeatPack;
  }

  public void setInvHeartbeatPack(DirectInvHeartbeatPack directInvHeartBeatPack) {
    this.invHeartbeatPack = directInvHeartBeatPack;
  }

  public void setMpptHeartbeatPack(DirectMpptHeartbeatPack directMpptHeartbeatPack) {
    this.mpptHeartbeatPack = directMpptHeartbeatPack;
  }

  /**
   * Copies the given packs into the held list instead of keeping the caller's list, so later
   * changes to the argument do not reach the holder.
   */
  public void setBmsMHeartbeatPackList(List<DirectBmsMHeartbeatPack> directBmsMHeartbeatPackList) {
    synchronized (directBmsMHeartbeatPackList) {
      this.bmsMHeartbeatPacks.clear();
      this.bmsMHeartbeatPacks.addAll(directBmsMHeartbeatPackList);
    }
  }

  public void setBmsSHeartbeatPack(DirectBmsSHeartbeatPack directBmsSHeartbeatPack) {
    this.bmsSHeartbeatPack = directBmsSHeartbeatPack;
  }

  public void setEmsHeartbeatPack(DirectEmsHeartbeatPack directEmsHeartbeatPack) {
    this.emsHeartbeatPack = directEmsHeartbeatPack;
  }

  public void setOilHeartbeatPack(DirectOilHeartbeatPack directOilHeartbeatPack) {
    this.oilHeartbeatPack = directOilHeartbeatPack;
  }

  public void setProductInfo(DirectProductInfo directProductInfo) {
    this.productInfo = directProductInfo;
  }

  public void setProductInfoList(List<DirectProductInfo> directProductInfoList) {
    this.productInfoList = directProductInfoList;
  }

  public void setCpuidInfo(DirectCpuidInfoT cpuidInfo) {
    this.cpuidInfo = cpuidInfo;
  }

  public void setSnInfo(DirectSnInfoT snInfo) {
    this.snInfo = snInfo;
  }

  public void setBleSnInfo(DirectSnInfoT directBleSnInfoT) {
    this.bleSnInfo = directBleSnInfoT;
  }

  /**
   * Lazy default: the first read after start-up or after clearHeartbeatPacks stores a new empty
   * pack, which a later setter replaces.
   */
  public DirectPdHeartbeatPack getPdHeartbeatPack() {
    if (pdHeartbeatPack == null) {
      pdHeartbeatPack = new DirectPdHeartbeatPack();
    }
    return pdHeartbeatPack;
  }

  /**
   * Resets only the pd, inv, mppt and ems packs and the BMS-M list; the BMS-S and oil packs and
   * the product and serial info are kept. The list is cleared under its own lock so this cannot
   * interleave with the sort-and-trim in getBmsMHeartbeatPackList.
   */
  public void clearHeartbeatPacks() {
    pdHeartbeatPack = null;
    invHeartbeatPack = null;
    mpptHeartbeatPack = null;
    emsHeartbeatPack = null;
    synchronized (this.bmsMHeartbeatPacks) {
      this.bmsMHeartbeatPacks.clear();
    }
  }

  public DirectInvHeartbeatPack getInvHeartbeatPack() {
    if (invHeartbeatPack == null) {
      invHeartbeatPack = new DirectInvHeartbeatPack();
    }
    return invHeartbeatPack;
  }

  public DirectMpptHeartbeatPack getMpptHeartbeatPack() {
    if (mpptHeartbeatPack == null) {
      mpptHeartbeatPack = new DirectMpptHeartbeatPack();
    }
    return mpptHeartbeatPack;
  }

  public DirectSnInfoT getBleSnInfo() {
    return bleSnInfo;
  }

  /**
   * Sorts and trims the held list in place and returns it, not a copy, so the trimming persists
   * for later calls and for anyone already holding the reference.
   */
  public List<DirectBmsMHeartbeatPack> getBmsMHeartbeatPackList() {
    synchronized (this.bmsMHeartbeatPacks) {
      // Zero or one pack needs no ordering. This early return also skips the bms_model trimming,
      // whose model-1 branch relies on get(0) existing.
      if (bmsMHeartbeatPacks.isEmpty() || bmsMHeartbeatPacks.size() == 1) {
        return bmsMHeartbeatPacks;
      }
      // 按包编号升序排序
      Collections.sort(bmsMHeartbeatPacks,
          new Comparator<DirectBmsMHeartbeatPack>() {
            @Override
            public int compare(DirectBmsMHeartbeatPack o1,
                DirectBmsMHeartbeatPack o2) {
              // The key is the pack's num for delta or oil packs and 0 for any other type, so
              // plain packs are ordered as if numbered 0. Example: nums 3, 1, 2 come out as 1, 2,
              // 3.
              int n1 =
                  o1 instanceof DirectBmsMDeltaHeartbeatPack ? ByteUtils.toInt(((DirectBmsMDeltaHeartbeatPack) o1).getNum())
                      : 0;
              n1 = o1 instanceof DirectOilHeartbeatPack ? ByteUtils.toInt(
                  ((DirectOilHeartbeatPack) o1).getNum()) : n1;
              int n2 =
                  o2 instanceof DirectBmsMDeltaHeartbeatPack ? ByteUtils.toInt(((DirectBmsMDeltaHeartbeatPack) o2).getNum())
                      : 0;
              n2 = o2 instanceof DirectOilHeartbeatPack ? ByteUtils.toInt(
                  ((DirectOilHeartbeatPack) o2).getNum()) : n2;
              return n1 - n2;
            }
          });
      // Trimming happens only when the EMS field holds a delta pack. The field is read directly
      // rather than through the getter, so a null field skips this block without creating a
      // default.
      if (emsHeartbeatPack instanceof DirectEmsDeltaHeartbeatPack) {
        int bms_model = ByteUtils.toInt(
            ((DirectEmsDeltaHeartbeatPack) emsHeartbeatPack).getBms_model());
        // size is taken after sorting and before any removal, so the size > 2 checks below test
        // the sorted, untrimmed count.
        int size = bmsMHeartbeatPacks.size();
        // 根据bms_model裁剪列表
        switch (bms_model) {
          // Model 1 keeps only the lowest-numbered pack. Example: [1, 2, 3] becomes [1].
          case 1:
            DirectBmsMHeartbeatPack pack = bmsMHeartbeatPacks.get(0);
            bmsMHeartbeatPacks.clear();
            bmsMHeartbeatPacks.add(pack);
            break;
          // Models 2 and 5 drop the third pack when there are more than two. Example: [1, 2, 3, 4]
          // becomes [1, 2, 4]; with exactly two packs nothing is removed.
          case 2:
          case 5:
            if (size > 2) {
              bmsMHeartbeatPacks.remove(2);
            }
            break;
          // Models 3 and 6 drop the second pack instead. Example: [1, 2, 3] becomes [1, 3]. Any
          // other model leaves the list as sorted.
          case 3:
          case 6:
            if (size > 2) {
              bmsMHeartbeatPacks.remove(1);
            }
            break;
        }
        XlogLogger.infoTagged(
            TAG, "getDirectBmsMHeartbeatPackList" + " bmsModel: " + bms_model);
      }
      XlogLogger.infoTagged(TAG,
          "getDirectBmsMHeartbeatPackList" + " size: " + bmsMHeartbeatPacks.size());
      return bmsMHeartbeatPacks;
    }
  }

  public DirectBmsSHeartbeatPack getBmsSHeartbeatPack() {
    return bmsSHeartbeatPack;
  }

  /**
   * The default created here is a plain, non-delta pack, so the bms_model trimming in
   * getBmsMHeartbeatPackList does not apply while it is stored.
   */
  public DirectEmsHeartbeatPack getEmsHeartbeatPack() {
    if (emsHeartbeatPack == null) {
      emsHeartbeatPack = new DirectEmsHeartbeatPack();
    }
    return emsHeartbeatPack;
  }

  public DirectOilHeartbeatPack getOilHeartbeatPack() {
    return oilHeartbeatPack;
  }

  public DirectProductInfo getProductInfo() {
    return productInfo;
  }

  public List<DirectProductInfo> getProductInfoList() {
    return productInfoList;
  }

  public DirectCpuidInfoT getCpuidInfo() {
    return cpuidInfo;
  }

  public DirectSnInfoT getSnInfo() {
    return snInfo;
  }

  public DirectBmsSnInfoT getBmsSnInfo() {
    return bmsSnInfo;
  }

  public void setBmsSnInfo(DirectBmsSnInfoT bmsSnInfo) {
    this.bmsSnInfo = bmsSnInfo;
  }

  /**
   * Of the fields below, the emergency and power payloads start as empty objects. The ack and
   * product-info fields start null, and supportEnergyManage starts false.
   */
  private EmergencyPayload emergencyPayload = new EmergencyPayload();
  private LcdOffTimeAck lcdOffTimeAck;
  private DirectProductInfo mx200CtrlInfo;
  private DirectProductInfo mx200SensorInfo;
  private PowerPayload powerPayload = new PowerPayload();
  private DirectProductInfo slaveProductInfo;
  private boolean supportEnergyManage;

  public void setEmergencyPayload(EmergencyPayload emergencyPayload) {
    this.emergencyPayload = emergencyPayload;
  }

  public void setInvDcInputModeAck(DirectInvDcInputModeAck invDcInputModeAck) {
    this.invDcInputModeAck = invDcInputModeAck;
  }

  public void setLcdOffTimeAck(LcdOffTimeAck lcdOffTimeAck) {
    this.lcdOffTimeAck = lcdOffTimeAck;
  }

  public void setMx200CtrlInfo(DirectProductInfo mx200CtrlInfo) {
    this.mx200CtrlInfo = mx200CtrlInfo;
  }

  public void setMx200SensorInfo(DirectProductInfo mx200SensorInfo) {
    this.mx200SensorInfo = mx200SensorInfo;
  }

  public void setPowerPayload(PowerPayload powerPayload) {
    this.powerPayload = powerPayload;
  }

  public void setSlaveProductInfo(DirectProductInfo salveProductInfo) {
    this.slaveProductInfo = salveProductInfo;
  }

  public void setSupportEnergyManage(boolean supportEnergyManage) {
    this.supportEnergyManage = supportEnergyManage;
  }

  public EmergencyPayload getEmergencyPayload() {
    return emergencyPayload;
  }

  /**
   * Follows the same lazy-default rule as the heartbeat getters, but clearHeartbeatPacks does not
   * reset this ack or the other two.
   */
  public DirectInvDcInputModeAck getInvDcInputModeAck() {
    if (invDcInputModeAck == null) {
      invDcInputModeAck = new DirectInvDcInputModeAck();
    }
    return invDcInputModeAck;
  }

  public void setDcInputCurrentAck(DcInputCurrentAck dcInputCurrentAck) {
    this.dcInputCurrentAck = dcInputCurrentAck;
  }

  public DcInputCurrentAck getDcInputCurrentAck() {
    if (dcInputCurrentAck == null) {
      dcInputCurrentAck = new DcInputCurrentAck();
    }
    return dcInputCurrentAck;
  }

  public LcdOffTimeAck getLcdOffTimeAck() {
    if (lcdOffTimeAck == null) {
      lcdOffTimeAck = new LcdOffTimeAck();
    }
    return lcdOffTimeAck;
  }

  /**
   * No default here. The mx200 and slave product-info getters return null until a setter runs, and
   * onConnected in TcpConnectionManager stores null into the slave info.
   */
  public DirectProductInfo getMx200CtrlInfo() {
    return mx200CtrlInfo;
  }

  public DirectProductInfo getMx200SensorInfo() {
    return mx200SensorInfo;
  }

  public PowerPayload getPowerPayload() {
    return powerPayload;
  }

  public DirectProductInfo getSlaveProductInfo() {
    return slaveProductInfo;
  }

  public boolean isSupportEnergyManage() {
    return supportEnergyManage;
  }
}
