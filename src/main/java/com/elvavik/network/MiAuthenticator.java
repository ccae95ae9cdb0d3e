/*
 * Answers an authentication challenge by logging in again with the last saved registration and, on
 * success, repeating the failed request with the new token. The login runs through the same Api
 * client and so through this same authenticator, which is why a per-thread flag stops a failing
 * login from starting yet another login.
 */
package com.elvavik.network;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Login;
import com.daltavia.model.Register;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;

public class MiAuthenticator implements Authenticator {
    private static final String TAG = MiAuthenticator.class.getSimpleName();
    /**
     * True only while this thread runs the re-login call, and removed afterwards so pooled threads
     * do not keep it.
     */
    private static final ThreadLocal<Boolean> sInLogin = new ThreadLocal<Boolean>();

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        //用上次注册信息重新登录以获取新token
        Request request = null;
        // Returning null tells OkHttp not to retry, so a challenge on the login request itself
        // ends here instead of recursing.
        if (Boolean.TRUE.equals(sInLogin.get())) {
            return null;
        }
        Register lastRegister = Register.last(Register.class);
        // Both user_id and token of the saved registration are required. Without them null is
        // returned, and the caller receives the original failed response.
        if (lastRegister != null && !TextUtils.isEmpty(lastRegister.user_id) && !TextUtils.isEmpty(lastRegister.token)) {
            Call<ApiResult> call = MiApi.getInstance().login(new Login(lastRegister.user_id, lastRegister.token));
            retrofit2.Response<ApiResult> resp;
            sInLogin.set(Boolean.TRUE);
            try {
                resp = call.execute();
            } finally {
                // Cleared in finally, so an IOException thrown by the login still resets the flag.
                sInLogin.remove();
            }
            if (resp.isSuccessful()) {
                // The new token is stored globally, so the interceptor sends it on all later
                // requests too.
                MiApi.token = resp.body().token;
                Logger.i(TAG, "authenticate :: success token = " + MiApi.token);
                 request = response.request().newBuilder()
                         .header("Authorization", MiApi.token)
                         .build();
                //成功后重新发送请求
            } else {
                Logger.i(TAG, "authenticate :: faild ");
            }
        }
        return request;
    }
}
