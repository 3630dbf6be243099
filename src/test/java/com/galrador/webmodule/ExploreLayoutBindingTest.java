/*
 * Checks that DataBindingUtil inflates explore_fragment_layout into the generated
 * ExploreFragmentLayoutBindingImpl. It also checks that the exploreAssetTitle field is the very
 * view found under the root by id, and that the root maps back to the same binding object.
 */
package com.galrador.webmodule;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.webmodule.databinding.ExploreFragmentLayoutBinding;
import com.galrador.webmodule.databinding.ExploreFragmentLayoutBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class ExploreLayoutBindingTest {

    @Test
    public void dataBindingUtilBuildsTheLayoutBindingThroughTheMappers() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // A null parent with attach set to false inflates the layout detached.
        ViewDataBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.explore_fragment_layout, null, false);

        assertTrue(binding instanceof ExploreFragmentLayoutBindingImpl);
        ExploreFragmentLayoutBinding explore = (ExploreFragmentLayoutBinding) binding;
        assertSame(explore.getRoot().findViewById(R.id.explore_asset_title), explore.exploreAssetTitle);
        // getBinding on the root must return the binding made at inflation, the same instance.
        assertSame(binding, DataBindingUtil.getBinding(explore.getRoot()));
    }
}
