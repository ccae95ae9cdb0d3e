/*
 * Shows the user agreement. onCreate sets the title and back button, then sends an
 * AgreementsRequest with this activity as the listener. onRequestFinished joins each string of the
 * returned JSON array into one text, with a blank line between entries.
 */
package com.elvavik;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvavik.http.AgreementsRequest;
import com.elvavik.http.AgreementsResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoNetCenter;

import org.json.JSONArray;

/**
 * 用户协议：服务器配置的协议条款，一条一段。
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    private TextView mAgreementText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_agreement);
        ((TextView) findViewById(R.id.mi_navi_title)).setText("用户协议");
        findViewById(R.id.mi_navi_left_img).setOnClickListener(this);
        mAgreementText = (TextView) findViewById(R.id.mi_agreement_text);
        // The result comes back to this activity's onRequestFinished.
        VoNetCenter.doRequest(this, new AgreementsRequest(), this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image has this listener, so any click closes the screen.
        finish();
    }

    @Override
    public void onRequestFinished(FreshResponse response) {
        // Any other response type, or a null array, leaves the text view unchanged.
        JSONArray agreements = response instanceof AgreementsResponse ? ((AgreementsResponse) response).getAgreements() : null;
        if (agreements != null) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < agreements.length(); i++) {
                // optString gives an empty string for an entry it cannot read, so the loop never
                // stops early.
                text.append(agreements.optString(i)).append("\n\n");
            }
            // trim drops the "\n\n" left after the last entry; an empty array leaves an empty
            // text.
            mAgreementText.setText(text.toString().trim());
        }
    }
}
