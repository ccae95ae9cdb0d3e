/*
 * Row view, inflated from a layout, that shows one answer's text beside its 1-based position.
 */
package com.daltavia.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavia.model.Answer;

import me.daltavia.R;

public class AnswerItem extends LinearLayout {

    private Answer answer;
    private int answer_index;
    public TextView index, content;

    public AnswerItem(Context context, Answer answer, int answer_index) {
        super(context);
        this.answer = answer;
        // The position is stored 1-based, so index 0 is shown as "1"; the fields are set before
        // init because init reads them.
        this.answer_index = answer_index + 1;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.daltavia_item_answer, this);
        index = (TextView) findViewById(R.id.answer_item_index);
        content = (TextView) findViewById(R.id.answer_item_content);

        index.setText(answer_index + "");
        content.setText(answer.content);

    }

}
