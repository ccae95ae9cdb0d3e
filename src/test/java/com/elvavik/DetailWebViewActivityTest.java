/*
 * Loads the server's help page in DetailWebViewActivity and calls its JavaScript bridge,
 * registered as Mi, directly from Java. goToMemberDetail must open MemberDetailActivity with the
 * given id as target_id, and goBack must finish the page before it returns.
 */
package com.elvavik;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailWebViewActivityTest extends AppTest {

    @Test
    public void thePagesBridgeOpensAProfileAndGoBackClosesThePage() {
        // seed returns the new member's id, which is what the bridge is given.
        String herId = SERVER.seed("13912000032", 1);
        signIn("13912000031", false);
        DetailWebViewActivity page = start(new Intent(RuntimeEnvironment.getApplication(), DetailWebViewActivity.class)
                .putExtra("url", SERVER.url() + "members/help"));
        DetailWebViewActivity.DetailWebAppInterface mi = (DetailWebViewActivity.DetailWebAppInterface)
                shadowOf((android.webkit.WebView) page.findViewById(R.id.mi_detail_webview)).getJavascriptInterface("Mi");
        mi.goToMemberDetail(herId);
        MemberDetailActivity profile = next(page);
        assertEquals(herId, profile.getIntent().getStringExtra("target_id"));
        mi.goBack();
        assertTrue(page.isFinishing());
    }
}
