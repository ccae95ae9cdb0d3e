/*
 * Holds just a msg string and, unlike its neighbours, does not extend BaseModel.
 */
package com.elvavik.network.response;

public class UploadInstallListResponse {
    public String msg;
}
