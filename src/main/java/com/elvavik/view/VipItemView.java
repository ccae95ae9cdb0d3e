/*
 * Builds one product row for a VIP list, with the product and listener fixed at construction.
 * Clicks on the row layout and on the root text both pass the product to the listener. init fills
 * the texts once, and a price containing "100" switches the row to the recommended style.
 */
package com.elvavik.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.interfaces.ProductSelectListener;
import com.elvavik.model.Product;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.DeviceUtils;

import me.daltavia.R;

public class VipItemView extends LinearLayout {

    private Product product;
    private ProductSelectListener listener;
    private TextView time;
    private TextView price;
    private TextView desc;
    private TextView extra;
    private TextView root;
    private RelativeLayout layout;
    private final String appStyle;

    public VipItemView(Context context, Product product, ProductSelectListener listener) {
        super(context);
        this.product = product;
        this.listener = listener;
        appStyle = DeviceUtils.getMetaValue(context, "MI_APP_STYLE");
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.daltavia_item_product_vip, this);
        layout = (RelativeLayout) findViewById(R.id.item_products_layout);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductSelected(product);
            }
        });
        time = (TextView) findViewById(R.id.text_time);
        price = (TextView) findViewById(R.id.text_price);
        extra = (TextView) findViewById(R.id.text_extra);
        desc = (TextView) findViewById(R.id.desc);
        root = (TextView) findViewById(R.id.root);
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onProductSelected(product);
                }
            }
        });

        // With no product the views keep the layout's defaults, but the clicks are already wired.
        if (product == null) {
            return;
        }

        // Count and unit come first, then desc in gray #474747 through Html markup.
        time.setText(Html.fromHtml(product.sku_count + product.unit + "<font color=\"#474747\">" + product.desc + "</font>"));

        // An empty price, as judged by TextUtils.isEmpty, returns early, leaving the price, the
        // recommended style and the extra text unset.
        if (TextUtils.isEmpty(product.price)) return;
        // Drops any fraction: "128.00" shows as "￥128", and "30" stays "￥30".
        price.setText("￥" + (product.price.contains(".") ? product.price.substring(0, product.price.indexOf(".")) : product.price));
        // Matches any price containing the digits 100, such as "100.00" or "1000", and then shows
        // extra and the recommend background.
        if (product.price.contains("100")) {
            extra.setVisibility(VISIBLE);
            layout.setBackgroundResource(R.drawable.daltavia_selector_item_vip_recommend);
        }

        // root keeps its layout text when product.extra is empty.
        if (!TextUtils.isEmpty(product.extra)) {
            root.setText(product.extra);
        }

    }

}
