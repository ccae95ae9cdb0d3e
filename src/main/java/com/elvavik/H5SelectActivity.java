/*
 * Full-screen picker that shows one fixed list of options, chosen by the type of the Select passed
 * in the "select" extra, and returns the picked option to the caller as a new Select in the result
 * intent. onCreate builds the list, scrolls to the entry whose text matches the current selection
 * and registers the click handler. onItemClick saves the choice for home provinces and finishes
 * the activity. The list builders return a fresh ArrayList on each call, and getLocationId maps a
 * province name to its numeric value through the search list.
 */
package com.elvavik;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvavik.adapter.OptionAdapter;
import com.elvavik.model.Option;
import com.elvavik.model.Select;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class H5SelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = H5SelectActivity.class.getSimpleName();

    /**
     * Shadows the private context of BaseActivity; after onCreate, both point at this activity.
     */
    private Context context;

    private Select.SelectType currentType;

    private String currentText;

    private ListView mListView;

    /**
     * Starts empty and is replaced in onCreate; a type that the switch does not match leaves it
     * empty, which gives a blank list.
     */
    private ArrayList<Option> options = new ArrayList<Option>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate :: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_h5_select);
        context = this;
        // The caller must supply a Select with a non-null selected option, otherwise the getType
        // or getText calls throw a NullPointerException.
        Select defaultSelect = (Select) getIntent().getSerializableExtra("select");
        currentType = defaultSelect.getType();
        currentText = defaultSelect.getSelected().getText();
        mListView = (ListView) findViewById(R.id.mi_province_list_view);
        switch (currentType) {
            case SELECT_TYPE_HOME_PROVINCE:
                options = this.getHomeProvinces();
                break;
            case SELECT_TYPE_SEARCH_PROVINCE:
                options = this.getSearchProvinces();
                break;
            case SELECT_TYPE_SEARCH_AGE:
                options = this.getSearchAges();
                break;
            case SELECT_TYPE_SEARCH_HEIGHT:
                options = this.getSearchHeights();
                break;
            default:
                break;
        }
        OptionAdapter optionAdapter = new OptionAdapter(context, options, currentText);
        mListView.setAdapter(optionAdapter);
        // Scrolls to the current selection, or to position 0 when no option text matches.
        mListView.setSelection(getSelectionPositionByText(currentText));
        optionAdapter.notifyDataSetChanged();
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        Logger.i(TAG, "onResume ::");
        super.onResume();
        // Page start and page end are paired on TAG in onResume and onPause so that the analytics
        // library can time this screen.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        Logger.i(TAG, "onPause ::");
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Clicks index the same list the adapter was built from, so the position maps straight to
        // an option.
        Option option = options.get(position);
        intent.putExtra("select", new Select(currentType, option));
        if (currentType == Select.SelectType.SELECT_TYPE_HOME_PROVINCE) {
            // Only the home-province choice is saved, under the key "province", and it stores the
            // display text rather than the numeric value.
            PrefUtils.putString(context, "province", option.getText());
        }
        H5SelectActivity.this.setResult(RESULT_OK, intent);
        H5SelectActivity.this.finish();
    }

    /**
     * Returns the index of the first option whose text equals text exactly, or 0 when none matches
     * or the list is empty. A null text never equals an option, so it also yields 0.
     */
    public int getSelectionPositionByText(String text) {
        int selectionId = 0;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getText().equals(text)) {
                selectionId = i;
                break;
            }
        }
        return selectionId;
    }

    /**
     * Values are not contiguous, so list index and value differ: index 10 holds value 12 because
     * values 11, 22 and 31 are absent.
     */
    public ArrayList<Option> getHomeProvinces() {
        ArrayList<Option> options = new ArrayList<Option>();
        Option option1 = new Option(1, "北京");
        Option option2 = new Option(2, "河南");
        Option option3 = new Option(3, "广西");
        Option option4 = new Option(4, "山东");
        Option option5 = new Option(5, "青海");
        Option option6 = new Option(6, "江西");
        Option option7 = new Option(7, "湖北");
        Option option8 = new Option(8, "西藏");
        Option option9 = new Option(9, "新疆");
        Option option10 = new Option(10, "四川");
        Option option12 = new Option(12, "湖南");
        Option option13 = new Option(13, "内蒙古");
        Option option14 = new Option(14, "上海");
        Option option15 = new Option(15, "浙江");
        Option option16 = new Option(16, "重庆");
        Option option17 = new Option(17, "海南");
        Option option18 = new Option(18, "河北");
        Option option19 = new Option(19, "吉林");
        Option option20 = new Option(20, "江苏");
        Option option21 = new Option(21, "贵州");
        Option option23 = new Option(23, "黑龙江");
        Option option24 = new Option(24, "山西");
        Option option25 = new Option(25, "甘肃");
        Option option26 = new Option(26, "辽宁");
        Option option27 = new Option(27, "天津");
        Option option28 = new Option(28, "广东");
        Option option29 = new Option(29, "宁夏");
        Option option30 = new Option(30, "陕西");
        Option option32 = new Option(32, "福建");
        Option option33 = new Option(33, "安徽");
        Option option34 = new Option(34, "云南");
        options.add(option1);
        options.add(option2);
        options.add(option3);
        options.add(option4);
        options.add(option5);
        options.add(option6);
        options.add(option7);
        options.add(option8);
        options.add(option9);
        options.add(option10);
        options.add(option12);
        options.add(option13);
        options.add(option14);
        options.add(option15);
        options.add(option16);
        options.add(option17);
        options.add(option18);
        options.add(option19);
        options.add(option20);
        options.add(option21);
        options.add(option23);
        options.add(option24);
        options.add(option25);
        options.add(option26);
        options.add(option27);
        options.add(option28);
        options.add(option29);
        options.add(option30);
        options.add(option32);
        options.add(option33);
        options.add(option34);
        return options;
    }

    public ArrayList<Option> getSearchProvinces() {
        ArrayList<Option> options = new ArrayList<Option>();
        // Value 0 is added first as the unrestricted entry, which moves each home province one
        // index later.
        Option option1 = new Option(0, "地区不限");
        options.add(option1);
        options.addAll(getHomeProvinces());
        return options;
    }

    /**
     * Walks the search list and returns the value of the first option whose text contains
     * provinceName, or 0 if none does. An empty name matches the leading value-0 entry, and a null
     * name makes contains throw a NullPointerException.
     */
    public int getLocationId(String provinceName) {
        int locationId = 0;
        ArrayList<Option> options = getSearchProvinces();
        for (Option option : options) {
            if (option.getText().contains(provinceName)) {
                locationId = option.getValue();
                break;
            }
        }
        return locationId;
    }

    public ArrayList<Option> getSearchHeights() {
        ArrayList<Option> options = new ArrayList<Option>();
        // Value 0 is the unrestricted entry and values run from 0 to 6 in order, so index equals
        // value.
        Option option0 = new Option(0, "身高不限");
        Option option1 = new Option(1, "<=160cm");
        Option option2 = new Option(2, "161-165cm");
        Option option3 = new Option(3, "166-170cm");
        Option option4 = new Option(4, "171-175cm");
        Option option5 = new Option(5, "176-180cm");
        Option option6 = new Option(6, ">=181cm");
        options.add(option0);
        options.add(option1);
        options.add(option2);
        options.add(option3);
        options.add(option4);
        options.add(option5);
        options.add(option6);
        return options;
    }

    public ArrayList<Option> getSearchAges() {
        ArrayList<Option> options = new ArrayList<Option>();
        // As with heights, value 0 is unrestricted and index equals value, here from 0 to 5.
        Option option0 = new Option(0, "年龄不限");
        Option option1 = new Option(1, "18-25岁");
        Option option2 = new Option(2, "26-35岁");
        Option option3 = new Option(3, "36-45岁");
        Option option4 = new Option(4, "46-55岁");
        Option option5 = new Option(5, "56-65岁");
        options.add(option0);
        options.add(option1);
        options.add(option2);
        options.add(option3);
        options.add(option4);
        options.add(option5);
        return options;
    }
}
