/*
 * Maps layout resource ids and layout tag strings to data binding objects for the app's layouts.
 * getDataBinder takes a root view and a layout id and calls the static bind method of the binding
 * class paired with that id; it returns null for an id it does not list. getLayoutId turns a tag
 * of the form layout/<name>_0 into the same R.layout constants that getDataBinder switches on, and
 * returns 0 for a null or unrecognised tag, so a nonzero result can be passed on to getDataBinder.
 * convertBrIdToString reads names from a one-entry static table. No instance state is kept, so the
 * methods can be called in any order.
 */
package android.databinding;

import android.view.View;

/**
 * The only field is a static constant, so every instance behaves the same, and each method's
 * result depends only on its arguments and on static data.
 */
class DataBinderMapper {
  /**
   * This is a static final int set from a literal, so Java inlines it into any code that reads it.
   * Changing the value means recompiling those readers, not just this class.
   */
  final static int TARGET_MIN_SDK = 15;

  /**
   * The constructor does nothing, because all work happens per call in the lookup methods.
   * Creating an instance is therefore cheap, and one instance can serve every lookup.
   */
  public DataBinderMapper() {
  }

  /**
   * Picks the binding class by layoutId alone and passes view and bindingComponent to that class's
   * static bind method, returning bind's result unchanged. Every matched case returns at once, so
   * cases cannot fall through into one another. An id with no case reaches the final return and
   * yields null. Android resource ids are never 0, so the 0 that getLayoutId uses for an unknown
   * tag also yields null here, and callers must handle that null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Nothing assigns this variable later, because matched cases return their own result. It is
    // therefore null on the one path that reaches the return after the switch.
    ViewDataBinding binding = null;
    // Case labels must be compile-time constants, so the R.layout fields below are constant ints.
    // If two layouts shared a value, that would be a duplicate-label compile error, which keeps
    // each id paired with at most one binding class.
    switch(layoutId) {
      // Each branch calls bind(view, bindingComponent), which is the reverse of this method's
      // parameter order (bindingComponent, view). Keep bind's order when adding a case, because
      // swapping the two would not match bind's signature.
      case me.daltavia.R.layout.activity_apply_cupid:
        return me.daltavia.databinding.ActivityApplyCupidBinding.bind(view, bindingComponent);
      // bind returns the layout-specific binding subclass, which is widened here to
      // ViewDataBinding. Callers that need fields for particular views in this layout must cast
      // the result back to the concrete class.
      case me.daltavia.R.layout.activity_bill_detail:
        return me.daltavia.databinding.ActivityBillDetailBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_bundling:
        return me.daltavia.databinding.ActivityBundlingBinding.bind(view, bindingComponent);
      // The view is forwarded without being inflated, measured or inspected, so this method only
      // dispatches. Whether the view really came from this layout is not checked by the switch.
      case me.daltavia.R.layout.activity_chat_video_invite:
        return me.daltavia.databinding.ActivityChatVideoInviteBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_cupid:
        return me.daltavia.databinding.ActivityCupidBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_cupid_video_invite:
        return me.daltavia.databinding.ActivityCupidVideoInviteBinding.bind(view, bindingComponent);
      // The id constant and the binding class name both follow the layout's resource name.
      // Renaming a layout file therefore means editing both names on this pair of lines, plus the
      // matching tag case in getLayoutId.
      case me.daltavia.R.layout.activity_duiduipeng_list:
        return me.daltavia.databinding.ActivityDuiduipengListBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_edit_cupid_info:
        return me.daltavia.databinding.ActivityEditCupidInfoBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_input_invite_code:
        return me.daltavia.databinding.ActivityInputInviteCodeBinding.bind(view, bindingComponent);
      // The several live layouts in this stretch are unrelated as far as this switch is concerned.
      // Each id reaches only its own binding class, and nothing here shares work between them.
      case me.daltavia.R.layout.activity_live:
        return me.daltavia.databinding.ActivityLiveBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_live_love:
        return me.daltavia.databinding.ActivityLiveLoveBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_live_video:
        return me.daltavia.databinding.ActivityLiveVideoBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_live_video_call:
        return me.daltavia.databinding.ActivityLiveVideoCallBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_live_video_play:
        return me.daltavia.databinding.ActivityLiveVideoPlayBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_my_invite_code:
        return me.daltavia.databinding.ActivityMyInviteCodeBinding.bind(view, bindingComponent);
      // bindingComponent is passed through exactly as received, null included. This method adds no
      // default of its own, so any handling of a missing component happens inside bind, not here.
      case me.daltavia.R.layout.activity_red_envelopes_detail:
        return me.daltavia.databinding.ActivityRedEnvelopesDetailBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_roses_bill:
        return me.daltavia.databinding.ActivityRosesBillBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_shared_history:
        return me.daltavia.databinding.ActivitySharedHistoryBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_suitor:
        return me.daltavia.databinding.ActivitySuitorBinding.bind(view, bindingComponent);
      // The team screens share a name stem, but a switch on int has no prefix or pattern matching.
      // Each team layout needs its own case, and a new team layout without a case returns null.
      case me.daltavia.R.layout.activity_team_conversation:
        return me.daltavia.databinding.ActivityTeamConversationBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_team_create:
        return me.daltavia.databinding.ActivityTeamCreateBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_team_describe:
        return me.daltavia.databinding.ActivityTeamDescribeBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_team_invite:
        return me.daltavia.databinding.ActivityTeamInviteBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_team_member:
        return me.daltavia.databinding.ActivityTeamMemberBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_team_search:
        return me.daltavia.databinding.ActivityTeamSearchBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_video_call:
        return me.daltavia.databinding.ActivityVideoCallBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_video_certification:
        return me.daltavia.databinding.ActivityVideoCertificationBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_video_live_reward_detail:
        return me.daltavia.databinding.ActivityVideoLiveRewardDetailBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_video_ring:
        return me.daltavia.databinding.ActivityVideoRingBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_wallet:
        return me.daltavia.databinding.ActivityWalletBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.activity_withdraw:
        return me.daltavia.databinding.ActivityWithdrawBinding.bind(view, bindingComponent);
      // The two sidebar layouts are separate resources with separate ids and separate binding
      // classes. Each class name copies its own layout name exactly, so the two lines cannot share
      // a case.
      case me.daltavia.R.layout.conversation_gift_sidebar_reverse:
        return me.daltavia.databinding.ConversationGiftSidebarReverseBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.converstaion_gift_sidebar:
        return me.daltavia.databinding.ConverstaionGiftSidebarBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.item_view_video_invite:
        return me.daltavia.databinding.ItemViewVideoInviteBinding.bind(view, bindingComponent);
      // The female and male variants are distinct layouts with distinct ids. This method only sees
      // the id, so the choice between the two variants is made by whoever supplies layoutId.
      case me.daltavia.R.layout.layout_invite_code_female:
        return me.daltavia.databinding.LayoutInviteCodeFemaleBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.layout_invite_code_male:
        return me.daltavia.databinding.LayoutInviteCodeMaleBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.layout_live_reward_dialog:
        return me.daltavia.databinding.LayoutLiveRewardDialogBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.layout_share_get_reward_dialog:
        return me.daltavia.databinding.LayoutShareGetRewardDialogBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.layout_share_get_reward_female:
        return me.daltavia.databinding.LayoutShareGetRewardFemaleBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.layout_share_get_reward_male:
        return me.daltavia.databinding.LayoutShareGetRewardMaleBinding.bind(view, bindingComponent);
      // Item, page, popup and dialog layouts are dispatched the same way as activity layouts. The
      // mapper does not distinguish what kind of screen a layout serves; only the id decides the
      // class.
      case me.daltavia.R.layout.layout_share_menu_item:
        return me.daltavia.databinding.LayoutShareMenuItemBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.layout_share_menu_page:
        return me.daltavia.databinding.LayoutShareMenuPageBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.layout_share_popup_dialog:
        return me.daltavia.databinding.LayoutSharePopupDialogBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.layout_share_popup_female:
        return me.daltavia.databinding.LayoutSharePopupFemaleBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.layout_share_popup_male:
        return me.daltavia.databinding.LayoutSharePopupMaleBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.mi_item_navibar:
        return me.daltavia.databinding.MiItemNavibarBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.mi_item_record:
        return me.daltavia.databinding.MiItemRecordBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.video_call_dialog_count_down:
        return me.daltavia.databinding.VideoCallDialogCountDownBinding.bind(view, bindingComponent);
      // Layouts whose names differ only by a numeric suffix are still separate resources. Each
      // suffix needs its own case here and its own tag case in getLayoutId, and a suffix with no
      // case returns null.
      case me.daltavia.R.layout.view_castle_gift8888:
        return me.daltavia.databinding.ViewCastleGift8888Binding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_live_bg_music:
        return me.daltavia.databinding.ViewLiveBgMusicBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_pink_cloud_gift8888:
        return me.daltavia.databinding.ViewPinkCloudGift8888Binding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_rose_effect:
        return me.daltavia.databinding.ViewRoseEffectBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_suger_gift_against:
        return me.daltavia.databinding.ViewSugerGiftAgainstBinding.bind(view, bindingComponent);
      // The unsuffixed super gift layout is its own resource, not a fallback for the suffixed
      // ones. An id for a numbered variant that lacks a case does not land here; it falls out of
      // the switch as null.
      case me.daltavia.R.layout.view_super_gift:
        return me.daltavia.databinding.ViewSuperGiftBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_super_gift1314:
        return me.daltavia.databinding.ViewSuperGift1314Binding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_super_gift199:
        return me.daltavia.databinding.ViewSuperGift199Binding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_super_gift200:
        return me.daltavia.databinding.ViewSuperGift200Binding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_super_gift520:
        return me.daltavia.databinding.ViewSuperGift520Binding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_super_gift8888:
        return me.daltavia.databinding.ViewSuperGift8888Binding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_super_gift99:
        return me.daltavia.databinding.ViewSuperGift99Binding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_super_gift999:
        return me.daltavia.databinding.ViewSuperGift999Binding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_super_gift9999:
        return me.daltavia.databinding.ViewSuperGift9999Binding.bind(view, bindingComponent);
      // The star variants are separate layouts from the plain numbered ones and map to their own
      // binding classes. Pairing a star id with the plain class, or the reverse, would bind the
      // view to the wrong class.
      case me.daltavia.R.layout.view_super_gift999_star:
        return me.daltavia.databinding.ViewSuperGift999StarBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_super_gift_star:
        return me.daltavia.databinding.ViewSuperGiftStarBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_video_call_dialog:
        return me.daltavia.databinding.ViewVideoCallDialogBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_video_invite_dialog:
        return me.daltavia.databinding.ViewVideoInviteDialogBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.view_white_cloud_gift8888:
        return me.daltavia.databinding.ViewWhiteCloudGift8888Binding.bind(view, bindingComponent);
      // These layouts share a common name prefix, and the binding class names carry the same
      // prefix. The prefix is simply part of each resource name; the switch gives it no special
      // treatment.
      case me.daltavia.R.layout.daltavia_activity_conversation:
        return me.daltavia.databinding.DaltaviaActivityConversationBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_activity_create_live:
        return me.daltavia.databinding.DaltaviaActivityCreateLiveBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_activity_gift_giving:
        return me.daltavia.databinding.DaltaviaActivityGiftGivingBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_activity_guide:
        return me.daltavia.databinding.DaltaviaActivityGuideBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_activity_operate_call_status:
        return me.daltavia.databinding.DaltaviaActivityOperateCallStatusBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_activity_video_playback:
        return me.daltavia.databinding.DaltaviaActivityVideoPlaybackBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_dialog_score:
        return me.daltavia.databinding.DaltaviaDialogScoreBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_dialog_set_qa:
        return me.daltavia.databinding.DaltaviaDialogSetQaBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_dialog_video_player:
        return me.daltavia.databinding.DaltaviaDialogVideoPlayerBinding.bind(view, bindingComponent);
      // Fragment, activity, item and dialog layouts all go through this one method. Nothing in the
      // switch depends on which component inflated the view.
      case me.daltavia.R.layout.daltavia_fragment_home_female:
        return me.daltavia.databinding.DaltaviaFragmentHomeFemaleBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_fragment_live_love:
        return me.daltavia.databinding.DaltaviaFragmentLiveLoveBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_fragment_live_video:
        return me.daltavia.databinding.DaltaviaFragmentLiveVideoBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_fragment_team:
        return me.daltavia.databinding.DaltaviaFragmentTeamBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_conversation:
        return me.daltavia.databinding.DaltaviaItemConversationBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_dialog_view:
        return me.daltavia.databinding.DaltaviaItemDialogViewBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_gift_giving:
        return me.daltavia.databinding.DaltaviaItemGiftGivingBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_gift_view:
        return me.daltavia.databinding.DaltaviaItemGiftViewBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_avatar_layout:
        return me.daltavia.databinding.DaltaviaItemLiveAvatarLayoutBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_durations_detail:
        return me.daltavia.databinding.DaltaviaItemLiveDurationsDetailBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_dynamic:
        return me.daltavia.databinding.DaltaviaItemLiveDynamicBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_dynamic_msg_item:
        return me.daltavia.databinding.DaltaviaItemLiveDynamicMsgItemBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_gift:
        return me.daltavia.databinding.DaltaviaItemLiveGiftBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_gift_rose_count_item:
        return me.daltavia.databinding.DaltaviaItemLiveGiftRoseCountItemBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_header:
        return me.daltavia.databinding.DaltaviaItemLiveHeaderBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_header_audience_item:
        return me.daltavia.databinding.DaltaviaItemLiveHeaderAudienceItemBinding.bind(view, bindingComponent);
      // The input-layout binding is chosen purely by id. A view inflated from a different layout
      // but passed with this id would still reach this bind call, because the switch cannot see
      // the view.
      case me.daltavia.R.layout.daltavia_item_live_input_layout:
        return me.daltavia.databinding.DaltaviaItemLiveInputLayoutBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_mic_apply:
        return me.daltavia.databinding.DaltaviaItemLiveMicApplyBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_rose_effect_item:
        return me.daltavia.databinding.DaltaviaItemLiveRoseEffectItemBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_special_effect:
        return me.daltavia.databinding.DaltaviaItemLiveSpecialEffectBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_stage:
        return me.daltavia.databinding.DaltaviaItemLiveStageBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_video:
        return me.daltavia.databinding.DaltaviaItemLiveVideoBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_video_view:
        return me.daltavia.databinding.DaltaviaItemLiveVideoViewBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_live_view:
        return me.daltavia.databinding.DaltaviaItemLiveViewBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_msg_input:
        return me.daltavia.databinding.DaltaviaItemMsgInputBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_msg_left:
        return me.daltavia.databinding.DaltaviaItemMsgLeftBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_navi:
        return me.daltavia.databinding.DaltaviaItemNaviBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_record_view:
        return me.daltavia.databinding.DaltaviaItemRecordViewBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_shared_history:
        return me.daltavia.databinding.DaltaviaItemSharedHistoryBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_team:
        return me.daltavia.databinding.DaltaviaItemTeamBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_team_keyword:
        return me.daltavia.databinding.DaltaviaItemTeamKeywordBinding.bind(view, bindingComponent);
      // The two team member layouts below differ by only a few characters but resolve to different
      // ids and classes. If a case is copied and only one of the two names on the line is edited,
      // an id ends up paired with the wrong binding class.
      case me.daltavia.R.layout.daltavia_item_team_member_list:
        return me.daltavia.databinding.DaltaviaItemTeamMemberListBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_team_members:
        return me.daltavia.databinding.DaltaviaItemTeamMembersBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_team_request:
        return me.daltavia.databinding.DaltaviaItemTeamRequestBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_video_header:
        return me.daltavia.databinding.DaltaviaItemVideoHeaderBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_video_live_queuing_list:
        return me.daltavia.databinding.DaltaviaItemVideoLiveQueuingListBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_video_rooms:
        return me.daltavia.databinding.DaltaviaItemVideoRoomsBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_view_text:
        return me.daltavia.databinding.DaltaviaItemViewTextBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_item_vip_chat:
        return me.daltavia.databinding.DaltaviaItemVipChatBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_live_dialog_light_view:
        return me.daltavia.databinding.DaltaviaLiveDialogLightViewBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_live_dialog_list_view:
        return me.daltavia.databinding.DaltaviaLiveDialogListViewBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_live_dialog_manage_view:
        return me.daltavia.databinding.DaltaviaLiveDialogManageViewBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_show_add_data:
        return me.daltavia.databinding.DaltaviaShowAddDataBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_video_call_in:
        return me.daltavia.databinding.DaltaviaVideoCallInBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_custom_circle_button:
        return me.daltavia.databinding.DaltaviaViewCustomCircleButtonBinding.bind(view, bindingComponent);
      // Both custom view layouts in this area bind through the same call shape as screen layouts.
      // Views meant for reuse inside other layouts get no separate path here.
      case me.daltavia.R.layout.daltavia_view_custom_dialog_content:
        return me.daltavia.databinding.DaltaviaViewCustomDialogContentBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_exit_live_dialog:
        return me.daltavia.databinding.DaltaviaViewExitLiveDialogBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_gift_send_effect:
        return me.daltavia.databinding.DaltaviaViewGiftSendEffectBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_guide_point:
        return me.daltavia.databinding.DaltaviaViewGuidePointBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_header_baby_mm:
        return me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_home_card:
        return me.daltavia.databinding.DaltaviaViewHomeCardBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_laughter:
        return me.daltavia.databinding.DaltaviaViewLaughterBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_live_detail:
        return me.daltavia.databinding.DaltaviaViewLiveDetailBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_load_more:
        return me.daltavia.databinding.DaltaviaViewLoadMoreBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_msg_sidebar:
        return me.daltavia.databinding.DaltaviaViewMsgSidebarBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_text_loading:
        return me.daltavia.databinding.DaltaviaViewTextLoadingBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_title_bar:
        return me.daltavia.databinding.DaltaviaViewTitleBarBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_video_audience:
        return me.daltavia.databinding.DaltaviaViewVideoAudienceBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_video_bottom:
        return me.daltavia.databinding.DaltaviaViewVideoBottomBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_video_call:
        return me.daltavia.databinding.DaltaviaViewVideoCallBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_video_float_view:
        return me.daltavia.databinding.DaltaviaViewVideoFloatViewBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_video_invite_float:
        return me.daltavia.databinding.DaltaviaViewVideoInviteFloatBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_video_live_count_down:
        return me.daltavia.databinding.DaltaviaViewVideoLiveCountDownBinding.bind(view, bindingComponent);
      // The queuing-list view and the queuing-list item above are distinct layouts despite their
      // similar names. Each id must stay paired with the binding class carrying the same name.
      case me.daltavia.R.layout.daltavia_view_video_live_queuing_list:
        return me.daltavia.databinding.DaltaviaViewVideoLiveQueuingListBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_video_player:
        return me.daltavia.databinding.DaltaviaViewVideoPlayerBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_video_presenter:
        return me.daltavia.databinding.DaltaviaViewVideoPresenterBinding.bind(view, bindingComponent);
      case me.daltavia.R.layout.daltavia_view_video_reward_instructions:
        // This is the last case. A layout added after it also needs a tag entry in getLayoutId, or
        // tag-based lookups return 0 before ever reaching this switch.
        return me.daltavia.databinding.DaltaviaViewVideoRewardInstructionsBinding.bind(view, bindingComponent);
    }
    // This line is reached only when no case matched layoutId, and it returns the null set before
    // the switch.
    return binding;
  }

  /**
   * Returns null for every argument. A layout bound from an array of root views therefore gets no
   * binding object from this mapper, and callers must treat null as no binding.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Maps a view tag of the form layout/<name>_0 to that layout's id, or returns 0 when the tag is
   * null or unrecognised. It switches on tag.hashCode() to narrow the tag to one candidate, then
   * confirms with equals, because different strings can share a hash. For example,
   * "layout/activity_wallet_0" reaches the case that checks that exact string and returns
   * R.layout.activity_wallet. "layout/activity_wallet_1" either hits no case or fails the equals
   * check, and both paths return 0.
   */
  int getLayoutId(String tag) {
    // Null must be handled before hashCode is called, because calling it on a null tag would throw
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // String.hashCode depends only on the characters, so equal tags always reach the same case
    // label, wherever the string object came from.
    final int code = tag.hashCode();
    // Switch dispatch does not depend on the order of the cases.
    switch(code) {
      // A hash match alone never returns an id. The equals check must also pass; otherwise break
      // leaves the switch and the method returns 0.
      case -2100168710: {
        if(tag.equals("layout/view_live_bg_music_0")) {
          return me.daltavia.R.layout.view_live_bg_music;
        }
        break;
      }
      // Each tag checked in this switch starts with layout/ and ends with _0. A tag with another
      // index or another folder prefix has no entry here and resolves to 0.
      case -11250483: {
        if(tag.equals("layout/daltavia_view_video_invite_float_0")) {
          return me.daltavia.R.layout.daltavia_view_video_invite_float;
        }
        break;
      }
      case -1536377484: {
        if(tag.equals("layout/daltavia_dialog_score_0")) {
          return me.daltavia.R.layout.daltavia_dialog_score;
        }
        break;
      }
      case -1309741919: {
        if(tag.equals("layout/daltavia_item_live_dynamic_0")) {
          return me.daltavia.R.layout.daltavia_item_live_dynamic;
        }
        break;
      }
      // Tags are compared in full. A prefix or substring of a listed tag is a different string
      // with its own hash, so it cannot match this entry by being contained in it.
      case -2041459450: {
        if(tag.equals("layout/activity_withdraw_0")) {
          return me.daltavia.R.layout.activity_withdraw;
        }
        break;
      }
      case -2003938153: {
        if(tag.equals("layout/activity_red_envelopes_detail_0")) {
          return me.daltavia.R.layout.activity_red_envelopes_detail;
        }
        break;
      }
      case -1691335616: {
        if(tag.equals("layout/daltavia_item_record_view_0")) {
          return me.daltavia.R.layout.daltavia_item_record_view;
        }
        break;
      }
      case -1689081759: {
        if(tag.equals("layout/daltavia_item_video_rooms_0")) {
          return me.daltavia.R.layout.daltavia_item_video_rooms;
        }
        break;
      }
      case 1770232442: {
        if(tag.equals("layout/daltavia_item_msg_left_0")) {
          return me.daltavia.R.layout.daltavia_item_msg_left;
        }
        break;
      }
      // Each case holds exactly one equals check. If two listed tags ever shared a hash, both
      // checks would have to sit in the same case, because Java rejects a label that appears
      // twice.
      case -1921476926: {
        if(tag.equals("layout/activity_team_member_0")) {
          return me.daltavia.R.layout.activity_team_member;
        }
        break;
      }
      case -1851511308: {
        if(tag.equals("layout/layout_share_menu_item_0")) {
          return me.daltavia.R.layout.layout_share_menu_item;
        }
        break;
      }
      case -1801775730: {
        if(tag.equals("layout/activity_video_live_reward_detail_0")) {
          return me.daltavia.R.layout.activity_video_live_reward_detail;
        }
        break;
      }
      case -1720894437: {
        if(tag.equals("layout/activity_live_video_call_0")) {
          return me.daltavia.R.layout.activity_live_video_call;
        }
        break;
      }
      case 346224925: {
        if(tag.equals("layout/daltavia_view_video_live_queuing_list_0")) {
          return me.daltavia.R.layout.daltavia_view_video_live_queuing_list;
        }
        break;
      }
      // The star tag differs from the plain numbered tag only in its suffix. Each has its own hash
      // label and its own exact equals check, so neither can return the other's id.
      case -1669024622: {
        if(tag.equals("layout/view_super_gift999_star_0")) {
          return me.daltavia.R.layout.view_super_gift999_star;
        }
        break;
      }
      case -1668602256: {
        if(tag.equals("layout/layout_share_menu_page_0")) {
          return me.daltavia.R.layout.layout_share_menu_page;
        }
        break;
      }
      case -890084574: {
        if(tag.equals("layout/daltavia_item_team_request_0")) {
          return me.daltavia.R.layout.daltavia_item_team_request;
        }
        break;
      }
      // equals is case-sensitive and whitespace-sensitive, so a tag written as "Layout/..." or
      // carrying a trailing space falls through to 0.
      case -2050064554: {
        if(tag.equals("layout/daltavia_fragment_home_female_0")) {
          return me.daltavia.R.layout.daltavia_fragment_home_female;
        }
        break;
      }
      case -2139530013: {
        if(tag.equals("layout/daltavia_view_laughter_0")) {
          return me.daltavia.R.layout.daltavia_view_laughter;
        }
        break;
      }
      case -1595238348: {
        if(tag.equals("layout/activity_input_invite_code_0")) {
          return me.daltavia.R.layout.activity_input_invite_code;
        }
        break;
      }
      case -728960136: {
        if(tag.equals("layout/daltavia_item_conversation_0")) {
          return me.daltavia.R.layout.daltavia_item_conversation;
        }
        break;
      }
      case -1966169581: {
        if(tag.equals("layout/daltavia_show_add_data_0")) {
          return me.daltavia.R.layout.daltavia_show_add_data;
        }
        break;
      }
      case -1405374986: {
        if(tag.equals("layout/view_white_cloud_gift8888_0")) {
          return me.daltavia.R.layout.view_white_cloud_gift8888;
        }
        break;
      }
      // Cases are in neither alphabetical nor numeric order. The label is derived from the tag
      // itself, so a new entry can go anywhere in the switch, but its label must be the hash of
      // the full tag, including the layout/ prefix and the _0 suffix.
      case -128692732: {
        if(tag.equals("layout/daltavia_item_live_gift_rose_count_item_0")) {
          return me.daltavia.R.layout.daltavia_item_live_gift_rose_count_item;
        }
        break;
      }
      case 146884495: {
        if(tag.equals("layout/daltavia_fragment_live_love_0")) {
          return me.daltavia.R.layout.daltavia_fragment_live_love;
        }
        break;
      }
      case -1338871951: {
        if(tag.equals("layout/activity_live_video_play_0")) {
          return me.daltavia.R.layout.activity_live_video_play;
        }
        break;
      }
      case 1912389355: {
        if(tag.equals("layout/daltavia_live_dialog_list_view_0")) {
          return me.daltavia.R.layout.daltavia_live_dialog_list_view;
        }
        break;
      }
      case -1006089588: {
        if(tag.equals("layout/daltavia_view_guide_point_0")) {
          return me.daltavia.R.layout.daltavia_view_guide_point;
        }
        break;
      }
      case -1749610394: {
        if(tag.equals("layout/daltavia_activity_gift_giving_0")) {
          return me.daltavia.R.layout.daltavia_activity_gift_giving;
        }
        break;
      }
      case -1995810609: {
        if(tag.equals("layout/daltavia_view_custom_dialog_content_0")) {
          return me.daltavia.R.layout.daltavia_view_custom_dialog_content;
        }
        break;
      }
      case -1144149794: {
        if(tag.equals("layout/activity_video_call_0")) {
          return me.daltavia.R.layout.activity_video_call;
        }
        break;
      }
      // A failed equals breaks out of the switch and does not try other cases. That is correct
      // because a string has exactly one hash, so no other case could hold it.
      case -1123929621: {
        if(tag.equals("layout/activity_live_love_0")) {
          return me.daltavia.R.layout.activity_live_love;
        }
        break;
      }
      case -1123764454: {
        if(tag.equals("layout/activity_chat_video_invite_0")) {
          return me.daltavia.R.layout.activity_chat_video_invite;
        }
        break;
      }
      case -1114771377: {
        if(tag.equals("layout/activity_bill_detail_0")) {
          return me.daltavia.R.layout.activity_bill_detail;
        }
        break;
      }
      case -1101731911: {
        if(tag.equals("layout/view_super_gift199_0")) {
          return me.daltavia.R.layout.view_super_gift199;
        }
        break;
      }
      case -1101085158: {
        if(tag.equals("layout/view_super_gift200_0")) {
          return me.daltavia.R.layout.view_super_gift200;
        }
        break;
      }
      case -1098255013: {
        if(tag.equals("layout/view_super_gift520_0")) {
          return me.daltavia.R.layout.view_super_gift520;
        }
        break;
      }
      // The numbered gift tags are matched independently, like the layouts they name. A tag for a
      // number not listed resolves to 0 and is not rounded to a nearby variant.
      case -1094343743: {
        if(tag.equals("layout/view_super_gift999_0")) {
          return me.daltavia.R.layout.view_super_gift999;
        }
        break;
      }
      case -1537129288: {
        if(tag.equals("layout/daltavia_activity_create_live_0")) {
          return me.daltavia.R.layout.daltavia_activity_create_live;
        }
        break;
      }
      case -1086500390: {
        if(tag.equals("layout/view_super_gift_0")) {
          return me.daltavia.R.layout.view_super_gift;
        }
        break;
      }
      case -1594651403: {
        if(tag.equals("layout/daltavia_fragment_team_0")) {
          return me.daltavia.R.layout.daltavia_fragment_team;
        }
        break;
      }
      case -1037549960: {
        if(tag.equals("layout/conversation_gift_sidebar_reverse_0")) {
          return me.daltavia.R.layout.conversation_gift_sidebar_reverse;
        }
        break;
      }
      case -1035748053: {
        if(tag.equals("layout/activity_team_conversation_0")) {
          return me.daltavia.R.layout.activity_team_conversation;
        }
        break;
      }
      case -241778900: {
        if(tag.equals("layout/daltavia_item_team_members_0")) {
          return me.daltavia.R.layout.daltavia_item_team_members;
        }
        break;
      }
      case -862781316: {
        if(tag.equals("layout/activity_video_certification_0")) {
          return me.daltavia.R.layout.activity_video_certification;
        }
        break;
      }
      case -852925872: {
        if(tag.equals("layout/mi_item_navibar_0")) {
          return me.daltavia.R.layout.mi_item_navibar;
        }
        break;
      }
      case -467270333: {
        if(tag.equals("layout/daltavia_view_live_detail_0")) {
          return me.daltavia.R.layout.daltavia_view_live_detail;
        }
        break;
      }
      // Long tags get no special treatment. The hash narrows the search in one step and equals
      // then compares the whole string, however long it is.
      case 487128604: {
        if(tag.equals("layout/daltavia_item_live_header_audience_item_0")) {
          return me.daltavia.R.layout.daltavia_item_live_header_audience_item;
        }
        break;
      }
      case -1548511040: {
        if(tag.equals("layout/daltavia_view_video_live_count_down_0")) {
          return me.daltavia.R.layout.daltavia_view_video_live_count_down;
        }
        break;
      }
      case -707269584: {
        if(tag.equals("layout/activity_video_ring_0")) {
          return me.daltavia.R.layout.activity_video_ring;
        }
        break;
      }
      case 1413857092: {
        if(tag.equals("layout/daltavia_live_dialog_manage_view_0")) {
          return me.daltavia.R.layout.daltavia_live_dialog_manage_view;
        }
        break;
      }
      case -1449618095: {
        if(tag.equals("layout/daltavia_item_live_durations_detail_0")) {
          return me.daltavia.R.layout.daltavia_item_live_durations_detail;
        }
        break;
      }
      case -640623759: {
        if(tag.equals("layout/activity_team_invite_0")) {
          return me.daltavia.R.layout.activity_team_invite;
        }
        break;
      }
      case -589883030: {
        if(tag.equals("layout/layout_invite_code_male_0")) {
          return me.daltavia.R.layout.layout_invite_code_male;
        }
        break;
      }
      case -1651111876: {
        if(tag.equals("layout/daltavia_view_gift_send_effect_0")) {
          return me.daltavia.R.layout.daltavia_view_gift_send_effect;
        }
        break;
      }
      case -524596241: {
        if(tag.equals("layout/activity_cupid_video_invite_0")) {
          return me.daltavia.R.layout.activity_cupid_video_invite;
        }
        break;
      }
      case -462664459: {
        if(tag.equals("layout/activity_wallet_0")) {
          return me.daltavia.R.layout.activity_wallet;
        }
        break;
      }
      case -450942278: {
        if(tag.equals("layout/view_super_gift99_0")) {
          return me.daltavia.R.layout.view_super_gift99;
        }
        break;
      }
      case -896383197: {
        if(tag.equals("layout/daltavia_view_video_presenter_0")) {
          return me.daltavia.R.layout.daltavia_view_video_presenter;
        }
        break;
      }
      case -1118632992: {
        if(tag.equals("layout/daltavia_item_live_stage_0")) {
          return me.daltavia.R.layout.daltavia_item_live_stage;
        }
        break;
      }
      case -87782307: {
        if(tag.equals("layout/daltavia_view_msg_sidebar_0")) {
          return me.daltavia.R.layout.daltavia_view_msg_sidebar;
        }
        break;
      }
      case -450162633: {
        if(tag.equals("layout/daltavia_item_live_special_effect_0")) {
          return me.daltavia.R.layout.daltavia_item_live_special_effect;
        }
        break;
      }
      // There is no prefix logic, so "layout/activity_live_video_call_0" does not match this case
      // even though it begins with this tag's name stem. It reaches its own case further up.
      case -385359068: {
        if(tag.equals("layout/activity_live_video_0")) {
          return me.daltavia.R.layout.activity_live_video;
        }
        break;
      }
      case -383392176: {
        if(tag.equals("layout/activity_team_search_0")) {
          return me.daltavia.R.layout.activity_team_search;
        }
        break;
      }
      case 1109231563: {
        if(tag.equals("layout/daltavia_live_dialog_light_view_0")) {
          return me.daltavia.R.layout.daltavia_live_dialog_light_view;
        }
        break;
      }
      case -342920015: {
        if(tag.equals("layout/item_view_video_invite_0")) {
          return me.daltavia.R.layout.item_view_video_invite;
        }
        break;
      }
      case 409039816: {
        if(tag.equals("layout/daltavia_view_video_player_0")) {
          return me.daltavia.R.layout.daltavia_view_video_player;
        }
        break;
      }
      case -853330577: {
        if(tag.equals("layout/daltavia_item_vip_chat_0")) {
          return me.daltavia.R.layout.daltavia_item_vip_chat;
        }
        break;
      }
      case -847350033: {
        if(tag.equals("layout/daltavia_item_shared_history_0")) {
          return me.daltavia.R.layout.daltavia_item_shared_history;
        }
        break;
      }
      case -259570804: {
        if(tag.equals("layout/activity_my_invite_code_0")) {
          return me.daltavia.R.layout.activity_my_invite_code;
        }
        break;
      }
      case -1273566794: {
        if(tag.equals("layout/daltavia_item_team_member_list_0")) {
          return me.daltavia.R.layout.daltavia_item_team_member_list;
        }
        break;
      }
      case -990587855: {
        if(tag.equals("layout/daltavia_item_live_rose_effect_item_0")) {
          return me.daltavia.R.layout.daltavia_item_live_rose_effect_item;
        }
        // The returned value is the same R.layout constant that getDataBinder switches on. The two
        // methods stay consistent only while a layout is listed in both.
        break;
      }
      case 1884471256: {
        if(tag.equals("layout/daltavia_activity_video_playback_0")) {
          return me.daltavia.R.layout.daltavia_activity_video_playback;
        }
        break;
      }
      case -1187932164: {
        if(tag.equals("layout/daltavia_activity_conversation_0")) {
          return me.daltavia.R.layout.daltavia_activity_conversation;
        }
        break;
      }
      case -121486130: {
        if(tag.equals("layout/activity_apply_cupid_0")) {
          return me.daltavia.R.layout.activity_apply_cupid;
        }
        break;
      }
      case 1182098800: {
        if(tag.equals("layout/daltavia_view_video_reward_instructions_0")) {
          return me.daltavia.R.layout.daltavia_view_video_reward_instructions;
        }
        break;
      }
      case 686672018: {
        if(tag.equals("layout/daltavia_view_video_bottom_0")) {
          return me.daltavia.R.layout.daltavia_view_video_bottom;
        }
        break;
      }
      case -24729379: {
        if(tag.equals("layout/view_rose_effect_0")) {
          return me.daltavia.R.layout.view_rose_effect;
        }
        break;
      }
      case 372194341: {
        if(tag.equals("layout/daltavia_activity_guide_0")) {
          return me.daltavia.R.layout.daltavia_activity_guide;
        }
        break;
      }
      case 23744489: {
        if(tag.equals("layout/layout_invite_code_female_0")) {
          return me.daltavia.R.layout.layout_invite_code_female;
        }
        break;
      }
      case 441651728: {
        if(tag.equals("layout/daltavia_item_live_gift_0")) {
          return me.daltavia.R.layout.daltavia_item_live_gift;
        }
        break;
      }
      case 492735873: {
        if(tag.equals("layout/daltavia_item_gift_view_0")) {
          return me.daltavia.R.layout.daltavia_item_gift_view;
        }
        break;
      }
      case 143708659: {
        if(tag.equals("layout/view_castle_gift8888_0")) {
          return me.daltavia.R.layout.view_castle_gift8888;
        }
        break;
      }
      case 150043550: {
        if(tag.equals("layout/activity_roses_bill_0")) {
          return me.daltavia.R.layout.activity_roses_bill;
        }
        break;
      }
      case 198874230: {
        if(tag.equals("layout/activity_shared_history_0")) {
          return me.daltavia.R.layout.activity_shared_history;
        }
        break;
      }
      case 200229855: {
        if(tag.equals("layout/view_super_gift1314_0")) {
          return me.daltavia.R.layout.view_super_gift1314;
        }
        break;
      }
      case 587005801: {
        if(tag.equals("layout/daltavia_item_dialog_view_0")) {
          return me.daltavia.R.layout.daltavia_item_dialog_view;
        }
        break;
      }
      case 736826671: {
        if(tag.equals("layout/daltavia_view_home_card_0")) {
          return me.daltavia.R.layout.daltavia_view_home_card;
        }
        break;
      }
      case -212680507: {
        if(tag.equals("layout/daltavia_dialog_video_player_0")) {
          return me.daltavia.R.layout.daltavia_dialog_video_player;
        }
        break;
      }
      case -697466691: {
        if(tag.equals("layout/daltavia_view_exit_live_dialog_0")) {
          return me.daltavia.R.layout.daltavia_view_exit_live_dialog;
        }
        break;
      }
      case -414145743: {
        if(tag.equals("layout/daltavia_item_live_dynamic_msg_item_0")) {
          return me.daltavia.R.layout.daltavia_item_live_dynamic_msg_item;
        }
        break;
      }
      // activity_live is the shortest of the live tags and matches only its exact string. Longer
      // live tags that start with the same stem fall into their own cases.
      case 402890728: {
        if(tag.equals("layout/activity_live_0")) {
          return me.daltavia.R.layout.activity_live;
        }
        break;
      }
      case 405463898: {
        if(tag.equals("layout/view_super_gift8888_0")) {
          return me.daltavia.R.layout.view_super_gift8888;
        }
        break;
      }
      case 1864854367: {
        if(tag.equals("layout/daltavia_item_live_input_layout_0")) {
          return me.daltavia.R.layout.daltavia_item_live_input_layout;
        }
        break;
      }
      case 435047322: {
        if(tag.equals("layout/view_super_gift9999_0")) {
          return me.daltavia.R.layout.view_super_gift9999;
        }
        break;
      }
      case -607567153: {
        if(tag.equals("layout/daltavia_view_video_float_view_0")) {
          return me.daltavia.R.layout.daltavia_view_video_float_view;
        }
        break;
      }
      case -1792906229: {
        if(tag.equals("layout/daltavia_item_video_live_queuing_list_0")) {
          return me.daltavia.R.layout.daltavia_item_video_live_queuing_list;
        }
        break;
      }
      case 871062085: {
        if(tag.equals("layout/daltavia_item_live_view_0")) {
          return me.daltavia.R.layout.daltavia_item_live_view;
        }
        break;
      }
      case 909984333: {
        if(tag.equals("layout/daltavia_view_load_more_0")) {
          return me.daltavia.R.layout.daltavia_view_load_more;
        }
        break;
      }
      // The two sidebar tags spell their layout names differently, and each must match its
      // resource name exactly. Otherwise equals fails and the tag maps to 0.
      case 525725007: {
        if(tag.equals("layout/converstaion_gift_sidebar_0")) {
          return me.daltavia.R.layout.converstaion_gift_sidebar;
        }
        break;
      }
      case 545246303: {
        if(tag.equals("layout/activity_cupid_0")) {
          return me.daltavia.R.layout.activity_cupid;
        }
        break;
      }
      case 548379812: {
        if(tag.equals("layout/activity_team_create_0")) {
          return me.daltavia.R.layout.activity_team_create;
        }
        break;
      }
      case 942036153: {
        if(tag.equals("layout/daltavia_item_msg_input_0")) {
          return me.daltavia.R.layout.daltavia_item_msg_input;
        }
        break;
      }
      case 577436998: {
        if(tag.equals("layout/layout_live_reward_dialog_0")) {
          return me.daltavia.R.layout.layout_live_reward_dialog;
        }
        break;
      }
      case 601988549: {
        if(tag.equals("layout/view_suger_gift_against_0")) {
          return me.daltavia.R.layout.view_suger_gift_against;
        }
        break;
      }
      case 1397332443: {
        if(tag.equals("layout/daltavia_item_navi_0")) {
          return me.daltavia.R.layout.daltavia_item_navi;
        }
        break;
      }
      case 653266460: {
        if(tag.equals("layout/layout_share_popup_dialog_0")) {
          return me.daltavia.R.layout.layout_share_popup_dialog;
        }
        break;
      }
      case 119988075: {
        if(tag.equals("layout/daltavia_video_call_in_0")) {
          return me.daltavia.R.layout.daltavia_video_call_in;
        }
        break;
      }
      case 673137232: {
        if(tag.equals("layout/mi_item_record_0")) {
          return me.daltavia.R.layout.mi_item_record;
        }
        break;
      }
      case 1572179666: {
        if(tag.equals("layout/daltavia_item_team_0")) {
          return me.daltavia.R.layout.daltavia_item_team;
        }
        break;
      }
      case 1174689130: {
        if(tag.equals("layout/daltavia_item_gift_giving_0")) {
          return me.daltavia.R.layout.daltavia_item_gift_giving;
        }
        break;
      }
      case 888707315: {
        if(tag.equals("layout/activity_team_describe_0")) {
          return me.daltavia.R.layout.activity_team_describe;
        }
        break;
      }
      case 922172192: {
        if(tag.equals("layout/layout_share_popup_female_0")) {
          return me.daltavia.R.layout.layout_share_popup_female;
        }
        break;
      }
      case 355172864: {
        if(tag.equals("layout/daltavia_fragment_live_video_0")) {
          return me.daltavia.R.layout.daltavia_fragment_live_video;
        }
        break;
      }
      case 944242178: {
        if(tag.equals("layout/video_call_dialog_count_down_0")) {
          return me.daltavia.R.layout.video_call_dialog_count_down;
        }
        break;
      }
      case 969825659: {
        if(tag.equals("layout/activity_bundling_0")) {
          return me.daltavia.R.layout.activity_bundling;
        }
        break;
      }
      case 1748705276: {
        if(tag.equals("layout/daltavia_item_team_keyword_0")) {
          return me.daltavia.R.layout.daltavia_item_team_keyword;
        }
        break;
      }
      case 1011050081: {
        if(tag.equals("layout/layout_share_popup_male_0")) {
          return me.daltavia.R.layout.layout_share_popup_male;
        }
        break;
      }
      case 757035849: {
        if(tag.equals("layout/daltavia_item_live_video_view_0")) {
          return me.daltavia.R.layout.daltavia_item_live_video_view;
        }
        break;
      }
      // The plain header tag and the audience-item header tag are different strings with different
      // labels. Matching one never returns the other's id.
      case 1555634285: {
        if(tag.equals("layout/daltavia_item_live_header_0")) {
          return me.daltavia.R.layout.daltavia_item_live_header;
        }
        break;
      }
      case -749829070: {
        if(tag.equals("layout/daltavia_item_live_avatar_layout_0")) {
          return me.daltavia.R.layout.daltavia_item_live_avatar_layout;
        }
        break;
      }
      case -2025913459: {
        if(tag.equals("layout/daltavia_view_text_loading_0")) {
          return me.daltavia.R.layout.daltavia_view_text_loading;
        }
        break;
      }
      case -400120746: {
        if(tag.equals("layout/daltavia_view_custom_circle_button_0")) {
          return me.daltavia.R.layout.daltavia_view_custom_circle_button;
        }
        break;
      }
      case 1570686325: {
        if(tag.equals("layout/layout_share_get_reward_male_0")) {
          return me.daltavia.R.layout.layout_share_get_reward_male;
        }
        break;
      }
      case 1575495573: {
        if(tag.equals("layout/activity_duiduipeng_list_0")) {
          return me.daltavia.R.layout.activity_duiduipeng_list;
        }
        break;
      }
      case 1592784944: {
        if(tag.equals("layout/layout_share_get_reward_dialog_0")) {
          return me.daltavia.R.layout.layout_share_get_reward_dialog;
        }
        break;
      }
      case 1988798196: {
        if(tag.equals("layout/daltavia_item_view_text_0")) {
          return me.daltavia.R.layout.daltavia_item_view_text;
        }
        break;
      }
      case 1648029932: {
        if(tag.equals("layout/activity_suitor_0")) {
          return me.daltavia.R.layout.activity_suitor;
        }
        break;
      }
      case 1683156505: {
        if(tag.equals("layout/view_super_gift_star_0")) {
          return me.daltavia.R.layout.view_super_gift_star;
        }
        break;
      }
      case 1780092143: {
        if(tag.equals("layout/activity_edit_cupid_info_0")) {
          return me.daltavia.R.layout.activity_edit_cupid_info;
        }
        break;
      }
      // Returning an R.layout constant yields a nonzero resource id. That keeps every successful
      // result distinct from the 0 used for not found.
      case -1764780474: {
        if(tag.equals("layout/daltavia_item_video_header_0")) {
          return me.daltavia.R.layout.daltavia_item_video_header;
        }
        break;
      }
      case 1284226520: {
        if(tag.equals("layout/daltavia_item_live_mic_apply_0")) {
          return me.daltavia.R.layout.daltavia_item_live_mic_apply;
        }
        break;
      }
      case 1861690676: {
        if(tag.equals("layout/layout_share_get_reward_female_0")) {
          return me.daltavia.R.layout.layout_share_get_reward_female;
        }
        break;
      }
      case -2004179605: {
        if(tag.equals("layout/daltavia_view_title_bar_0")) {
          return me.daltavia.R.layout.daltavia_view_title_bar;
        }
        break;
      }
      case 1231677981: {
        if(tag.equals("layout/daltavia_item_live_video_0")) {
          return me.daltavia.R.layout.daltavia_item_live_video;
        }
        break;
      }
      case 1362661786: {
        if(tag.equals("layout/daltavia_view_header_baby_mm_0")) {
          return me.daltavia.R.layout.daltavia_view_header_baby_mm;
        }
        break;
      }
      case -302539039: {
        if(tag.equals("layout/daltavia_activity_operate_call_status_0")) {
          return me.daltavia.R.layout.daltavia_activity_operate_call_status;
        }
        break;
      }
      case 1993014975: {
        if(tag.equals("layout/view_pink_cloud_gift8888_0")) {
          return me.daltavia.R.layout.view_pink_cloud_gift8888;
        }
        break;
      }
      case 1425539243: {
        if(tag.equals("layout/daltavia_view_video_audience_0")) {
          return me.daltavia.R.layout.daltavia_view_video_audience;
        }
        break;
      }
      case 1517905389: {
        if(tag.equals("layout/daltavia_dialog_set_qa_0")) {
          return me.daltavia.R.layout.daltavia_dialog_set_qa;
        }
        break;
      }
      case 1446333829: {
        if(tag.equals("layout/daltavia_view_video_call_0")) {
          return me.daltavia.R.layout.daltavia_view_video_call;
        }
        break;
      }
      case 2130245526: {
        if(tag.equals("layout/view_video_invite_dialog_0")) {
          return me.daltavia.R.layout.view_video_invite_dialog;
        }
        break;
      }
      // This is the last case. A tag that matched no label, or failed this equals check, falls
      // through to the final return below.
      case 2130999713: {
        if(tag.equals("layout/view_video_call_dialog_0")) {
          return me.daltavia.R.layout.view_video_call_dialog;
        }
        break;
      }
    }
    // Shared exit for two outcomes: no label matched the hash, or a label matched but equals
    // failed. Resource ids are never 0, so 0 cannot be confused with a real layout.
    return 0;
  }

  /**
   * Turns a numeric id into a name by indexing sKeys directly. The table has one entry, so 0
   * yields "_all", while 1, -1 or any other value yields null.
   */
  String convertBrIdToString(int localId) {
    // Both bounds are checked, so neither a negative id nor one past the end reaches the array
    // access. The length is read at call time rather than written in as a number, so the check
    // follows the table if it grows.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    // Returning null marks an id outside the table. It is not an empty name.
    return null;
  }

  /**
   * Nested static holder for the name table. Java initialises a class on first access to its
   * static field, so the array is built the first time convertBrIdToString reads sKeys.length.
   */
  private static class InnerBrLookup {
    /**
     * Lookup is purely positional, so an id is its index in this array, with index 0 holding
     * "_all". A new name must go at the index matching its id; inserting it elsewhere shifts every
     * later id to the wrong name.
     */
    static String[] sKeys = new String[] {
      "_all"};
  }
}
