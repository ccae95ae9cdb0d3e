/*
 * Dialog with a single tappable image; a tap sends a reward request through MiApi and closes the
 * dialog at once. The request runs asynchronously via Retrofit's enqueue, so its toast and
 * preference write happen after the dialog is already dismissed. On a successful response with a
 * body, a preference flag named red_bag is stored as true; error responses and network failures
 * leave it unset.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.daltavia.model.RedBag;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedBagDialog extends AlertDialog{

    private String TAG = RedBagDialog.class.getSimpleName();
    public ImageView imgPickRedBag;
    public RedBagDialog(@NonNull Context context) {
        super(context);
    }

    public RedBagDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public RedBagDialog(@NonNull Context context, boolean cancelable,
                        @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so the lookup and the listener must follow it.
        setContentView(R.layout.daltavia_dialog_redbag);
        imgPickRedBag = (ImageView) findViewById(R.id.img_pick_redbag);
        imgPickRedBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is only queued here; dismiss does not wait for its result.
                rewardsRedBag();
                dismiss();
            }
        });
    }

    //领取红包
    private void rewardsRedBag() {
        MiApi.getInstance().rewardRedBag("login")
                .enqueue(new Callback<RedBag>() {
                    @Override
                    public void onResponse(Call<RedBag> call, Response<RedBag> response) {
                        // A successful status with an empty body takes the error branch. The taken
                        // field only changes the toast text; the flag is stored in both cases.
                        if(response.isSuccessful() && response.body()!=null){
                            RedBag result = response.body();
                            Toast.makeText(getContext(), result.taken?"您已经领取过了！":"红包领取成功", Toast.LENGTH_SHORT).show();
                            PrefUtils.putBoolean(getContext(), "red_bag", true);
                        } else {
                            MiApi.makeText(getContext(), response);
                        }
                    }

                    @Override
                    public void onFailure(Call<RedBag> call, Throwable t) {
                        Toast.makeText(getContext(), "领取失败，请检查网络", Toast.LENGTH_SHORT).show();
                        Logger.i(TAG, "onfailure"+t.toString());
                    }
                });
    }
}
