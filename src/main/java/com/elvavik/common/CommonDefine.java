package com.elvavik.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;

public interface CommonDefine {

    /**
     * Codes passed when starting an activity for a result and compared when the result comes back.
     * Each must differ from the other codes handled by the same caller so the returned code shows
     * which request finished: 1, 300 and 301 are all distinct. Values up to 65535 also fit in the
     * 16 bits Android allows for request codes sent from a fragment.
     */
    interface RequestCode {
        int SelectProvinceDialogActivity = 1;
        int REQUEST_CODE_UPLOAD_IMAGE = 300;
        int REQUEST_CODE_TEAM_DETAIL = 301;
    }

    /**
     * Custom result code set before an activity finishes. 302 differs from Android's RESULT_OK
     * (-1) and RESULT_CANCELED (0) and is above RESULT_FIRST_USER (1), so a receiver can tell this
     * outcome apart from a plain OK or cancel.
     */
    interface ResultCode {
        int RESULT_CODE_LEAVE_TEAM = 302;
    }

    String SHOW_BIG_AVATAR = "show_big_avatar";

    /* time */
    interface TimeExtra {
        /**
         * Durations in milliseconds, each built from the one before: ONE_DAY is 24 * 60 * 60 *
         * 1000 = 86,400,000. All are int, whose maximum is 2,147,483,647. Multiplying ONE_DAY by
         * 25 or more (25 * 86,400,000 = 2,160,000,000) therefore overflows to a negative number
         * unless one operand is first widened to long.
         */
        int ONE_SECOND = 1000;
        int ONE_MINUTE = 60 * ONE_SECOND;
        int ONE_HOUR = 60 * ONE_MINUTE;
        int ONE_DAY = 24 * ONE_HOUR;
    }

    /* app develop */
    float MI_BANNER_WIDTH_HEIGHT_RATE = 6f;
    /**
     * Read as width divided by height, the banner rate of 6 just above makes a 720-pixel-wide
     * banner 120 pixels tall. This constant's value is plain name text, the same as its identifier
     * after the META_NAME_ prefix.
     */
    String META_NAME_UMENG_CHANNEL = "UMENG_CHANNEL";

    /*app api*/
    String MI_WX_APP_ID = "MI_WX_APP_ID";
    /**
     * Each value in this group repeats its constant's own name as text; none holds an ID or secret
     * itself.
     */
    String MI_WX_APP_SECRET = "MI_WX_APP_SECRET";
    String WX_PAY_APP_ID="WX_PAY_APP_ID";
    String WX_PAY_APP_SECRET="WX_PAY_APP_SECRET";
    /**
     * Base address with no trailing slash, so any path appended to it has to begin with '/' to
     * form a well-formed URL.
     */
    String WX_SNS = "https://api.weixin.qq.com/sns";
    String MI_API_KEY = "MI_API_KEY";
    String MI_APP_STYLE = "MI_APP_STYLE";

    String MI_INTERFACE_NAME = "Mi";

    /* stat api */
    String MI_API_DATA_STATISTICS = "http://stat.stats-host.example/api/count";
    /**
     * Unlike the API paths further down, these statistics and payment addresses are complete URLs
     * with scheme and host, so no base needs to be joined to them.
     */
    String MI_API_PAY_INFO = "http://api.app-host.example/v1/pays/detail";
    String MI_API_DATA_STATISTICS_SET_KEY = "http://stat.stats-host.example/api/set_count";

    /* api */
    String MI_API_MEMEBER = "members/%s";
    String MI_API_MSGS_GET_BY_MEMBER = "private_msgs/get_by_member.json";
    String MI_API_MEMBERS_CHECK = "members/check";
    String MI_API_LOGIN = "members/login.json";
    String MI_API_SET_READED = "private_msgs/set_readed.json";
    String MI_API_CONFIGURATIONS = "configurations.json";
    String MI_API_TAGS = "tags.json";
    String MI_API_AGREEMENTS = "configurations/agreements.json";
    String MI_API_REPORTS_MEMBER = "reports.json";
    String MI_API_LOGIN_CAPTCHA = "members/login_get_captcha.json";
    /**
     * Ends in a slash so an identifier can be appended directly. For example, "members/" + "42"
     * gives "members/42", the same path that the MI_API_MEMEBER pattern produces for that
     * identifier.
     */
    String MI_API_GET_MEMBER_INFO = "members/";

    /*mi h5*/
    String MI_H5_MEMBERS_ME = "http://.app-host.example/members/me";
    String MI_H5_MEMBERS_MYINFO = "http://.app-host.example/members/myinfo";
    String MI_H5_MEMBERS_HOME = "http://.app-host.example/members/home";
    String MI_H5_MEMBERS_NEARBY = "http://.app-host.example/members/neighbour";
    String MI_H5_MEMBERS_AGE = "http://.app-host.example/members/age";
    String MI_H5_MEMBERS_SEARCH = "http://.app-host.example/members/search";
    String MI_H5_PRODUCTS_VIPS = "http://.app-host.example/products/vips";
    String MI_H5_PRODUCTS_PRIVATE_MSGS = "http://.app-host.example/products/private_msgs";
    String MI_H5_MESSAGE_MSG = "http://.app-host.example/message/index";
    String MI_H5_MEMBERS_QA = "http://.app-host.example/members/qa";
    String MI_H5_MEMBERS_HELP = "http://.app-host.example/members/help";
    String MI_H5_MEMBERS_REGISTER = "http://.app-host.example/members/register";
    String MI_H5_99BILL = "www.99bill.com";

    String MI_CUSTOM_SERVICE_URL = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2";


    /* netease */
    String USER_TOKEN = "user_token";
    String USER_ID = "user_id";
    String USER_LOCATION = "user_location";
    String USER_REGISTER_AT = "user_register_at";
    String USER_FIRST_PAID_AT = "user_first_paid_at";

    /**
     * A fixed literal that nothing in this interface derives. It has to be changed by hand, and
     * changing it leaves the paired key name below untouched.
     */
    int TAB_VERSION_VALUE = 132;
    String TAB_VERSION_KEY = "versionCode";

    /*相册*/
    String RESPONESE_IMG_URL = "responese_img_url";

    /*mi secretary*/
    String MI_SECRETARY_MEMBER_ID = "3db47d4488709ef3a9703ca1d1bae9c5";

    /**
     * TEAM and VIDEO_ROOM hold the same text as INTENT_KEY_TEAM and INTENT_KEY_VIDEO_ROOM further
     * down, so an extra written under either name of a pair is found under the other.
     * IntentField.VIDEO_ROOM is "videoRoom" and does not match "video_room".
     */
    String TEAM = "team";
    String VIDEO_ROOM = "video_room";

