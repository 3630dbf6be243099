/*
 * Fills the dropdown with two options, the first one selected, and installs a click listener. It
 * then calls the listener the factory placed on its internal quick adapter for position 1, as a
 * tap on "Tiered" would, with no touch events or layout. The listener records the first option's
 * flag when it runs. The assertions show the order of events: the user's listener runs while the
 * old selection still holds, and afterwards only the clicked option is selected.
 */
package com.galrador.widget.efdropdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.widget.efdropdown.factory.EFDropdownFactory;
import com.galrador.widget.efdropdown.model.DropdownOption;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class EFDropdownFactoryTest {

    @Test
    public void aClickedOptionBecomesTheOnlySelectedOneAfterTheListenerRuns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EFDropdownFactory dropdown = new EFDropdownFactory(activity, true);
        // The options are kept in a local list, so their selected flags can be read after the
        // click.
        ArrayList<DropdownOption> options = new ArrayList<>(Arrays.asList(
                new DropdownOption("Fixed", true), new DropdownOption("Tiered", false)));
        dropdown.setDataList(options);
        boolean[] firstWasSelected = new boolean[1];
        // The array lets the lambda store what it saw at the moment the listener ran.
        dropdown.setItemOnClickListener((adapter, view, position) ->
                firstWasSelected[0] = options.get(0).getSelected());

        RecyclerView list = dropdown.getRecyclerView();
        // The factory exposes only the RecyclerView, so its adapter is cast to BaseQuickAdapter to
        // reach the item click listener set on it.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        adapter.getOnItemClickListener().onItemClick(adapter, list, 1);

        // The user's listener sees the previous selection because it runs before the dropdown
        // changes the flags.
        assertTrue(firstWasSelected[0]); // the listener sees the previous selection
        assertFalse(options.get(0).getSelected());
        assertTrue(options.get(1).getSelected());
    }
}
