/*
 * A vertical block of form rows: a header inflated once at the top, then one row per `addItem`
 * call, each showing a title and a right-hand value text. Most overloads take a listener and then
 * make the row clickable. The click opens a `CustomDialog` of a matching type (text edit, wheel,
 * two-stage wheel, range, multi-select). On confirm the listener is called and the chosen text is
 * written back into the row. That value text is the row's state: each click reads it back and
 * matches it against option texts through `getSelectedOptionIndex` to preselect the dialog.
 * `setAtional` must be called before the overload it affects, while `changeHeightDefaultText` is
 * read only at click time.
 */
package com.elvavik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.model.Option;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import me.daltavia.R;

public class BlockListView extends LinearLayout {
    private static final String TAG = BlockListView.class.getSimpleName();

    /**
     * View references for one inflated row. `editTextRight` is cast to `EditText` but stored as
     * `TextView`.
     */
    class ItemHolder {
        RelativeLayout root;
        TextView textTitle;
        TextView textRight;
        TextView editTextRight;
        ImageView imgArrowRight;
        LinearLayout lineBottom;

        ItemHolder(RelativeLayout itemLayout) {
            root = itemLayout;
            textTitle = (TextView) itemLayout.findViewById(R.id.title);
            textRight = (TextView) itemLayout.findViewById(R.id.right_text);
            editTextRight = (EditText) itemLayout.findViewById(R.id.right_edittext);
            imgArrowRight = (ImageView) itemLayout.findViewById(R.id.arrow_right);
            lineBottom = (LinearLayout) itemLayout.findViewById(R.id.bottom_line);
        }
    }

    /**
     * Read when the single-select `addItem` overload is called, not when its row is clicked.
     */
    private boolean isAtional;
    private RelativeLayout mHeaderLayoutTop;
    private LinearLayout mHeaderLayout;
    private LinearLayout mHeaderLine;
    private TextView mHeaderTextTitle;
    private TextView mHeaderSecondTitle;
    private TextView mHeaderTextRight;
    private ImageView mHeaderImgArrow;
    private ImageView lefImg;

    /**
     * Rows in insertion order; used to re-show the bottom divider of earlier rows when a new one
     * is added.
     */
    private List<ItemHolder> mItemHolders = new ArrayList<ItemHolder>();
    private Context context;
    private String appStyle;

