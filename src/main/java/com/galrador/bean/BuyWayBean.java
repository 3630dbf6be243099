/*
 * Code and display name of one purchase channel; toString returns the name so that any widget
 * rendering items through toString shows it.
 */
package com.galrador.bean;

/** A purchase channel of the warranty registration form (WarrantyService.getBuyWayList). */
public class BuyWayBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // A null name gives an empty string, so such a widget never prints "null".
        return name == null ? "" : name;
    }
}
