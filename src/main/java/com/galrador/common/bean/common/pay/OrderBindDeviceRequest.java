/*
 * Holds sn, orderId, commodityId and funcType. Only sn has a setter, so the three numbers stay 0
 * unless something fills them by reflection, such as a JSON mapper.
 */
package com.galrador.common.bean.common.pay;

public class OrderBindDeviceRequest {
    private String sn;
    private long orderId;
    private long commodityId;
    private int funcType;

    public long getOrderId() {
        return orderId;
    }

    public long getCommodityId() {
        return commodityId;
    }

    public int getFuncType() {
        return funcType;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
