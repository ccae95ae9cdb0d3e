package com.elvavik.network.response;

import com.daltavia.model.ApiResult;

/**
 * The common reply body: msg ("success" / "fail") and result (the reason).
 */
public class PhoneValidateResponse extends ApiResult {
}
