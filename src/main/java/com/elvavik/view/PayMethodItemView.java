/*
 * Builds one selectable row for a payment method. The constructor stores the method, the currently
 * selected key and a callback, then init inflates the row layout into this LinearLayout and fills
 * it. The radio button starts checked when the method's selected(selectedKey) returns true. Clicks
 * on the radio or on the whole row area both hand the same PayMethod to the listener.
 */
package com.elvavik.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.interfaces.PayMethodSelectListener;
import com.elvavik.model.PayMethod;

import me.daltavia.R;

public class PayMethodItemView extends LinearLayout {
    private ImageView icon;
    private TextView name;
    private TextView desc;
    private RadioButton radio;
    private RelativeLayout root;
    private PayMethod paymethod;
    private String selectedKey;
    private PayMethodSelectListener listener;
    
    public PayMethodItemView(Context context, PayMethod paymethod, String selectedKey, PayMethodSelectListener listener) {
        super(context);
        this.paymethod = paymethod;
        this.selectedKey = selectedKey;
        this.listener = listener;
        // init must run after the three fields are assigned, since it reads paymethod, selectedKey
        // and listener.
        init();
    }
    
    private void init() {
        // Passing this as the root attaches the inflated layout as a child, so the findViewById
        // calls below can search it.
        inflate(getContext(), R.layout.mi_item_pay_method, this);
        root = (RelativeLayout) findViewById(R.id.pay_method_area);
        icon = (ImageView) findViewById(R.id.pay_method_icon);
        name = (TextView) findViewById(R.id.pay_method_name);
        desc = (TextView) findViewById(R.id.pay_method_desc);
        radio = (RadioButton) findViewById(R.id.pay_method_radio);
        
        icon.setImageResource(paymethod.icon_id);
        name.setText(paymethod.name);
        desc.setText(paymethod.desc);
        radio.setChecked(paymethod.selected(selectedKey));
        
        radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayMethodSelect(paymethod);
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayMethodSelect(paymethod);
            }
        });
    }
}
