/*
 * Content view for a dialog that switches among three looks through setViewStyle: watch and delete
 * actions, plain text, or a reminder panel filled by setRemindContent. Button clicks reach
 * onClick, which reports WATCH, DELETE or DISMISS to the listener. The reminder button also copies
 * the wx value to the clipboard and, if the opt-out checkbox is shown and ticked, stores
 * no_show_remind_dialog in preferences. Click handlers are registered only inside setViewStyle, so
 * it must run before the buttons respond.
 */
package com.daltavia.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.response.RemindResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.PrefUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewCustomDialogContentBinding;

public class CustomDialogContentView extends LinearLayout implements View.OnClickListener {

	private DaltaviaViewCustomDialogContentBinding binding;
	/**
	 * The opt-out checkbox state, toggled on each tap and only read when the checkbox is visible.
	 */
	private boolean radio = false;
	private OnItemClickListener listener;
	private CurrentMember currentMember;
	private RemindResponse remindResponse;

	public CustomDialogContentView(Context context) {
		super(context);
		init();
	}

	public CustomDialogContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Inflated without attaching and then added by hand, so the root keeps its own layout
		// params inside this LinearLayout.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_custom_dialog_content, this, false);
		addView(binding.getRoot());
		// Read once at construction; REMIND_CONTENT later uses its sex field to decide whether to
		// show the checkbox.
		currentMember = CurrentMember.mine(getContext());
	}

	public void setViewStyle(ViewType type, String content) {

		// The title text is set for every type, even though ITEM_CONTENT and REMIND_CONTENT then
		// hide it.
		binding.daltaviaViewCustomContentTitle.setText(content);

		switch (type) {
			case ITEM_CONTENT:
				binding.daltaviaViewCustomContentLayout.setVisibility(VISIBLE);
				binding.daltaviaViewCustomContent.setVisibility(GONE);
				binding.daltaviaViewCustomContentTitle.setVisibility(GONE);
				// Watch and delete send their events to listener directly, so
				// setOnItemClickListener must be called before these buttons can be tapped.
				binding.daltaviaViewCustomContentWatch.setOnClickListener(this);
				binding.daltaviaViewCustomContentDelete.setOnClickListener(this);
				break;
			case TEXT_CONTENT:
				binding.daltaviaViewCustomContent.setVisibility(VISIBLE);
				binding.daltaviaViewCustomContentLayout.setVisibility(GONE);

				break;
			case REMIND_CONTENT:
				binding.daltaviaViewCustomRemind.setVisibility(VISIBLE);
				binding.daltaviaViewCustomContent.setVisibility(GONE);
				binding.daltaviaViewCustomContentTitle.setVisibility(GONE);

				// Only a sex value of 0 shows the opt-out checkbox; for any other value it is
				// hidden and the preference is never written.
				if (currentMember.sex == 0) {
					binding.daltaviaViewCustomRemindRadio.setVisibility(VISIBLE);
					binding.daltaviaViewCustomRemindRadio.setOnClickListener(this);
				} else {
					binding.daltaviaViewCustomRemindRadio.setVisibility(GONE);
				}

				binding.daltaviaViewCustomRemindButton.setOnClickListener(this);

				break;

		}
	}

	public void setRemindContent(RemindResponse response) {
		remindResponse = response;

		// A null response leaves every reminder field as the layout defines it.
		if (response != null) {
			if (TextUtils.isEmpty(response.title)) {
				binding.daltaviaViewCustomRemindTitle.setVisibility(GONE);
			} else {
				binding.daltaviaViewCustomRemindTitle.setText(response.title);
			}

			//拼接多行
			if (response.content != null && response.content.length > 0) {
				String content = response.content[0];
				for (int i = 0; i < response.content.length; i++) {
					if (i > 0) {
						content = content + "\n" + response.content[i];
					}
				}
				binding.daltaviaViewCustomRemindContent.setText(content);
			} else {
				binding.daltaviaViewCustomRemindContent.setVisibility(GONE);
			}

			if (TextUtils.isEmpty(response.end)) {
				binding.daltaviaViewCustomRemindEnd.setVisibility(GONE);
			} else {
				binding.daltaviaViewCustomRemindEnd.setText(response.end);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.daltavia_view_custom_content_watch:
				listener.clickItem(ItemType.WATCH);
				break;
			case R.id.daltavia_view_custom_content_delete:
				listener.clickItem(ItemType.DELETE);
				break;
			case R.id.daltavia_view_custom_remind_radio:
				radio = !radio;
				binding.daltaviaViewCustomRemindRadioView.setImageResource(radio ? R.drawable.daltavia_shape_circle_stroke_yellow : R.drawable.daltavia_shape_gray_ring_s);
				break;
			case R.id.daltavia_view_custom_remind_button:
				//复制内容
				if (remindResponse != null && !TextUtils.isEmpty(remindResponse.wx)) {
					ClipboardManager manager2 = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					manager2.setPrimaryClip(ClipData.newPlainText("text", remindResponse.wx));
					Toast.makeText(getContext(), "微信号已复制", Toast.LENGTH_SHORT).show();
				}
				//复选框是否显示，如果显示，看是否选中，记录下来
				if (binding.daltaviaViewCustomRemindRadio.getVisibility() == VISIBLE && radio) {
					PrefUtils.putBoolean(getContext(), "no_show_remind_dialog", true);
				}

				// DISMISS is sent after the copy and the preference write, so both are done before
				// the dialog reacts.
				if (listener != null) {
					listener.clickItem(ItemType.DISMISS);
				}
				break;

		}
	}

	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}

	public interface OnItemClickListener{

		void clickItem(ItemType type);

	}

	public enum ViewType{
		ITEM_CONTENT,TEXT_CONTENT,REMIND_CONTENT
	}

	public enum ItemType{
		WATCH,DELETE,DISMISS
	}
}
