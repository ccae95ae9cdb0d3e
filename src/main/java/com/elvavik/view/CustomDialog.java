/*
 * Builds one Android alert dialog whose layout is inflated once and then reshaped for each
 * DialogType: onCreate looks up every view, and initDialogStyle hides or shows sections and wheels
 * to suit the type. The constructor shows the dialog at once when the context still exists, and
 * that first show runs onCreate, so the view fields stay null until then. Callers fill content
 * through setters such as setSelectItems, setWheeSelectItems or the prompt methods, and read the
 * chosen positions from the public SELECT_INDEX fields inside the callback. Button clicks, list
 * taps and wheel confirmations report through one CustomDialogCallback and then dismiss. The
 * updateType field, set by checkUpdateDialog, decides whether back presses and touches may close
 * the dialog.
 */
package com.elvavik.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvavik.EditInfoActivity;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Option;
import com.elvavik.service.PushNotifyService;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.LoginActivity;
import com.daltavia.activity.VideoCertificationActivity;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.CustomDialogContentView;
import com.daltavia.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.daltavia.R;

/**
 * Implements OnClickListener so that the three buttons registered in initDialogStyle share the one
 * onClick switch.
 */
public class CustomDialog extends AlertDialog implements View.OnClickListener{

	/**
	 * Chooses which sections initDialogStyle shows or hides; with a null type the layout stays as
	 * inflated and only the button listeners are wired.
	 */
	public enum DialogType{
		CONFIRM_NO_TITLE,
		CONTENT_WITH_CHECKBOX,
		
		// 输入编辑框
		EDIT,
		
		// 填充滚动条
		WHEEL_SELECT,
		
		// 两个滚动条
		WHEEL_RANGE_SELECT,
		
		// 仅选择项
		SELECT,
		
		// 多选项
		MULTIPLE_SELECT,
		
		// 内容
		CONTENT,
		
		// 无按钮
		NO_BUTTON
	}
	
	// 选项选择的点击回调通知，选中则调用onPositiveBtnClick
	public interface CustomDialogCallback{
		
		/**
		 * Called from the two positive buttons, from a tap in the SELECT list and from a wheel's
		 * onSureSelected; the matching SELECT_INDEX field is already updated when it runs, and the
		 * dialog is dismissed right after it returns.
		 */
		public void onPositiveBtnClick(CustomDialog dialog);
		
		/**
		 * Called only from the negative button, just before the dialog dismisses.
		 */
		public void onNegativeBtnClick(CustomDialog dialog);
	}
	
	/**
	 * SELECT_INDEX 为选中项在选项列表中的位置；滚动选择时已减去滚动条的偏移
	 */
	public int SELECT_INDEX = -1;//选择条滚动项位置
	/**
	 * Position chosen on the second wheel with its offset removed; it starts as the selectedItem
	 * passed to setWheeSelectItems2 or setOneLevelWheeSelectItems, so confirming without scrolling
	 * reports that start value.
	 */
	public int SELECT_INDEX2 = -1;//选择条滚动项位置
	/**
	 * Position chosen on the third wheel with its offset removed; it is reset to 0 each time
	 * setOneLevelWheeSelectItems refills that wheel.
	 */
	public int SELECT_INDEX3 = -1;//选择条滚动项位置
	/**
	 * The Option objects behind the third wheel's labels when the wheels are set up by
	 * setOneLevelWheeSelectItems, so SELECT_INDEX3 indexes into this list; it is refilled in place
	 * each time the second wheel changes.
	 */
	public List<Option> twoLevelList = new ArrayList<Option>();

	public LinearLayout layoutBtnGroup;
	public View layoutTopBottomLine;
	public TextView textHeader;
	public TextView textContent;
	public EditText editTextContent;
	public ListView multipleContent;
	public WheelView wheeListContent;
	public CheckBox btnCheckbox;
	public Button btnNegative;
	public Button btnPositive;
	public Button btnPositiveBig;
	private LinearLayout wheeListLinearLayout;
	private LinearLayout wheeListLinearLayout2;
	private LinearLayout wheeListLinearLayout3;
	private com.daltavia.view.WheelView wheeListContent2;
	private com.daltavia.view.WheelView wheeListContent3;
	public CustomDialogContentView viewContent;
	private ListView listViewContent;
	public ScrollView textScroll;
	private TextView textScrollContent;
	public View bottomLine;

