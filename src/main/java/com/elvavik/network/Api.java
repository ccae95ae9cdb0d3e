/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface, one method per
 * request, covering members, rooms, video rooms and calls, conversations, teams, payments, rewards
 * and cash-out. Retrofit builds the implementation: it fills each URL template from @Path
 * arguments, adds @Query and @QueryMap pairs, and converts @Body objects or multipart parts into
 * the request. Every method returns a retrofit2.Call, so nothing is sent until the caller runs
 * execute or enqueue, and one Call can run only once. The methods share no state. Paths without a
 * leading slash resolve under the base URL's path, and paths that begin with a slash resolve from
 * the host root.
 */
package com.elvavik.network;

import com.elvavik.model.MemberCreateResponseBody;
import com.elvavik.model.PutMember;
import com.elvavik.model.ReceivedGift;
import com.elvavik.network.params.RoomSyncRecord;
import com.elvavik.network.response.AdvCountResponse;
import com.elvavik.network.response.CreateQuestionBankResponse;
import com.elvavik.network.response.CreateQuestionResponse;
import com.elvavik.network.response.FeDislikeResponse;
import com.elvavik.network.response.FemaleHomeResponse;
import com.elvavik.network.response.GiftResponse;
import com.elvavik.network.response.MyInfoResponse;
import com.elvavik.network.response.PayDetailResponse;
import com.elvavik.network.response.PayResponse;
import com.elvavik.network.response.PhoneValidateResponse;
import com.elvavik.network.response.ProductsResponse;
import com.elvavik.network.response.QuestionsResponse;
import com.elvavik.network.response.RemindResponse;
import com.elvavik.network.response.RoomSyncResponse;
import com.elvavik.network.response.SelectedQuestionResponse;
import com.elvavik.network.response.UploadAvatarResponse;
import com.elvavik.network.response.UploadDevicesResponse;
import com.elvavik.network.response.UploadInstallListResponse;
import com.elvavik.network.response.UploadMemberResponse;
import com.elvavik.network.response.YeeykPayResponse;
import com.daltavia.model.ApiResult;
import com.daltavia.model.AppVersions;
import com.daltavia.model.Bill;
import com.daltavia.model.CashInstruction;
import com.daltavia.model.CashPreview;
import com.daltavia.model.Consume;
import com.daltavia.model.Conversation;
import com.daltavia.model.Cupid;
import com.daltavia.model.CupidApplyInfo;
import com.daltavia.model.Follow;
import com.daltavia.model.Incomes;
import com.daltavia.model.LiveDurationsDetail;
import com.daltavia.model.LocationResult;
import com.daltavia.model.Login;
import com.daltavia.model.Member;
import com.daltavia.model.Msg;
import com.daltavia.model.RealNameCertification;
import com.daltavia.model.RedBag;
import com.daltavia.model.Register;
import com.daltavia.model.ReportData;
import com.daltavia.model.Reward;
import com.daltavia.model.ShareInstruction;
import com.daltavia.model.ShareInvite;
import com.daltavia.model.SharePreview;
import com.daltavia.model.Team;
import com.daltavia.model.TeamJoin;
import com.daltavia.model.TeamLeave;
import com.daltavia.model.TeamMemberList;
import com.daltavia.model.TeamMembers;
import com.daltavia.model.TeamRequest;
import com.daltavia.model.V2Member;
import com.daltavia.model.VideoAuth;
import com.daltavia.model.VideoRewardInstructions;
import com.daltavia.model.VideoRoomHome;
import com.daltavia.model.live.BlindDate;
import com.daltavia.model.live.ExperienceCards;
import com.daltavia.model.live.GiftConsumeRecord;
import com.daltavia.model.live.MemberVideo;
import com.daltavia.model.live.MicRequests;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomContribution;
import com.daltavia.model.live.RoomRequest;
import com.daltavia.model.live.RoomRole;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.live.VideoCall;
import com.daltavia.model.live.VideoRoom;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * <h1><b>API</b></h1>
 *
 */
public interface Api {

    /**
     * Neither the path nor the query names a member, unlike getMyInfo, so this request does not
     * say which member it is asking about; the body is converted into a Member.
     */
    @GET("v2/members/mine.json")
    Call<Member> getMineInfo();

    /**
     * Uses the same URL template as apiGetMyInfo. The two differ only in the type the body is
     * converted to: MyInfoResponse here and Member there. Each map entry becomes a query pair, and
     * Retrofit throws IllegalArgumentException if the map holds a null key or value.
     */
    @GET("v1/members/{id}")
    Call<MyInfoResponse> getMyInfo(@Path("id") String id, @QueryMap Map<String, String> map);

    @GET("v2/members/{id}.json")
    Call<V2Member> getMemberInfo(@Path("id") String id, @Query("scene_type") String scene_type, @Query("scene_id") String scene_id);

    /**
     * The template filter is taken entirely from the map, so the caller decides which query keys
     * are sent; an empty map sends none.
     */
    @GET("v2/questions/tpls.json")
    Call<QuestionsResponse> getQuestions(@QueryMap Map<String, String> map);

