/*
 * Opens the province picker with a Select preset to 北京 and picks a row. It then checks the result
 * the activity sets and the province it stores in preferences.
 */
package com.elvavik;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.elvavik.model.Select;
import com.elvavik.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class H5SelectActivityTest extends AppTest {

    @Test
    public void thePickedProvinceIsReturnedAsSelect() {
        H5SelectActivity select = start(new Intent(RuntimeEnvironment.getApplication(), H5SelectActivity.class)
                .putExtra("select", new Select(Select.SelectType.SELECT_TYPE_HOME_PROVINCE, "北京")));
        ListView list = (ListView) select.findViewById(R.id.mi_province_list_view);
        // Position and id 25 are passed; the picked item must carry value 28, so the value is not
        // the list position.
        list.performItemClick(null, 25, 25); // 广东
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Select picked = (Select) shadowOf(select).getResultIntent().getSerializableExtra("select");
        assertEquals("广东", picked.getSelected().getText());
        assertEquals(28, picked.getSelected().getValue());
        // The picked text is also kept in preferences under province.
        assertEquals("广东", PrefUtils.getString(select, "province"));
    }
}
