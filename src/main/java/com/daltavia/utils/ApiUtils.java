/*
 * Uploads this device's push client id to the server for the signed-in member, at most once unless
 * forced, and records success in preferences. A lazily created singleton keeps the Context from
 * the latest getInstance call in a static field, and both the upload and its callback read that
 * field. The flag stored on success is what later unforced calls check to skip a repeat upload.
 */
package com.daltavia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elvavik.model.BaseMember;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.PutMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.UploadMemberResponse;
import com.elvavik.utils.BlackUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiUtils {
    private static ApiUtils apiUtils;
    private final String TAG = ApiUtils.class.getSimpleName();
    private static Context mContext;

    private ApiUtils() {
    }

    public static ApiUtils getInstance(Context context) {
        // This is replaced on every call, even when the instance already exists, so the callback
        // of an upload in flight uses whichever Context was passed last.
        mContext = context;
        if (apiUtils == null) {
            synchronized (ApiUtils.class) {
                if (apiUtils == null) {
                    apiUtils = new ApiUtils();
                }
            }
        }
        return apiUtils;
    }

    /**
     * 服务器上传PushId
     *
     * @param isCheckIsFollow 为true时即使已上传过也重新上传
     */
    public void apiUploadPushId(boolean isCheckIsFollow) {
        final CurrentMember currentMember = CurrentMember.mine(mContext);
        final String id = currentMember.id;
        String token = currentMember.token;
        boolean followed = PrefUtils.getBoolean(mContext, "getui_cid_uploaded", false);
        String cid = PrefUtils.getString(mContext, "getui_cid", "");
        // A request is sent only when forced or not yet recorded, and only when member id, token
        // and push id are all non-empty. For example, forced=false with the flag already true
        // returns without any request.
        if ((isCheckIsFollow || !followed) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(cid)) {
            PutMember putMember = new PutMember();
            BaseMember baseMember = new BaseMember();
            putMember.setId(id);
            putMember.setToken(token);
            baseMember.setPushChannel("getui");
            baseMember.setPushId(cid);
            putMember.setBaseMember(baseMember);
            Logger.i(TAG, "apiPutMembers :: putMember =  " + putMember);
            MiApi.getInstance()
                    .uploadMember(id, putMember)
                    .enqueue(new Callback<UploadMemberResponse>() {
                        @Override
                        public void onResponse(Call<UploadMemberResponse> call, Response<UploadMemberResponse> response) {
                            if (response.isSuccessful()) {
                                Logger.d(TAG, "apiPutMembers :: onResponse " + response.body());
                                // The flag is set only on a successful response, so a failure or a
                                // non-2xx reply leaves it false and the next unforced call
                                // retries.
                                PrefUtils.putBoolean(mContext, "getui_cid_uploaded", true);
                                final BlackUtils blackUtils = new BlackUtils(mContext.getApplicationContext());
                                blackUtils.startCheck(null);
                            }
                        }

                        @Override
                        public void onFailure(Call<UploadMemberResponse> call, Throwable t) {
                            Logger.e(TAG, "apiPutMembers :: onFailure " + t.getMessage());
                        }
                    });
        }
    }
}
