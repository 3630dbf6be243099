/*
 * Describes one entry of a device list: display text, a ClassTreeBean.Data.LangInput object, a
 * list of SKU records, numeric model, product type, sort and status codes, two drawable ids and an
 * itemType that multi-type list adapters read through getItemType. Values go in through setters
 * and come out through getters. compareTo orders entries by sort, so sorting a list of them gives
 * ascending sort values. Java serialization carries the nested DeviceSkuDTO list with the bean.
 */
package com.galrador.common.bean.device.common.add;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galrador.common.bean.common.ClassTreeBean;

import java.io.Serializable;
import java.util.List;

public class AddDeviceBean implements MultiItemEntity, Serializable, Comparable<AddDeviceBean> {
    /**
     * CONTENT and TITLE are int codes for itemType; setItemType does not check that a value is one
     * of them.
     */
    public static final int CONTENT = 0;

    public static final int TITLE = 1;

    private String name;

    private String title;

    /**
     * For Java serialization of the bean to succeed, a non-null value here must itself be
     * serializable, as must every element of deviceSkuDTOList.
     */
    private ClassTreeBean.Data.LangInput langInput;

    private List<DeviceSkuDTO> deviceSkuDTOList;

    private int model;

    private int productType;

    private int sort;

    private int status;

    @DrawableRes
    private int drawableId;

    private int itemType;

    int pressDrawableId;

    /**
     * Required by MultiItemEntity, whose adapters call it to pick a view type; it returns 0, equal
     * to CONTENT, until setItemType is called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getModel() {
        return model;
    }

    public int getPressDrawableId() {
        return pressDrawableId;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public ClassTreeBean.Data.LangInput getLangInput() {
        return langInput;
    }

    public List<DeviceSkuDTO> getDeviceSkuDTOList() {
        return deviceSkuDTOList;
    }

    public int getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setDeviceSkuDTOList(List<DeviceSkuDTO> deviceSkuDTOList) {
        this.deviceSkuDTOList = deviceSkuDTOList;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLangInput(ClassTreeBean.Data.LangInput langInput) {
        this.langInput = langInput;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPressDrawableId(int pressDrawableId) {
        this.pressDrawableId = pressDrawableId;
    }

    public void setProductType(int produceType) {
        this.productType = produceType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Orders by sort ascending: sort 3 against sort 5 gives 3 - 5 = -2, so the entry with 3 comes
     * first; equal sort values compare as 0 and get no further ordering.
     */
    @Override
    public int compareTo(AddDeviceBean o) {
        return this.sort - o.getSort();
    }

    /**
     * One SKU record of string ids and a name; it implements Serializable so the list inside
     * AddDeviceBean can be serialized along with it.
     */
    public static class DeviceSkuDTO implements Serializable {
        private String skuId;
        private String spuId;
        private String skuName;

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        /**
         * The string holds skuId and spuId in quotes; skuName is not printed.
         */
        @Override
        public String toString() {
            return "DeviceSkuDTO{" +
                    "skuId='" + skuId + '\'' +
                    ", spuId='" + spuId + '\'' +
                    '}';
        }
    }
}