    /**
     * The body must be a JSON array of strings, which the configured converter decodes into
     * String[].
     */
    @GET("v1/configurations/guides")
    Call<String[]> guide();

    /**
     * A null memberId drops the member_id pair, so the same URL is requested with no query at all.
     */
    @GET("v1/configurations/remind.json")
    Call<RemindResponse> getRemind(@Query("member_id") String memberId);

    @GET
    Call<LocationResult> location(@Url String url, @Query("key") String key);

    /**
     * 登录接口
     *
     * @param login
     */
    @POST("v2/login")
    Call<ApiResult> login(@Body Login login);

    //根据scene获取礼物列表
    @POST("v2/gifts/gift_list.json")
    Call<GiftResponse> getGifts(@Query("member_id") String memberId, @Query("scene") String scene);

    /**
     * Sends a POST with no body, since both ids travel in the path and query, and converts the
     * reply into a Conversation.
     */
    @POST("v2/members/{id}/fe_like")
    Call<Conversation> feLike(@Path("id") String id, @Query("target_id") String targetId);

    /**
     * The member id goes in the query here, not in the path as it does for the other
     * v2/members/{id} calls.
     */
    @GET("v2/members/female_home")
    Call<FemaleHomeResponse> femaleHome(@Query("id") String id);

    /**
     * 注册
     *
     * @param memberCreateResponseBody 注册信息
     * @return
     */
    @POST("v2/members/create.json")
    Call<Register> newCreateMember(@Body MemberCreateResponseBody memberCreateResponseBody);

    // 留一手
    @POST("v2/members/{id}/fe_dislike")
    Call<FeDislikeResponse> feDislike(@Path("id") String id, @Query("target_id") String target_id);

    /**
     * 上传文件
     *
     * @param member_id 本人id
     * @param token     token
     * @param filePart  文件
     * @return
     */
    @Multipart
    @POST("v1/pictures.json")
    Call<ApiResult> postPictures(@Query("user_id") String member_id, @Query("token") String token, @Part MultipartBody.Part filePart);

    /**
     * The path slot is named id but is filled from room_id. The primitives status and
     * record_upload are always present ("true"/"false" for the boolean), while a null String
     * argument is dropped from the query.
     */
    @POST("v2/blind_dates/{id}/operate.json")
    Call<Room> blindDateOperate(@Path("id") String room_id, @Query("member_id") String member_id, @Query("target_id") String target_id,
                                @Query("role") String role, @Query("status") int status, @Query("record_upload") boolean record_upload);

    /**
     * PUT needs a request body, and with only query data Retrofit sends an empty one. The captcha
     * and phone fields come entirely from the map.
     */
    @PUT("v1/members/{id}/validate_captcha.json")
    Call<PhoneValidateResponse> phoneValidate(@Path("id") String id, @QueryMap Map<String, String> map);

    /**
     * Sends the same kind of captcha request as phoneCaptchaV2, but takes all its fields from a
     * map instead of fixed token, id and phone arguments.
     */
    @PUT("v2/auths/send_captcha.json")
    Call<PhoneValidateResponse> phoneCaptchaNew(@QueryMap Map<String, String> map);

    /**
     * Each of token, id and phone is a separate query pair, so a null one is omitted rather than
     * sent empty.
     */
    @PUT("v2/members/send_captcha.json")
    Call<PhoneValidateResponse> phoneCaptchaV2(@Query("token") String token, @Query("id") String id, @Query("phone") String phone);

    @POST("v2/cupids.json")
    @Multipart
    Call<Cupid> upLoadVideo(@Part MultipartBody.Part videoPart);

    /**
     * The leading slash resolves this from the host root. With a base URL whose path is /api/,
     * this goes to /v2/cupids/instructions.json while upLoadVideo goes to /api/v2/cupids.json.
     */
    @GET("/v2/cupids/instructions.json")
    Call<CupidApplyInfo> getCupidInstructions();

    /**
     * Sends a POST with an empty body; the device fields are all query pairs from the map.
     */
    @POST("v1/devices.json")
    Call<UploadDevicesResponse> uploadDevices(@QueryMap Map<String, String> map);

    // 上传已安装应用列表
    @POST("v1/devices/post_package.json")
    Call<UploadInstallListResponse> uploadInstallList(@QueryMap Map<String, String> map);

    /**
     * The response is matched by the three strings the caller sends; any of them passed as null is
     * left out of the query.
     */
    @GET("v2/app_versions.json")
    Call<AppVersions> getAppVersions(@Query("version_num") String version_num, @Query("api_key") String api_key, @Query("channel_key") String channel_key);

    /**
     * The PutMember object is converted by the configured converter into the PUT body, while the
     * member id fills the path.
     */
    @PUT("v1/members/{id}.json")
    Call<UploadMemberResponse> uploadMember(@Path("id") String id, @Body PutMember PutMember);

    /**
     * grade is sent as a string, so any numeric formatting is up to the caller.
     */
    @POST("v2/members/{id}/grade.json")
    Call<ApiResult> setGrade(@Path("id") String id, @Query("grade") String grade);

