/*
 * Adapter for a choice list of Option rows. Each row is a single TextView showing the option's
 * text. The row whose text equals selectedText is drawn in the highlight colour, and all others in
 * the normal colour.
 */
package com.elvavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavik.model.Option;

import java.util.ArrayList;

import me.daltavia.R;

/**
 * One text row per option; the row whose text is the current choice is highlighted.
 */
public class OptionAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Option> options;
    /**
     * Compared with each option's text by equals; a null value matches no row, so nothing is
     * highlighted.
     */
    private String selectedText;

    public OptionAdapter(Context context, ArrayList<Option> options, String selectedText) {
        this.context = context;
        this.options = options;
        this.selectedText = selectedText;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root is the TextView itself, so a recycled view is cast and reused
        // directly.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.mi_dialog_custom_select_item, parent, false);
        }
        String text = options.get(position).getText();
        textView.setText(text);
        // The colour is set on every bind, so a recycled row never keeps an old highlight.
        textView.setTextColor(context.getResources().getColor(
                text.equals(selectedText) ? R.color.mi_text_yellow_color : R.color.mi_color_text_normal));
        return textView;
    }
}
