/*
 * Holds the Alipay authorization reply fields listed in the comment below, plus user_id, all as
 * strings, so flags such as is_certified must be compared as text like "Y" or "N".
 */
package com.daltavia.model;

public class AlipayAuthInfo extends BaseModel {
    /**
     * {“msg”:”返回信息”,
     * “nick_name”:”昵称”,
     * “avatar”:”头像url”,
     * “gender”:”性别”,
     * “province”:”省份”,
     * “city”:”城市”,
     * “is_certified”:”是否身份认证Y/N”,
     * “is_student_certified”:”是否学生认证Y/N”,
     * “user_type”:”用户类型”,
     * “user_status”:”用户状态D/B/T/W/Q/B”
     * }
     */
    public String user_type, user_status, user_id;
    public String avatar;
    public String msg;
    public String city;
    public String gender;
    public String is_certified;
    public String nick_name;
    public String province;
    public String is_student_certified;
}
