/*
 * Callback with two actions, each keyed by a target id: open details or send a greeting.
 */
package com.elvavik.callback;

public interface ClickCallBack {
	
	void onDetail(String target_id);
	void onHelloClick(final String target_id);
}
