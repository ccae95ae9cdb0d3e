/*
 * Callbacks through which a swiped card reports its distance and nickname as strings.
 */
package com.elvavik.interfaces;

public interface CardListener {
    /**
     * 到的被滑动的 item的距离
     */
    void getDistance(String distance);

    /**
     *
     * 得到昵称
     */
    void getNickname(String nickname);
}
