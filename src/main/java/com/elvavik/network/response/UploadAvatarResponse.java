/*
 * Gson reply of an avatar upload, whose single field is read by the name avatar.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

public class UploadAvatarResponse extends BaseModel {
    /**
     * Url of the uploaded avatar.
     */
    public String avatar;
}
