/*
 * Checks that tapping the avatar on a woman's followers card opens the follower's profile, and
 * that its photo strip loads both photos added for him on the server.
 */
package com.elvavik;

import com.daltavia.fragment.FemaleHomeCardFragment;
import com.daltavia.fragment.HomeFemaleFragmentTest;
import com.tianliani.widget.HorizontalListView;

import org.junit.Test;

import backend.HomeRoutes;
import me.daltavia.R;

public class MemberDetailActivityTest extends AppTest {

    @Test
    public void aFollowersAvatarOpensHisProfileWithHisPhotos() {
        SERVER.seed("13610000009", 0);
        // Two photos, the count the strip is waited for below.
        HomeRoutes.photo(SERVER, "13610000009");
        HomeRoutes.photo(SERVER, "13610000009");
        com.daltavia.fragment.HomeFemaleFragment home = HomeFemaleFragmentTest.homeWithFollower("13610000010", "13610000009");
        FemaleHomeCardFragment follow = HomeFemaleFragmentTest.card(home, R.id.cardFollow);
        follow.layout.imgAvatar.performClick();
        MemberDetailActivity profile = next(home.getActivity());
        HorizontalListView photos = (HorizontalListView) profile.findViewById(R.id.mi_member_photos);
        waitUntil(() -> photos.getAdapter().getCount() == 2);
    }
}
