/*
 * Holds one company row of a status answer, with a getter and setter for most fields.
 * companyStatus, summary, checked and position have setters but no getters, so nothing reads them
 * through this class. CompanyExpandableAdapter reads selected to decide whether a group shows the
 * company name, and CompanyNameComparator sorts on getCompanyName.
 */
package com.dao;

/**
 * One company row of a status answer. Text fields start empty.
 */
public class CompanyDao {

    /**
     * The empty defaults matter: CompanyExpandableAdapter calls equals on the url fields and
     * CompanyNameComparator calls compareTo on companyName, and both need non-null values.
     */
    private String companyName = "", companyStatus = "", active = "", url = "", distributorName = "",
            consumerNo = "", consumerName = "", seededWith = "", seededUrl = "", bankSeeding = "",
            bankSeedingUrl = "", remark = "", companyBusy = "", summary = "";
    /**
     * Both start false; selected marks the row whose group shows the company name.
     */
    private boolean checked, selected;
    /**
     * Stays 0 until setPosition is called.
     */
    private int position;

    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public void setCompanyStatus(String companyStatus) { this.companyStatus = companyStatus; }
    public String getActive() { return active; }
    public void setActive(String active) { this.active = active; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDistributorName() { return distributorName; }
    public void setDistributorName(String distributorName) { this.distributorName = distributorName; }
    public String getConsumerNo() { return consumerNo; }
    public void setConsumerNo(String consumerNo) { this.consumerNo = consumerNo; }
    public String getConsumerName() { return consumerName; }
    public void setConsumerName(String consumerName) { this.consumerName = consumerName; }
    public String getSeededWith() { return seededWith; }
    public void setSeededWith(String seededWith) { this.seededWith = seededWith; }
    public String getSeededUrl() { return seededUrl; }
    public void setSeededUrl(String seededUrl) { this.seededUrl = seededUrl; }
    public String getBankSeeding() { return bankSeeding; }
    public void setBankSeeding(String bankSeeding) { this.bankSeeding = bankSeeding; }
    public String getBankSeedingUrl() { return bankSeedingUrl; }
    public void setBankSeedingUrl(String bankSeedingUrl) { this.bankSeedingUrl = bankSeedingUrl; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getCompanyBusy() { return companyBusy; }
    public void setCompanyBusy(String companyBusy) { this.companyBusy = companyBusy; }
    public void setSummary(String summary) { this.summary = summary; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public void setPosition(int position) { this.position = position; }
}