    public BlockListView(Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    public BlockListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    /**
     * The header is added first, so it stays at index 0 and every row goes below it.
     */
    private void initView(AttributeSet attrs) {
        appStyle = DeviceUtils.getMetaValue(context, "MI_APP_STYLE");
        LinearLayout header = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.mi_block_listview_header, null);
        mHeaderLayout = (LinearLayout) header.findViewById(R.id.header_layout);
        mHeaderLayoutTop = (RelativeLayout) header.findViewById(R.id.top_layout);
        mHeaderTextTitle = (TextView) header.findViewById(R.id.title);
        mHeaderSecondTitle = (TextView) header.findViewById(R.id.header_second_title);
        mHeaderLine = (LinearLayout) header.findViewById(R.id.header_line);
        mHeaderTextRight = (TextView) header.findViewById(R.id.right_text);
        mHeaderImgArrow = (ImageView) header.findViewById(R.id.arrow_right);
        lefImg = (ImageView) header.findViewById(R.id.img_left);
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The code-only constructor passes null, so such a view starts with no title.
        if (attrs != null) {
            int[] mi_attrs = new int[]{
                    R.attr.blockTitle
            };
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, mi_attrs);
            String title = typedArray.getString(0);
            mHeaderTextTitle.setText(title);
        }
    }


    public void setTitle(String str) {
        mHeaderTextTitle.setText(str);
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public RelativeLayout getHeaderTopLayout() {
        return mHeaderLayoutTop;
    }

    public LinearLayout getHeaderLine() {
        return mHeaderLine;
    }

    public TextView getHeaderTextTitle() {
        return mHeaderTextTitle;
    }

    public TextView getHeaderSecondTitle() {
        return mHeaderSecondTitle;
    }

    public TextView getHeaderTextRight() {
        return mHeaderTextRight;
    }

    public ImageView getHeaderImgArrow() {
        return mHeaderImgArrow;
    }

    public void setLeftImgVisible(boolean isShown) {
        lefImg.setVisibility(isShown ? VISIBLE : GONE);
    }

    /**
     * Returns a new view without adding it to this layout; the caller decides where it goes.
     */
    public View inflateAlertHeader(String str) {
        LinearLayout item = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.mi_block_listview_alert_header, null);
        TextView textTitle = (TextView) item.findViewById(R.id.title);
        textTitle.setText(str);
        return item;
    }

    /**
     * Base row builder that every other overload calls first. It adds the row with the arrow
     * hidden, and returns the holder so callers can add behaviour.
     */
    public ItemHolder addItem(String title, String rightText) {
        RelativeLayout item = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.mi_block_listview_item, null);
        final ItemHolder holder = new ItemHolder(item);
        holder.textTitle.setText(title);
        String text;

        // An empty value or "保密" is shown as the placeholder "请选择".
        if (TextUtils.isEmpty(rightText) || "保密".equals(rightText)) {
            text = "请选择";
        } else {
            text = rightText;
        }

        holder.textRight.setText(text);
        holder.textTitle.setTextColor(ContextCompat.getColor(context, R.color.mi_text_gray_color));

        int nCollor = 0;
        // Placeholder values get the light colour and real values get yellow, e.g. "保密" is shown
        // light as "请选择". Every confirmed dialog choice later switches the row to yellow.
        if (TextUtils.isEmpty(rightText) || rightText.equals("保密") || rightText.equals("请选择")) {
            nCollor = R.color.mi_text_light_dark_color;
        } else {
            nCollor = R.color.mi_text_yellow_color;
        }

        holder.textRight.setTextColor(ContextCompat.getColor(context, nCollor));

        holder.lineBottom.setPadding(0, 0, 0, 0);
        // Only the newest row hides its divider; the loop below re-shows it on all earlier rows,
        // so only the last row in the block lacks a bottom line.
        holder.lineBottom.setVisibility(INVISIBLE);
        holder.imgArrowRight.setVisibility(INVISIBLE);
        for (ItemHolder ih : mItemHolders) {
            ih.lineBottom.setVisibility(VISIBLE);
        }
        mItemHolders.add(holder);

        addView(item, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return holder;
    }

    /**
     * Free-text edit row. The dialog is prefilled with the current value, and the listener's
     * boolean decides whether the typed text is accepted into the row.
     */
    public void addItem(final String title, final String rightText, final TextListener callback) {
        final ItemHolder holder = addItem(title, rightText);
        if (callback != null) {
            holder.imgArrowRight.setVisibility(View.VISIBLE);
            holder.root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CustomDialog customDialog = new CustomDialog(context, null, CustomDialog.DialogType.EDIT, new CustomDialog.CustomDialogCallback() {
                        @Override
                        public void onPositiveBtnClick(CustomDialog dialog) {
                            String inputName = dialog.editTextContent.getText().toString();
                            // A false return keeps the old text and colour, so the listener can
                            // act as a validator.
                            if (callback.onTextChanged(inputName)) {
                                holder.textRight.setText(inputName);
                                holder.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));
                            }
                        }

                        @Override
                        public void onNegativeBtnClick(CustomDialog dialog) {

                        }
                    });

                    customDialog.textHeader.setText("修改" + holder.textTitle.getText());
                    // This may be the placeholder "请选择", since that is the text the row shows.
                    customDialog.editTextContent.setText(holder.textRight.getText());
                    //将光标移到后面
                    customDialog.editTextContent.setSelection(holder.textRight.getText().length());
                }
            });
        }
    }

    /**
     * Inline edit row. With a watcher, the static value text, arrow and title are hidden and an
     * input field takes their place; without one it is a plain display row.
     */
    public void addItem(String title, String rightText, String hint, TextWatcher callback) {
        final ItemHolder holder = addItem(title, rightText);
        if (callback != null) {
            if (!TextUtils.isEmpty(rightText)) {
                // Trimmed on the way in, while the base row keeps the untrimmed text in its now
                // hidden text view.
                holder.editTextRight.setText(rightText.trim());
            }
            holder.editTextRight.setHint(hint);
            holder.editTextRight.addTextChangedListener(callback);
            holder.editTextRight.setVisibility(View.VISIBLE);
            holder.textRight.setVisibility(View.GONE);
            holder.imgArrowRight.setVisibility(View.GONE);
            holder.textTitle.setVisibility(View.GONE);
        }
    }

    public interface TextListener {
        boolean onTextChanged(String text);
    }

    public interface SelectListener {
        void onChanged(Option option);
    }

    public interface MultipleSelectListener {
        void onChanged(List<Option> option);
    }

    /**
     * When true, the next single-select `addItem(title, rightText, options, callback)` inserts an
     * extra option before building the wheel.
     */
    public void setAtional(boolean isAtional) {
        this.isAtional = isAtional;
    }

    // 添加项：指定选项列表，一级单选
    public void addItem(final String title, final String rightText, final List<Option> options, final SelectListener callback) {
        Logger.i(TAG, "addItem,options:" + options);
        final ItemHolder holder = addItem(title, rightText);
        if (callback != null) {
            final List<String> items = new ArrayList<>();
            if (isAtional) {
                // Inserts into the caller's list itself, shifting all indices by one. Each call
                // made while the flag is set, with the same list, inserts another copy. The
                // insertion only happens when a callback is given.
                options.add(0, new Option(0, "全国"));
            }
            for (Option option : options) {
                items.add(option.getText());
            }
            holder.imgArrowRight.setVisibility(View.VISIBLE);
            holder.root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.WHEEL_SELECT, new CustomDialog.CustomDialogCallback() {
                        @Override
                        public void onPositiveBtnClick(CustomDialog dialog) {
                            // An out-of-range index from the dialog is ignored: no callback and no
                            // text change.
                            if (dialog.SELECT_INDEX < 0 || dialog.SELECT_INDEX >= options.size()) {
                                return;
                            }
                            Option option = options.get(dialog.SELECT_INDEX);
                            callback.onChanged(option);
                            holder.textRight.setText(option.getText());
                            holder.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));
                        }

                        @Override
                        public void onNegativeBtnClick(CustomDialog dialog) {

                        }
                    });
                    String selectText = "" + holder.textRight.getText();
                    dialog.textHeader.setText("修改" + title);

                    // The current row text picks the initial wheel position; an unmatched text
                    // such as "请选择" selects index 0.
                    dialog.setWheeSelectItems(items, getSelectedOptionIndex(options, selectText));
                }
            });
        }
    }

    // 添加项：指定二级联动选项列表，二级单选
    public void addTwinStageItem(final String title, final String rightText, final LinkedHashMap<String, List<Option>> profession, final SelectListener callback) {
        final ItemHolder holder = addItem(title, rightText);
        if (callback != null) {
            holder.imgArrowRight.setVisibility(View.VISIBLE);
            holder.root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    String selectText = "" + holder.textRight.getText();

                    List<String> items = new ArrayList<>();

                    String defaultGroup = "";    //一级选项
                    List<Option> defOption = new ArrayList<>();  //二级选项

                    // Once a group containing the row's current text is found, later groups are
                    // skipped. A text shared by several groups therefore preselects the first of
                    // them.
                    boolean defaultNotFound = true;

                    // 取一级选项
                    for (String str : profession.keySet()) {
                        items.add(str);

                        //默认二级选项

                        List<Option> groupOptions = profession.get(str);

                        // defaultNotFound makes the first group that contains the current text win.
                        // Later groups with the same option text are not considered.
                        if (groupOptions != null && defaultNotFound) {
                            for (Option opt : groupOptions) {
                                if (selectText.equals(opt.getText())) {

                                    defOption.clear();
                                    defOption.addAll(groupOptions);
                                    defaultGroup = str;
                                    defaultNotFound = false;

                                }
                            }
                        }
                    }

                    List<String> items2 = new ArrayList<>();

                    // Fallback when the current text is in no group. The second group is chosen
                    // when there are at least two, otherwise the first, e.g. keys [A, B, C] with
                    // text "请选择" preselect B.
                    if (defOption.size() == 0) {
                        defOption.clear();
                        int index = 0;
                        if (items.size() > 1) {
                            index = 1;
                        }
                        defaultGroup = items.get(index);
                        defOption.addAll(profession.get(defaultGroup));
                    }

                    for (Option option : defOption) {
                        items2.add(option.getText());
                    }

                    final CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.WHEEL_RANGE_SELECT, new CustomDialog.CustomDialogCallback() {
                        @Override
                        public void onPositiveBtnClick(CustomDialog dialog) {

                            // Takes the second-level list held by the dialog rather than
                            // `defOption`, so the confirmed option comes from whichever group is
                            // shown at confirm time.
                            List<Option> options = dialog.twoLevelList;
                            if (options.size() <= 0 || dialog.SELECT_INDEX3 < 0 || dialog.SELECT_INDEX3 >= options.size()) {
                                return;
                            }

                            Option option = options.get(dialog.SELECT_INDEX3);
                            callback.onChanged(option);
                            holder.textRight.setText(option.getText());
                            holder.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));
                        }

                        @Override
                        public void onNegativeBtnClick(CustomDialog dialog) {

                        }
                    });

                    dialog.textHeader.setText("修改" + title);
                    // The whole map is passed on so the dialog can refill the second wheel when
                    // the first one changes.
                    dialog.setOneLevelWheeSelectItems(items, items.indexOf(defaultGroup), profession);
                    dialog.setWheeSelectItems3(items2, getSelectedOptionIndex(defOption, selectText));
                }
            });
        }
    }

    // 添加项：指定选项列表，两级选择
    public void addItem2(final String title,
                         final String rightText, final List<Option> options,
                         final List<Option> options2, final SelectListener callback) {
        final ItemHolder holder = addItem(title, rightText);
        if (callback != null) {
            String tmpUnit = "";
            String defaultText = "";
            // 年龄（岁）
            if (options.get(0).getText().length() == 2) {
                tmpUnit = "岁";
                defaultText = "25";
            } else { // 身高（厘米）
                tmpUnit = "cm";
                defaultText = "160";
            }
            final String defaultUnit = tmpUnit;
            final String finalDefaultText = defaultText;

            final List<String> items = new ArrayList<>();
            for (Option option : options) {
                // The unit is only appended to the displayed wheel texts; index lookups below
                // compare against the bare option texts.
                items.add(option.getText() + defaultUnit);
            }
            final List<String> items2 = new ArrayList<>();
            for (Option option2 : options2) {
                items2.add(option2.getText() + defaultUnit);
            }

            holder.imgArrowRight.setVisibility(View.VISIBLE);
            holder.root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CustomDialog dialog = new CustomDialog(context, null,
                            CustomDialog.DialogType.WHEEL_RANGE_SELECT,
                            new CustomDialog.CustomDialogCallback() {
                                @Override
                                public void onPositiveBtnClick(CustomDialog dialog) {
                                    if (dialog.SELECT_INDEX2 < 0 || dialog.SELECT_INDEX2 >= options.size() || dialog.SELECT_INDEX3 < 0 || dialog.SELECT_INDEX3 >= options2.size()) {
                                        return;
                                    }

                                    Option option = options.get(dialog.SELECT_INDEX2);
                                    Option option2 = options2.get(dialog.SELECT_INDEX3);

                                    Option tmpOption;
                                    // Puts the smaller value into `value` and the larger into
                                    // `text`, whatever the wheel order. Picking 30 then 22 gives
                                    // value 22 and text "30", shown as "22-30".
                                    if (option.getValue() < option2.getValue()) {
                                        tmpOption = new Option(option.getValue(), "" + option2.getValue());
                                    } else {
                                        tmpOption = new Option(option2.getValue(), "" + option.getValue());
                                    }
                                    option = tmpOption;
                                    callback.onChanged(option);
                                    holder.textRight.setText(option.getValue() + "-" + option.getText());
                                    holder.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));
                                }

                                @Override
                                public void onNegativeBtnClick(CustomDialog dialog) {
                                }
                            });

                    dialog.textHeader.setText("修改" + title + "范围");
                    String selectText = "" + holder.textRight.getText();

                    // Byte length equals char length only when every character encodes as one byte
                    // in the default charset. A "22-30" style range is parsed; a placeholder such
                    // as "请选择" falls back to the defaults.
                    if (selectText.getBytes().length == selectText.length()) {
                        String[] strs = selectText.split("-");
                        dialog.setWheeSelectItems2(items, getSelectedOptionIndex(options, strs[0]));
                        dialog.setWheeSelectItems3(items2, getSelectedOptionIndex(options2, strs[1]));
                    } else {
                        dialog.setWheeSelectItems2(items, getSelectedOptionIndex(options, finalDefaultText));
                        dialog.setWheeSelectItems3(items2, getSelectedOptionIndex(options2, finalDefaultText));
                    }
                }
            });
        }
    }

    /**
     * Together with `heightText`, read at click time by the default-text single-select overload
     * for rows titled "身高".
     */
    private boolean isChange = false;
    private String heightText;

    public void changeHeightDefaultText(boolean isChange, String defaultText) {
        this.isChange = isChange;
        this.heightText = defaultText;

    }

    // 添加项：指定选项列表，一级单选
    public void addItem(final String title, final String rightText,
                        final String defaultText, final List<Option> options,
                        final SelectListener callback) {
        Logger.i(TAG, "addItem,options:" + options);
        final ItemHolder holder = addItem(title, rightText);
        if (callback != null) {
            final List<String> items = new ArrayList<>();
            for (Option option : options) {
                items.add(option.getText());
            }

            holder.imgArrowRight.setVisibility(View.VISIBLE);
            holder.root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CustomDialog dialog = new CustomDialog(context, null,
                            CustomDialog.DialogType.WHEEL_SELECT,
                            new CustomDialog.CustomDialogCallback() {
                                @Override
                                public void onPositiveBtnClick(CustomDialog dialog) {
                                    if (dialog.SELECT_INDEX < 0 || dialog.SELECT_INDEX >= options.size()) {
                                        return;
                                    }

                                    Option option = options.get(dialog.SELECT_INDEX);
                                    callback.onChanged(option);
                                    holder.textRight.setText(option.getText());
                                    holder.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));
                                }

                                @Override
                                public void onNegativeBtnClick(CustomDialog dialog) {

                                }
                            });
                    String selectText = "" + holder.textRight.getText();

                    // 找到默认项（selectText）的位置
                    int selectedIndex = getSelectedOptionIndex(options, selectText);
                    // Index 0 means either no match or a real match on the first option, and both
                    // take the fallback. A row showing "请选择" opens at `defaultText`, or at
                    // `heightText` for "身高" when the change flag is set.
                    if (selectedIndex == 0) {

                        // 身高项在切换后恢复上次的身高选择
                        String text = ("身高".equals(title) && isChange) ? heightText : defaultText;
                        selectedIndex = getSelectedOptionIndex(options, text);
                    }
                    dialog.textHeader.setText("修改" + title);
                    dialog.setWheeSelectItems(items, selectedIndex);
                }
            });
        }
    }

    // 添加项：指定选项列表，一级多选
    public void addItem(final String title, final String rightText,
                        final String split, final List<Option> options,
                        final MultipleSelectListener callback) {
        Logger.i(TAG, "addItem,options:" + options);
        final ItemHolder holder = addItem(title, rightText);
        if (callback != null) {
            holder.imgArrowRight.setVisibility(View.VISIBLE);
            holder.root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 找到默认项（selectText）的索引
                    String selectedText = "" + holder.textRight.getText();
                    // `String.split` treats `split` as a regular expression, so characters with
                    // regex meaning act as patterns when reading the text back.
                    String[] split1 = selectedText.split(split);
                    final List<Boolean> itemSelectes = new ArrayList<>();
                    String[] items = new String[options.size()];
                    for (int i = 0; i < options.size(); i++) {
                        items[i] = options.get(i).getText();
                        itemSelectes.add(false);
                        for (int j = 0; j < split1.length; j++) {
                            // Marks an option as preselected when its text equals any piece of the
                            // current value. A placeholder text matches nothing, so all start
                            // unchecked.
                            if (items[i].equals(split1[j])) {
                                itemSelectes.set(i, true);
                                break;
                            }
                        }
                    }
                    final CustomDialog dialog = new CustomDialog(context, null,
                            CustomDialog.DialogType.MULTIPLE_SELECT,
                            new CustomDialog.CustomDialogCallback() {
                                @Override
                                public void onPositiveBtnClick(CustomDialog dialog) {
                                    List<Option> checkedOptions = new ArrayList<>();
                                    // The same `itemSelectes` list was handed to
                                    // `setMultiChoiceItems`; the result depends on the dialog
                                    // updating that list in place.
                                    for (int i = 0; i < itemSelectes.size(); i++) {
                                        if (itemSelectes.get(i)) {
                                            checkedOptions.add(options.get(i));
                                        }
                                    }
                                    StringBuffer sb = new StringBuffer();
                                    // Separator goes only between entries, e.g. A, B with ","
                                    // gives "A,B". Nothing checked gives an empty string and an
                                    // empty list to the callback.
                                    for (int i = 0; i < checkedOptions.size(); i++) {
                                        sb.append(checkedOptions.get(i).getText());
                                        if (i != checkedOptions.size() - 1) {
                                            sb.append(split);
                                        }
                                    }
                                    callback.onChanged(checkedOptions);
                                    holder.textRight.setText(sb);
                                    holder.textRight.setTextColor(ContextCompat.getColor(context, R.color.mi_text_yellow_color));
                                    // Of all the overloads, only this confirm handler dismisses
                                    // the dialog itself.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeBtnClick(CustomDialog dialog) {

                                }
                            });
                    dialog.setMultiChoiceItems(Arrays.asList(items), itemSelectes);
                    dialog.textHeader.setText("修改" + title);
                }
            });
        }
    }

    /**
     * Returns the first option whose text equals the trimmed `selectText`. Null, no match or a
     * match on the first option all return 0, so callers cannot tell these cases apart.
     */
    private int getSelectedOptionIndex(List<Option> options, String selectText) {
        int selectedIndex = 0;
        for (int i = 0; i < options.size(); i++) {
            if (selectText != null && selectText.trim().equals(options.get(i).getText())) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    /**
     * List adapter over `Option` texts using the platform single-choice row layout; the item id is
     * the position.
     */
    private class SingleSelectdapter extends BaseAdapter {

        private List<Option> items;
        private LayoutInflater inflater;

        public SingleSelectdapter(List<Option> items, Context context) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            CheckedTextView checktext;
            // Recycled rows keep their `CheckedTextView` in the tag, so `findViewById` runs only
            // when a row is first inflated.
            if (view == null) {
                view = inflater.inflate(android.R.layout.select_dialog_singlechoice, null);
                checktext = (CheckedTextView) view.findViewById(android.R.id.text1);
                view.setTag(checktext);
            } else {
                checktext = (CheckedTextView) view.getTag();
            }
            checktext.setText(items.get(i).getText());
            return view;
        }
    }
}
