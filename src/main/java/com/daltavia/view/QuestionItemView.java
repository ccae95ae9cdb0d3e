/*
 * Row view for one question: shows the question's content text and reports a tap on that text to
 * the listener, passing the question object.
 */
package com.daltavia.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavik.network.response.QuestionsResponse;

import me.daltavia.R;

public class QuestionItemView extends LinearLayout{

	public interface QuestionSelectListener{
		public void onQuestionSelected(QuestionsResponse.Questions question);
	}
	
	private QuestionsResponse.Questions question;
	private QuestionSelectListener listener;
	
	public QuestionItemView(Context context, QuestionsResponse.Questions question, QuestionSelectListener listener){
		super(context);
		this.question = question;
		this.listener = listener;
		this.init();
	}
	
	private void init(){
		// With a null question nothing is inflated and the view stays empty. The listener is
		// called without a null check, so callers must pass one.
		if(this.question != null){
			inflate(getContext(), R.layout.daltavia_item_question, this);
			TextView yTextItem = (TextView) this.findViewById(R.id.daltavia_torture_question_item);
			yTextItem.setText(question.content);
			yTextItem.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onQuestionSelected(question);
				}
			});
		}
	}
}