    String UPLOAD_IMG_TYPE = "upload_img_type";




    /**
     * Extra names for passing data between components. Some repeat the text of other constants and
     * some do not: CUPID equals INTENT_KEY_CUPID ("cupid"), but VIDEO_ROOM_MSG ("videoRoomMsg")
     * differs from INTENT_KEY_VIDEO_ROOM_MSG ("video_room_msg"). Sender and receiver must
     * therefore use names whose strings match, not just names that look alike.
     */
    interface IntentField {
        String ROOM = "room";
        String TITLE = "title";
        String RECORD = "record";
        String CUPID = "cupid";
        String SUITOR = "suitor";
        String IMAGES = "images";
        String VIDEO_ROOM = "videoRoom";
        String VIDEO_ROOM_MSG = "videoRoomMsg";
        String INTENT_KEY_VIDEO_BLIND_DATA_REQUEST = "video_blind_data_request";
        String DUIDUI_BUMP = "duiduibump";
        String ADV = "adv";
        String VIDEO_CALL = "videoCall";
        String URI = "uri";
        String APK_URL="apk_url";
        String VIDEO_CALL_MODE = "videoCallMode";
        String VALIDATED_PHONE = "validated_phone";
        /**
         * Starts with a slash so it can be concatenated straight onto a directory path that has no
         * trailing slash: "/data/files" + this gives "/data/files/laughter.mp3". Appending it to a
         * path that already ends in '/' yields a double slash.
         */
        String LAUGHTER_FILE_NAME = "/laughter.mp3";
        String STATUSBAR_HEIGHT = "statusbar_height";
        String SCREEN_HEIGHT = "screen_height";
        String SCREEN_WIDTH = "screen_width";
        String CALL_IN_TYPE="callInType";
        String QUESTION_BANK_ID = "question_bank_id";
        String ID_CARD = "id_card";
    }

    /**
     * webcache
     */
    String APP_CACHE_DIRNAME = "/webcache";
    /**
     * APP_CACHE_DIRNAME just above also starts with a slash, for the same kind of concatenation.
     * APP_PREF_FILE has the same text as INTENT_ACTION_APP_TYPE further down, but they are
     * separate constants, and changing one leaves the other as it is.
     */
    String APP_PREF_FILE = "daltavia";


    /* pref key */

    String PREF_KEY_LATEST_PRE_INSTALL_ADV_ID = "latest_pre_install_adv";
    /**
     * Ends in an underscore and is a prefix, not a whole key. Appending a suffix such as "share"
     * gives "action_count_share", so each suffix yields its own separate key.
     */
    String PREF_KEY_ACTION_COUNT_PREFIX = "action_count_";
    String PREF_KEY_MSG_SYNC_TIME = "msg_sync_time";
    String PREF_KEY_UPLOADED_INSTALL_LIST = "uploaded_install_list";
    String PREF_KEY_GETUI_UPLOADED = "getui_cid_uploaded";
    String PREF_KEY_GETUI_CID = "getui_cid";

    String PREF_KEY_SAVE_ID_CARD_NAME = "save_id_card_name";
    String PREF_KEY_SAVE_ID_CARD_TEXT_ID = "save_id_card_text_id";
    String PREF_KEY_SAVE_ID_CARD_IMG_URI = "save_id_card_img_uri";
    String PREF_KEY_SAVE_ALIPAY_ID = "save_alipay_id";

    String PREF_KEY_HAS_SHOW_REWARD_GUIDE = "has_show_reward_guide";

    /**
     * 监听图片加载
     * 单张图片的加载通过 sender的id判断
     */
    String IMG_LOAD_REFRASH = "img_refrash";
    /**
     * 是否保存完善资料前未完成资料
     */
    String PREF_KEY_IS_SAVE_UNFINISH_IFNO = "is_save_unfinish_info";
    String PREF_KEY_SHOW_NEW_SUITOR_DATE = "show_new_suitor_date";
    String PREF_KEY_SHOW_SUITOR_LIMITED_DATE = "show_suitor_limited_date";

    /**
     * dao
     */
    String EFFECTIVE_DIALOGUE_MEMBER_TABLE_NAME = "effectiveMember";
    /**
     * Table names kept as plain strings. The Persistent annotation at the end of this interface
     * also takes a table name as a string, and nothing here links the two. Any name used by both
     * must be kept identical by hand.
     */
    String FOLLOW_MEMBER_TABLE_NAME = "followMember";

    /* intent action  */
    String INTENT_ACTION_PHONE_VALIDATE = "validate";
    /**
     * Short action strings with no package prefix, unlike the package-style download actions in
     * IntentAction further down.
     */
    String INTENT_ACTION_PHONE_LOGIN = "login";
    String INTENT_ACTION_APP_TYPE = "daltavia";
    String INTENT_ACTION_CHAT_VIDEO_INVITE = "chat_video_invite";
    String INTENT_ACTION_GETUI_PUSH_MSG = "getui_push_msg";
    String INTENT_ACTION_CUPID_CHAT_VIDEO_INVITE = "cupid_chat_video_invite";
    String INTENT_ACTION_SHOW_GETUI_PUSH = "show_getui_push";
    String INTENT_ACTION_VIDEO_INVITE = "video_invite";
    String INTENT_ACTION_LIVE_GET_REWARD = "live_get_reward";
    String INTENT_ACTION_SHOW_PAY_REUSLT = "show_pay_result";
    String INTENT_ACTION_RELOAD_TAB = "reload_tab";
    String INTENT_ACTION_PAGE_FROM="me_page";
    String INTENT_ACTION_VIDEO_GROUP_CALL = "video_group_call";
    String INTENT_ACTION_UPLOAD_AVATAR_FROM = "register";



    /* intent extra  */

