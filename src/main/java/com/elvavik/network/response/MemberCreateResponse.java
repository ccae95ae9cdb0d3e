package com.elvavik.network.response;

import com.daltavia.model.Register;

/**
 * The response of create new member
 * <p>
 */
public class MemberCreateResponse  extends Register {
}