	private LinearLayout layoutMiddle;
	private LinearLayout layoutBottom;
	public LinearLayout layoutTop;
	private LinearLayout layoutRoot;
	private Context context;
	private DialogType type;
	private CustomDialogCallback callback;
	private RelativeLayout layoutBase;
	private ImageView imgRabbit;
	private static final String TAG = CustomDialog.class.getSimpleName();
	private Fragment fragment;
	private LinearLayout layoutAddData;
	private LinearLayout dialogClosePhoto;
	/**
	 * Left at 0 for every dialog that is not set up by checkUpdateDialog, so back presses and
	 * outside touches work as usual.
	 */
	private int updateType;//0可选择更新；非0强制更新；默认为0
	private ImageView dialogShowAvatar;
	private TextView dialogShowText;
	private Button dialogGotoAddData;



	/**
	 * A null callback is replaced with an empty one, so every click path can call it without null
	 * checks.
	 */
	public CustomDialog(Context context, Fragment fragment, DialogType type, CustomDialogCallback callback) {
		super(context);

		this.type = type;
		this.context = context;
		this.fragment = fragment;
		this.callback = callback;
		if(this.callback == null){
			this.callback = new CustomDialog.CustomDialogCallback() {
				
				@Override
				public void onPositiveBtnClick(CustomDialog dialog) {}
				
				@Override
				public void onNegativeBtnClick(CustomDialog dialog) {}
			};
		}
		// show() runs only when AppUtils.contextExist(context) is true; otherwise onCreate never
		// runs and no view field is set.
		if(AppUtils.contextExist(context))
			super.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Every section of every type lives in this one layout; types differ only in the
		// visibility set afterwards.
		View convertView = inflater.inflate(R.layout.mi_dialog_custom, null);
		
		layoutBase = (RelativeLayout)convertView.findViewById(R.id.mi_dialog_base_layout);
		layoutRoot = (LinearLayout)convertView.findViewById(R.id.mi_dialog_root);
		layoutTop = (LinearLayout)convertView.findViewById(R.id.mi_dialog_layout_top);
		layoutMiddle = (LinearLayout)convertView.findViewById(R.id.mi_dialog_layout_middle);
		layoutBottom = (LinearLayout)convertView.findViewById(R.id.mi_dialog_layout_bottom);
		bottomLine = convertView.findViewById(R.id.mi_dialog_bottom_line);
		layoutBtnGroup = (LinearLayout)convertView.findViewById(R.id.mi_dialog_btn_group);
	
		multipleContent = (ListView)convertView.findViewById(R.id.mi_dialog_multiple_content);
		imgRabbit = (ImageView)convertView.findViewById(R.id.mi_dialog_img_rabbit);
		textHeader = (TextView)convertView.findViewById(R.id.mi_dialog_text_header);
		textContent = (TextView)convertView.findViewById(R.id.mi_dialog_text_content);
		editTextContent = (EditText) convertView.findViewById(R.id.mi_dialog_edit_content);
		wheeListContent = (WheelView) convertView.findViewById(R.id.mi_dialog_wheellist_content);
		listViewContent = (ListView)convertView.findViewById(R.id.mi_dialog_listview_content);
		btnCheckbox = (CheckBox)convertView.findViewById(R.id.mi_dialog_check_btn);
		wheeListLinearLayout = (LinearLayout) convertView.findViewById(R.id.mi_dialog_wheellist_linearLayout);
		wheeListLinearLayout2 = (LinearLayout) convertView.findViewById(R.id.mi_dialog_wheellist_linearLayout2);
		wheeListLinearLayout3 = (LinearLayout) convertView.findViewById(R.id.mi_dialog_wheellist_linearLayout3);
		wheeListContent2 = (com.daltavia.view.WheelView) convertView.findViewById(R.id.mi_dialog_wheellist_content2);
		wheeListContent3 = (com.daltavia.view.WheelView) convertView.findViewById(R.id.mi_dialog_wheellist_content3);
		
		layoutTopBottomLine = convertView.findViewById(R.id.mi_dialog_layout_top_bottom_line);
		textScroll = (ScrollView)convertView.findViewById(R.id.mi_dialog_scroll);
		textScrollContent = (TextView)convertView.findViewById(R.id.mi_dialog_text_scroll);
		
		btnNegative = (Button)convertView.findViewById(R.id.mi_dialog_btn_negative);
		btnPositive = (Button)convertView.findViewById(R.id.mi_dialog_btn_positive);
		btnPositiveBig = (Button)convertView.findViewById(R.id.mi_dialog_big_btn_positive);
		layoutAddData = (LinearLayout)convertView.findViewById(R.id.mi_dialog_add_data_prompt);
		dialogClosePhoto = (LinearLayout)convertView.findViewById(R.id.mi_dialog_close);
		dialogShowAvatar = (ImageView)convertView.findViewById(R.id.mi_dialog_show_avatar);
		dialogShowText = (TextView)convertView.findViewById(R.id.mi_dialog_show_word);
		dialogGotoAddData = (Button)convertView.findViewById(R.id.mi_dialog_btn_goto_add_data);

		viewContent = (CustomDialogContentView)convertView.findViewById(R.id.mi_dialog_custom_content);
		
		// Replaces the AlertDialog's own content; initDialogStyle must run after this, since it
		// styles the window that now holds this view.
		setContentView(convertView);
		
		initDialogStyle();
	}
	