    // 打开或者关闭摄像头
    @POST("v2/video_rooms/{id}/switch.json")
    Call<VideoRoom> postOpenOrOffMic(@Path("id") String video_room_id, @Query("member_id") String member_id, @Query("target_id") String target_id,
                                     @Query("type") int type);

    // 主动申请上麦
    @POST("v2/rooms/{id}/requests2.json")
    Call<MicRequests> postApplyMic(@Path("id") String id, @Query("member_id") String member_id, @Query("role") String role);

    //默认推荐
    @GET("v2/members/home")
    Call<Member[]> v2_home(@Query("id") String id, @Query("count") int count, @Query("page") int page);

    @POST("v1/reports.json")
    Call<ApiResult> postReport(@Body ReportData reportData);

    // 视频房提示
    @GET("v2/video_rooms/{id}/free_chat.json")
    Call<ApiResult> isAddChat(@Path("id") String id, @Query("member_id") String member_id);

    /**
     * type is a primitive int and so is always sent. The reply is a generic ApiResult rather than
     * a room object.
     */
    @POST("v2/video_rooms/{id}/gift.json")
    Call<ApiResult> consumeRoseVideo(@Path("id") String id, @Query("member_id") String member_id, @Query("type") int type);

    /**
     * The reply is converted into ExperienceCards, so the caller gets the card data back after the
     * card is used.
     */
    @POST("v2/video_rooms/{id}/card.json")
    Call<ExperienceCards> consumeExperienceCards(@Path("id") String id, @Query("member_id") String member_id, @Query("card_id") String card_id);

    // token
    @POST("v2/auths/phone_auth.json")
    Call<Register> phoneAuth(@QueryMap Map<String, String> map);

    // 查询价格
    @GET("v1/products")
    Call<ProductsResponse> products(@QueryMap Map<String, String> map);

    // 支付
    @POST("v1/pays/{pay_method}")
    Call<PayResponse> pay(@Path("pay_method") String pay_method, @QueryMap Map<String, String> map);

    /**
     * Looks up one payment by its out_trade_no; a null argument would send the request with no
     * query.
     */
    @GET("v1/pays/detail")
    Call<PayDetailResponse> payDetail(@Query("out_trade_no") String out_trade_no);

    /**
     * Takes all of its fields from the map and posts them with an empty body.
     */
    @POST("v1/pays/launch_yeeykpay")
    Call<YeeykPayResponse> yeeykPay(@QueryMap Map<String, String> map);

    // 微信授权
    @POST("v2/auths/wx_auth.json")
    Call<Register> wxAuth(@QueryMap Map<String, String> map);

    // 获取视频通话信息
    @GET("v2/video_calls/{id}.json")
    Call<VideoCall> fetchVideoCallInfo(@Path("id") String id, @Query("member_id") String member_id);

    // 发送视频通话邀请
    @POST("v2/video_calls/call.json")
    Call<VideoCall> sendVideoCallInvite(@Query("caller_id") String caller_id, @Query("receiver_id") String receiver_id);

    // 取消视频通话邀请
    @POST("v2/video_calls/{id}/cancel.json")
    Call<VideoCall> cancelVideoCallInvite(@Path("id") String id, @Query("member_id") String member_id);

    // 接收视频通话邀请
    @POST("v2/video_calls/{id}/operation.json")
    Call<VideoCall> receiveVideoCallInvite(@Path("id") String id, @Query("member_id") String member_id, @Query("type") int type);

    /**
     * Like the other video_calls/{id} actions, this posts with no body and returns the updated
     * VideoCall.
     */
    @POST("v2/video_calls/{id}/connect.json")
    Call<VideoCall> postConnected(@Path("id") String id, @Query("member_id") String member_id);

    // 挂断视频通话
    @POST("v2/video_calls/{id}/hung_up.json")
    Call<VideoCall> hangUpVideoCall(@Path("id") String id, @Query("member_id") String member_id);

    // 视频质量反馈
    @POST("v2/video_calls/{id}/score.json")
    Call<Void> videoCallScore(@Path("id") String id, @Query("member_id") String member_id, @Query("score") VideoCall.ScoreEnum score);

    // 请求日志上报
    @POST("v2/crash_reports/log_request.json")
    Call<Void> logRequest(@Query("member_id") String member_id, @Query("desc") String desc);

    // 应用内上传Log，传接口的Log
    @Multipart
    @POST("v2/crash_reports/upload_log.json")
    Call<Void> uploadLog(@Query("member_id") String member_id, @Part MultipartBody.Part part);

    /**
     * The leading slash sends this to the host root, while getCashPreview has none and resolves
     * under the base path; the two meet at the same /v2/cash_requests prefix only when the base
     * URL has no path. A null amount drops the amount pair.
     */
    @POST("/v2/cash_requests.json")
    Call<ApiResult> cashRequests(@Query("amount") Integer amount);

    /**
     * amount is an Integer, so null omits it rather than sending 0.
     */
    @GET("v2/cash_requests/preview.json")
    Call<CashPreview> getCashPreview(@Query("amount") Integer amount);

