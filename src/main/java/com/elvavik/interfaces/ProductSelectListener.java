/*
 * Callback that receives the product the user selected.
 */
package com.elvavik.interfaces;

import com.elvavik.model.Product;

public interface ProductSelectListener {
    void onProductSelected(Product product);
}
