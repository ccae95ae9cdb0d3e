package com.elvavik.network.response;

import com.elvavik.model.Member;

/**
 * The response of My information
 * {@link com.elvavik.model.Member}
 */


public class MyInfoResponse extends Member {
}