    /**
     * Resolves from the host root, like cashRequests; page is a primitive and is always sent.
     */
    @GET("/v2/cash_requests.json")
    Call<List<CashPreview>> getCashHistroy(@Query("page") int page);

    /**
     * Takes no arguments; the body is converted into a single CashInstruction.
     */
    @GET("v2/cash_requests/instructions.json")
    Call<CashInstruction> getInstructions();

    //上传支付宝信息
    @Multipart
    @POST("v2/cash_requests/real_name_certifications.json")
    Call<RealNameCertification> postRealNameCertifications(@Query("alipay_login") String alipay_login,
                                                           @Query("real_name") String real_name,
                                                           @Query("id_card_no") String id_card_no,
                                                           @Part MultipartBody.Part alipay_photo);

    // 建立视频频道
    @GET("v2/video_rooms.json")
    Call<VideoRoom> getVideoRoom(@Query("member_id") String member_id, @Query("name") String name);

    // 视频房自选匹配
    @POST("v2/video_rooms/invite.json")
    Call<ApiResult> matchmakerVideoInvite(@Query("member_id") String member_id, @Query("invite_ids[]") List<String> invite_ids, @Query("is_free_invite") boolean is_free_invite);

    // 离开视频房
    @POST("v2/video_rooms/{id}/leave.json")
    Call<VideoRoom> postExitVideoRoom(@Path("id") String video_room_id, @Query("member_id") String member_id);

    /**
     * The body must be a JSON array, which becomes a List of VideoRewardInstructions.
     */
    @GET("v2/live_durations/instructions.json")
    Call<List<VideoRewardInstructions>> getRewardInstructions();

    //打赏红包
    @POST("v2/rewards.json")
    Call<RedBag> rewardRedBag(@Query("category") String category);

    /**
     * The leading slash resolves this from the host root, unlike rewardRedBag, which resolves
     * under the base path.
     */
    @GET("/v2/rewards/taken.json")
    Call<Reward> getRewardsTaken(@Query("category") String category);

    /**
     * Call<Void> discards the response body, so the caller can learn the outcome only from the
     * HTTP status.
     */
    @POST("v2/invite_codes/fill_in.json")
    Call<Void> fillInInviteCode(@Query("invite_code") String invite_code);

    /**
     * Takes no arguments and converts the body into a SharePreview.
     */
    @GET("v2/invite_codes/share_preview.json")
    Call<SharePreview> getSharePreview();

    /**
     * Takes no arguments; the body becomes a ShareInstruction.
     */
    @GET("v2/invite_codes/instruction.json")
    Call<ShareInstruction> getShareInstruction();

    /**
     * Posts with no body and no query, and the reply body is discarded, so the caller sees only
     * the status code.
     */
    @POST("v2/invite_codes/shared.json")
    Call<Void> shareOK();

    /**
     * Returns one page of invite records; page is a primitive and is always present.
     */
    @GET("v2/invite_codes/invited.json")
    Call<List<ShareInvite>> getInvitedHistory(@Query("page") int page);

    /**
     * Each list element becomes its own pair: ["3","5"] gives ids[]=3&ids[]=5. Null elements are
     * skipped, and an empty list adds nothing.
     */
    @GET("v2/members.json")
    Call<List<Member>> getMembers(@Query("ids[]") List<String> ids);

    // 获取关注列表
    @GET("v2/members/{id}/followers.json")
    Call<List<Member>> followers(@Path("id") String id, @Query("count") int count);

    // 获取收藏列表
    @GET("v2/members/{id}/favourite.json")
    Call<List<Member>> favourites(@Path("id") String id, @Query("count") int count);

    /**
     * Takes only a page number, which is always sent because it is a primitive.
     */
    @GET("v2/live_durations.json")
    Call<List<LiveDurationsDetail>> getLiveDurations(@Query("page") int page);

    /**
     * The leading slash resolves this from the host root rather than under the base path.
     */
    @GET("/v2/incomes.json")
    Call<List<Incomes>> getIncomnes(@Query("page") int page);

    /**
     * Resolves from the host root; the body must be a JSON array of Consume records.
     */
    @GET("/v2/consume_records.json")
    Call<List<Consume>> getRoseConsume(@Query("page") int page);

    // 广告播放结果上传
    @POST("v1/advertisements/{id}/count")
    Call<AdvCountResponse> advCount(@Path("id") String id, @QueryMap Map<String, String> map);

    // 获取关注数
    @GET("v2/members/{id}/followers_count.json")
    Call<AdvCountResponse> followersCount(@Path("id") String id);


    /**
     * count is an Integer, so null leaves it out of the request. In v2_home, count is always sent.
     */
    @GET("v2/members/recommends")
    Call<Member[]> recommends(@Query("id") String id, @Query("count") Integer count);

    /**
     * Resolves from the host root and takes no arguments.
     */
    @GET("/v2/wallets.json")
    Call<Bill> getBillInfo();

