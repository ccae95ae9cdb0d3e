/*
 * Product row for a purchase list: shows the product name and a buy label, and reports taps on
 * either the row or the buy button to the listener with the product.
 */
package com.daltavia.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.interfaces.ProductSelectListener;
import com.elvavik.model.Product;
import com.elvavik.notification.utils.TextUtils;

import me.daltavia.R;

public class RosesItemView extends LinearLayout implements View.OnClickListener{
	
	private final String TAG = RosesItemView.class.getSimpleName();
	
	private Product product;
	private ProductSelectListener listener;
	
	private RelativeLayout layout;
	private TextView amount;
	private Button buy;

	
	/**
	 * product and listener must be non-null: init reads product fields and onClick calls the
	 * listener unchecked.
	 */
	public RosesItemView(Context context, Product product, ProductSelectListener listener){
		super(context);
		this.product = product;
		this.listener = listener;
		this.init();
	}
	
	private void init(){
		inflate(getContext(), R.layout.daltavia_item_product_roses, this);
		layout = (RelativeLayout) this.findViewById(R.id.item_products_layout);
		layout.setOnClickListener(this);
		amount = (TextView) this.findViewById(R.id.daltavia_roses_amount);
		amount.setText(product.name);
		
		buy = (Button) this.findViewById(R.id.daltavia_roses_buy_btn);
		// Non-empty extra text replaces the price label. Otherwise the price is cut at its first
		// dot, so "12.50" shows as "￥12" and "30" as "￥30".
		if (!TextUtils.isEmpty(product.extra))
            buy.setText(product.extra);
        else {
            String price = product.price;
            if (!android.text.TextUtils.isEmpty(price) && price.contains("."))
                price = price.substring(0, price.indexOf("."));
            buy.setText("￥"+price);
        }
		buy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both ids lead to the same callback; the switch only separates clicks from the two views
		// this class registered itself on.
		switch(v.getId()){
		case R.id.item_products_layout:
			listener.onProductSelected(product);
			break;
		case R.id.daltavia_roses_buy_btn:
			listener.onProductSelected(product);
			break;
		}
	}
	
}
