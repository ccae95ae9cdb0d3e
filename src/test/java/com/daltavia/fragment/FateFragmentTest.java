/*
 * Tests the fate grid a man sees on his home tab. The grid helper seeds 21 women, signs him in and
 * waits for a first page of at least 20 items. One test scrolls to the end to load more; the other
 * taps a heart and checks the certification dialog.
 */
package com.daltavia.fragment;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvavik.AppTest;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import me.daltavia.R;

import static org.junit.Assert.assertEquals;

public class FateFragmentTest extends AppTest {

    /** His fate grid with its first page loaded. */
    static XRecyclerView grid(String phone) {
        // i runs from 10 to 30, giving 13610000110 to 13610000130: 21 women, more than the 20 the
        // first page is waited for, so a next page exists.
        for (int i = 10; i < 31; i++) {
            SERVER.seed("136100001" + i, 1);
        }
        FragmentActivity main = (FragmentActivity) signIn(phone, false);
        XRecyclerView grid = (XRecyclerView) main.getSupportFragmentManager().findFragmentByTag("home").getView()
                .findViewById(R.id.recyclerView);
        // Both adapter items and laid-out children are needed, because the tests scroll to items
        // and click child views.
        waitUntil(() -> grid.getAdapter().getItemCount() >= 20 && grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void theEndOfTheGridLoadsTheNextPage() {
        XRecyclerView grid = grid("13610000004");
        // Scrolling to the last item and waiting until the grid can't scroll further down leaves
        // it resting at the end.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitUntil(() -> !grid.canScrollVertically(1));
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // the scroll comes to rest at the end
        // Setting the idle scroll state runs XRecyclerView's load-more check; the test expects it
        // to add items past the first 20.
        waitUntil(() -> grid.getAdapter().getItemCount() > 20);
    }

    @Test
    public void courtingWithoutAnAvatarShowsTheCertificationDialog() {
        XRecyclerView grid = grid("13610000005");
        grid.getChildAt(0).findViewById(R.id.fate_item_heart).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog demands an uploaded avatar that has passed photo certification before the
        // member can court anyone.
        assertEquals("上传头像并通过照片认证后才能追求对方",
                ((TextView) dialog.findViewById(R.id.mi_dialog_show_word)).getText().toString());
    }
}