    /**
     * Resolves from the host root; the body is decoded as a list of strings.
     */
    @GET("/v1/configurations/wallet_agreement.json")
    Call<List<String>> getWalletAgreement();

    // 互关关注ID
    @POST("v2/follows")
    Call<Follow> follow(@Query("member_id") String member_id, @Query("follower_id") String _follower_id);

    // 喜欢Id
    @POST("v2/members/{id}/like")
    Call<Follow> like(@Path("id") String member_id, @Query("target_id") String target_id);

    // 不喜欢ID
    @POST("v2/members/{id}/dislike")
    Call<Follow> dislike(@Path("id") String member_id, @Query("target_id") String target_id);

    // 上传头像
    @Multipart
    @POST("v1/members/{id}/upload_avatar.json")
    Call<UploadAvatarResponse> uploadAvatar(@Path("id") String id, @Part MultipartBody.Part filePart, @QueryMap Map<String, String> map);

    //获取指定单个member
    @GET("v1/members/{id}")
    Call<Member> apiGetMyInfo(@Path("id") String id, @QueryMap Map<String, String> map);

    @Multipart
    @POST("v2/members/{id}/photo_auth.json")
    Call<ApiResult> photoAuth(@Path("id") String id, @Part MultipartBody.Part filePart);

    /**
     * Returns every room in the reply as a List; a null member_id drops the only query pair.
     */
    @GET("v2/rooms.json")
    Call<List<Room>> getRooms(@Query("member_id") String member_id);

    // 获取指定房间
    @GET("v2/rooms/{id}.json")
    Call<Room> getRoom(@Path("id") String room_id, @Query("join_channel") boolean join_channel);

    // 创建房间
    @POST("v2/rooms.json")
    Call<Room> postCreateRoom(@Query("member_id") String member_id, @Body RoomRequest requestObject);

    // 上麦
    @PUT("v2/rooms/{id}/requests.json")
    Call<Room> putApplyMic(@Path("id") String room_id, @Query("member_id") String member_id, @Query("ids[]") List<String> ids, @Query("status") String status, @Query("role") String role);

    // 自动上麦
    @POST("v2/rooms/{id}/on_line.json")
    Call<Room> roomOnLine(@Path("id") String room_id, @Query("member_id") String member_id, @Query("target_id") String target_id, @Query("role") String role);

    // 开关麦
    @POST("v2/rooms/{id}/switch.json")
    Call<Room> roomMicSwitch(@Path("id") String room_id, @Query("member_id") String member_id, @Query("target_id") String target_id, @Query("type") int type);

    // 送礼
    @POST("v2/rooms/{id}/gifts.json")
    Call<ApiResult> postGifts(@Path("id") String room_id, @Query("member_id") String member_id, @Query("target_id") String target_id,
                              @Query("gift_id") int gift_id, @Query("count") long count);

    // 首页房间列表
    @GET("/v2/video_rooms/home.json")
    Call<List<VideoRoomHome>> getVideoRooms(@Query("member_id") String member_id);

    /**
     * type_id and page are primitives, so both are always sent. Only member_id can be left out by
     * passing null.
     */
    @GET("/v2/video_rooms/list.json")
    Call<List<VideoRoom>> getVideoRoomList(@Query("member_id") String member_id, @Query("type_id") int type_id, @Query("page") int page);

    /**
     * star and sex are Integers: null leaves that filter out of the query, while page is always
     * sent. For example, conversations("9", 1, null, 2) sends member_id=9&page=1&sex=2.
     */
    @GET("v2/conversations")
    Call<Conversation[]> conversations(@Query("member_id") String member_id, @Query("page") int page, @Query("star") Integer star, @Query("sex") Integer sex);

    // 未读会话
    @GET("v2/conversations/conversations")
    Call<Conversation[]> unReadMsgs(@Query("member_id") String member_id);

    // 消息列表
    @GET("v2/conversations/{conversation_id}/msgs")
    Call<Msg[]> msgs(@Path("conversation_id") Integer conversation_id, @Query("msg_id") Integer msg_id);

    // 更多消息
    @GET("v2/conversations/{conversation_id}/msgs/before")
    Call<Msg[]> msgs(@Path("conversation_id") Integer conversation_id, @Query("member_id") String member_id, @Query("msg_id") Integer msg_id);

    /**
     * conversation_id is an Integer in the path. Retrofit throws IllegalArgumentException for a
     * null path value instead of building the URL.
     */
    @GET("v2/conversations/{conversation_id}")
    Call<Conversation> conversation(@Path("conversation_id") Integer conversation_id, @Query("member_id") String member_id);

    // 会话赠送礼物
    @POST("v2/conversations/{conversation_id}/gift")
    Call<Msg> conversationSendGift(@Path("conversation_id") String conversation_id, @Query("member_id") String memberId
            , @Query("gift_id") String gift_id, @Query("count") long count);

    /**
     * conversation_id and answerId are primitives, so the path and the answer_id pair are always
     * filled.
     */
    @POST("v2/conversations/{conversation_id}/answer")
    Call<Msg> answer(@Path("conversation_id") int conversation_id, @Query("member_id") String member_id, @Query("answer_id") int answerId);

