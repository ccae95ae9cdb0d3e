/*
 * Describes a matchmaker profile with its member, video, tag and score, and supplies a short tag
 * list for display.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;
import com.daltavia.model.live.BaseLiveModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class Cupid extends BaseLiveModel {

    @SerializedName("id")
    public String cupid_id;

    public Member member;

    public String video_url;

    public String tag;

    public int score;

    public String status;

    @SerializedName("wechat_no")
    public String wechatNo;//微信号

    /**
     * Builds a readable summary by hand and leaves out status and wechatNo.
     */
    @Override
    public String toString() {
        return "Cupid{" +
                "id=" + cupid_id +
                ", member=" + member +
                ", video_url='" + video_url + '\'' +
                ", tag='" + tag + '\'' +
                ", score=" + score +
                '}';
    }

    /**
     * 获取前四个标签
     * @return
     */
    @NotNull
    public List<String> getShortTags() {
        // Never returns null: the list is empty when member or its tags are missing, and otherwise
        // holds at most the first four tags. Example: six tags give the first four, two tags give
        // both.
        List<String> list = new ArrayList<>();
        if (member == null || member.tags == null) {
            return list;
        }

        for (int i = 0; i < member.tags.length; i++) {
            if (i >= 4) {
                break;
            }

            list.add(member.tags[i]);
        }

        return list;
    }
}