    String INTENT_KEY_APP_TYPE = "app_type";
    /**
     * Names of intent extras. INTENT_KEY_CUPID matches IntentField.CUPID, and INTENT_KEY_TEAM and
     * INTENT_KEY_VIDEO_ROOM match the top-level TEAM and VIDEO_ROOM, so each of those pairs names
     * the same extra.
     */
    String INTENT_KEY_LOAD_JS = "load_js";
    String INTENT_KEY_PUSH_MSG = "push_msg";
    String INTENT_KEY_INVITE_MSG="invite_msg";
    String INTENT_KEY_LIVE_TIME = "live_time";
    String INTENT_KEY_URL="url";
    String INTENT_KEY_CALL_STATUS = "call_status";
    String INTENT_KEY_CUPID = "cupid";
    String INTENT_KEY_CUPID_APPLY_INFO = "cupid_apply_info";
    String INTENT_KEY_VIDEO_ROOM = "video_room";
    String INTENT_KEY_VIDEO_ROOM_MSG = "video_room_msg";
    String INTENT_KEY_VIDEO_NAME = "video_name";
    String INTENT_KEY_VIDEO_TIME = "video_time";
    String INTENT_KEY_ACTION_FROM = "action_from";
    String INTENT_KEY_OPERATE_OBJECT = "operate_object";
    String INTENT_KEY_SELECT = "select";
    String INTENT_KEY_ENTERED_UPLOAD = "entered_upload";
    String INTENT_KEY_CASH_PREVIEW = "cash_preview";
    String INTENT_KEY_FEMALE_GUEST_BLIND_TIME = "female_guest_blind_time";
    String INTENT_KEY_AVALIABLE_CASH = "avaliable_cash";
    String INTENT_KEY_MEMBER_ID = "member_id";
    String INTENT_KEY_MEMBER_NAME = "member_name";
    String INTENT_KEY_MEMBER_AVATAR = "member_avatar";
    String INTENT_KEY_NOTIFY_FROM = "notify_from";
    String INTENT_KEY_PAGE_FROM = "page_from";
    String INTENT_KEY_LOGIN_TYPE="login_type";
    String INTENT_KEY_PRODUCT_ID="product_id";
    String INTENT_KEY_TAB_INDEX="tab_index";
    String INTENT_KEY_TEAM = "team";
    String INTENT_KEY_TEAM_LEAVE = "team_leave";
    String INTENT_KEY_TEAM_EDIT = "team_edit";
    String INTENT_KEY_TEAM_ID = "team_id";
    String INTENT_KEY_MEMBER_TYPE = "member_type";
    String INTENT_KEY_UPLOAD_AVATAR_FROM = "upload_avatar_from";



    /* new pref key */
    String PREF_KEY_IMEI = "imei";
    String PREF_KEY_AVATAR_STATUS = "avatar_status";
    String PREF_KEY_MYSELF_AVATAR_STATUS = "myself_avatar_status";
    String PREF_KEY_MYSELF_IS_VIP = "myself_is_vip";
    String PREF_KEY_FINISH_BASE_INFOS = "finish_base_infos";
    String PREF_KEY_FINISH_TAGS_INFOS = "finish_tags_infos";
    /**
     * Mixed-case value, unlike the snake_case keys around it. Keys are compared as exact strings,
     * so "TeamsUnread" and "teams_unread" would be two different entries.
     */
    String PREF_KEY_TEAM_UNREAD_COUNT = "TeamsUnread";
    String PREF_KEY_VIDEO_THEME = "video_theme";



    String PREF_KEY_AUDIO_PLAYING = "audio_playing";

    String USER_BUCKET = "user_bucket";

    /*address*/
    String PREF_KEY_CELLINFO_ADDRESS = "cellinfo_address";

    String PREF_KEY_HAS_PUSH_MESSAGE = "has_push_message";

    String PREF_KEY_SHOWED_INVITE_POPUP = "showed_inivite_popup_dialog";

    String PREF_KEY_SHOW_UPLOAD_AVATAR_AT_DETAIL = "show_upload_avatar_at_detail";

    String PREF_KEY_FIRST_INTO = "first_into";

    String PREF_KEY_UNIQUE_ID = "unique_id";

    String PREF_KEY_H5_PROVINCE = "province";

    String PREF_KEY_FEMALE_LIKE_MALE_TIMES = "female_like_times";

    String PREF_KEY_APPLY_MIC = "apply_mic";

    String PREF_KEY_NETEASE_IM_NEED_LOGIN = "netease_im_need_login";

    /**
     * A date key and a count key declared side by side, as are the torture question and video
     * invite pairs further down. Each key is an independent entry, so reading, writing or clearing
     * one leaves its partner untouched.
     */
    String PREF_KEY_EXPREIENCE_CARD_DATE = "experience_card_date";
    String PREF_KEY_EXPREIENCE_CARD_COUNT = "experience_card_count";
    String PREF_KEY_FILLED_IN_CODE = "filled_in_invite_code";

    String PREF_KEY_SHOW_UPLOAD_PHOTO_DIALOG = "show_upload_photo_dialog";

    String PREF_KEY_UP_AVATAR_SUCCESS = "up_avatar_success";

    String PREF_KEY_REWARDS_IS_RECEIVED = "blind_date_duration_rewards_is_received";

    String PREF_KEY_CITY_CHANNEL_BLACK = "is_city_channel_blackv10";

    String PREF_KEY_TODAY = "today";

    String PREF_KEY_NO_SHOW_REMIND_DIALOG = "no_show_remind_dialog";
    String PREF_KEY_FEMALE_SHOW_REMIND_COUNT = "female_show_remind_dialog";

    String PREF_KEY_KICKED_OUT_TIME = "kicked_out_time";

    String PREF_KEY_CONFIGURATION = "configuration";

    String PREF_KEY_REFRESH_ME_WEBVIEW = "refresh_me_webview";

    String PREF_KEY_TAB_ME_UPLOAD = "tab_me_upload";

    String PREF_KEY_TAB_ME_UPLOAD_SUCCESS = "tab_me_upload_success";

    String PREF_KEY_REFRESH_TABME = "refresh_tabme";

    String PREF_KEY_FAST_LOGIN_OPENED = "fast_login_activity_opened";

    String PREF_KEY_CURRENT_IS_MAIN_ACTIVITY = "current_is_main_activity";

    String PREF_KEY_TORTURE_QUESTION = "torture_question";
    String PREF_KEY_TORTURE_QUESTION_DATE = "torture_question_date";
    //[ pref key ] 邀请升级提示关闭弹窗
    String PREF_CLOSE_VIDEO_INVITE = "close_video_invite";
    String PREF_KEY_VIDEO_INVITE_DATE = "video_invite_date";
    //[ pref key ] 邀请升级次数
    String PREF_KEY_VIDEO_INVITE_COUNT = "video_invite_count";
    String PREF_KEY_UPLOAD_DIALOG_SHOW_TIME = "upload_dialog_show_time";
    String PREF_KEY_VIDEO_INVITE_RATE = "video_invite_rate";

    String PREF_KEY_SHOW_QUESTION_VALID_FREQUENCY = "show_question_valid_frequency";
    String PREF_KEY_VOICE_PATH = "voice_path";