    /**
     * The Java parameter switchValue is sent under the key switch, which is a reserved word in Java
     * and could not be used as the parameter name.
     */
    @POST("v2/conversations/con_switch")
    Call<Conversation> updateConversation(@Query("conversation_id") int conversation_id, @Query("member_id") String member_id, @Query("switch") int switchValue);

    /**
     * Shares its URL with the msgs GET but posts a multipart body. meta_type travels in the query
     * next to the single part.
     */
    @Multipart
    @POST("v2/conversations/{conversation_id}/msgs")
    Call<Msg> send_msg(@Path("conversation_id") Integer conversation_id, @Query("member_id") String memberId,
                       @Query("meta_type") String metaType, @Part MultipartBody.Part audioPart);

    // 视频房提示
    @POST("v2/video_rooms/{id}/free_chat.json")
    Call<Conversation> postAddChat(@Path("id") String id, @Query("member_id") String member_id);

    /**
     * Returns one page of BlindDate entries for the member; page is always sent.
     */
    @GET("v2/blind_dates/recommands.json")
    Call<List<BlindDate>> getRecommands(@Query("member_id") String member_id, @Query("page") int page);

    // 匹配红娘
    @GET("/v2/cupids.json")
    Call<List<Cupid>> getMatchMakerList(@Query("member_id") String member_id,
                                        @Query("page") int page);

    /**
     * Resolves from the host root; the only query pair is member_id.
     */
    @GET("/v2/cupids/baby_list.json")
    Call<List<Cupid>> getBabyList(@Query("member_id") String member_id);

    /**
     * The path is filled from cupid_id, and member_id goes in the query.
     */
    @GET("v2/cupids/{id}.json")
    Call<Cupid> cupid(@Path("id") String cupid_id, @Query("member_id") String member_id);

    // 礼物信息
    @GET("v2/gifts/receive.json")
    Call<List<ReceivedGift>> getReceiveGift(@Query("member_id") String member_id, @Query("page") int page, @Query("count") int count);

    // 后台播放日志相关
    @POST("v2/rooms/{id}/sync.json")
    Call<RoomSyncResponse> syncRoom(@Path("id") String id, @Body RoomSyncRecord roomSyncRecord);

    /**
     * Uses POST even though it returns a list. count and page are primitives and are always sent,
     * and the request has an empty body.
     */
    @POST("v2/rooms/{id}/contribution.json")
    Call<List<RoomContribution>> getRoomContribution(@Path("id") String id, @Query("count") int count, @Query("page") int page);

    /**
     * Needs no room id: both member ids go in the query, and the reply is a Conversation.
     */
    @POST("v2/rooms/free_chat.json")
    Call<Conversation> postFreeChat(@Query("member_id") String member_id, @Query("target_id") String target_id);

    /**
     * role and status are both strings, so a null one is dropped from the query rather than sent
     * empty.
     */
    @POST("v2/rooms/{id}/role.json")
    Call<RoomRole> setRole(@Path("id") String id, @Query("target_id") String target_id, @Query("role") String role, @Query("status") String status);

    /**
     * Creates the request with three query strings; the reply carries the VideoBlindDateRequest,
     * whose id postChatVideoInviteResult takes in its path.
     */
    @POST("v2/video_bd_requests.json")
    Call<VideoBlindDateRequest> sendChatVideoLiveInvite(@Query("member_id") String member_id, @Query("target_id") String target_id, @Query("scene_type") String scene_type);

    /**
     * The path id names a VideoBlindDateRequest, and type carries the caller's answer as a string.
     */
    @POST("v2/video_bd_requests/{id}.json")
    Call<VideoBlindDateRequest> postChatVideoInviteResult(@Path("id") String id, @Query("member_id") String member_id, @Query("type") String type);

    /**
     * status is a primitive int and is always sent with the GET.
     */
    @GET("v2/video_rooms/{id}.json")
    Call<VideoRoom> getVideoRoomInfo(@Path("id") String id, @Query("member_id") String member_id, @Query("status") int status);

    /**
     * Uses GET despite its request-style name; the reply is the VideoRoom.
     */
    @GET("v2/video_rooms/{id}/request.json")
    Call<VideoRoom> requestVideoMicApply(@Path("id") String id, @Query("member_id") String member_id);

    /**
     * type and member_video_id are primitives and always sent, and the reply is converted into a
     * MemberVideo.
     */
    @POST("v2/video_rooms/{id}/record_switch.json")
    Call<MemberVideo> switchRecord(@Path("id") String id, @Query("member_id") String member_id, @Query("type") int type, @Query("member_video_id") int member_video_id);

    /**
     * Resolves from the host root, and the reply body is discarded. score is a string here, while
     * videoCallScore takes a VideoCall.ScoreEnum.
     */
    @POST("/v2/video_rooms/score.json")
    Call<Void> liveVideoScore(@Query("member_id") String member_id, @Query("target_id") String target_id, @Query("video_invite_id") int video_invite_id, @Query("score") String score);

