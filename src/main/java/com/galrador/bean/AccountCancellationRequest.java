/*
 * Mutable holder of five string values for an account cancellation request: account, code, item
 * name, other reasons and a second password. Every field starts null and keeps whatever its setter
 * was last given, because no setter checks, trims or copies its input.
 */
package com.galrador.bean;

public class AccountCancellationRequest {
    private String account;
    private String code;
    private String itemName;
    private String otherReasons;
    private String password2;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setOtherReasons(String otherReasons) {
        this.otherReasons = otherReasons;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }
}
