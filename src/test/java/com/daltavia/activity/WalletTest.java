/*
 * Drives the wallet screens under Robolectric against the test server. Each test signs a member
 * in, sets or reads his balance on the server through WalletRoutes and SERVER.member, opens a row
 * of the Me tab and waits for the screens to show what the server holds. Balances are whole minor
 * units, so 12345 shows as ￥123.45 and 10000 as ￥100. Each test uses its own phone numbers, since
 * SERVER is one static shared by all tests.
 */
package com.daltavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavia.view.adapter.CashHistroyAdapter;
import com.daltavia.view.adapter.ViewHolder;
import com.elvavik.AppTest;
import com.elvavik.network.MiApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.WalletRoutes;
import me.daltavia.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    /** The session of an earlier test's member stays in MiApi (static); each test signs in anew. */
    @Before
    public void signOut() {
        // JUnit runs the superclass's newStart first and this after it; both clear the static
        // token, so no call in this test carries an earlier member's session.
        MiApi.token = null;
    }

    /** Opens a row of the Me tab. */
    private static <T extends Activity> T fromMe(MainActivity main, int row) {
        // The me fragment's view doesn't exist until the main looper has run the tab switch, so it
        // is polled for before the click. The row must start its activity from main, because next
        // reads main's started intents.
        main.mTabHost.setCurrentTabByTag("me");
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("me").getView() != null);
        main.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(row).performClick();
        return next(main);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no such view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Read straight from the server, not from the app, in the same minor units WalletRoutes.money
     * sets.
     */
    private static int money(String phone) {
        return SERVER.member(phone).get("money").getAsInt();
    }

    @Test
    public void theWalletShowsTheBalanceTheServerHolds() {
        MainActivity main = (MainActivity) signIn("13712000001", true);
        // Set after login but before the wallet opens, so only the wallet's own request can bring
        // it: 12345 must show as ￥123.45.
        WalletRoutes.money(SERVER, "13712000001", 12345);
        WalletActivity wallet = fromMe(main, R.id.money_item);
        waitUntil(() -> "￥123.45".equals(text(wallet, R.id.money)));
        // Nothing is being withdrawn yet, so the processing amount is ￥0.
        assertEquals("￥0", text(wallet, R.id.processing_money));
    }

    @Test
    public void aWithdrawalOverTheBalanceIsRefusedAndAValidOneIsProcessing() throws Exception {
        String phone = "13712000011";
        MainActivity main = (MainActivity) signIn(phone, false);
        WalletRoutes.money(SERVER, phone, 10000);
        WalletActivity wallet = fromMe(main, R.id.money_item);
        waitUntil(() -> "￥100".equals(text(wallet, R.id.money)));
        // The withdrawal row is an included item; the click goes to its inner itemLayout.
        wallet.findViewById(R.id.layout_withdrawal).findViewById(R.id.itemLayout).performClick();
        WithdrawActivity withdraw = next(wallet);
        // Waiting for the arrival text for the ￥100 balance also ensures the page has loaded that
        // balance before the form is filled.
        waitUntil(() -> "实际到账：93元".equals(text(withdraw, R.id.cash_amount_arrival)));

        // the real-name / Alipay form, with a photo of the ID card
        withdraw.findViewById(R.id.layout_alipay).performClick();
        ((EditText) withdraw.findViewById(R.id.alipay_id)).setText("pay@example.com");
        ((EditText) withdraw.findViewById(R.id.id_card_name)).setText("张三");
        ((EditText) withdraw.findViewById(R.id.id_card_text_id)).setText("110101199001011234");
        // The ID photo row starts a picker. The lines below answer that started intent with a file
        // Uri, as if a picture had been chosen.
        withdraw.findViewById(R.id.id_card_img_layout).performClick();
        File photo = File.createTempFile("card", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(withdraw).receiveResult(shadowOf(withdraw).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The account showing up in alipay_auth means the save reached the server and came back.
        withdraw.findViewById(R.id.save_layout).performClick();
        waitUntil(() -> "pay@example.com".equals(text(withdraw, R.id.alipay_auth)));

        // meanwhile the balance drops below the amount asked for
        WalletRoutes.money(SERVER, phone, 6000);
        // The amount asked is more than the 6000 now left. So the refusal toast shows, the page
        // stays open and the server balance is untouched.
        withdraw.findViewById(R.id.layout_confirm).performClick();
        waitUntil(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        assertEquals(6000, money(phone));

        // A new wallet reloads 6000 as ￥60. The saved account is shown again on the new withdraw
        // page without refilling the form.
        WalletActivity again = fromMe(main, R.id.money_item);
        waitUntil(() -> "￥60".equals(text(again, R.id.money)));
        again.findViewById(R.id.layout_withdrawal).findViewById(R.id.itemLayout).performClick();
        WithdrawActivity valid = next(again);
        waitUntil(() -> "pay@example.com".equals(text(valid, R.id.alipay_auth)));
        // This withdrawal takes the whole 6000, so the server holds 0 and the page finishes.
        valid.findViewById(R.id.layout_confirm).performClick();
        waitUntil(valid::isFinishing);
        assertEquals(0, money(phone));

        // The history tab of the bill detail must list exactly that one withdrawal.
        again.findViewById(R.id.layout_bill_detail).findViewById(R.id.itemLayout).performClick();
        BillDetailActivity bill = next(again);
        bill.findViewById(R.id.rb_history).performClick();
        CashHistroyAdapter history = (CashHistroyAdapter) ((android.support.v7.widget.RecyclerView) bill.findViewById(R.id.recycler)).getAdapter();
        waitUntil(() -> history.getItemCount() == 1);
        // Builds and binds a holder for row 0 straight from the adapter, so the texts are read
        // without depending on the RecyclerView's laid-out children.
        ViewHolder row = (ViewHolder) history.createViewHolder(new LinearLayout(bill), 0);
        history.bindViewHolder(row, 0);
        // The withdrawal is still under review and shows as minus 60.
        assertEquals("审核中", row.txtDesc.getText().toString());
        assertEquals("-60元", row.txtProgress.getText().toString());
    }

    @Test
    public void buyingRosesEndsUnpaidAndTheRosesStay() {
        String phone = "13712000021";
        MainActivity main = (MainActivity) signIn(phone, false);
        // Read before the purchase, to prove afterwards that the failed payment left it unchanged.
        int roses = SERVER.member(phone).get("rose_count").getAsInt();
        ProductRosesActivity shop = fromMe(main, R.id.rose_item);
        LinearLayout products = (LinearLayout) shop.findViewById(R.id.products_layout);
        // The first of the three loaded products is bought.
        waitUntil(() -> products.getChildCount() == 3);
        products.getChildAt(0).findViewById(R.id.daltavia_roses_buy_btn).performClick();
        // The payment fails, so the order state reads unpaid, a failure toast shows and the
        // server's rose count stays the same.
        waitUntil(() -> "订单状态：未支付".equals(text(shop, R.id.pay_state)));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(roses, SERVER.member(phone).get("rose_count").getAsInt());
    }

    @Test
    public void anInviteCodeRewardsOnceAndASecondOrOwnCodeIsRefused() {
        String phone = "13712000031";
        // Two men whose invite codes are used below; 0 seeds a man, as signIn does for female
        // false.
        SERVER.seed("13712000032", 0);
        SERVER.seed("13712000033", 0);
        MainActivity main = (MainActivity) signIn(phone, true);
        InputInviteCodeActivity input = fromMe(main, R.id.input_invite_code_item);
        EditText code = (EditText) input.findViewById(R.id.editText);

        // The member's own code is refused with a toast.
        code.setText(WalletRoutes.inviteCode(SERVER, phone));
        input.findViewById(R.id.btnOpen).performClick();
        waitUntil(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));

        // Another member's code, upper-cased, is still accepted. The page finishes, the reward
        // layout shows on main and 50 is credited.
        code.setText(WalletRoutes.inviteCode(SERVER, "13712000032").toUpperCase());
        input.findViewById(R.id.btnOpen).performClick();
        waitUntil(input::isFinishing);
        assertEquals(View.VISIBLE, main.findViewById(R.id.y_layout_reward).getVisibility());
        assertEquals(50, money(phone));

        // A second invite page, opened directly, refuses any further code, even a valid one, and
        // the balance stays 50.
        InputInviteCodeActivity second = start(new Intent(main, InputInviteCodeActivity.class));
        ((EditText) second.findViewById(R.id.editText)).setText(WalletRoutes.inviteCode(SERVER, "13712000033"));
        second.findViewById(R.id.btnOpen).performClick();
        waitUntil(() -> "您已经填写过邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, money(phone));
    }
}
