/*
 * Holds one device's record for a device list. Room stores it as a row of the device_item table
 * keyed by sn, Parcelable carries it between Android components, and MultiItemEntity reports its
 * view type to a multi-type list adapter. Fields marked @Ignore hold runtime state such as
 * connection, signal strength and upgrade status. That state is not stored in the table but is
 * still written to a Parcel, and writeToParcel, the Parcel constructor and readFromParcel must
 * move the same fields in the same order. compareTo orders items for display, isNoChange tells a
 * caller whether a refreshed copy differs, and the to… methods build BleDeviceItemBean and
 * SystemDeviceBean from the held fields.
 */
package com.galrador.common.bean.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galrador.common.bean.core.matter.MatterDeviceItem;
import com.galrador.common.bean.device.common.DeviceAddState;
import com.galrador.common.bean.device.common.DeviceShareState;
import com.galrador.common.bean.device.common.UserSpaceDto;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean;

import app.util.XlogLogger;
import app.util.ExceptionFormatter;
import app.util.StringHelper;

import java.util.Objects;

@Entity(tableName = "device_item")
public class DeviceListItemBean implements Comparable<DeviceListItemBean>, Parcelable, MultiItemEntity {
    private static final String TAG = "DeviceListItemBean";
    /**
     * nameSource is neither stored nor written to a Parcel, so it is 1 after a database load or
     * the Parcel constructor, and readFromParcel leaves whatever value the instance already had.
     */
    @Ignore
    private int nameSource = 1;
    @ColumnInfo(name = "email")
    private String email;
    @ColumnInfo(name = "cpu_id")
    private String cpuId;
    /**
     * sn is the primary key, so two items with the same sn map to the same row; Room requires it
     * to be non-null.
     */
    @PrimaryKey
    @ColumnInfo(name = "sn")
    @NonNull
    private String sn;
    @ColumnInfo(name = "ble_sn")
    private String bleSn;
    @ColumnInfo(name = "product_type")
    private int productType;
    @ColumnInfo(name = "model")
    private int model;
    /**
     * 蓝牙型号
     */
    @ColumnInfo(name = "ble_model")
    private int bleModel = 2;
    @ColumnInfo(name = "device_name")
    private String deviceName;
    @Ignore
    private String ssid;
    /**
     * Starts as an empty string rather than null, so toBleDeviceItemBean's null check passes for a
     * new item whose address was never set; only an explicit null, from a setter or a Parcel,
     * makes it return null there.
     */
    @ColumnInfo(name = "ble_address")
    private String bleAddress = "";
    @ColumnInfo(name = "create_at")
    private String createTime;
    @ColumnInfo(name = "connect_type")
    private int connectType = -1;

    /**
     * Not stored, but parceled, compared by isNoChange and passed into toSystemDeviceBean, so an
     * item loaded from the table reports 0 until a caller sets it.
     */
    @Ignore
    private int requestType;
    @ColumnInfo(name = "soc")
    private float soc = 0.0f;

    @ColumnInfo(name = "update_time")
    private long updateTime;
    @ColumnInfo(name = "device_flag")
    private int deviceFlag = 0;
    @ColumnInfo(name = "product_sku_id")
    private long productSkuId;
    @ColumnInfo(name = "add_state")
    @DeviceAddState
    private int addState = 0;
    @ColumnInfo(name = "add_time")
    @NonNull
    private long addTime;
    @ColumnInfo(name = "is_dormancy")
    private boolean isDormancy = false; //是否休眠
    @ColumnInfo(name = "is_charge")
    private boolean isCharge = false; //是否正在充电
    @ColumnInfo(name = "config_state")
    private int configState = 0;
    /**
     * Not stored, so items freshly loaded from the table all read as unconnected, and compareTo
     * then orders them by name alone until setConnected is called.
     */
    @Ignore
    private boolean connected = false; //是否已连接

