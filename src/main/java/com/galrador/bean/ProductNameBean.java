/*
 * Holds a product's name with two integer codes, model and productType, each read and written
 * through plain accessors.
 */
package com.galrador.bean;

/** The product a serial number belongs to (WarrantyService.getProductNameBySn). */
public class ProductNameBean {
    private String productName;
    /**
     * Both codes default to 0 when never set, so a 0 cannot be told apart from an unset value.
     */
    private int model;
    private int productType;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
