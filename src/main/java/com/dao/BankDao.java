/*
 * Plain holder for the bank part of a status answer, with a getter and setter per field. A getter
 * returns "" for any field the answer never filled, unless a setter was given null, so callers can
 * call equals on it without a null check.
 */
package com.dao;

/**
 * The bank part of a status answer. Text fields start empty.
 */
public class BankDao {

    /**
     * All seven fields are text and none is parsed here, so dateStatus is kept as the answer sent
     * it.
     */
    private String aadhaarNo = "", bankName = "", dateStatus = "", status = "", url = "", bankRemark = "",
            serverBusy = "";

    public String getAadhaarNo() { return aadhaarNo; }
    public void setAadhaarNo(String aadhaarNo) { this.aadhaarNo = aadhaarNo; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getDateStatus() { return dateStatus; }
    public void setDateStatus(String dateStatus) { this.dateStatus = dateStatus; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getBankRemark() { return bankRemark; }
    public void setBankRemark(String bankRemark) { this.bankRemark = bankRemark; }
    public String getServerBusy() { return serverBusy; }
    public void setServerBusy(String serverBusy) { this.serverBusy = serverBusy; }
}
