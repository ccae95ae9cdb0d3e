/*
 * Checks that a nickname edited from the Me tab's basic info row is kept by the server. The test
 * opens the edit page from the row, changes the nickname in its CustomDialog, saves and polls the
 * server's profile.
 */
package com.daltavia.fragment;

import com.daltavia.activity.MainActivity;
import com.elvavik.AppTest;
import com.elvavik.EditInfoActivity;
import com.elvavik.view.BlockListView;
import com.elvavik.view.CustomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.HomeRoutes;
import me.daltavia.R;

public class DaltaviaMeFragmentTest extends AppTest {

    @Test
    public void theBasicInfoRowEditsTheNicknameAndTheServerKeepsIt() {
        MainActivity main = (MainActivity) signIn("13610000006", true);
        main.mTabHost.setCurrentTabByTag("me");
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("me").getView() != null);
        main.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(R.id.basic_item).performClick();
        EditInfoActivity edit = next(main);
        BlockListView rows = (BlockListView) edit.findViewById(R.id.daltavia_infos_block_list);
        // Row 1 is clicked next, so the list must have more than one child first.
        waitUntil(() -> rows.getChildCount() > 1);
        rows.getChildAt(1).performClick(); // 昵称
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        dialog.editTextContent.setText("小桃");
        dialog.btnPositive.performClick();
        edit.findViewById(R.id.daltavia_infos_btn_save).performClick();
        // The save is asynchronous, so the server value and the page finishing are polled
        // together.
        waitUntil(() -> "小桃".equals(HomeRoutes.profile(SERVER, "13610000006").get("nickname")) && edit.isFinishing());
    }
}
