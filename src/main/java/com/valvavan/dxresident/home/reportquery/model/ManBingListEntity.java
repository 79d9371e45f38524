package com.valvavan.dxresident.home.reportquery.model;

/**
 * A chronic-disease report in the list, a report row with the resident's idCard, which opens it,
 * and its createDate.
 */
public class ManBingListEntity extends ReportQueryEntity {

    private String idCard;
    private String createDate;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
