/*
 * Local row that tracks one conversation's read state; status holds a Status value and unreadCount
 * its pending messages.
 */
package com.daltavia.model;

public class ConversationStatus extends BaseModel{
    public int conversation_id;
    public int status;//会话状态是否已读
    public int unreadCount = 0;//各会话未读消息数

    public enum Status{
        UNREAD(0),
        READ(1);
        public int value;
        Status(int value){
            this.value = value;
        }

    }
}
