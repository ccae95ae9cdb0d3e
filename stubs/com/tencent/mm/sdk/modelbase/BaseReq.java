// Stand-in for the older WeChat SDK (pay): there is no WeChat app here; see IWXAPI.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