    String PREF_KEY_DUIDUIBUMP_UNREAD_CONVERSATION = "duiduibump_unread_conversation";

    String PREF_KEY_SHOW_FLOAT_TIME = "show_float_time";

    String PREF_KEY_LIVE_ROOM = "live_room";

    String PREF_KEY_OUT_TRADE_NO = "out_trade_no";

    String PREF_KEY_LIVE_ROOMS_CACHE = "live_rooms_cache";

    String PREF_KEY_NOTICE_ONE_TO_ONE = "notice_one_to_one";

    String PREF_KEY_NEW_OPEN_FRAGMENT = "new_open_fragment";

    /**
     * Names for statistics events and screens, kept as plain strings. A few values end in an
     * underscore (CLICK_CHAT, SHOW_COMPLATE_DIALOG, SHOW_COMPLETE_MSG, ON_SHOW_MEMBER,
     * CLICK_COMPLETE), which makes them prefixes rather than whole names.
     */
    interface DaltaviaStatAction {
        String CLICK_AUTH_PICTURE = "click_auth_picture";
        String CLICK_CANCEL = "click_cancel";
        String CLICK_APPLY_VIDEO = "click_apply_video";
        String CLICK_BIND = "click_bind";

        String CLICK_CLOSE = "click_close";

        String CLICK_LIKE = "click_like";

        String CLICK_COMMIT_EDIT_INFO = "click_commit_edit_info";
        String CLICK_JOIN_TEAM = "click_join_team";
        String CLICK_REJECT_TEAM = "click_reject_team";
        String CLICK_RELEASE_TEAM = "click_release_team";
        String CLICK_COMMIT_WITHDRAW = "click_commit_withdraw";
        String CLICK_COMMIT_APILY = "click_commit_alipy";
        String CLICK_BINDING_ALIPY = "click_binding_alipy";
        String CLICK_WAITING_MONEY = "click_waiting_money";
        String CLICK_WITHDRAW = "click_widthdraw";
        String CLICK_WITHDRAW_HISTORY = "click_widthdraw_history";
        String CLICK_WITHDRAW_AGREEMENT = "click_withdraw_agreement";
        String CLICK_WITHDRAW_DESC = "click_withdraw_desc";
        String CLICK_BILL_DETAIL = "click_bill_detail";
        String CLICK_CONTACT_CUSTOMER = "click_contact_customer";
        String CLICK_TEAM_SEE_DETAIL = "click_team_see_detail";
        String CLICK_APPLY_CUPID = "click_apply_cupid";

        String CLICK_WECHAT_LOGIN_SUCCESS = "click_wechat_login_success";

        String ON_REFRESH = "on_refresh";

        String CLICK_INCOME_DETAIL = "click_income_detail";
        String CLICK_TODAY_INCOME = "click_today_income";

        String CLICK_MORE = "click_more";
        String CLICK_VIDEO_AGREEMENT = "click_video_agreement";
        String CLICK_CHECK_ANSWERS = "click_check_answers";

        String CLICK_CONFIRM = "click_confirm";

        String CLICK_EDIT_TEAM_INFO = "click_edit_team_info";
        String CLICK_LEAVE_TEAM = "click_leave_team";
        String CLICK_UPLOAD_VIDEO = "click_uopload_video";

        String CLICK_VIDEO_PLAY = "click_video_play";
        String CLICK_BOTTOM_CHAT_INVITE_BUTTON = "click_bottom_chat_invite_button";
        String CLICK_TOP_CHAT_INVITE_BUTTON = "click_top_chat_invite_button";
        String CLICK_COPY_INVITE_CODE_BUTTON = "click_copy_invite_code_button";
        String CLICK_SHARE_BUTTON = "click_share_button";
        String CLICK_CLOSE_VIDEO_INVITE = "click_close_video_invite";
        String CLICK_ACCEPT_VIDEO_INVITE = "click_accept_video_invite";
        String CLICK_REJECT_VIDEO_INVITE = "click_reject_video_invite";
        String CLICK_ACCEPT_BUTTON = "click_accept_button";
        String CLICK_REJECT_BUTTON = "click_reject_button";
        String CLICK_ANSWER_QUESTION = "click_answer_question";
        String CLICK_USE_ROSES_BUTTON = "click_use_roses_button";
        String CLICK_OPEN_RED_BAG = "click_open_red_bag";
        String CLICK_CHANGE_OTHRES = "click_change_others";
        String CLICK_CANCEL_BUTTON = "click_cancel_button";
        String CLICK_ROSE_CONSUME_RECORD = "click_rose_consume_record";
        String CLICK_SUITORS = "click_suitors";
        String CLICK_CHECK_ONLINEE_STATUS = "click_check_online_status";
        String CLICK_PLAY_SHORT_VIDEO = "click_play_short_video";
        String CLICK_AUTH_VIDEO = "click_auth_video";
        String CLICK_BUY_VIP = "click_buy_vip";
        String CLICK_JOIN_VIDEO_INVITE = "click_join_video_invite";
        String ON_REICEVE_PUSH = "on_receive_push";
        String ON_SHOW_DUIDUIBUMP = "on_show_duiduibump";
        //配对邀请开始匹配
        String RECEIVE_INVITE = "receive_invite";
        //开始配对
        String CLICK_DUIDUIBUMP = "click_duiduibump";
        //确认配对
        String CLICK_ANSWER_DUIDUIBUMP = "click_answer_duiduibump";
        //开始配对 匹配中进入到坎子
        String ON_ENTER_DUIDUIBUMP = "on_enter_duiduibump";
        //击败坎子
        String ON_DUIDUIBUMP_SUCCESS = "on_duiduibump_success";
        //击败坎子失败
        String ON_DUIDUIBUMP_FAILD = "on_duiduibump_faild";
        /**
         * The timeout, success and failure outcomes of this flow are three distinct strings, so
         * each outcome is counted under its own name.
         */
        String ON_DUIDUIBUMP_TIMEOUT = "on_duiduibump_timeout";
        //获取到会话信息失败
        String ON_ENTER_INFO_FAILD = "on_enter_info_faild";
        String CLICK_SHOW_REMOVE_DIALOG = "click_show_remove_dialog";
        String CLICK_REMOVE_CONVERSATION = "click_remove_conversation";
        String CLICK_CONVERSATION_DETAIL = "click_conversation_detail";
        String CLICK_CANCEL_DUIDUIBUMP = "click_cancel_duiduibump";
        String CLICK_UPLOAD_PHOTOS = "click_upload_photos";
        String CLICK_FOLLOW = "click_follow";
        String CLICK_SHOW_GIFT = "click_show_gift";
        String CLICK_SEND_GIFT = "click_send_gift";
        String CLICK_SEND_GIFT_SUCCESS = "click_send_gift_success";
        String CLICK_SEND_SINGLE_ROSE = "click_send_single_rose";
        String CLICK_SEND_SINGLE_ROSE_SUCCESS = "click_send_single_rose_success";
        String CLICK_SEND_MSG = "click_send_msg";
        String CLICK_MSG = "click_msg";
        String CLICK_NOTIFICATIONS = "click_notifications";