    /**
     * The path id is the member's id and picture_id names the picture, both as strings.
     */
    @POST("v2/members/{id}/delete_picture.json")
    Call<ApiResult> deletePicture(@Path("id") String member_id, @Query("picture_id") String picture_id);

    //确定查看私密相册
    @POST("v2/members/{id}/ask_for_picture.json")
    Call<ApiResult> askPicture(@Path("id") String member_id, @Query("target_id") String target_id);

    /**
     * Uses GET with target_id in the query and converts the reply into a single Member.
     */
    @GET("v2/members/{id}/follower.json")
    Call<Member> follower(@Path("id") String member_id, @Query("target_id") String target_id);


    /**
     * Resolves from the host root and sends one self-describing multipart part.
     */
    @Multipart
    @POST("/v2/auths/video_auth.json")
    Call<VideoAuth> upLoadVideoAuth(@Part MultipartBody.Part video);


    /**
     * count is a long, as in the other gift calls.
     */
    @POST("/v2/video_rooms/{id}/give_gifts.json")
    Call<ApiResult> VideoRoomPostGifts(@Path("id") String id, @Query("member_id") String memberId,
                                       @Query("target_id") String target_id, @Query("gift_id") int gift_id,
                                       @Query("count") long count);

    /**
     * status is an Integer, so null drops it, while page is always sent.
     */
    @GET("v2/video_rooms/{id}/wait_invite.json")
    Call<Member[]> waitVideoInvite(@Path("id") String id, @Query("member_id") String member_id, @Query("status") Integer status, @Query("page") int page);

    /**
     * Posts with no body; the member and target ids are query pairs, and the reply is the
     * VideoRoom.
     */
    @POST("v2/video_rooms/{id}/hang_up.json")
    Call<VideoRoom> postHangUpMic(@Path("id") String id, @Query("member_id") String member_id, @Query("target_id") String target_id);

    /**
     * Resolves from the host root; queue_id is a string query pair.
     */
    @POST("/v2/video_rooms/{id}/queue.json")
    Call<VideoRoom> sendQueueVideoInvite(@Path("id") String id, @Query("member_id") String member_id, @Query("queue_id") String queue_id);

    /**
     * Takes only the room id in the path and returns the pending requests as a List.
     */
    @GET("v2/rooms/{id}/requests.json")
    Call<List<MicRequests>> getApplyList(@Path("id") String room_id);

    /**
     * Needs no room path: the invite id and the int status identify the answer.
     */
    @POST("v2/video_rooms/invite_after.json")
    Call<VideoRoom> acceptOrRejectInvite(@Query("member_id") String member_id, @Query("video_invite_id") String video_invite_id, @Query("status") int status);

    /**
     * Uses GET and returns a VideoRoom for the member and matchmaker pair.
     */
    @GET("v2/video_rooms/room.json")
    Call<VideoRoom> generalUserInviteVideo(@Query("member_id") String member_id, @Query("matchmaker_id") String matchmaker_id);

    /**
     * The boolean becomes switch=true or switch=false, so the parameter is always present.
     */
    @POST("v2/video_calls/{id}/switch.json")
    Call<VideoCall> cameraSwitch(@Path("id") String id, @Query("member_id") String memberId, @Query("switch") boolean on);

    /**
     * Posts with an empty body and returns a CreateQuestionBankResponse for the member.
     */
    @POST("v2/questions/create_question_bank")
    Call<CreateQuestionBankResponse> createQuestionBank(@Query("member_id") String memberId);

    /**
     * question_bank_id is a primitive int and always sent; meta_type travels in the query next to
     * the single part.
     */
    @Multipart
    @POST("v2/questions/create.json")
    Call<CreateQuestionResponse> postCreateQuestion(@Query("question_bank_id") int questionBankId, @Query("member_id") String memberId, @Query("meta_type") String metaType, @Part MultipartBody.Part audioPart);

    /**
     * Posts with neither a body nor a query; only the id in the path varies.
     */
    @POST("v2/members/{id}/online")
    Call<ApiResult> online(@Path("id") String id);

    /**
     * All selection fields come from the map, and the request is posted with an empty body.
     */
    @POST("v2/questions/choose.json")
    Call<SelectedQuestionResponse> postSelectedQuestion(@QueryMap Map<String, String> map);

    /**
     * Resolves from the host root; the body is decoded as a list of strings.
     */
    @GET("/v2/teams/key_word.json")
    Call<List<String>> getTeamKeyword();

    /**
     * The team fields travel as query pairs with bracketed keys such as team[name], and only the
     * avatar goes in the multipart body. location_id is a primitive and is always sent.
     */
    @Multipart
    @POST("/v2/teams.json")
    Call<Team> apiCreatTeam(@Query("member_id") String member_id, @Query("team[name]") String name,
                            @Query("team[desc]") String desc, @Part MultipartBody.Part avatarPart,
                            @Query("team[location_id]") int location_id, @Query("team[status]") String status);

