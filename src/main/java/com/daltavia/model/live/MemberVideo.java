/*
 * Live attachment carrying only a member video id.
 */
package com.daltavia.model.live;

public class MemberVideo extends BaseLiveModel {
    public int member_video_id;
}
