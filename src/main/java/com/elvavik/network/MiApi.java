/*
 * Builds one shared Retrofit Api client and turns failed Retrofit responses into feedback for the
 * user. Static fields hold device and session values, and an OkHttp interceptor copies them into
 * the headers of every request. A MiAuthenticator logs in again on authentication challenges and
 * stores the new token back into token. The error helpers all parse the error body through
 * getErrorResMsg and then branch on the server code to show a toast, show a dialog or start an
 * activity.
 */
package com.elvavik.network;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvavik.MiApplication;
import com.elvavik.SplashActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.VideoCertificationActivity;
import com.daltavia.model.ApiResult;

import java.io.IOException;

import me.daltavia.R;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MiApi {

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static Api api;

    /**
     * Builds the client only on the first call. Headers are read when each request is sent, so
     * later changes to token or the device fields still reach the server without a rebuild.
     */
    public static Api getInstance() {
        if (api == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Each header value is read from the static fields at request time. A null becomes an
            // empty string because OkHttp rejects null header values.
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    // Request customization: add request headers
                    Request.Builder requestBuilder = original.newBuilder()
                            .header("APIKEY", "YOUR_API_KEY")
                            .header("CODETAG", "app-6.3.1.5")
                            .header("CHANNEL", channel == null ? "" : channel)
                            .header("IMEI", imei == null ? "" : imei)
                            .header("MAC", mac == null ? "" : mac)
                            .header("WIFIMAC", wifimac == null ? "" : wifimac)
                            .header("CELLINFOBS", cellinfobs == null ? "" : cellinfobs)
                            .header("MEMBERID", memberid == null ? "" : memberid)
                            .header("Authorization", token == null ? "" : token)
                            .method(original.method(), original.body());

                    // Method and body are carried over unchanged, so the new request differs from
                    // the original only in its headers.
                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            }).authenticator(new MiAuthenticator());

            // OkHttp consults the attached authenticator on a 401 response, and it may return a
            // retried request carrying a fresh token.
            OkHttpClient client = httpClient.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("mi.api.url", "http://api.dating.example/v1/".substring(0, "http://api.dating.example/v1/".indexOf("v1"))))
                    .addConverterFactory(GsonConverterFactory.create(CommonUtils.gson()))
                    .client(client)
                    .build();
            api = retrofit.create(Api.class);

        }
        return api;
    }


    /**
     * Read by the interceptor on every request; token is also overwritten by MiAuthenticator after
     * a successful re-login.
     */
    public static String imei;
    public static String wifimac;
    public static String mac;
    public static String memberid;
    public static String token;
    public static String channel;
    public static String cellinfobs;


    /**
     * Never returns null. It reads the error body as JSON into ApiResult, and if the body is
     * missing, fails to parse or has an empty error, error falls back to the HTTP status message.
     */
    public static ApiResult getErrorResMsg(retrofit2.Response response) {
        ApiResult apiResult = null;
        try {
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                String string = responseBody.string();
                Gson gson = new Gson();
                apiResult = gson.fromJson(string, ApiResult.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (apiResult == null) {
            apiResult = new ApiResult();
            apiResult.error = response.message();
        } else {
            if (TextUtils.isEmpty(apiResult.error)) {
                apiResult.error = response.message();
            }
        }
        return apiResult;
    }

    /**
     * Maps a status code to text and then prefixes the code: 403 gives "403禁止访问", 503 gives
     * "503服务器出错", and an unlisted code such as 418 gives "418错误代码：418".
     */
    public static String getHttpError(int code) {
        String httpMsg = "错误代码：" + code;
        if (code == 403) {
            httpMsg = "禁止访问";
        } else if (code == 401) {
            httpMsg = "权限不足";
        } else if (code == 404) {
            httpMsg = "找不到资源";
        } else if (code >= 500) {
            httpMsg = "服务器出错";
        }
        httpMsg = code + httpMsg;
        return httpMsg;
    }


    /**
     * 50002 弹出购买玫瑰对话框，其他错误直接提示
     */
    public static void makeTextWithBuyRosesDialog(final Context context, CharSequence caseText
            , final String actionFrom, retrofit2.Response response) {
        if (context == null) {
            return;
        }

        ApiResult apiResult = getErrorResMsg(response);
        if (apiResult == null) {
            return;
        }

        // Code 50002 builds a confirm dialog whose positive button opens rose purchase tagged with
        // actionFrom and whose negative button does nothing; any other code only toasts the error
        // text.
        if (apiResult.code == 50002) {
            //无花币
            CustomDialog mCustomDialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    CommonUtils.gotoBuyRose(context, actionFrom);
                }
            });
            // caseText fills the dialog body, so the server's error text is not shown in this
            // branch.
            mCustomDialog.textContent.setText(caseText);
            mCustomDialog.btnNegative.setText(R.string.buy_roses_dialog_negative);
            mCustomDialog.btnPositive.setText(R.string.buy_roses_dialog_positive);
        } else {
            Toast.makeText(context, apiResult.error, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 50002 跳转购买玫瑰，40008 跳转视频认证，其他错误直接提示
     */
    public static void makeTextBuyRosesOrVideoAuth(final Context context
            , final String actionFrom, String text, retrofit2.Response response) {
        if (context == null) {
            return;
        }

        ApiResult apiResult = getErrorResMsg(response);
        if (apiResult == null) {
            return;
        }

        if (apiResult.code == 50002) {
            // The caller's text is shown before leaving for the purchase screen, and only when it
            // is non-empty.
            if (!TextUtils.isEmpty(text)) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
            //无花币
            CommonUtils.gotoBuyRose(context, actionFrom);
        } else if (apiResult.code == 40008) {
            Toast.makeText(context, context.getString(R.string.video_auth_desc), Toast.LENGTH_SHORT).show();
            gotoVideoAuth(context);
        } else {
            Toast.makeText(context, apiResult.error, Toast.LENGTH_SHORT).show();
        }

    }


    public static void makeText(Context context, retrofit2.Response response) {
        if (context == null) {
            return;
        }
        ApiResult apiResult = getErrorResMsg(response);
        if (apiResult == null) {
            return;
        }

        // Only code 0 or codes above 10000 give feedback, and a code from 1 to 10000 is dropped
        // silently. Code 30003 opens the avatar-review dialog with the server text instead of a
        // toast.
        if (apiResult.code == 0 || apiResult.code > 10000) {
            if (apiResult.code == 30003) {
                // 用户头像待审核
                CustomDialog mCustomDialog = new CustomDialog(context, null, null, null);
                mCustomDialog.uploadPicAuthDialog(apiResult.error);
            } else {
                Toast.makeText(context, apiResult.error, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 获取错误信息
     */
    public static String getErrorText(final Context context, retrofit2.Response response) {
        if (context == null) {
            return "";
        }
        // Starts empty, so a null context or a result without error text gives "" rather than
        // null.
        String text = "";
        ApiResult apiResult = getErrorResMsg(response);
        if (apiResult != null && apiResult.getError() != null) {
            text = apiResult.getError();
        }
        return text;
    }

    public static void makeErrorText(final Context context, retrofit2.Response response) {
        if (context == null) {
            return;
        }
        ApiResult apiResult = getErrorResMsg(response);
        // Without server error text the toast falls back to status text, and the code appears
        // twice: a 404 shows "404:404找不到资源".
        if (apiResult == null || apiResult.getError() == null) {
            Toast.makeText(context, response.code() + ":" + getHttpError(response.code()), Toast.LENGTH_SHORT).show();
            return;
        }
        // Code 30005 finishes the running MainActivity found through MiApplication, if there is
        // one, and starts SplashActivity. The application context must be a MiApplication or the
        // cast throws.
        if (apiResult.code == 30005) {
            //结束主界面并回到启动页
            MainActivity activity = ((MiApplication) context.getApplicationContext()).getActivity(MainActivity.class);
            if (activity != null) {
                activity.finish();
            }
            context.startActivity(new Intent(context, SplashActivity.class));
        } else {
            Toast.makeText(context, apiResult.getError(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * t must not be null. The toast reads methodName, a colon and the throwable's message, and a
     * null message prints as "null".
     */
    public static void makeExceptionText(Context context, @NonNull String methodName, Throwable t) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, methodName + ":" + t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the video verification screen from the given context, with no extras.
     */
    private static void gotoVideoAuth(Context context) {
        Intent mIntent = new Intent(context, VideoCertificationActivity.class);
        context.startActivity(mIntent);
    }
}
