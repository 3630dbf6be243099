// Stand-in for the WheelView library's listener (com.contrarywind:wheelview, not served by the
// registries this build reaches): told the index a wheel settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
