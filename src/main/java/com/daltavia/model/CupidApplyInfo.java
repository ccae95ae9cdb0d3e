/*
 * Data for a matchmaker application: video, text, the Cupid and the date duration.
 */
package com.daltavia.model;

public class CupidApplyInfo extends BaseModel {
    public String video_url;
    public String content;
    public Cupid cupid;
    /**
     *"blind_date_duration": 5
     */
    public int blind_date_duration;
}
