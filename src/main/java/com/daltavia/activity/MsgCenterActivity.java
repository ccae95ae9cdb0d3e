/*
 * Shows the message thread between the signed-in member and one other member, and falls back to
 * the secretary account when no "member_id" extra is given. onCreate reads the extras, sets the
 * title and an optional push banner, and binds the views. onResume asks for page 1 of the thread
 * each time the screen returns. onRequestFinished fills the list and, if anything is unread, sends
 * a mark-read request. Both requests report back to the same onRequestFinished, which acts only on
 * a successful ChatMsgListResponse.
 */
package com.daltavia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavik.BaseActivity;
import com.elvavik.chat.ChatMsgViewAdapter;
import com.elvavik.http.ChatMsgListRequest;
import com.elvavik.http.ChatMsgListResponse;
import com.elvavik.http.SetMsgReadRequest;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.interfaces.CallBackListener;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.MsgDetailChat;
import com.elvavik.model.MsgDetailsAnswers;
import com.elvavik.model.PushMsg;

import java.util.Collections;
import java.util.List;

import me.daltavia.R;

/**
 * 消息中心：小秘书（或 "member_id" 指定的成员）发来的消息，最新的在最下面；打开即标为已读。
 * 从推送打开时（"push_msg"）先显示推送的标题和内容。
 */
public class MsgCenterActivity extends BaseActivity implements CallBackListener {

    private static final String SECRETARY_ID = "3d82bc899ad5b85f30ba28fd620190df";

    private String memberId;
    private ListView listView;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_msg_center);
        memberId = getIntent().getStringExtra("member_id");
        String name = getIntent().getStringExtra("member_name");
        // An empty or missing member id also replaces whatever "member_name" held, so the title
        // always matches the fallback account.
        if (TextUtils.isEmpty(memberId)) {
            memberId = SECRETARY_ID;
            name = "小秘书";
        }
        ((TextView) findViewById(R.id.msg_center_title)).setText(name);
        // The banner is only made visible here; without a "push_msg" extra it keeps the visibility
        // the layout gives it.
        PushMsg pushMsg = (PushMsg) getIntent().getSerializableExtra("push_msg");
        if (pushMsg != null) {
            TextView push = (TextView) findViewById(R.id.msg_center_push);
            push.setText(pushMsg.getTitle() + "：" + pushMsg.getContent());
            push.setVisibility(View.VISIBLE);
        }
        listView = (ListView) findViewById(R.id.msg_center_list);
        emptyText = (TextView) findViewById(R.id.msg_center_empty);
        findViewById(R.id.msg_center_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the list is fetched again and read state checked
        // again after leaving and coming back; only page 1 is ever requested.
        super.onResume();
        CurrentMember me = CurrentMember.mine(this);
        ChatMsgListRequest request = new ChatMsgListRequest();
        request.getParams().put("target_member_id", memberId);
        request.getParams().put("user_id", me.id);
        request.getParams().put("page", 1);
        request.getParams().put("token", me.token);
        VoNetCenter.doRequest(this, request, this);
    }

    @Override
    public void onRequestFinished(FreshResponse response) {
        // The mark-read request also answers here, and any response that is not a successful
        // message list is ignored, so that answer never redraws the list.
        if (response.getResultType() != ResultType.SUCCESS || !(response instanceof ChatMsgListResponse)) {
            return;
        }
        List<MsgDetailChat> msgs = ((ChatMsgListResponse) response).getMsgDetailChatList();
        // With no messages the empty hint shows and the method returns before an adapter is set,
        // so no mark-read request is sent.
        emptyText.setVisibility(msgs.isEmpty() ? View.VISIBLE : View.GONE);
        if (msgs.isEmpty()) {
            return;
        }
        // 服务器按新到旧返回，最新的放在最下面
        Collections.reverse(msgs);
        listView.setAdapter(new ChatMsgViewAdapter(this, msgs, this));
        // Selecting the last index scrolls to the newest message; for example, 20 messages select
        // position 19.
        listView.setSelection(msgs.size() - 1);
        // Unread messages are counted for the current member, and the thread is marked read only
        // when that count is above zero.
        if (((ChatMsgListResponse) response).getUnreadCount(CurrentMember.mine(this).id) > 0) {
            VoNetCenter.doRequest(this, new SetMsgReadRequest(CurrentMember.mine(this).id, memberId), this);
        }
    }

    /**
     * Answer, item and location clicks from the adapter are accepted but do nothing on this
     * screen.
     */
    @Override
    public void onAnswerClick(MsgDetailsAnswers answer) {
    }

    @Override
    public void onItemClick() {
    }

    @Override
    public void onLocationClick(MsgDetailChat msg) {
    }
}
