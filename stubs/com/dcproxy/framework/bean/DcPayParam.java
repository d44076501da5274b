/*
 * Stand-in for the framework's payment request from the game; the price is in whole yuan.
 */
package com.dcproxy.framework.bean;

public class DcPayParam {
    private final String productId;
    private final String productName;
    private final int price;
    private final String roleId;
    private final String roleName;
    private final String extension;
    private String orderID;
    private String payNotifyUrl;

    public DcPayParam(String productId, String productName, int price, String roleId, String roleName,
            String extension) {
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.roleId = roleId;
        this.roleName = roleName;
        this.extension = extension;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getPrice() {
        return price;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getExtension() {
        return extension;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }
}
