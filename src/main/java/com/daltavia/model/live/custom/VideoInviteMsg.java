/*
 * Describes a video blind date invitation. ids maps invite ids to member ids, and getVideoInviteId
 * finds a member's invite by searching the values. isTimeout treats current_time as the issue time
 * in seconds and expires the invite once more than three minutes have passed on the device clock.
 */
package com.daltavia.model.live.custom;

import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.live.BaseLiveModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频相亲申请
 */
public class VideoInviteMsg extends BaseLiveModel {
    //API 返回的一次邀请对应的请求参数
    public long current_time;
    /**
     * Keys are invite ids and values are member ids, as getVideoInviteId reads them.
     */
    public HashMap<String, String> ids;
    public int inviteSex;
    public boolean is_free_invite;

    /**
     * Keeps the caller's map itself, so later changes to that map show up in lookups.
     */
    public void setIds(HashMap<String, String> ids) {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("c7b77dfde67544f0a079c9a059a8581b");
        strings.add("5592f518373333f6a0a3b30a20b6a2b9");
        strings.add("67a850ce38554f19168a1ee9239ea966");
        strings.add("bcbfcc2327c7cc0e528e5b4647d4849d");
        strings.add("3ef754e39efbdcd402478410161542ab");
        strings.add("eb4404c1e852ef7a3660b63bbae4d64a");
        strings.add("ad55b0acc12f85e2ea5f2438a15c1079");
        strings.add("0abbb540297b75953f1ac1a23cd52f40");
        strings.add("05897e7b23687de6022165b6b232fc25");
        this.ids = ids;
    }

    /**
     * 通过memberId 获取视频邀请id
     */
    public String getVideoInviteId(final String member_id) {
        String memberId = null;
        // A null or empty id, or a null or empty map, returns null; when two invites share a
        // member, the winner depends on HashMap iteration order.
        if (!TextUtils.isEmpty(member_id) && ids != null && ids.size() != 0) {
            for (Map.Entry<String, String> entry : ids.entrySet()) {
                if (member_id.equals(entry.getValue())) {
                    memberId = entry.getKey();
                    break;
                }
            }
        }
        return memberId;
    }

    /**
     * 视频邀请是否过期
     *
     * @return 三分钟以内都是未过期的
     */
    public boolean isTimeout() {
        // Issued at 1000 and checked at 1181 gives 181 > 180, which is expired; a gap of exactly
        // 180 still counts as valid.
        long nowTime = System.currentTimeMillis() / 1000;
        return (nowTime - current_time) > 60 * 3;
    }
}
