/*
 * Report payload; report_type takes a Type value, 0 for Report and 1 for Block.
 */
package com.daltavia.model;

public class Report {
    public String reported_member_id;
    public String reason;
    public int report_type;
    public enum Type{
        Report(0),Block(1);
        public int value;
        Type(int value){
            this.value=value;
        }
    }
}
