/*
 * Holds a cash withdrawal preview, with amounts as integers and status as a raw string.
 */
package com.daltavia.model;

public class CashPreview extends BaseModel {
    /**
     * amount : 1000
     * management_fee : 0
     * tax : 70
     * amount_arrival : 930
     * status : processing
     * status_desc : 审核中
     * created_at : 2016-08-05T13:51:00.000+08:00
     */

    public int amount;
    public int management_fee;
    public int tax;
    public int amount_arrival;
    public String status;
    public String status_desc;
    public String created_at;
    public RealNameCertification real_name_certification;
    /**
     * Lists the string values that status is checked against. The field is not typed as this enum,
     * so compare status with a constant's value.
     */
    public enum CashStatus{
        PROCESSING("processing"),
        SUCCESS("success"),
        FAILD("faild"),
        LIQUIDATED("liquidated");
        public String value;
         CashStatus(String value){
            this.value=value;
        }
    }

}
