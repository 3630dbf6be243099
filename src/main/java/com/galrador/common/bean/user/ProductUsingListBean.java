package com.galrador.common.bean.user;

import java.util.List;

/**
 * The products in use that can be added, per SKU class, as the cloud lists them (code "0" is
 * success); DeviceRepository turns them into the add-device list.
 */
public class ProductUsingListBean {
    private String code;
    private String message;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String skuClassId;
        private int sort;
        private int status;
        private List<SkuIdDTO> skuIdDTOList;

        public String getSkuClassId() {
            return skuClassId;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public List<SkuIdDTO> getSkuIdDTOList() {
            return skuIdDTOList;
        }
    }

    public static class SkuIdDTO {
        private int model;
        private String skuId;
        private String spuId;

        public int getModel() {
            return model;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSpuId() {
            return spuId;
        }
    }
}
