// Stand-in for the older WeChat SDK (pay): there is no WeChat app here, so a request is never
// sent (sendReq answers false) and a payment never completes.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
