/*
 * Turns one scan result into a device list item by asking several record parsers, in a fixed
 * order, whether the record is in their format; the first that accepts builds the item. Parsers
 * are created on first use and kept in the fields, so later calls reuse them. Every branch except
 * the ParseBleOther one registers its item with BleDeviceRegistry, while that branch passes it to
 * AddressGenerator instead. Any exception, including index errors from short records, is logged
 * and yields null.
 */
package app.ble.parser;

import android.bluetooth.BluetoothDevice;

import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.utils.AddressGenerator;
import com.galrador.common.utils.BleDeviceRegistry;

import app.device.DeviceSnUtils;
import app.util.XlogLogger;

public class DeviceRecordResolver {
    public static final String TAG = "DeviceRecordResolver";
    public CrcRecordParser crcParser;
    public LegacyRecordParser legacyParser;
    public NewProtocolRecordParser newParser;
    public ParseBleOther tertiaryParser;
    public SecondaryRecordParser secondaryParser;
    public ExtendedRecordParser extendedParser;

    public DeviceListItemBean resolveDevice(BluetoothDevice device, byte[] rawBytes) {
        if (device == null || rawBytes == null) {
            XlogLogger.errorTagged(TAG, "getDeviceListItemBean params invalid");
            return null;
        }
        try {
            DeviceListItemBean itemBean;
            if (this.crcParser == null) {
                this.crcParser = new CrcRecordParser();
            }
            // Order matters: a record that several parsers would accept goes to the earliest one,
            // starting with the checksummed CRC format.
            if (this.crcParser.isNewProtocol(rawBytes)) {
                itemBean = this.crcParser.parseDevice(device, rawBytes);
                BleDeviceRegistry.INSTANCE.register(itemBean);
                return itemBean;
            }
            if (this.legacyParser == null) {
                this.legacyParser = new LegacyRecordParser();
            }
            if (this.legacyParser.isNewProtocol(rawBytes)) {
                itemBean = this.legacyParser.parseDevice(device, rawBytes);
                BleDeviceRegistry.INSTANCE.register(itemBean);
                return itemBean;
            }
            if (this.newParser == null) {
                this.newParser = new NewProtocolRecordParser();
            }
            if (this.newParser.isNewProtocol(rawBytes)) {
                itemBean = this.newParser.parseDevice(device, rawBytes);
                BleDeviceRegistry.INSTANCE.register(itemBean);
                return itemBean;
            }
            if (this.secondaryParser == null) {
                this.secondaryParser = new SecondaryRecordParser();
            }
            if (this.secondaryParser.isNewProtocol(rawBytes)) {
                itemBean = this.secondaryParser.parseDevice(device, rawBytes);
                BleDeviceRegistry.INSTANCE.register(itemBean);
                return itemBean;
            }
            if (this.tertiaryParser == null) {
                this.tertiaryParser = new ParseBleOther();
            }
            if (this.tertiaryParser.isNewProtocol(rawBytes)) {
                itemBean = this.tertiaryParser.parseDevice(device, rawBytes);
                AddressGenerator.INSTANCE.generate(itemBean);
                return itemBean;
            }
            if (this.extendedParser == null) {
                this.extendedParser = new ExtendedRecordParser();
            }
            // The extended parser builds its item before checking the format, because the product
            // type it reads decides whether that check is needed at all.
            itemBean = this.extendedParser.parseDevice(device, rawBytes);
            if (itemBean == null) {
                return null;
            }
            // Items of product type 25 are kept without the checksum test below. Any other type
            // needs isNewProtocol to pass, otherwise the method falls through to null.
            if (DeviceSnUtils.isProduct25(itemBean.getProductType())) {
                BleDeviceRegistry.INSTANCE.register(itemBean);
                return itemBean;
            }
            if (this.extendedParser.isNewProtocol(rawBytes)) {
                BleDeviceRegistry.INSTANCE.register(itemBean);
                return itemBean;
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "getDeviceListItemBean error: " + e.getMessage());
        }
        return null;
    }
}
