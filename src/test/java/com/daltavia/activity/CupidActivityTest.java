/*
 * Checks that a member seeded as a cupid with one tag shows up in another member's cupids grid,
 * and that tapping her avatar opens CupidActivity with her nickname and that tag. Her row is found
 * by the nickname the server holds, not by its position in the grid.
 */
package com.daltavia.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvavik.AppTest;

import org.junit.Test;

import backend.HomeRoutes;
import me.daltavia.R;

public class CupidActivityTest extends AppTest {

    @Test
    public void aCupidFromTheGridOpensWithHerProfile() {
        SERVER.seed("13610000007", 1);
        HomeRoutes.cupid(SERVER, "13610000007", "温柔");
        String nickname = SERVER.member("13610000007").get("nickname").getAsString();
        MainActivity main = (MainActivity) signIn("13610000008", false);
        main.mTabHost.setCurrentTabByTag("cupids");
        // The fragment and its rows may appear only after the tab switch is processed, so the test
        // polls until the grid has at least one child. Only rows already laid out are searched
        // below.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("cupids") != null
                && ((RecyclerView) main.getSupportFragmentManager().findFragmentByTag("cupids").getView()
                .findViewById(R.id.recyclerView)).getChildCount() > 0);
        RecyclerView grid = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("cupids").getView()
                .findViewById(R.id.recyclerView);
        // Every row whose nickname matches gets its avatar clicked. With no match, nothing is
        // clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (nickname.equals(((TextView) grid.getChildAt(i).findViewById(R.id.cupid_nickname)).getText().toString())) {
                grid.getChildAt(i).findViewById(R.id.cupid_avatar).performClick();
            }
        }
        CupidActivity cupid = next(main);
        // The profile fills in after the activity opens, so the nickname and first tag are polled
        // rather than asserted at once.
        waitUntil(() -> nickname.equals(((TextView) cupid.findViewById(R.id.txtNick)).getText().toString())
                && "温柔".equals(((TextView) cupid.findViewById(R.id.tag1)).getText().toString()));
    }
}
