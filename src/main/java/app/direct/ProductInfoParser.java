/*
 * Decodes a product-info payload into a DirectProductInfo whose fixed-width byte fields lie back
 * to back: product type, product detail, main, sub, debug and test app versions, loader version
 * and compile time. Each field's width is the length of the array its getter returns, and the
 * running offset grows by that width. handleProductInfo decodes into a new object, stores it in
 * DeviceInfoHolder by source address and adds it to the shared product list; fillProductInfo only
 * decodes. Both swallow any exception, such as the IndexOutOfBoundsException System.arraycopy
 * throws on a payload shorter than the fields.
 */
package app.direct;

import com.galrador.common.bean.device.mr330.DirectProductInfo;
import com.galrador.common.helper.DeviceInfoHolder;

import app.markers.DeviceConnectSuccessEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

public class ProductInfoParser {
    /**
     * Decodes into the given object, or a new one when null is passed, and returns it, so callers
     * must use the return value. On a short payload the fields copied before the failure hold new
     * bytes and the rest keep their old contents.
     */
    public static DirectProductInfo fillProductInfo(byte[] pData, DirectProductInfo directProductInfo) {
        if (null == directProductInfo) {
            directProductInfo = new DirectProductInfo();
        }
        try {
            byte[] productType = directProductInfo.getProductType();
            System.arraycopy(pData, 0, productType, 0, productType.length);
            // Offsets are cumulative: if productType were 2 bytes and productDetail 4, appMainVer
            // would start at offset 6.
            int startPos = productType.length;
            byte[] productDetail = directProductInfo.getProductDetail();
            System.arraycopy(pData, startPos, productDetail, 0, productDetail.length);
            startPos += productDetail.length;
            byte[] appMainVer = directProductInfo.getAppMainVer();
            System.arraycopy(pData, startPos, appMainVer, 0, appMainVer.length);
            startPos += appMainVer.length;
            byte[] appSubVer = directProductInfo.getAppSubVer();
            System.arraycopy(pData, startPos, appSubVer, 0, appSubVer.length);
            startPos += appSubVer.length;
            byte[] appDbgVer = directProductInfo.getAppDbgVer();
            System.arraycopy(pData, startPos, appDbgVer, 0, appDbgVer.length);
            startPos += appDbgVer.length;
            byte[] appTestVer = directProductInfo.getAppTestVer();
            System.arraycopy(pData, startPos, appTestVer, 0, appTestVer.length);
            startPos += appTestVer.length;
            byte[] loaderVer = directProductInfo.getLoaderVer();
            System.arraycopy(pData, startPos, loaderVer, 0, loaderVer.length);
            startPos += loaderVer.length;
            byte[] compTime = directProductInfo.getCompTime();
            System.arraycopy(pData, startPos, compTime, 0, compTime.length);
        } catch (Exception ignored) {
        }
        return directProductInfo;
    }

    /**
     * A fresh object is decoded each time, and all storing comes after the last copy, so a failed
     * decode leaves the holder and the list unchanged.
     */
    public static void handleProductInfo(byte[] pData, int src) {
        DeviceInfoHolder deviceInfoHolder = DeviceInfoHolder.getInstance();
        List<DirectProductInfo> productInfoList = deviceInfoHolder.getProductInfoList();
        DirectProductInfo directProductInfo = new DirectProductInfo();
        try {
            byte[] productType = directProductInfo.getProductType();
            System.arraycopy(pData, 0, productType, 0, productType.length);
            int startPos = productType.length;
            byte[] productDetail = directProductInfo.getProductDetail();
            System.arraycopy(pData, startPos, productDetail, 0, productDetail.length);
            startPos += productDetail.length;
            byte[] appMainVer = directProductInfo.getAppMainVer();
            System.arraycopy(pData, startPos, appMainVer, 0, appMainVer.length);
            startPos += appMainVer.length;
            byte[] appSubVer = directProductInfo.getAppSubVer();
            System.arraycopy(pData, startPos, appSubVer, 0, appSubVer.length);
            startPos += appSubVer.length;
            byte[] appDbgVer = directProductInfo.getAppDbgVer();
            System.arraycopy(pData, startPos, appDbgVer, 0, appDbgVer.length);
            startPos += appDbgVer.length;
            byte[] appTestVer = directProductInfo.getAppTestVer();
            System.arraycopy(pData, startPos, appTestVer, 0, appTestVer.length);
            startPos += appTestVer.length;
            byte[] loaderVer = directProductInfo.getLoaderVer();
            System.arraycopy(pData, startPos, loaderVer, 0, loaderVer.length);
            startPos += loaderVer.length;
            byte[] compTime = directProductInfo.getCompTime();
            System.arraycopy(pData, startPos, compTime, 0, compTime.length);
            // Source 0x06 fills the slave slot without an event; 0x40 and 0x41 fill their own
            // slots and post DeviceConnectSuccessEvent; any other source only reaches the list
            // below.
            if (src == 0x06) {
                deviceInfoHolder.setSlaveProductInfo(directProductInfo);
            } else if (src == 0x40) {
                deviceInfoHolder.setMx200CtrlInfo(directProductInfo);
                EventBus.getDefault().post(new DeviceConnectSuccessEvent());
            } else if (src == 0x41) {
                deviceInfoHolder.setMx200SensorInfo(directProductInfo);
                EventBus.getDefault().post(new DeviceConnectSuccessEvent());
            }
            // Entries match on productDetail bytes alone, so a later report with the same detail
            // but other versions is not added and the list keeps the first one.
            boolean find = false;
            for (DirectProductInfo directProductInfo1 : productInfoList) {
                if (Arrays.equals(directProductInfo1.getProductDetail(), directProductInfo.getProductDetail())) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                productInfoList.add(directProductInfo);
            }
        } catch (Exception ignored) {
        }
    }
}
