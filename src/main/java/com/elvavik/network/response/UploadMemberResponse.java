package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

/**
 * No field of this reply is read.
 */
public class UploadMemberResponse extends BaseModel {
}
