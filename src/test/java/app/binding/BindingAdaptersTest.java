/*
 * Inflates the bind-email layout under the English locale and forces its data bindings to run. It
 * then checks that the submit and title text views carry the Manrope bold and medium typefaces,
 * loaded from the same font resources.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.res.ResourcesCompat;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.MineBindEmailActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A layout's binding applies the named fonts through BindingAdapters (English: the Manrope faces). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class, qualifiers = "en")
public class BindingAdaptersTest {

    @Test
    public void bindEmailLayoutGetsItsFonts() {
        // Inflation uses the test application wrapped in an AppCompat light theme rather than the
        // bare application context.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light);
        MineBindEmailActivityBinding binding = MineBindEmailActivityBinding.inflate(LayoutInflater.from(context));
        // Bindings are otherwise deferred to the next frame; running them now applies the font
        // adapters before the typefaces are read.
        binding.executePendingBindings();

        Typeface bold = ResourcesCompat.getFont(context, R.font.manrope_bold);
        Typeface medium = ResourcesCompat.getFont(context, R.font.manrope_medium);
        // Without this check, a missing font resource would make both sides of the next comparison
        // null and let it pass.
        assertNotNull(bold);
        assertEquals(bold, binding.tvSubmit.getTypeface());
        assertEquals(medium, binding.tvTitle.getTypeface());
    }
}
