// Stand-in for the WeChat SDK (sign-in, share, pay): there is no WeChat app here; see IWXAPI.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