        String CLICK_PHOTOS = "click_photos";
        String ON_ENTER_CONVERSATION = "on_enter_conversation";
        String SHOW_MSG = "show_msg";
        String SHOW_FOLLOW = "show_follow";
        String CLICK_RECEIVE_REWARD_BUTTON = "click_receive_reward_button";
        String SHOW_HINT = "show_hint";
        String CLICK_INVITE_FEMALE_VIDEO = "click_invite_female_video";
        String CLICK_NEXT_MEMBER = "click_next_member";
        String CLICK_ADD_TIME_USING_ROSES = "click_add_time_using_roses";
        String CLICK_FREE_CHAT = "click_free_chat";
        String CLICK_INVITE_FREE_VIDEO = "click_invite_free_video";
        String CLICK_BUY_ROSE = "click_buy_rose";
        String CLICK_HANG_UP_VIDEO = "click_hang_up_video";
        String CLICK_VIDEO_SCORE_FEMALE = "click_video_score_female";

        /**
         * 从聊天界面点击邀请视频通话按钮
         */
        String CLICK_CHAT = "click_chat_";
        String CLICK_MEMBER_DETAIL = "click_member_detail";
        String CLICK_INFO_BASE = "click_info_base";
        String CLICK_INFO_TAG = "click_info_tag";
        String CLICK_SEE_TEAM_MEMBER = "click_see_team_member";
        String CLICK_SEE_ALL_TEAM_MEMBER = "click_see_all_team_member";
        /**
         * Trailing underscore marks a prefix: "show_complete_dialog_" + "base" gives
         * "show_complete_dialog_base", and SHOW_COMPLETE_MSG on the next line works the same way.
         */
        String SHOW_COMPLATE_DIALOG = "show_complete_dialog_";
        String SHOW_COMPLETE_MSG = "show_complete_msg_";
        String CLICK_JOIN_CONVERSATION = "click_join_conversation";
        /**
         * 查看用户资料
         */
        String ON_SHOW_MEMBER = "on_show_member_";
        /**
         * 表白
         */
        String CLICK_SEND_QUESTIOND = "click_send_question";
        String CLICK_COMPLETE = "click_complete_";
        /**
         * 点击头像进入用户详情
         */
        String CLICK_LIST_MEMBER_DETAIL = "click_list_member_detail";
        /**
         * 点击发消息
         */
        String CLICK_SEND_MESSAGE = "click_send_message";
        String ON_EMPTY_DATA = "on_empty_data";
        String ON_LOAD_NEXT = "on_load_next";
        String CLICK_DISLIKE = "click_dislike";
        String SHOW_DIALOG_NOT_ENOUGH = "show_dialog_not_enough";
        String SHOW_DIALOG = "show_dialog";
        String FIRST_LOGIN = "first_login";
        String CLICK_PHONE_LOGIN = "click_phone_login";
        String CLICK_WECHAT = "click_wechat";
        String CLICK_PHONE_VALIDATE = "click_phone_validate";
        String CLICK_REQUIRE_CAPTCHA = "click_require_captcha";
        String CLICK_LOGIN = "click_login";
        String CLICK_PHONE_LOGIN_SUCCESS = "click_phone_login_success";
        String CLICK_WECHAT_AUTH_SUCCESS = "click_wechat_auth_success";
        String CLICK_PHONE_REGISTER_SUCCESS = "click_phone_register_success";
        String CLICK_WECHAT_REGISTER_SUCCESS = "click_wechat_register_success";
        String CLICK_MAIN_RED_BAG = "click_main_red_bag";
        String CLICK_WX_FRIEND_MENU = "click_wx_friend_menu";
        String CLICK_WX_CIRCLE_MENU = "click_wx_circle_menu";
        String CLICK_WECHAT_BUY_VIP = "click_wechat_buy_vip";
        String CLICK_SAVE = "click_save";
        String CLICK_UPLOAD_PHOTO = "click_upload_picture";

        String CLICK_PRODUCT="click_product";
        String CLICK_PAY="click_pay";
        /**
         * CLICK_UPLOAD_AVATAT and CLICK_UPLOAD_AVATAR hold the identical string
         * "click_upload_avatar", so events sent under either constant cannot be told apart once
         * recorded.
         */
        String CLICK_UPLOAD_AVATAT="click_upload_avatar";
        String CLICK_UPLOAD_AVATAR = "click_upload_avatar";
        String CLICK_PLAY_SHORT_VIDEO_SUCCESS = "click_play_short_video_success";

        String CLICK_CUPID_AVATAR = "click_cupid_avatar";
        String CLICK_EXIT_VIDEO_ROOM = "click_exit_video_room";

        String PAGE_MAIN = "com/daltavia/utils/main";
        String PAGE_FIRST_MAIN = "page_first_main";
        String PAGE_RED_BAG_DETAIL="page_red_bag_detail";
        String PAGE_RED_BAG_FIRST_REGISTER="page_red_bag_first_register";

        String PAGE_FATE = "fate";



