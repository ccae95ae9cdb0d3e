/*
 * Lets the current member pick character and interest tags from options supplied by the server,
 * then saves them in two requests, one after the other. Startup chains its requests: the member
 * info response stores the member and starts the configurations request. The configurations
 * response supplies both option lists and builds one TagListAdapter per list, with the member's
 * existing tags preselected. Each adapter shows its options four to a row and toggles a Boolean
 * list that the save handler later reads back by index. All network results arrive in
 * onRequestFinished, sorted by response type, and what back and a successful save do depends on
 * whether page_from is "me_page".
 */
package com.daltavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.http.GetConfigurationsRequest;
import com.elvavik.http.GetConfigurationsResponse;
import com.elvavik.http.GetMemberInfoRequset;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.SetTagsRequest;
import com.elvavik.http.SetTagsResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Member;
import com.elvavik.model.Option;
import com.elvavik.model.Tag;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.view.Loading;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

public class TagsInfosActivity extends BaseActivity {
	/**
	 * Tag type names passed to Member.getTags, which picks the member's existing tags of each kind
	 * when options are preselected.
	 */
	private static final String TAG_TYPE_INTERESTS = "个人爱好";
	private static final String TAG_TYPE_CHARACTERS = "性格特点";
	private CurrentMember currentMember;
	private Member member;
	/**
	 * Option lists from the configurations response. Each stays null until a response carries a
	 * configuration. The adapters and the save handler index into them by the same positions as
	 * the selected flags.
	 */
	private List<Option> characters;
	private List<Option> interests;
	private Loading yBarLoading;
	private ExitDialogUtils exitDialogUtils;
	private ImageButton yBtnBack;
	private TextView yTextTitle;
	private TextView yTextBarRight;
	private ListView yListCharacter;
	private ListView yListHobby;
	private Button yBtnSave;
	private String TAG = TagsInfosActivity.class.getSimpleName();
	/**
	 * Lets the success branch send the analytics event at most once per activity instance.
	 */
	private boolean once = true;
	/**
	 * Read from the page_from extra in onCreate. Only "me_page" is tested: any other value, null
	 * included, shows the progress view, guards back with an exit dialog and opens MainActivity
	 * after saving.
	 */
	private String fromPage;
	/**
	 * Counts setTags calls of the current save. It is reset to 0 once that save has succeeded or
	 * failed, so a later press of save starts again from 1.
	 */
	private int setTagsRequestCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daltavia_activity_tags_infos);
		StatusBarUtils.initActivityStatusBarColor(this);

		currentMember = CurrentMember.mine(this);

		Intent intent = getIntent();
		fromPage = intent.getStringExtra("page_from");

		initView();
		// Starts the request chain. initListenr runs right after it, but save does nothing until
		// both adapters exist, and they are built only once a configurations response with a
		// configuration has been handled.
		apiGetMemberInfo();
		initListenr();
		StatUtil.viewPage(this, "info_tags");
	}

	private void initView() {
		yBtnBack = (ImageButton) findViewById(R.id.mi_navi_left_img);
		yBtnBack.setVisibility(View.GONE);

		yTextTitle = (TextView) findViewById(R.id.mi_navi_title);
		yTextTitle.setText("个性标签");

		yListCharacter = (ListView) findViewById(R.id.daltavia_tags_character_list);
		yListHobby = (ListView) findViewById(R.id.daltavia_tags_hobby_list);

		yBtnSave = (Button) findViewById(R.id.daltavia_tags_btn_save);

		yBarLoading = (Loading) findViewById(R.id.daltavia_tags_loading);
		yBarLoading.hide();

		if (!"me_page".equals(fromPage)) {// 当前不是个人信息页面，打开进度条
			findViewById(R.id.daltavia_tags_progress).setVisibility(View.VISIBLE);
			findViewById(R.id.daltavia_tags_top_text).setVisibility(View.GONE);
		}

	}

	private void apiGetMemberInfo() {
		GetMemberInfoRequset request = new GetMemberInfoRequset();
		request.setId(currentMember.id);
		request.getParams().put("visitor_id", currentMember.id);
		VoNetCenter.doRequest(this, request, this);
		// Stays visible until the configurations response arrives; the member info response alone
		// does not hide it.
		yBarLoading.show();
	}

	private void apiGetConfigurations() {
		GetConfigurationsRequest request = new GetConfigurationsRequest();
		VoNetCenter.doRequest(this, request, this);
	}

	private void initData() {
		initInterests();
		initCharacters();
	}

	/**
	 * Builds one flag per character option, true when any of the member's character tags has a
	 * value equal to the option's text. Example: options A, B, C and one tag valued B give flags
	 * false, true, false. With no member all flags are false. With null characters no adapter is
	 * made, so save does nothing.
	 */
	private void initCharacters() {
		List<Tag> selectedCharacters = new ArrayList<Tag>();
		if (member != null) {
			selectedCharacters = member.getTags(TAG_TYPE_CHARACTERS);
		}

		if (characters != null) {
			List<Boolean> selected = new ArrayList<Boolean>();
			String[] selectedTexts = new String[characters.size()];
			for (int i = 0; i < characters.size(); i++) {
				selectedTexts[i] = characters.get(i).getText();
				selected.add(false);
				for (int j = 0; j < selectedCharacters.size(); j++) {
					if (selectedTexts[i].equals(selectedCharacters.get(j).getValue())) {
						selected.set(i, true);
					}
				}
			}

			charactersAdapter = new TagListAdapter(selected, characters);
			yListCharacter.setAdapter(charactersAdapter);
		}
	}

	/**
	 * Same matching as initCharacters, applied to the interest options; the local list here holds
	 * the member's interest tags.
	 */
	private void initInterests() {
		List<Tag> selectedCharacters = new ArrayList<Tag>();
		if (member != null) {
			selectedCharacters = member.getTags(TAG_TYPE_INTERESTS);
		}

		if (interests != null) {
			List<Boolean> selected = new ArrayList<Boolean>();
			String[] selectedTexts = new String[interests.size()];
			for (int i = 0; i < interests.size(); i++) {
				selectedTexts[i] = interests.get(i).getText();
				selected.add(false);
				for (int j = 0; j < selectedCharacters.size(); j++) {
					if (selectedTexts[i].equals(selectedCharacters.get(j).getValue())) {
						selected.set(i, true);
					}
				}
			}

			interestsAdapter = new TagListAdapter(selected, interests);
			yListHobby.setAdapter(interestsAdapter);
		}
	}

	private void initListenr() {
		yBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		yBtnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				StatUtil.count(TagsInfosActivity.this, "click_save", "info_tags");
				// Both adapters must exist. A press before the configurations response, or after
				// one without a configuration, is ignored.
				if (charactersAdapter != null && interestsAdapter != null) {
					List<Boolean> charactersSelected = charactersAdapter.getSelected();
					List<Boolean> interestsSelected = interestsAdapter.getSelected();

					// Collects each option whose flag is true. Flag i belongs to characters.get(i)
					// because the adapter was built from that same list.
					List<Option> selectedCharacters = new ArrayList<Option>();
					if (charactersSelected != null) {
						for (int i = 0; i < charactersSelected.size(); i++) {
							if (charactersSelected.get(i)) {
								selectedCharacters.add(characters.get(i));
							}
						}
					}

					// selectedInterests is a field, not a local, because onRequestFinished sends
					// it in the second request. Clearing it here rebuilds it from the current
					// flags on each press.
					selectedInterests.clear();
					if (interestsSelected != null) {
						for (int j = 0; j < interestsSelected.size(); j++) {
							if (interestsSelected.get(j)) {
								selectedInterests.add(interests.get(j));
							}
						}
					}

					// Interests are checked before characters, so with both empty only the
					// interest toast shows. A zero count means no save is running; while one is, a
					// valid press sends nothing and shows no toast.
					if (selectedInterests.size() == 0) {
						Toast.makeText(TagsInfosActivity.this, "忘记选择爱好了吗", Toast.LENGTH_SHORT).show();
					} else if (selectedCharacters.size() == 0) {
						Toast.makeText(TagsInfosActivity.this, "忘记选择性格了吗", Toast.LENGTH_SHORT).show();
					} else if (setTagsRequestCount == 0) {
						// Only the character tags go out here. The interest tags follow from
						// onRequestFinished once this request succeeds.
						setTags(1, selectedCharacters);
						Toast.makeText(TagsInfosActivity.this, "正在保存当前修改", Toast.LENGTH_SHORT).show();
					}

					Logger.i(TAG, "initListenr :: yBtnSave onClick :: " + "charactersSelected = "
							+ charactersSelected.toString() + ", selectedCharacters = " + selectedCharacters
							+ ", interestsSelected = " + interestsSelected + ", selectedInterests = "
							+ selectedInterests);
				}
			}
		});
	}

	private List<Option> selectedInterests = new ArrayList<Option>();
	private TagListAdapter charactersAdapter;
	private TagListAdapter interestsAdapter;

	/**
	 * Sends one tag type's selected option values to the server and counts the request in
	 * setTagsRequestCount, which onRequestFinished uses to tell the first save from the second.
	 * Type 1 is sent with the character tags and type 2 with the interest tags.
	 */
	private void setTags(int tagTypeId, List<Option> tags) {
		SetTagsRequest request = new SetTagsRequest();
		request.setUserId(currentMember.id);
		request.setToken(currentMember.token);
		request.setTagTypeId(tagTypeId);
		// Example: options with values 3 and 7 give tagIds {3, 7}. The save handler never passes
		// an empty list, since it checks both sizes first.
		int[] tagIds = new int[tags.size()];
		for (int i = 0; i < tags.size(); i++) {
			tagIds[i] = tags.get(i).getValue();
		}
		request.setTagIds(tagIds);
		VoNetCenter.doRequest(this, request, this);
		setTagsRequestCount++;
	}

	@Override
	public void onRequestFinished(FreshResponse response) {
		// The member is stored here and read by initData only when the configurations response is
		// handled.
		if (response instanceof GetMemberInfoResponse) {
			apiGetConfigurations();
			GetMemberInfoResponse getMemberInfoResponse = (GetMemberInfoResponse) response;
			member = getMemberInfoResponse.getMember();
		} else if (response instanceof GetConfigurationsResponse) {
			yBarLoading.hide();
			GetConfigurationsResponse getConfigurationsResponse = (GetConfigurationsResponse) response;
			// Without a configuration the option lists keep their previous values. On the first
			// load they therefore stay null and initData builds no adapters.
			if (getConfigurationsResponse.getConfiguration() != null) {
				characters = getConfigurationsResponse.getConfiguration().getCharacters();
				interests = getConfigurationsResponse.getConfiguration().getInterests();
			}

			initData();
		} else if (response instanceof SetTagsResponse) {
			// The two tag types are saved one after another, not at once: the first
			// SetTagsResponse (setTagsRequestCount == 1) triggers the interests request, and only
			// the response to that one (setTagsRequestCount == 2) decides success. A failure of
			// either request is reported and ends the current save.
			if (setTagsRequestCount == 1 && response.getResultType() == VoListener.ResultType.SUCCESS) {
				setTags(2, selectedInterests);
			} else {
				// Reset before the result is checked, so a failed first request, or any outcome of
				// the second, lets the next press start a new save.
				setTagsRequestCount = 0;
				if (response.getResultType() == VoListener.ResultType.SUCCESS) {
					// Away from "me_page", success also stores the finish_tags_infos preference
					// and opens MainActivity before this page finishes; from "me_page" the page
					// only finishes.
					if (!"me_page".equals(fromPage)) {
						if (once) {
							MobclickAgent.onEvent(TagsInfosActivity.this, "member_register_success");
							once = false;
						}
						PrefUtils.putBoolean(TagsInfosActivity.this, "finish_tags_infos", true);
						Intent intent = new Intent(this, MainActivity.class);
						startActivity(intent);
					}
					finish();
				} else if (response.getResultType() == VoListener.ResultType.NO_NETWORK) {
					Toast.makeText(this, R.string.mi_toast_network_error, Toast.LENGTH_SHORT).show();
				} else if (response.getResultType() == VoListener.ResultType.REQUEST_TIMEOUT) {
					Toast.makeText(this, "保存失败，连接超时", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "保存失败，错误" + response.getStatusCode(), Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	@Override
	public void onBackPressed() {
		if ("me_page".equals(fromPage)) {// 来自个人信息页面时直接返回，否则弹出退出确认框
			super.onBackPressed();
		} else {
			if (exitDialogUtils == null)
				exitDialogUtils = new ExitDialogUtils(this, R.style.mi_custom_dialog);
			exitDialogUtils.show();
			exitDialogUtils.mTextContent.setText("未完成注册，是否退出?");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Shows options in rows of four, each row an inflated item with four text views. The selected
	 * list is the one passed in, and getSelected returns that same object, so the taps toggled
	 * here are what the save handler reads.
	 */
	private class TagListAdapter extends BaseAdapter {

		private List<Boolean> selected;
		private List<Option> characters;

		public TagListAdapter(List<Boolean> selected, List<Option> characters) {
			this.selected = selected;
			this.characters = characters;
		}

		@Override
		public int getCount() {
			// Rows needed at four options per row, rounded up: 10 options give ceil(2.5) = 3 rows,
			// 8 give 2, and none give 0.
			return characters == null ? 0 : (int) Math.ceil(characters.size() / 4.0);
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Logger.i(TAG, "TagListAdapter :: getView :: position = " + position);
			// A new row is inflated on every call, so each text view's listener is bound only to
			// the indexes of this position.
			View view = LayoutInflater.from(TagsInfosActivity.this).inflate(R.layout.daltavia_item_tags, null);
			final TextView text1 = (TextView) view.findViewById(R.id.daltavia_tags_item_text_1);
			final TextView text2 = (TextView) view.findViewById(R.id.daltavia_tags_item_text_2);
			final TextView text3 = (TextView) view.findViewById(R.id.daltavia_tags_item_text_3);
			final TextView text4 = (TextView) view.findViewById(R.id.daltavia_tags_item_text_4);

			// Row p covers options 4p to 4p+3. With 10 options, row 2 covers 8 to 11; indexes 10
			// and 11 fail the size checks and their views are hidden.
			final int index1 = position * 4;
			final int index2 = position * 4 + 1;
			final int index3 = position * 4 + 2;
			final int index4 = position * 4 + 3;

			if (index1 < characters.size()) {
				text1.setVisibility(View.VISIBLE);
				text1.setText(characters.get(index1).getText());
				setState(index1, text1);
				text1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Logger.i(TAG, "TagListAdapter :: getView :: onClick index1 = " + index1);
						setSelectedState(index1, text1);
					}
				});
			} else {
				text1.setVisibility(View.GONE);
			}

			if (index2 < characters.size()) {
				text2.setVisibility(View.VISIBLE);
				text2.setText(characters.get(index2).getText());
				setState(index2, text2);
				text2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Logger.i(TAG, "TagListAdapter :: getView :: onClick index2 = " + index2);
						setSelectedState(index2, text2);
					}
				});
			} else {
				text2.setVisibility(View.GONE);
			}

			if (index3 < characters.size()) {
				text3.setVisibility(View.VISIBLE);
				text3.setText(characters.get(index3).getText());
				setState(index3, text3);
				text3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Logger.i(TAG, "TagListAdapter :: getView :: onClick index3 = " + index3);
						setSelectedState(index3, text3);
					}
				});
			} else {
				text3.setVisibility(View.GONE);
			}

			if (index4 < characters.size()) {
				text4.setVisibility(View.VISIBLE);
				text4.setText(characters.get(index4).getText());
				setState(index4, text4);
				text4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Logger.i(TAG, "TagListAdapter :: getView :: onClick index4 = " + index4);
						setSelectedState(index4, text4);
					}
				});
			} else {
				text4.setVisibility(View.GONE);
			}

			return view;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		/**
		 * Rows are disabled as list items, so taps reach only the text views' own click listeners.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		/**
		 * Flips the flag and repaints at once. The flag list is the only record of the choice, so
		 * a row rebuilt later draws the same state through setState.
		 */
		private void setSelectedState(int index, TextView view) {
			selected.set(index, !selected.get(index));
			setState(index, view);
		}

		/**
		 * index must be below selected.size(). It is for every index that passes the size checks
		 * in getView, since initCharacters and initInterests add one flag per option.
		 */
		private void setState(int index, TextView view) {
			if (selected.get(index)) {
				view.setBackgroundResource(R.drawable.daltavia_shape_tag_choose_bg);
				view.setTextColor(getResources().getColor(R.color.daltavia_text_yellow_color));
			} else {
				view.setBackgroundResource(R.drawable.daltavia_shape_tag_normal_bg);
				view.setTextColor(getResources().getColor(R.color.mi_text_dark_gray_color));
			}
		}

		public List<Boolean> getSelected() {
			return selected;
		}
	}

}
