/*
 * Real-name certification record; status is a raw string that is compared against Status values
 * such as "checking".
 */
package com.daltavia.model;

public class RealNameCertification extends BaseModel {
    public String real_name;
    public String auth_photo_url;
    public String alipay_login;
    public String id_card_no;
    public String status;
    public enum Status{
        CHECKING("checking"),
        AVALIABLE("avaliable"),
        REFUSED("refused");
        public String value;
        Status(String value){
            this.value=value;
        }
    }
}
