/*
 * Callback that receives the payment method the user picked.
 */
package com.elvavik.interfaces;

import com.elvavik.model.PayMethod;

public interface PayMethodSelectListener {
    void onPayMethodSelect(PayMethod payMethod);
}