        /**
         * PAGE_ values do not follow one pattern. Some carry a "page_" prefix and some do not:
         * PAGE_MINE is "mine" while PAGE_WALLET is "page_wallet". A value therefore cannot be
         * rebuilt from its constant's name.
         */
        String PAGE_MINE = "mine";
        String PAGE_VIP = "vip";
        String PAGE_UPLOAD_AVATAR = "upload_avatar";
        String PAGE_BILL_DETAIL = "page_bill_detail";
        String PAGE_FEMALE_HOME = "female_home";
        String PAGE_NEW_FEMALE_HOME = "new_female_home";
        String PAGE_FEMALE_HOME_FOLLOW = "female_home_follow";
        String PAGE_FEMALE_HOME_FAV = "female_home_fav";
        String PAGE_CHAT_VIDEO_INVITE = "page_chat_video_invite";
        String PAGE_MEMBER_DETAIL = "member_detail";
        String PAGE_CONVERSATIONS_DETAIL = "conversation_detail";
        String PAGE_QUESTIONS = "questions";
        String PAGE_RECOMMENDS = "recommends";
        String PAGE_SUITOR = "suitor_activity";
        String PAGE_BASIC_INFO = "basic_info";
        String PAGE_BASIC_INFO_REGISTER = "basic_info_register";
        String PAGE_AUTH= "page_auth";
        String PAGE_INFO_TAGS = "info_tags";
        String PAGE_CONVERSATIONS = "conversations";
        String PAGE_DUIDUIBUMP = "duiduibumps";
        String PAGE_DUIDUIBUMP_REQUEST = "duiduibump_request";
        String PAGE_DUIDUIBUMP_WAITING = "duiduibump_waiting";
        /**
         * PAGE_VIDEO_LIVE_CALL, PAGE_VIDEO_LIVE_ROOM, PAGE_LIVE_VIDEO_ROOM and
         * PAGE_LIVE_VIDEO_CALL use the same words in different orders and are four distinct
         * strings.
         */
        String PAGE_VIDEO_LIVE_CALL = "page_video_live_call";
        String PAGE_VIDEO_LIVE_ROOM = "page_video_live_room";
        String PAGE_LIVE_VIDEO_ROOM = "page_live_video_room";
        String PAGE_LIVE_VIDEO_CALL = "page_live_video_call";
        String PAGE_LIVE_VIDEO_PLAY = "page_live_video_play";
        String PAGE_LIVE_LOVE = "page_live_love";
        String PAGE_EMPTY_LIVE_DIALOG="page_empty_live_dialog";
        String CLICK_EMPTY_LIVE_CONFIRM = "click_empty_live_confirm";
        String PAGE_LIVE_LOVE_ROOM="page_live_love_room";
        String PAGE_SHARE_GET_REWARD = "page_share_get_reward";
        String PAGE_SHARE_POPUP = "page_share_popup";
        String PAGE_TEAM_SEARCH = "page_team_search";
        String PAGE_TEAM_DETAIL = "page_team_detail";
        String PAGE_TEAM_INVITE = "page_team_invite";
        String PAGE_TEAM_MEMBERS = "page_team_members";
        String PAGE_TEAM_CREAT = "page_team_creat";
        String PAGE_TEAM_CONVERSATIONS ="page_team_conversations";
        String PAGE_WITHDRAW = "page_withdraw";
        String PAGE_BIND_PHONE="bind_phone";
        String PAGE_BINDING_ALIPY = "page_binding_alipy";
        String PAGE_WITHDRAW_AGREEMENT = "page_withdraw_agreement";
        String PAGE_WITHDRAW_DESC = "page_withdraw_desc";
        String PAGE_WALLET = "page_wallet";
        String PAGE_GUIDE = "page_guide";
        String PAGE_CUPID_LIST = "page_cupid_list";
        String PAGE_CUPID_DETAIL = "page_cupid_detail";
        String PAGE_APPLY_CUPID = "page_apply_cupid";
        String PAGE_CUPID_EDIT_INFO = "page_cupid_edit_info";
        String PAGE_CUPID_VIDEO = "page_cupid_video";
        String PAGE_CUPID_VIDEO_INVITE = "page_cupid_video_invite";
        String PAGE_INPUT_INVITE_CODE = "page_input_invite_code";
        String PAGE_MY_INVITE_CODE="page_my_invite_code";
        String PAGE_CUPID_RING="page_cupid_ring";
        String PAGE_ROSE="rose";
        String PAGE_ROSE_CONSUME_RECORD = "page_rose_consume_record";
        String OPTION_AVATAR = "avatar";
        String OPTION_NICKNAME = "nickname";
        String OPTION_HEIGHT = "height";
        String OPTION_LOCATION = "location";
        String OPTION_AGE = "age";
        String OPTION_PROFESSION = "profession";
        String OPTION_SALARY = "salary";
        String OPTION_EDUCATION = "education";
        String OPTION_MARRIGE = "marriage";
        String OPTION_PHOTO_AUTH = "photo_auth";
        String OPTION_VIDEO_AUTH = "video_auth";
        String OPTION_TAGS = "tags";
        String OPTION_CAMERA = "camera";
        String OPTION_ALBUM = "album";
        String OPTION_CANCEL= "cancel";
        String OPTION_INFO="info";
        String OPTION_PHONE="phone";
        String OPTION_MEMBER_CONDITION= "member_condition";

        String CLICK_RELATION_PROPOSAL="click_relation_proposal";

        String CLICK_CUPID_PLAY_VIDEO= "click_cupid_play_video";
        String CLICK_CUPID_CANCEL_VIDEO= "click_cupid_cancel_video";
        String CLICK_CUPID_VIDEO_GOOD= "click_cupid_video_good";
        String CLICK_CUPID_VIDEO_BAD= "click_cupid_video_bad";

        String CLICK_CUPID_VIDEO_CLOSE_CARAMA= "click_cupid_video_close_carama";
        String CLICK_CUPID_VIDEO_OPEN_CARAMA= "click_cupid_video_open_carama";
        String PAGE_PAYMETHODS="paymethods";
        String PAGE_PAY_RESULT="pay_result";

        String CLICK_VIDEO_STOP= "click_video_stop";

        String CLICK_CUPID_CANCEL_EXIT_VIDEO = "click_cupid_cancel_exit_video";
        String CLICK_CUPID_CONFIRM_EXIT_VIDEO = "click_cupid_confirm_exit_video";
        String CLICK_CUPID_CANCEL_BUY_ROSE = "click_cupid_cancel_buy_rose";
        String CLICK_CUPID_CONFIRM_BUY_ROSE = "click_cupid_confirm_buy_rose";
        String CLICK_CUPID_GO_BUY_ROSE = "click_cupid_go_buy_rose";
        String CLICK_CUPID_CLOSE_SCORE_DIALOG = "click_cupid_close_score_dialog";
        String CLICK_CUPID_CLOSE_VIDEO = "click_cupid_close_video";
        String CLICK_VIDEO_REWARD_DETAIL= "click_video_reward_detail";