	private void initDialogStyle(){
		// A transparent window background lets the layout's own shapes show without the default
		// dialog frame.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	    // AlertDialog may block the input method when its content has no focusable view; clearing
	    // these flags lets the EDIT type's text box take focus and bring up the soft keyboard.
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		
		btnNegative.setOnClickListener(this);
		btnPositive.setOnClickListener(this);
		btnPositiveBig.setOnClickListener(this);
		
		if (type == null)
			return;
		
		switch (type) {
		case CONFIRM_NO_TITLE:
			layoutTop.setVisibility(View.GONE);
			break;
			
		case CONTENT_WITH_CHECKBOX:
			layoutTop.setVisibility(View.GONE);
			btnCheckbox.setVisibility(View.VISIBLE);
			// setPadding takes raw pixels, so the bottom padding becomes 12 px whatever the screen
			// density, leaving room for the checkbox below.
			textContent.setPadding(textContent.getPaddingLeft(), textContent.getPaddingTop(), textContent.getPaddingRight(), 12);
			break;
			
		case EDIT:
			editTextContent.setVisibility(View.VISIBLE);
			textContent.setVisibility(View.GONE);
			break;
			
		case WHEEL_SELECT:
			textContent.setVisibility(View.GONE);
			wheeListContent.setVisibility(View.VISIBLE);
			// The wheel's offset (2 here) is subtracted later from every index the wheel reports;
			// see setWheeSelectItems.
			wheeListContent.setOffset(2);
			bottomLine.setVisibility(View.GONE);
			layoutBtnGroup.setVisibility(View.GONE);
			btnPositiveBig.setVisibility(View.VISIBLE);
			
			setRootTopMargin0();
			break;
		case WHEEL_RANGE_SELECT:
			textContent.setVisibility(View.GONE);
			bottomLine.setVisibility(View.GONE);
			layoutBtnGroup.setVisibility(View.GONE);
			btnPositiveBig.setVisibility(View.VISIBLE);
			
			// Range mode hides the single-wheel container and shows the paired wheels 2 and 3 side
			// by side.
			wheeListLinearLayout.setVisibility(View.GONE);
			wheeListLinearLayout2.setVisibility(View.VISIBLE);
			wheeListLinearLayout3.setVisibility(View.VISIBLE);
			
			wheeListContent2.setOffset(2);
			wheeListContent3.setOffset(2);
			
			setRootTopMargin0();
			break;
		case SELECT:
			textContent.setVisibility(View.GONE);
			listViewContent.setVisibility(View.VISIBLE);
			// The bottom bar is hidden because tapping an item is itself the confirmation; see
			// setSelectItems.
			layoutBottom.setVisibility(View.GONE);
			
			setRootTopMargin0();
			break;
			
		case MULTIPLE_SELECT:
			textContent.setVisibility(View.GONE);
			// The buttons stay: ticks change the caller's list in place and are read when the
			// positive button fires.
			multipleContent.setVisibility(View.VISIBLE);
			
			setRootTopMargin0();
			break;

		case CONTENT:
			layoutTop.setVisibility(View.GONE);
			layoutMiddle.setVisibility(View.GONE);
			viewContent.setVisibility(View.VISIBLE);
			break;
			
		case NO_BUTTON:
			layoutTop.setVisibility(View.GONE);
			layoutMiddle.setVisibility(View.GONE);
			// With top, middle and bottom all hidden, the custom view is the whole dialog, and no
			// button of this class can close it.
			layoutBottom.setVisibility(View.GONE);
			viewContent.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		
	}

	public void uploadPhoneValidateDialog(String header, final String scene){
		// Switches to the prompt panel, showing the dialog if needed; each scene string is counted
		// twice, once on show and once on the button click.
		hideOldDialog();

		StatUtil.count(context, "show_complete_dialog_phone", scene);

		// The image request is bound to the fragment when one was given to the constructor, else
		// to the context.
		if (fragment == null){
			ImageDownloader.getInstance().load(context, dialogShowAvatar, header, R.drawable.daltavia_icon_phone);
		}else{
			ImageDownloader.getInstance().load(fragment, dialogShowAvatar, header, R.drawable.daltavia_icon_phone);
		}

		dialogShowText.setText(R.string.mi_dialog_upload_photoNumber_text);
		dialogGotoAddData.setText(R.string.mi_dialog_upload_phone);
		dialogGotoAddData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatUtil.count(context, "click_complete_phone", scene);
				Intent phone = new Intent(context, LoginActivity.class);
				// LoginActivity is started with login_type "validate" rather than a plain login.
				phone.putExtra("login_type", "validate");
				context.startActivity(phone);
				dismiss();
			}
		});

	}

	/**
	 * 补全资料提示
	 */
	public void uploadDataDialog(String header, int completeInfo, final String scene){
		// header null hides the avatar instead of loading; a completeInfo of 1 picks the first
		// text, any other value the second.
		hideOldDialog();
		StatUtil.count(context, "show_complete_dialog_info", scene);

		if (header == null){
			dialogShowAvatar.setVisibility(View.GONE);
		}else{
			dialogShowAvatar.setVisibility(View.VISIBLE);
			if (fragment == null)
				ImageDownloader.getInstance().loadCirCle(context, dialogShowAvatar, header, R.drawable.daltavia_icon_avatar);
			else
				ImageDownloader.getInstance().loadCirCle(fragment, dialogShowAvatar, header, R.drawable.daltavia_icon_avatar);
		}

		dialogShowText.setText(completeInfo == 1 ? R.string.mi_dialog_upload_data_text1 : R.string.mi_dialog_upload_data_text2);
		dialogGotoAddData.setText(R.string.mi_dialog_upload_data);
		dialogGotoAddData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, EditInfoActivity.class);
				intent.setAction("edit.member.basic");
				context.startActivity(intent);
				StatUtil.count(context, "click_complete_info", scene);

				dismiss();
			}
		});
	}


	/**
	 * 认证提示
	 */
	public void uploadPicAuthDialog(String content)  {
		hideOldDialog();
		// Unlike the other prompts, this one takes the avatar from the current member, always
		// loads it through the context, and counts no statistics.
		CurrentMember member  = CurrentMember.mine(getContext());

		if (member != null && member.avatar != null
				&& member.avatar.getUrl() != null){
			dialogShowAvatar.setVisibility(View.VISIBLE);
			ImageDownloader.getInstance().loadCirCle(context, dialogShowAvatar, member.avatar.getUrl(), R.drawable.daltavia_icon_avatar);
		}else{
			dialogShowAvatar.setVisibility(View.GONE);
		}

		dialogShowText.setText(content);
		dialogGotoAddData.setText(R.string.mi_dialog_upload_pic_auth);
		dialogGotoAddData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, VideoCertificationActivity.class));
				dismiss();
			}
		});

	}
	/**
	 * 上传头像提示
	 */
	public void uploadAvatarDialog(String updateHeader, int index, final String scene){
		// updateHeader null hides the avatar; an index of 1 selects the first message, any other
		// value the second.
		hideOldDialog();

		StatUtil.count(context, "show_complete_dialog_avatar", scene);

		if (updateHeader == null){
			dialogShowAvatar.setVisibility(View.GONE);
		}else{
			dialogShowAvatar.setVisibility(View.VISIBLE);
			if (fragment == null)
				ImageDownloader.getInstance().loadCirCle(context, dialogShowAvatar, updateHeader, R.drawable.daltavia_icon_avatar);
			else
				ImageDownloader.getInstance().loadCirCle(fragment, dialogShowAvatar, updateHeader, R.drawable.daltavia_icon_avatar);
		}


		dialogGotoAddData.setText(R.string.mi_dialog_upload_avatar);
		dialogShowText.setText(index == 1 ? R.string.mi_dialog_upload_avatar_text1 : R.string.mi_dialog_upload_avatar_text2);
		dialogGotoAddData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, UploadAvatarActivity.class);
				context.startActivity(intent);

				StatUtil.count(context, "click_complete_avatar", scene);
				dismiss();
			}
		});
	}

	/**
	 * Every upload prompt calls this first: it hides the standard text, header and buttons, shows
	 * the prompt panel and makes its close area dismiss the dialog.
	 */
	public void hideOldDialog(){
		textContent.setVisibility(View.GONE);
		layoutBottom.setVisibility(View.GONE);
		layoutTop.setVisibility(View.GONE);
		layoutAddData.setVisibility(View.VISIBLE);

		dialogClosePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// The constructor usually has already shown the dialog, so show() is called again only
		// when it is hidden.
		if(!isShowing())
			show();
	}

	/**
	 * 检查更新对话框
	 */
	public void checkUpdateDialog(int updateType, String desc, final String url){
		// Stored before showing so that onBackPressed and onTouchEvent can already consult it.
		this.updateType = updateType;
		textContent.setVisibility(View.GONE);
		textHeader.setText(R.string.mi_check_update_version);
		textScroll.setVisibility(View.VISIBLE);
		textScrollContent.setText(desc);
		layoutTopBottomLine.setVisibility(View.GONE);
		btnPositive.setText(R.string.mi_check_update_right_away);
		// This replaces the shared onClick listener on the positive button, so the callback is not
		// told about the update choice; the download starts and the dialog closes.
		btnPositive.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 后台下载更新
				backgroundDownload(url);
				dismiss();
			}
		});
		// Type 0 keeps a "later" button that still goes through onClick and onNegativeBtnClick;
		// any other type hides it, and with back and outside touches also blocked, the update
		// button is the only way out.
		if(updateType == 0){
			btnNegative.setText(R.string.mi_check_update_exit_later);
		}
		if(updateType != 0){
			btnNegative.setVisibility(View.GONE);
		}
		if(!isShowing())
			show();
	}

	
	/**
	 * 后台下载apk
	 */
	private void backgroundDownload(String url) {
		// The download runs in PushNotifyService, started with its download action and the URL
		// under "apk_url", so the dialog can close straight away.
		Intent i = new Intent(context, PushNotifyService.class);
		i.setAction("com.daltavia.download_apk");
		i.putExtra("apk_url", url);
		context.startService(i);
	}
	
	public void showLiveBlindDateEndDialog(){
		
	}

	public void showTitleImageRabbit() {
		imgRabbit.setVisibility(View.VISIBLE);
		
		// getDimension returns pixels as a float; adding 0.5 before the cast rounds to nearest,
		// e.g. 20.6 becomes 21 rather than 20.
		int paddingTop = (int)(context.getResources().getDimension(R.dimen.daltavia_dialog_base_layout_top) + 0.5f);
		// Top padding on the base layout leaves space above the root for the rabbit image.
		layoutBase.setPadding(0, paddingTop, 0, 0);
	}
	
	private void setRootTopMargin0(){
		// The root sits in a RelativeLayout, hence the cast; the selection types use this to drop
		// the top margin set in the layout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layoutRoot.getLayoutParams();
		layoutParams.topMargin = 0;
		layoutRoot.setLayoutParams(layoutParams);
	}
	
	public void setSelectItems(List<String> items){
		// Each string is shown with the single-row item layout; a plain list has no offset, so the
		// tapped position is the index into items.
		listViewContent.setAdapter(new ArrayAdapter<String>(context, R.layout.mi_dialog_custom_select_item, items));
		listViewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SELECT_INDEX = position;
				callback.onPositiveBtnClick(CustomDialog.this);
				dismiss();
			}
		});
	}
	
	/**
	 * 设置选项滚动
	 */
	public void setWheeSelectItems(List<String> items, int selectedItem){
		// SELECT_INDEX starts as selectedItem so that confirming without scrolling reports the
		// initial item.
		wheeListContent.setItems(items);
		wheeListContent.setSeletion(selectedItem);
		SELECT_INDEX = selectedItem;
		wheeListContent.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				// With the offset of 2 set for WHEEL_SELECT, a reported index of 5 becomes item 3
				// of the list.
				SELECT_INDEX = selectedIndex - wheeListContent.getOffset();// 告诉宿主，最终选中的位置
				Logger.d(TAG, "selectedIndex: "+selectedIndex+", item: "+item);
			}
			
			@Override
			public void onSureSelected() {
				// Confirming on the wheel acts like the big positive button: notify, then dismiss.
				super.onSureSelected();
				callback.onPositiveBtnClick(CustomDialog.this);
				dismiss();
			}
		});
		
	}
	
	public void setWheeSelectItems2(List<String> items, int selectedItem){
		// Same pattern as setWheeSelectItems for the second wheel, storing into SELECT_INDEX2;
		// confirming on this wheel notifies and closes the dialog.
		wheeListContent2.setItems(items, 5);
		wheeListContent2.setSeletion(selectedItem);
		SELECT_INDEX2 = selectedItem;
		wheeListContent2.setOnWheelViewListener(new com.daltavia.view.WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				SELECT_INDEX2 = selectedIndex - wheeListContent2.getOffset();
				Logger.d(TAG, "selectedIndex: "+selectedIndex+", item: "+item);
			}
			
			@Override
			public void onSureSelected() {
				super.onSureSelected();
				callback.onPositiveBtnClick(CustomDialog.this);
				dismiss();
			}
		});
	}
	
	public void setWheeSelectItems3(List<String> items, int selectedItem){
		// setOneLevelWheeSelectItems calls this each time the second wheel moves, which replaces
		// the items and the listener and resets the choice to the first entry.
		wheeListContent3.setItems(items, 3);
		wheeListContent3.setSeletion(selectedItem);
		SELECT_INDEX3 = selectedItem;
		wheeListContent3.setOnWheelViewListener(new com.daltavia.view.WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				SELECT_INDEX3 = selectedIndex - wheeListContent3.getOffset();
				Logger.d(TAG, "selectedIndex: "+selectedIndex+", item: "+item);
			}
			
			@Override
			public void onSureSelected() {
				super.onSureSelected();
				callback.onPositiveBtnClick(CustomDialog.this);
				dismiss();
			}
		});
	}
	
	public void setOneLevelWheeSelectItems(final List<String> items, int selectedItem, final HashMap<String, List<Option>> profession){
		// Links the two wheels: the second shows top-level keys, and each change looks up that key
		// in profession and refills the third wheel with the matching Option texts.
		wheeListContent2.setItems(items, 5);
		wheeListContent2.setSeletion(selectedItem);
		SELECT_INDEX2 = selectedItem;
		twoLevelList.clear();
		// selectedItem must be a valid index into items, and profession must hold a list for that
		// entry; the third wheel itself is filled only when the second wheel reports a selection.
		twoLevelList.addAll(profession.get(items.get(SELECT_INDEX2)));
		
		wheeListContent2.setOnWheelViewListener(new com.daltavia.view.WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				SELECT_INDEX2 = selectedIndex - wheeListContent2.getOffset();
				Logger.d(TAG, "selectedIndex: "+selectedIndex+", item: "+item);
				// Indices outside items after the offset is removed are skipped, so neither
				// twoLevelList nor the third wheel changes for them.
				if(SELECT_INDEX2 >=0 && SELECT_INDEX2 < items.size()){
					List<Option> options = profession.get(items.get(SELECT_INDEX2));
					twoLevelList.clear();
					twoLevelList.addAll(options);
					List<String> item2List = new ArrayList<String>();
					for (Option option : options) {
						item2List.add(option.getText());
					}
					
					// Each change of the second wheel resets the third to its first option, so
					// SELECT_INDEX3 becomes 0 and matches twoLevelList.get(0).
					setWheeSelectItems3(item2List, 0);
				}
			}
			
			@Override
			public void onSureSelected() {
				// Confirming on the second wheel only calls super, so it neither notifies nor
				// closes; the third wheel's confirmation or the big button does that.
				super.onSureSelected();
			}
		});
	}
	
	public void setMultiChoiceItems(List<String> items, final List<Boolean> selectionPositions){
		// selectionPositions is changed in place and must have one entry per item; the caller
		// keeps the reference and reads it in the positive callback.
		final MultipleSelectAdapter adapter = new MultipleSelectAdapter(items, selectionPositions);
		multipleContent.setAdapter(adapter);
		multipleContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each tap flips the stored flag, and the redraw makes the checkbox follow it.
				selectionPositions.set(position, !selectionPositions.get(position));
				adapter.notifyDataSetChanged();
			}
		});
		
		float density = context.getResources().getDisplayMetrics().density;
		// 400 dp in pixels: at density 2.0 the middle section becomes 800 px tall; the new params
		// assume the middle section sits in a LinearLayout.
		int height = (int) (400 * density);
		layoutMiddle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
	}

	@Override
	public void onClick(View v) {
		// The positive and big positive buttons take the same path; whichever one is visible
		// depends on the type.
		switch (v.getId()) {
			case R.id.mi_dialog_btn_negative:
				callback.onNegativeBtnClick(this);
				dismiss();
				break;
				
			case R.id.mi_dialog_btn_positive:
				callback.onPositiveBtnClick(this);
				dismiss();
				break;
				
			case R.id.mi_dialog_big_btn_positive:
				callback.onPositiveBtnClick(this);
				dismiss();
				break;
			default:
				break;
		}
	}


	/**
	 * 按返回键时候，检查更新会根据类型判断是否响应事件
	 */
	@Override
	public void onBackPressed() {
		// A forced update (non-zero updateType) ignores the back key entirely.
		if(updateType == 0)
			super.onBackPressed();
	}

	/**
	 * 对话框之外的点击事件
	 * 检查更新会根据类型判断是否响应事件
	 */
	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		// Returning true consumes the touch without handing it to Dialog's own handling, so an
		// outside touch cannot close a forced update.
		if(updateType == 0)
			return super.onTouchEvent(event);
		else
			return true;
	}


	/**
	 * Reads the caller's selection list on every getView, so toggles made by the item click
	 * handler show after notifyDataSetChanged.
	 */
	private class MultipleSelectAdapter extends BaseAdapter{
		private List<String> items;
		private List<Boolean> selections;
		
		public MultipleSelectAdapter(List<String> items, List<Boolean> selections) {
			this.items = items;
			this.selections = selections;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder = null;
			// Rows are inflated only when no recycled view is given; the holder saves repeated
			// findViewById calls.
			if(convertView == null){
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.mi_dialog_custom_multiple_select_item, null);
				holder = new ItemHolder();
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.select_checkbox);
				holder.textView = (TextView) convertView.findViewById(R.id.select_text);
				convertView.setTag(holder);
			}else{
				holder = (ItemHolder) convertView.getTag();
			}
			
			// A recycled row keeps its old check state, so it is set from the list every time.
			holder.checkBox.setChecked(selections.get(position));
			holder.textView.setText(items.get(position));
			
			return convertView;
		}
		
		class ItemHolder{
			CheckBox checkBox;
			TextView textView;
		}
		
	}
}
