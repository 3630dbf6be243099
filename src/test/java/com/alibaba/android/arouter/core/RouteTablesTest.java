package com.alibaba.android.arouter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.TreeMap;

/**
 * Walks the route tables the main program's start registered (read from ARouter's Warehouse, so
 * the test sits in its package): every path opens its screen or returns its provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class RouteTablesTest {

    @Test
    public void everyRegisteredRouteOpensItsScreenOrProvider() throws Exception {
        Map<String, RouteMeta> routes = new TreeMap<>(Warehouse.routes);
        for (Class<? extends IRouteGroup> group : Warehouse.groupsIndex.values()) {
            group.getConstructor().newInstance().loadInto(routes);
        }
        // the library's own group, which ARouter.init needs for its interceptor service
        assertTrue(routes.containsKey("/arouter/service/interceptor"));
        Application app = RuntimeEnvironment.getApplication();
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            RouteMeta meta = route.getValue();
            // from this test's application: ARouter keeps the context of the first test that started it
            Object result = ARouter.getInstance().build(route.getKey()).navigation(app);
            if (meta.getType() == RouteType.PROVIDER) {
                assertTrue(route.getKey(), meta.getDestination().isInstance(result));
            } else if (meta.getType() == RouteType.ACTIVITY) {
                Intent started = shadowOf(app).getNextStartedActivity();
                assertNotNull(route.getKey(), started);
                assertEquals(route.getKey(), meta.getDestination().getName(), started.getComponent().getClassName());
            }
        }
        // a path no table registers ends as a lost route: nothing opens
        assertNull(ARouter.getInstance().build("/nosuch/Screen").navigation(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
