// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by the
// registries this build reaches): handed the inflated custom layout so the caller can wire it.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