        String CLICK_TEAM_GAG = "click_team_gag";
        String CLICK_TEAM_CANCEL_GAG = "click_team_cancel_gag";
        String CLICK_TEAM_MANAGE_MEMBERS = "click_team_manager_members";
        String CLICK_TEAM_SET_MANAGER = "click_team_set_manager";
        String CLICK_TEAM_CANCEL_MANAGER = "click_team_cancel_manager";
        String CLICK_TEAM_REMOVE = "click_team_remove";
        String CLICK_TEAM_REMOVE_AND_REPORT = "click_team_remove_and_report";
        String CLICK_TEAM_AT = "click_team_at";
        String CLICK_TEAM_MEMBER_AVATAR = "click_team_member_avatar";
        String CLICK_TEAM_SEND_GIFT = "click_team_send_gift";
        String CLICK_TEAM_INVITE_VIDEO = "click_team_invite_video";
        String CLICK_ASKING_QUESTION = "click_asking_question";
        String CLICK_PAY_VIDEO = "click_pay_video";
        String CLICK_APPLY_LIVE_MIC= "click_apply_live_mic";
        String CLICK_QUEUE_ITEM = "click_queue_item";
        String CLICK_ACCEPT_INVITE = "click_accept_invite";
        String CLICK_ACCEPT_INVITE_NO_ROSES = "click_accept_invite_no_roses";
        String ON_ASK_QUESTIONS = "on_ask_questions";
        String ON_FINISH_QUESTIONS = "on_finish_questions";
        String ON_CANCEL_WHILE_WAITING = "on_cancel_while_waiting";

        String CLICK_CUPID_VIDEO_INVITE= "click_cupid_video_invite";
        String PAGE_RED_BAG_LIVE_VIDEO= "page_red_bag_live_video";
        /**
         * Same text as INTENT_ACTION_PHONE_LOGIN in the outer interface. The two are separate
         * constants, so they share a value only while both stay unchanged.
         */
        String PAGE_LOGIN= "login";
        String CLICK_GROUP_CALL = "click_group_call";
        String CLICK_TEAM_CREAT = "click_team_creat";
        String CLICK_TEAM_KETWORD = "click_team_keyword";
        String FLOAT_VIEW = "float_view";
        String CLICK_INTO_ROOM = "click_into_room";
        String CLICK_INVITE_PAY_VIDEO= "click_invite_pay_video";
        String CLICK_INVITE_FRIENDS = "click_invite_friends";
        String CLICK_SMASH_EGGS_NO_ROSES = "click_smash_eggs_no_roses";
        String CLICK_SMASH_BAD_EGGS_SUCCESS= "click_smash_bad_eggs_success";

        /**
         * Nested one level deeper than the other stat names, so its members are referenced as
         * CommonDefine.DaltaviaStatAction.Member.MATCH and so on.
         */
        interface Member {
            String FREECHAT = "freechat";
            String MATCH = "match";
            String FOLLWER = "follower";
        }
    }

    /**
     * Statistics names in two shapes: bare action or page names, and combined keys of the form
     * "action@page". Each page part that is present matches one of the page names declared at the
     * top of this interface. A key ending in '@', such as ACTION_STAT_1, has an empty page part.
     */
    interface StatAction {
        String ACTION_STAT_MEMBER_DETAIL = "member_detail_page";
        String ACTION_STAT_PRODUCT_VIPS = "product_vips_page";

        String ACTION_STAT_PRODUCT_MSGS = "product_msgs_page";

        String ACTION_STAT_HELP = "help_page";

        String ACTION_STAT_PAY_CALLBACK_PAGE = "pay_callback_page";

        String ACTION_STAT_TAB_HOME = "tab_home_page";
        String ACTION_STAT_TAB_MSG = "tab_msg_page";
        String ACTION_STAT_TAB_NEARBY = "tab_nearby_page";
        String ACTION_STAT_TAB_ME = "tab_me_page";
        String ACTION_STAT_TAB_SEARCH = "tab_search_page";

        String ACTION_STAT_TAB_HOME_RECOMMEND = "tab_home_recommend_page";

        /**
         * Format pattern with one %s slot: String.format(ACTION_STAT_KEY_MEMBER_SHOWED_F, "42")
         * gives "member_42_showed". The two unformatted keys below carry no identifier.
         */
        String ACTION_STAT_KEY_MEMBER_SHOWED_F = "member_%s_showed";

        String ACTION_STAT_KEY_MEMBER_DETAIL_SHOWED_F = "member_%s_detail_showed";

        String ACTION_STAT_KEY_MEMBER_SHOWED = "member_showed";
        String ACTION_STAT_KEY_MEMBER_DETAIL_SHOWED = "member_detail_showed";

        String ACTION_STAT_KEY_VIEW_MEMBER = "view_member";
        String ACTION_STAT_KEY_PHONE_VALIDATE = "phone_validate";
        String ACTION_STAT_KEY_SAYHI = "sayhi";
        String ACTION_STAT_KEY_WEIXIN_INSTALL = "weixin_installed";
        String ACTION_STAT_KEY_ALIPAY_INSTALL = "alipay_installed";
        String ACTION_STAT_KEY_UPLOAD_AVATAR = "upload_avatar";

        String ACTION_STAT_KEY_RECEIVE_MSG = "receive_msg";
        String ACTION_STAT_KEY_READ_MSG = "read_msg";
        String ACTION_STAT_KEY_CLICK_NOTIFY = "click_notify";
        String ACTION_STAT_KEY_REPLY_MSG = "reply_msg";
        String ACTION_STAT_KEY_NOTIFY = "receive_notify";
        String ACTION_STAT_KEY_EFFECTIVE_DIALOGUE = "effective_dialogue";
        String ACTION_STAT_KEY_CREATE_ORDER = "sure_pay_btn_click";

        /**
         * The number in each constant's name does not appear in its value, and the numbers are not
         * contiguous, so they act only as labels.
         */
        String ACTION_STAT_1 = "sayhi@";
        String ACTION_STAT_5 = "sayhi@tab_nearby_page";

        String ACTION_STAT_31 = "click_contact_qq@";
        String ACTION_STAT_32 = "click_contact_qq@help_page";
        String ACTION_STAT_33 = "click_contact_qq@product_vips_page";
        String ACTION_STAT_34 = "click_contact_qq@product_msgs_page";
        String ACTION_STAT_38 = "ignore@";


