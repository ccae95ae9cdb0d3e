/*
 * Single-method callback that receives the clicked video view.
 */
package com.daltavia.interfaces;

import android.view.View;

public interface OnVideoViewClickListener {

    void onClick(View view);
}
