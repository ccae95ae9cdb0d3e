/*
 * Checks that the data binding library maps layouts to their binding classes in two cases. In the
 * first, a plainly inflated row is bound through its tag. In the second, an included layout's
 * binding is filled in when an activity's content is set.
 */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.daltavia.R;
import me.daltavia.databinding.ActivityWalletBinding;
import me.daltavia.databinding.DaltaviaItemTeamRequestBinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void bindFindsALayoutByItsTag() {
        // A started Activity provides the context for inflation.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = LayoutInflater.from(activity).inflate(R.layout.daltavia_item_team_request, null);
        // bind picks the class from the layout tag on the row's root, so a plain inflate is
        // enough.
        assertTrue(DataBindingUtil.bind(row) instanceof DaltaviaItemTeamRequestBinding);
    }

    @Test
    public void setContentViewFillsTheIncludedBindings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityWalletBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_wallet);
        assertNotNull(binding.navi);
        assertNotNull(binding.navi.getRoot());
    }
}
