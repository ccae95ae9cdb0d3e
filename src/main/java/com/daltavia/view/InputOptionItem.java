/*
 * Looks up an option's icon and name views inside the given view once and keeps them as
 * package-private fields.
 */
package com.daltavia.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.daltavia.R;

public class InputOptionItem{
	ImageView icon;
	TextView name;

	public InputOptionItem(View view) {
		icon = (ImageView) view.findViewById(R.id.input_option_icon);
		name = (TextView) view.findViewById(R.id.input_option_name);
	}



}