    @ColumnInfo(name = "online")
    private int online = 0;
    @Ignore
    private int connectState;
    /**
     * Backs getItemType; because it is not stored, loaded rows report view type 0 until
     * setItemViewType is called.
     */
    @Ignore
    private int itemViewType;
    @ColumnInfo(name = "show_soc")
    private boolean showSoc = false;
    /**
     * Starts at 0, the one value isCanShareDevice accepts, so a new item counts as shareable until
     * a different state is set.
     */
    @ColumnInfo(name = "is_share_device")
    @DeviceShareState
    private int isShareDevice = 0;
    @ColumnInfo(name = "is_upload")
    private boolean isUpload = false;
    @Ignore
    private int upgradeStatus;
    @ColumnInfo(name = "is_encrypt")
    private boolean isEncrypt = false;
    @ColumnInfo(name = "is_support_verified")
    private boolean isSupportVerified = false;
    @ColumnInfo(name = "is_verified")
    private boolean isVerified = false;
    @Ignore
    private int rssi;
    @ColumnInfo(name = "bind_type")
    private int bindType;
    @ColumnInfo(name = "record_time")
    private long recordTime = 0;
    @Ignore
    private float extraSoc = 0f;
    @Ignore
    private UserSpaceDto userSpaceDto;
    @ColumnInfo(name = "encrypt_type")
    private int encryptType;
    @ColumnInfo(name = "product_name")
    private String productName;
    @ColumnInfo(name = "product_logo_url")
    private String productLogoUrl;
    @ColumnInfo(name = "third_platform_logo_url")
    private String thirdPlatformLogoUrl;
    @ColumnInfo(name = "device_source")
    private int deviceSource;
    @ColumnInfo(name = "is_matter")
    private boolean isMatter = false;
    @Ignore
    private MatterDeviceItem matterItem;
    @Ignore
    private int chargeStatus;
    @ColumnInfo(name = "wireless_stat")
    private int wireless4GSta;
    @Ignore
    private int state;
    /**
     * 判断是否可以共享设备
     *
     * @return boolean
     */
    public boolean isCanShareDevice() {
        // Any value other than 0 makes the device non-shareable.
        return isShareDevice == 0;
    }

    /**
     * Not stored in the table, but parceled and passed as the last argument of toSystemDeviceBean.
     */
    @Ignore
    private int reserver2;

    /**
     * Leaves each field at its initializer value, for example connectType -1, bleModel 2 and
     * bleAddress an empty string.
     */
    public DeviceListItemBean() {
    }

