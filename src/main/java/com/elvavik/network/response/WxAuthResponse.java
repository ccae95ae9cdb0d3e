/*
 * Declares no members of its own, so it carries BaseModel's fields alone.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

public class WxAuthResponse extends BaseModel {
}
