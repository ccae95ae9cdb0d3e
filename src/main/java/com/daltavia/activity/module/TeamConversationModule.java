/*
 * Sends team chat messages through the NIM SDK and makes team-related API calls for the signed-in
 * member. Each send method builds a Team-session message and sets the sender to the member
 * captured at construction. It attaches an extension with nickname, avatar, role and sex, then
 * sends the message, wrapping the listener so that the listener also receives the message.
 * apiGetMyInfo caches the profile in myInfo, and apiPostFreeChat later reads that cache to show
 * and subtract the rose cost. The rose toast therefore appears only after the profile request has
 * completed.
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.MyInfoResponse;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.activity.ConversationActivity;
import com.daltavia.interfaces.ApiRequestCallBack;
import com.daltavia.model.Conversation;
import com.daltavia.model.Team;
import com.daltavia.model.live.custom.CustomMsg;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamConversationModule {
    private Context context;
    private Team team;
    /**
     * Captured once at construction and used for the sender id and the extension fields.
     */
    private CurrentMember currentMember;
    private MediaPlayer mediaPlayer;
    /**
     * Profile cached by apiGetMyInfo; apiPostFreeChat reads it and lowers its local rose count.
     */
    private MyInfoResponse myInfo;

    public TeamConversationModule(Context context, Team team) {
        this.context = context;
        this.team = team;
        currentMember = CurrentMember.mine(context);
    }

    /**
     * Changes the role written into the extensions of later messages.
     */
    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * 文字消息
     */
    public void createAndSendTextMsg(String sessionId, String text, SendMessageCallBack listener) {
        IMMessage message = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.Team, text);
        message.setFromAccount(currentMember.id);
        message.setRemoteExtension(createMsgExtension(null));
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new MessageRequestCallback(listener,message));
    }

    /**
     * 录音消息
     */
    public void createAndSendAudioMsg(String sessionId, File audio, SendMessageCallBack listener) {
        // The player is used only to measure duration, then released and nulled, so each call
        // starts fresh. If setDataSource or prepare fails, the duration stays 0 and the message is
        // still sent.
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        long duration = 0;
        try {
            mediaPlayer.setDataSource(audio.getPath());
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The duration is in milliseconds, as MediaPlayer.getDuration reports it.
        IMMessage message = MessageBuilder.createAudioMessage(sessionId, SessionTypeEnum.Team, audio, duration);
        message.setFromAccount(currentMember.id);
        message.setRemoteExtension(createMsgExtension(null));
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new MessageRequestCallback(listener,message));
    }

    /**
     * 图片消息
     */
    public void createAndSendImageMsg(String sessionId, File image, SendMessageCallBack listener) {
        // The image file's name is used as the image's display name.
        IMMessage message = MessageBuilder.createImageMessage(sessionId, SessionTypeEnum.Team, image, image.getName());
        message.setFromAccount(currentMember.id);
        message.setRemoteExtension(createMsgExtension(null));
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new MessageRequestCallback(listener,message));
    }

    /**
     * 自定义消息
     */
    public void createAndSendCustomMsg(String sessionId, CustomMsg customMsg, SendMessageCallBack listener) {
        // The custom message has no text content; the CustomMsg is passed as its attachment.
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, null, customMsg);
        message.setFromAccount(currentMember.id);
        message.setRemoteExtension(createMsgExtension(null));
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new MessageRequestCallback(listener,message));
    }

    /**
     * Every caller passes null, so a fresh map is built each time. The avatar is added only when
     * its url is non-empty, and the role only when a team is set.
     */
    private Map<String, Object> createMsgExtension(Map<String, Object> map) {
        if (map == null) map = new HashMap<>();
        map.put("nickname", currentMember.nickname);
        if (currentMember.avatar != null && !TextUtils.isEmpty(currentMember.avatar.url))  {
            map.put("avatar", currentMember.avatar.url);
        }
        if (team != null) map.put("role", team.role);
        map.put("sex", currentMember.sex);
        return map;
    }

    /**
     * Requests the signed-in member's own profile, with visitor_id set to their id, and caches the
     * result. A failed request leaves the previous cache in place.
     */
    public void apiGetMyInfo(){
        HashMap<String, String> params = new HashMap<>();
        params.put("visitor_id", currentMember.id);
        MiApi.getInstance().getMyInfo(currentMember.id, params).enqueue(new Callback<MyInfoResponse>() {
            @Override
            public void onResponse(Call<MyInfoResponse> call, Response<MyInfoResponse> response) {
                if (response.isSuccessful()) {
                    myInfo = response.body();
                }
            }

            @Override
            public void onFailure(Call<MyInfoResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Opens a free chat with member_id. The rose toast runs only when object equals the
     * manage-chat string and the cached profile exists and is not VIP. For example, 20 roses with
     * a consumption of 5 shows 5 and 15, and stores 15 locally. A non-successful response goes to
     * MiApi's buy-roses or video-auth prompt with the given stat key.
     */
    public void apiPostFreeChat(String member_id, final Object object) {
        MiApi.getInstance().postFreeChat(currentMember.id, member_id).enqueue(new Callback<Conversation>() {
            @Override
            public void onResponse(Call<Conversation> call, Response<Conversation> response) {
                if (response.isSuccessful()) {
                    // Re-read here and shadowing the field, so the consumption uses the currently
                    // stored member.
                    CurrentMember currentMember = CurrentMember.mine(context);
                    if (context.getString(R.string.daltavia_dialog_manage_chat).equals(object)) {
                        if (myInfo != null && !myInfo.getVip()) {
                            int result = myInfo.getRoseCount() - currentMember.consume_rose_count;
                            Toast.makeText(context, context.getString(R.string.daltavia_toast_click_chat, "" + currentMember.consume_rose_count, "" + result), Toast.LENGTH_SHORT).show();
                            myInfo.setRoseCount(result);
                        }
                    }

                    if (response.body() != null) {
                        Intent intent = new Intent(context, ConversationActivity.class);
                        intent.setAction("action.from.chat");
                        intent.putExtra("conversation", response.body());
                        context.startActivity(intent);
                    }
                } else {
                    MiApi.makeTextBuyRosesOrVideoAuth(context, "click_free_chat%page_live_love_room", null, response);
                }
            }

            @Override
            public void onFailure(Call<Conversation> call, Throwable t) {
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * Passes the team to the callback only on a successful response with a body and a non-null
     * callback; other outcomes end here.
     */
    public void fetchTeamInfo(String teamId, final ApiRequestCallBack callBack) {
        MiApi.getInstance().getTeamInfo(teamId, currentMember.id).enqueue(new Callback<Team>() {
            @Override
            public void onResponse(Call<Team> call, Response<Team> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && callBack != null) {
                        callBack.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<Team> call, Throwable t) {

            }
        });
    }

    /**
     * Generic listener used raw by the send methods: T receives the sent IMMessage and V receives
     * the SDK's Void result.
     */
    public interface SendMessageCallBack<T,V>{
        void onSuccess(T message, V v);
        void onFailed(T message, int code);
        void onException(T message, Throwable exception);
    }

    /**
     * Adapts the SDK's RequestCallback to SendMessageCallBack by adding the sent message to each
     * call. A null listener is allowed and simply receives nothing.
     */
    private class MessageRequestCallback implements RequestCallback<Void>{

        private SendMessageCallBack callBack;
        private IMMessage message;

        public MessageRequestCallback(SendMessageCallBack callBack,IMMessage message) {
            this.callBack = callBack;
            this.message = message;
        }

        @Override
        public void onSuccess(Void param) {
            if (callBack != null){
                callBack.onSuccess(message,param);
            }
        }

        @Override
        public void onFailed(int code) {
            if (callBack != null){
                callBack.onFailed(message,code);
            }
        }

        @Override
        public void onException(Throwable exception) {
            if (callBack != null){
                callBack.onException(message,exception);
            }
        }
    }
}