    /**
     * 以下为Parcel相关方法
     *****************
     */
    public DeviceListItemBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes; adding or moving a field on one side
        // without the other shifts every later read onto the wrong bytes.
        email = in.readString();
        cpuId = in.readString();
        sn = in.readString();
        bleSn = in.readString();
        productType = in.readInt();
        model = in.readInt();
        bleModel = in.readInt();
        deviceName = in.readString();
        ssid = in.readString();
        bleAddress = in.readString();
        createTime = in.readString();
        connectType = in.readInt();
        requestType = in.readInt();
        soc = in.readFloat();
        updateTime = in.readLong();
        deviceFlag = in.readInt();
        productSkuId = in.readLong();
        addState = in.readInt();
        addTime = in.readLong();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        isDormancy = in.readByte() != 0;
        isCharge = in.readByte() != 0;
        configState = in.readInt();
        connected = in.readByte() != 0;
        online = in.readInt();
        connectState = in.readInt();
        itemViewType = in.readInt();
        showSoc = in.readByte() != 0;
        isShareDevice = in.readInt();
        isUpload = in.readByte() != 0;
        upgradeStatus = in.readInt();
        isEncrypt = in.readByte() != 0;
        isSupportVerified = in.readByte() != 0;
        isVerified = in.readByte() != 0;
        rssi = in.readInt();
        bindType = in.readInt();
        recordTime = in.readLong();
        extraSoc = in.readFloat();
        // The class loader lets the nested UserSpaceDto be rebuilt; a null written by
        // writeParcelable reads back as null.
        userSpaceDto = in.readParcelable(UserSpaceDto.class.getClassLoader());
        encryptType = in.readInt();
        productName = in.readString();
        productLogoUrl = in.readString();
        thirdPlatformLogoUrl = in.readString();
        deviceSource = in.readInt();
        isMatter = in.readByte() != 0;
        matterItem = in.readParcelable(MatterDeviceItem.class.getClassLoader());
        chargeStatus = in.readInt();
        wireless4GSta = in.readInt();
        state = in.readInt();
        reserver2 = in.readInt();
    }

    /**
     * Android locates this field by the name CREATOR when unparceling; createFromParcel hands the
     * Parcel to the constructor above, and newArray only allocates an empty array.
     */
    public static final Creator<DeviceListItemBean> CREATOR = new Creator<DeviceListItemBean>() {
        @Override
        public DeviceListItemBean createFromParcel(Parcel in) {
            return new DeviceListItemBean(in);
        }

        @Override
        public DeviceListItemBean[] newArray(int size) {
            return new DeviceListItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The order of these writes is the format that the Parcel constructor and readFromParcel
        // depend on. nameSource is not written, so the reading side keeps its own value.
        dest.writeString(email);
        dest.writeString(cpuId);
        dest.writeString(sn);
        dest.writeString(bleSn);
        dest.writeInt(productType);
        dest.writeInt(model);
        dest.writeInt(bleModel);
        dest.writeString(deviceName);
        dest.writeString(ssid);
        dest.writeString(bleAddress);
        dest.writeString(createTime);
        dest.writeInt(connectType);
        dest.writeInt(requestType);
        dest.writeFloat(soc);
        dest.writeLong(updateTime);
        dest.writeInt(deviceFlag);
        dest.writeLong(productSkuId);
        dest.writeInt(addState);
        dest.writeLong(addTime);
        dest.writeByte((byte) (isDormancy ? 1 : 0));
        dest.writeByte((byte) (isCharge ? 1 : 0));
        dest.writeInt(configState);
        dest.writeByte((byte) (connected ? 1 : 0));
        dest.writeInt(online);
        dest.writeInt(connectState);
        dest.writeInt(itemViewType);
        dest.writeByte((byte) (showSoc ? 1 : 0));
        dest.writeInt(isShareDevice);
        dest.writeByte((byte) (isUpload ? 1 : 0));
        dest.writeInt(upgradeStatus);
        dest.writeByte((byte) (isEncrypt ? 1 : 0));
        dest.writeByte((byte) (isSupportVerified ? 1 : 0));
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeInt(rssi);
        dest.writeInt(bindType);
        dest.writeLong(recordTime);
        dest.writeFloat(extraSoc);
        // Passing flags on lets the nested Parcelable see the same write flags as this object.
        dest.writeParcelable(userSpaceDto, flags);
        dest.writeInt(encryptType);
        dest.writeString(productName);
        dest.writeString(productLogoUrl);
        dest.writeString(thirdPlatformLogoUrl);
        dest.writeInt(deviceSource);
        dest.writeByte((byte) (isMatter ? 1 : 0));
        dest.writeParcelable(matterItem, flags);
        dest.writeInt(chargeStatus);
        dest.writeInt(wireless4GSta);
        dest.writeInt(state);
        dest.writeInt(reserver2);
    }

    public void readFromParcel(Parcel in) {
        // Refills an existing instance from a Parcel laid out by writeToParcel, in the same order
        // as the Parcel constructor, so both readers must change together.
        email = in.readString();
        cpuId = in.readString();
        sn = in.readString();
        bleSn = in.readString();
        productType = in.readInt();
        model = in.readInt();
        bleModel = in.readInt();
        deviceName = in.readString();
        ssid = in.readString();
        bleAddress = in.readString();
        createTime = in.readString();
        connectType = in.readInt();
        requestType = in.readInt();
        soc = in.readFloat();
        updateTime = in.readLong();
        deviceFlag = in.readInt();
        productSkuId = in.readLong();
        addState = in.readInt();
        addTime = in.readLong();
        isDormancy = in.readByte() != 0;
        isCharge = in.readByte() != 0;
        configState = in.readInt();
        connected = in.readByte() != 0;
        online = in.readInt();
        connectState = in.readInt();
        itemViewType = in.readInt();
        showSoc = in.readByte() != 0;
        isShareDevice = in.readInt();
        isUpload = in.readByte() != 0;
        upgradeStatus = in.readInt();
        isEncrypt = in.readByte() != 0;
        isSupportVerified = in.readByte() != 0;
        isVerified = in.readByte() != 0;
        rssi = in.readInt();
        bindType = in.readInt();
        recordTime = in.readLong();
        extraSoc = in.readFloat();
        userSpaceDto = in.readParcelable(UserSpaceDto.class.getClassLoader());
        encryptType = in.readInt();
        productName = in.readString();
        productLogoUrl = in.readString();
        thirdPlatformLogoUrl = in.readString();
        deviceSource = in.readInt();
        isMatter = in.readByte() != 0;
        matterItem = in.readParcelable(MatterDeviceItem.class.getClassLoader());
        chargeStatus = in.readInt();
        wireless4GSta = in.readInt();
        state = in.readInt();
        reserver2 = in.readInt();
    }

    /**
     * Connected items sort ahead of unconnected ones. Among items with the same connection state,
     * names are compared case-sensitively. Items with a null or empty name sort after named ones,
     * and two such items count as equal, so a stable sort leaves them where they were.
     */
    @Override
    public int compareTo(DeviceListItemBean o) {
        //已连接的item排在前面
        if (isConnected() && !o.isConnected()) {
            return -1;
        } else if (!isConnected() && o.isConnected()) {
            return 1;
        }
        // Null and empty names are handled here because the String.compareTo call below would
        // throw NullPointerException on a null name. For example, an empty name against 'Lamp'
        // gives Boolean.compare(true, false) = 1.
        if (TextUtils.isEmpty(getDeviceName()) || TextUtils.isEmpty(o.getDeviceName())) {
            return Boolean.compare(TextUtils.isEmpty(getDeviceName()), TextUtils.isEmpty(o.getDeviceName()));
        }
        // String.compareTo works on UTF-16 code units, so 'Zeta' sorts before 'alpha' because 'Z'
        // (90) is below 'a' (97).
        return getDeviceName().compareTo(o.getDeviceName());
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    public void setEmail(@NonNull String email) {
        this.email = email;
    }

    public String getCpuId() {
        return cpuId;
    }

    public void setCpuId(String cpuId) {
        this.cpuId = cpuId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getBleModel() {
        return bleModel;
    }

    public void setBleModel(int bleModel) {
        this.bleModel = bleModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public float getSoc() {
        return soc;
    }

    public void setSoc(float soc) {
        this.soc = soc;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getDeviceFlag() {
        return deviceFlag;
    }

    public void setDeviceFlag(int deviceFlag) {
        this.deviceFlag = deviceFlag;
    }

    public long getProductSkuId() {
        return productSkuId;
    }

    public void setProductSkuId(long productSkuId) {
        this.productSkuId = productSkuId;
    }

    @DeviceAddState
    public int getAddState() {
        return addState;
    }

    public void setAddState(@DeviceAddState int addState) {
        this.addState = addState;
    }

    public boolean isDormancy() {
        return isDormancy;
    }

    public void setDormancy(boolean dormancy) {
        isDormancy = dormancy;
    }

    public boolean isCharge() {
        return isCharge;
    }

    public void setCharge(boolean charge) {
        isCharge = charge;
    }

    public int getConfigState() {
        return configState;
    }

    public void setConfigState(int configState) {
        this.configState = configState;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    /**
     * Implements MultiItemEntity; the adapter uses this value to pick the layout for the item.
     */
    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public boolean isShowSoc() {
        return showSoc;
    }

    public void setShowSoc(boolean showSoc) {
        this.showSoc = showSoc;
    }

    @DeviceShareState
    public int getIsShareDevice() {
        return isShareDevice;
    }

    public void setIsShareDevice(@DeviceShareState int isShareDevice) {
        this.isShareDevice = isShareDevice;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public String getBleSn() {
        return bleSn;
    }

    public void setBleSn(String bleSn) {
        this.bleSn = bleSn;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public boolean isSupportVerified() {
        return isSupportVerified;
    }

    public void setSupportVerified(boolean supportVerified) {
        isSupportVerified = supportVerified;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public float getExtraSoc() {
        return extraSoc;
    }

    public void setExtraSoc(float extraSoc) {
        this.extraSoc = extraSoc;
    }

    public UserSpaceDto getUserSpaceDto() {
        return userSpaceDto;
    }

    public void setUserSpaceDto(UserSpaceDto userSpaceDto) {
        this.userSpaceDto = userSpaceDto;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductLogoUrl() {
        return productLogoUrl;
    }

    public void setProductLogoUrl(String productLogoUrl) {
        this.productLogoUrl = productLogoUrl;
    }

    public String getThirdPlatformLogoUrl() {
        return thirdPlatformLogoUrl;
    }

    public void setThirdPlatformLogoUrl(String thirdPlatformLogoUrl) {
        this.thirdPlatformLogoUrl = thirdPlatformLogoUrl;
    }

    public int getNameSource() {
        return nameSource;
    }

    public void setNameSource(int nameSource) {
        this.nameSource = nameSource;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public int getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(int deviceSource) {
        this.deviceSource = deviceSource;
    }

    public boolean isMatter() {
        return isMatter;
    }

    public void setMatter(boolean matter) {
        isMatter = matter;
    }

    public MatterDeviceItem getMatterItem() {
        return matterItem;
    }

    public void setMatterItem(MatterDeviceItem matterItem) {
        this.matterItem = matterItem;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public int getWireless4GSta() {
        return wireless4GSta;
    }

    public void setWireless4GSta(int wireless4GSta) {
        this.wireless4GSta = wireless4GSta;
    }

    public int getReserver2() {
        return reserver2;
    }

    public void setReserver2(int reserver2) {
        this.reserver2 = reserver2;
    }

    public BleDeviceItemBean toBleDeviceItemBean() {
        // Same as the one-argument form with autoAuthIfUnAuth false.
        return toBleDeviceItemBean(false);
    }

    public BleDeviceItemBean toBleDeviceItemBean(boolean autoAuthIfUnAuth) {
        // Returns null when sn is null or empty or bleAddress is null, so callers must check the
        // result. An empty bleAddress still yields a bean.
        if (TextUtils.isEmpty(sn) || bleAddress == null) {
            return null;
        } else {
            return new BleDeviceItemBean(sn, bleSn, bleAddress, productType, isSupportVerified, isVerified, encryptType, isShareDevice, autoAuthIfUnAuth, false);
        }
    }

    public SystemDeviceBean toSystemDeviceBean() {
        /** sn可能为空，需要做判断 */
        String sn;
        // Both a null and an empty sn become the empty string, so SystemDeviceBean always receives
        // a non-null sn from here.
        if (!TextUtils.isEmpty(this.sn)) {
            sn = this.sn;
        } else {
            sn = "";
        }
        return new SystemDeviceBean(0, online, 0, sn, deviceName, 0, requestType, bleAddress, addState, isSupportVerified, isVerified, encryptType, reserver2);
    }

    /**
     * 判断 两个DeviceInfo 中是否有数据变化
     *
     * @param newBean 新的设备数据信息
     * @return boolean
     */
    public boolean isNoChange(DeviceListItemBean newBean) {
        try {
            // Compares only the fields listed, so a difference in bleAddress, rssi, connectState,
            // showSoc, upgradeStatus, extraSoc, productName, the logo URLs or isMatter still
            // returns true. soc uses exact float equality, so 50.0f against 50.5f counts as a
            // change.
            return this.soc == newBean.getSoc() &&
                    this.productType == newBean.getProductType() &&
                    this.model == newBean.getModel() &&
                    this.connected == newBean.isConnected() &&
                    this.requestType == newBean.getRequestType() &&
                    this.isDormancy == newBean.isDormancy() &&
                    this.isCharge == newBean.isCharge() &&
                    this.configState == newBean.getConfigState() &&
                    this.addState == newBean.getAddState() &&
                    this.deviceFlag == newBean.getDeviceFlag() &&
                    this.productSkuId == newBean.getProductSkuId() &&
                    Objects.equals(deviceName, newBean.getDeviceName()) &&
                    Objects.equals(ssid, newBean.getSsid()) &&
                    Objects.equals(sn, newBean.getSn()) &&
                    Objects.equals(bleSn, newBean.getBleSn()) &&
                    this.isShareDevice == newBean.getIsShareDevice() &&
                    Objects.equals(cpuId, newBean.cpuId) &&
                    this.bindType == newBean.bindType &&
                    this.online == newBean.online &&
                    this.recordTime == newBean.recordTime &&
                    this.isUpload == newBean.isUpload;
        } catch (Exception e) {
            // Reached, for example, when newBean is null: the first getter call throws
            // NullPointerException, which is logged and reported as a change by returning false.
            XlogLogger.errorTagged(TAG, "isNoChange: " + e.getMessage());
            return false;
        }
    }

    public String snDesensitize() {
        // Masks this item's sn with the same rules as desensitizeSn.
        return desensitizeSn(sn);
    }

    public static String desensitizeSn(String sn) {
        // When ExceptionFormatter.isDebugMode() is true, the full sn is returned unmasked.
        if (ExceptionFormatter.isDebugMode()) {
            return sn;
        }
        if (TextUtils.isEmpty(sn)) {
            return "";
        }
        int length = sn.length();
        // Serials of 9 characters or fewer become an empty string, since keeping the first 4 and
        // last 5 would show every character.
        if (length <= 9) {
            return "";
        }
        // Keeps the first 4 and last 5 characters. For the 12-character 'ABCDEFGHIJKL', index is 7
        // and the result is 'ABCD***HIJKL'.
        int index = length - 5;

        return sn.substring(0, 4) + "***" + sn.substring(index);
    }

    @Override
    public String toString() {
        // sn is printed through snDesensitize, while the other fields appear as held.
        return "DeviceListItemBean{" +
                "email='" + email + '\'' +
                ", sn='" + snDesensitize() + '\'' +
                ", productType=" + productType +
                ", model=" + model +
                ", deviceName='" + deviceName + '\'' +
                ", requestType=" + requestType +
                ", online=" + online +
                ", addState=" + addState +
                ", connected=" + connected +
                ", soc=" + soc +
                ", connectType=" + connectType +
                ", encryptType=" + encryptType +
                ", isSupportVerified=" + isSupportVerified +
                ", bindType=" + bindType +
                ", cpuId='" + cpuId + '\'' +
                ", isShareDevice=" + isShareDevice +
                ", thirdPlatformLogoUrl='" + thirdPlatformLogoUrl + '\'' +
                ", isUpload=" + isUpload +
                ", bleAddress='" + bleAddress + '\'' +
                ", reserver2='" + reserver2 + '\'' +
                ", bleSn='" + bleSn + '\'' +
                ", productSkuId=" + productSkuId +
                ", isMatter=" + isMatter +
                ", isEncrypt=" + isEncrypt +
                ", isVerified=" + isVerified +
                '}';
    }

    @Override
    public boolean equals(Object object) {
        // The same reference is equal without comparing any identifiers.
        if (this == object) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(object instanceof DeviceListItemBean)) {
            return false;
        }
        DeviceListItemBean item = (DeviceListItemBean) object;
        // Two items count as the same device when their sn values match or their bleSn values
        // match, as StringHelper.equalsNullSafe judges. List.contains, indexOf and remove
        // therefore find an item by either identifier.
        return StringHelper.equalsNullSafe(getSn(), item.getSn()) || StringHelper.equalsNullSafe(getBleSn(), item.getBleSn());
    }

    /**
     * Equality can rest on either sn or bleSn, so no single field can feed the hash; every item
     * shares one hash value to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        // Every item lands in the same bucket of a HashMap or HashSet, so a lookup checks each
        // stored item with equals.
        return 0;
    }
}