        String ACTION_STAT_39 = "ignore@tab_nearby_page";
        String ACTION_STAT_77 = "click_banner@";
        String ACTION_STAT_78 = "click_banner@tab_home_page";
        String ACTION_STAT_82 = "click_avatar@member_detail_page";
        String ACTION_STAT_83 = "view_upload@member_detail_page";
        String ACTION_STAT_84 = "ignore_upload@member_detail_page";
        String ACTION_STAT_85 = "click_upload@member_detail_page";
        String ACTION_STAT_86 = "click_askfor_photo@member_detail_page";
        String ACTION_STAT_87 = "view_askfor_upload@member_detail_page";
        /**
         * Built by concatenating with ACTION_STAT_MEMBER_DETAIL, which still yields a compile-time
         * constant, here "ignore_askfor_upload@member_detail_page". ACTION_STAT_82 to 87 write the
         * same page name out literally. Changing ACTION_STAT_MEMBER_DETAIL updates these
         * concatenated keys but not those literals.
         */
        String ACTION_STAT_88 = "ignore_askfor_upload@" + ACTION_STAT_MEMBER_DETAIL;
        String ACTION_STAT_89 = "click_askfor_upload_ok@" + ACTION_STAT_MEMBER_DETAIL;
        String ACTION_STAT_94 = "click_vip@" + ACTION_STAT_MEMBER_DETAIL;
        String ACTION_STAT_95 = "click_to_report@" + ACTION_STAT_MEMBER_DETAIL;
        String ACTION_STAT_96 = "next_one@" + ACTION_STAT_MEMBER_DETAIL;
        String ACTION_STAT_97 = "click_photo@" + ACTION_STAT_MEMBER_DETAIL;
        /**
         * ACTION_STAT_111 and 112 repeat ACTION_STAT_KEY_CREATE_ORDER's value "sure_pay_btn_click"
         * as a literal, joined to a page name, so changing that key does not change them.
         */
        String ACTION_STAT_111 = "sure_pay_btn_click@product_msgs_page";
        String ACTION_STAT_112 = "sure_pay_btn_click@product_vips_page";
        String ACTION_STAT_113 = "reply_askfor_open_msg@" + ACTION_STAT_MEMBER_DETAIL;
        String ACTION_STAT_114 = "buy_product_btn_click@product_msgs_page";
        String ACTION_STAT_115 = "buy_product_btn_click@product_vips_page";
        String ACTION_STAT_116 = "click_buy_vip@" + ACTION_STAT_MEMBER_DETAIL;

    }

    /**
     * Action strings in dotted form. The two download actions carry package-style prefixes, which
     * differ from each other; this is the usual Android way to keep action names from clashing
     * with actions of other apps. The remaining actions are short unqualified names.
     */
    interface IntentAction {
        String ACTION_SEND_IMAGE_MSG = "action.send.image.msg";
        String ACTION_UPLOAD_IMAGE = "action.upload.image";
        String ACTION_EDIT_MEMBER_BASIC = "edit.member.basic";
        String ACTION_EDIT_MEMBER_CONDITION = "edit.member.relationProposal";
        String ACTION_PHOTO_AUTH= "action.photo.auth";
        String ACTION_DOWNLOAD_ADV_APK = "com.elvavik.download_adv_apk";
        String ACTION_DOWNLOAD_APK = "com.daltavia.download_apk";
        String ACTION_FROM_CHAT="action.from.chat";
        String ACTION_FROM_DUIDUI_BUMP="action.from.duiduibump";
        String ACTION_FE_LIKE_AND_JOIN="action.female.like.male.join";

    }

    /**
     * Maps numeric result codes to Chinese messages. get returns null for any code not listed, so
     * a lookup needs its own fallback text. The map is built by double-brace initialization: an
     * anonymous HashMap subclass whose instance initializer runs the put calls once. The result is
     * a single shared, modifiable HashMap with no synchronization, so a put from anywhere changes
     * it for every reader.
     */
    HashMap<Integer, String> NIM_CODES = new HashMap<Integer, String>() {{
        // Keys are autoboxed Integer values, so a lookup must pass an int or Integer; a Long or a
        // numeric String finds nothing. Every key in this table is distinct, so no later put
        // replaces an earlier one.
        put(200, "操作成功");
        put(201, "客户端版本不对，需升级sdk");
        put(301, "被封禁");
        put(302, "用户名或密码错误");
        put(315, "IP限制");
        put(403, "非法操作或没有权限");
        put(404, "对象不存在");
        put(405, "参数长度过长");
        put(406, "对象只读");
        put(408, "客户端请求超时");
        put(413, "验证失败(短信服务)");
        put(414, "参数错误");
        put(415, "客户端网络问题");
        put(416, "频率控制");
        put(417, "重复操作");
        put(418, "通道不可用(短信服务)");
        put(419, "数量超过上限");
        put(422, "账号被禁用");
        put(431, "HTTP重复请求");
        put(500, "服务器内部错误");
        put(503, "服务器繁忙");
        put(508, "消息撤回时间超限");
        put(509, "无效协议");
        put(514, "服务不可用");
        put(998, "解包错误");
        put(999, "打包错误");
        //群
        put(801, "群人数达到上限");
        // Codes 801 to 810 belong to the group section marked above. 802 has wording close to the
        // general 403 entry, but lookups are exact, so each code returns only its own text.
        put(802, "没有权限");
        put(803, "群不存在");
        put(804, "用户不在群");
        put(805, "群类型不匹配");
        put(806, "创建群数量达到限制");
        put(807, "群成员状态错误");
        put(808, "申请成功");
        put(809, "已经在群内");
        put(810, "邀请成功");
        //网络返回码
        put(9102, "通道失效");
        put(9103, "已经在他端对这个呼叫响应过了");
        put(11001, "通话不可达，对方离线状态");
        put(13001, "IM主连接状态异常");
        put(13002, "聊天室状态异常");
        put(13003, "账号在黑名单中,不允许进入聊天室");
        put(13004, "在禁言列表中,不允许发言");

        // 自己添加的code
        put(10431, "输入email不是邮箱");
        // The locally added codes run from 10431 to 10438 and then 10441, so looking up a code in
        // between, such as 10439, returns null.
        put(10432, "输入mobile不是手机号码");
        put(10433, "注册输入的两次密码不相同");
        put(10434, "企业不存在");
        put(10435, "登陆密码或账号不对");
        put(10436, "app不存在");
        put(10437, "email已注册");
        put(10438, "手机号已注册");
        put(10441, "app名字已经存在");
        // 1000 sits apart from the other local codes and collides with no key above. Because put
        // replaces any existing entry, reusing a listed code here would overwrite its earlier
        // message.
        put(1000, "登录过期，点击重试");
    }};

    /**
     * 需要持久化的类及其表名
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Persistent {
        String table();
    }

    /**
     * 需要持久化的成员变量类型
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Property {
        String column();

        /**
         * type is a free-form String, not a Class, so the compiler does not check it against the
         * field's real Java type. Any mismatch only shows up where the value is read.
         */
        String type();
    }

}
