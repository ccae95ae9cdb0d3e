/*
 * Tests a woman's home cards. The helpers sign her in, make a seeded man follow her on the server,
 * switch to the followers segment and wait until its card shows him. The member a card shows is
 * read back from the JSON in the card view's tag. The test dislikes the favourite card's member,
 * likes the follower, checks both choices on the server and checks that liking opens a
 * conversation.
 */
package com.daltavia.fragment;

import android.support.v4.app.FragmentActivity;

import com.daltavia.activity.ConversationActivity;
import com.daltavia.model.Member;
import com.elvavik.AppTest;
import com.elvavik.common.CommonUtils;

import org.junit.Test;

import backend.HomeRoutes;
import me.daltavia.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeFemaleFragmentTest extends AppTest {

    /** The member the card shows, or null. */
    static Member shown(FemaleHomeCardFragment card) {
        // The tag holds the shown member as JSON and is parsed again on each call, so it always
        // reflects the current card; null means no member is shown.
        Object tag = card.layout.cardView.getTag();
        return tag == null ? null : CommonUtils.gson().fromJson(tag.toString(), Member.class);
    }

    /** Her home with the man (seeded, now following her) on the followers card. */
    public static HomeFemaleFragment homeWithFollower(String her, String him) {
        FragmentActivity main = (FragmentActivity) signIn(her, true);
        // The follow is made on the server after sign-in, so only the segment's own request after
        // the click can bring it.
        HomeRoutes.follow(SERVER, him, her);
        HomeFemaleFragment home = (HomeFemaleFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        home.getView().findViewById(R.id.segFollow).performClick();
        // Matched against his id from the server, so the wait ends on him and not on any other
        // shown member.
        String hisId = SERVER.member(him).get("id").getAsString();
        waitUntil(() -> shown(card(home, R.id.cardFollow)) != null && hisId.equals(shown(card(home, R.id.cardFollow)).member_id));
        return home;
    }

    public static FemaleHomeCardFragment card(HomeFemaleFragment home, int id) {
        // The cards are child fragments of the home fragment, found by their container id.
        return (FemaleHomeCardFragment) home.getChildFragmentManager().findFragmentById(id);
    }

    @Test
    public void dislikeAndLikeAreKeptAndALikedFollowerOpensTheConversation() {
        // Seeds two men for the cards; the second is made her follower.
        SERVER.seed("13610000001", 0);
        SERVER.seed("13610000002", 0);
        HomeFemaleFragment home = homeWithFollower("13610000003", "13610000002");
        FemaleHomeCardFragment fav = card(home, R.id.cardFav), follow = card(home, R.id.cardFollow);
        waitUntil(() -> shown(fav) != null);
        String disliked = shown(fav).member_id, liked = shown(follow).member_id;
        // Each choice is polled on the server through HomeRoutes.choice, for her and that card's
        // member.
        fav.layout.miBtnUnlike.performClick();
        waitUntil(() -> "dislike".equals(HomeRoutes.choice(SERVER, "13610000003", disliked)));

        follow.layout.miBtnLike.performClick();
        // Liking the follower also starts an activity from home's activity.
        // peekNextStartedActivity waits for it without consuming it; the assertion below then
        // consumes it.
        waitUntil(() -> "like".equals(HomeRoutes.choice(SERVER, "13610000003", liked))
                && shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        assertEquals(ConversationActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