    /**
     * Shares its PUT URL with updateTeamInfo2 but adds an avatar part. The parameter order
     * differs: here the part comes last.
     */
    @Multipart
    @PUT("/v2/teams/{id}.json")
    Call<Team> updateTeamInfo(@Path("id") String team_id, @Query("member_id") String member_id, @Query("team[name]") String name,
                              @Query("team[desc]") String desc, @Query("team[location_id]") int location_id,
                              @Query("team[status]") String status, @Part MultipartBody.Part avatarPart);

    /**
     * Sends the same fields as updateTeamInfo with no avatar part, so the PUT goes out with an
     * empty body.
     */
    @PUT("/v2/teams/{id}.json")
    Call<Team> updateTeamInfo2(@Path("id") String team_id, @Query("member_id") String member_id, @Query("team[name]") String name,
                               @Query("team[desc]") String desc, @Query("team[location_id]") int location_id,
                               @Query("team[status]") String status);

    /**
     * Resolves from the host root and returns the member's teams as a List.
     */
    @GET("/v2/teams.json")
    Call<List<Team>> getMyTeams(@Query("member_id") String memberId);

    /**
     * Names both the acting member and the target, and returns the resulting TeamMembers.
     */
    @POST("v2/teams/{id}/remove.json")
    Call<TeamMembers> removeTeam(@Path("id") String team_id, @Query("member_id") String member_id, @Query("target_id") String target_id);

    /**
     * gag is a primitive boolean, so gag=true or gag=false is always sent.
     */
    @POST("v2/teams/{id}/gag.json")
    Call<TeamMembers> gagFromTeam(@Path("id") String team_id, @Query("member_id") String member_id, @Query("target_id") String target_id, @Query("gag") boolean gag);

    /**
     * Resolves from the host root, at the same URL that updateTeamInfo targets with PUT.
     */
    @GET("/v2/teams/{id}.json")
    Call<Team> getTeamInfo(@Path("id") String team_id, @Query("member_id") String member_id);

    /**
     * Resolves from the host root; the reply is converted into a TeamLeave.
     */
    @POST("/v2/teams/{id}/leave.json")
    Call<TeamLeave> leaveTeam(@Path("id") String team_id, @Query("member_id") String member_id);

    /**
     * role is a string query pair and is dropped when null.
     */
    @POST("v2/teams/{id}/manager.json")
    Call<TeamMembers> setManager(@Path("id") String team_id, @Query("member_id") String member_id, @Query("target_id") String targetId, @Query("role") String role);

    /**
     * Returns one page of TeamMemberList entries; page is always sent.
     */
    @GET("v2/teams/{id}/members.json")
    Call<List<TeamMemberList>> getTeamMembers(@Path("id") String team_id, @Query("member_id") String member_id, @Query("page") int page);

    /**
     * Resolves from the host root; the reply is converted into a Team.
     */
    @POST("/v2/teams/{id}/dismiss.json")
    Call<Team> releaseTeam(@Path("id") String team_id, @Query("member_id") String member_id);

    /**
     * sex is an Integer, so null removes the filter while page is always sent.
     */
    @GET("/v2/teams/{id}/search_members.json")
    Call<List<V2Member>> getTeamInviteFriends(@Path("id") String team_id, @Query("member_id") String member_id, @Query("sex") Integer sex, @Query("page") int page);

    /**
     * Resolves from the host root and returns a TeamRequest for the invite.
     */
    @POST("/v2/teams/{id}/invite.json")
    Call<TeamRequest> inviteFriend(@Path("id") String team_id, @Query("member_id") String memberId, @Query("target_id") String targetId);

    /**
     * Resolves from the host root; page is a primitive and always sent.
     */
    @GET("/v2/teams/recommend.json")
    Call<List<Team>> getTeamRecommend(@Query("member_id") String member_id, @Query("page") int page);

    /**
     * A null key_word drops the only query pair, sending the search with no term.
     */
    @GET("/v2/teams/search.json")
    Call<List<Team>> getTeamSearch(@Query("key_word") String key_word);

    /**
     * Resolves from the host root; the reply is converted into a TeamJoin.
     */
    @POST("/v2/teams/{id}/request.json")
    Call<TeamJoin> requestJoinTeam(@Path("id") String team_id, @Query("member_id") String member_id);

    /**
     * team_invite_id is a primitive int and always sent, and status carries the answer as a
     * string.
     */
    @PUT("/v2/teams/{id}/invite.json")
    Call<TeamJoin> joinOrRejectTeam(@Path("id") String team_id, @Query("member_id") String member_id
            , @Query("team_invite_id") int team_invite_id, @Query("status") String status);

    /**
     * 会话页赠送玫瑰礼物
     */
    @POST("v2/teams/{id}/gifts.json")
    Call<GiftConsumeRecord> teamConversationSendGift(@Path("id") String team_id, @Query("member_id") String member_id,
                                                     @Query("target_id") String target_id,
                                                     @Query("gift_id") int gift_id, @Query("count") int count);

    /**
     * Resolves from the host root; the body is decoded as a list of strings, like
     * getWalletAgreement.
     */
    @GET("/v1/configurations/cupid_agreement.json")
    Call<List<String>> getCupidAgreement();

}
