// Stand-in for the WeChat SDK (sign-in, share, pay): there is no WeChat app here, so it is
// never installed and a request is never sent (sendReq answers false, no answer comes back).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
