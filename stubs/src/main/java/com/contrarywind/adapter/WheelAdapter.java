// Stand-in for the WheelView library's adapter (com.contrarywind:wheelview, not served by the
// registries this build reaches): the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
