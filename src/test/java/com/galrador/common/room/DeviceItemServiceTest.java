/*
 * Exercises DeviceItemService, fetched from ServiceLocator, against its Room database in a
 * Robolectric sandbox. The first test seeds a version-1 file and then inserts, reads, renames,
 * deletes and bulk-clears device rows, checking where the file ends up and that secret cleanup
 * removes a per-user MMKV key. The second test runs a CSA lookup against a local HTTP server that
 * answers 404. It checks that the failure reaches a live subscriber and is not reported as
 * undeliverable once the subscriber has been disposed. tearDown drops the database instance, the
 * registered service and the Rx hooks.
 */
package com.galrador.common.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.ShadowSQLCipherDatabase;
import com.galrador.common.bean.core.matter.CsaDeviceInfo;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.utils.DeviceSecretCleaner;
import com.galrador.matter.MatterManager;
import com.galrador.synchronous.ui.viewmodel.SyncSuccessViewModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.matter.ApiService;
import app.matter.NodeGroupApi;
import app.util.MmkvStore;
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The device list store keeps the account's devices in the Room database (plain file). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class, ShadowSQLCipherDatabase.class})
public class DeviceItemServiceTest {

    // Runs after each test, so the next test does not reuse the database, service or scheduler
    // hooks bound to this test's account.
    @After
    public void tearDown() {
        UsersDatabase.cleanDatabaseInstance(); // as logout does: the store and the service over it go
        ServiceLocator.getInstance().removeService(DeviceItemService.TAG);
        // Both resets undo the scheduler and error handlers the tests install, which are static
        // and therefore global to the JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void storeInsertsQueriesUpdatesAndDeletesDeviceRows() throws Exception {
        // Background work runs in order on one thread; results are delivered there too.
        Scheduler worker = Schedulers.from(Executors.newSingleThreadExecutor());
        // Routing io and computation work to the same single-thread executor serialises inserts,
        // updates and deletes, so a read issued after a write sees it.
        RxJavaPlugins.setIoSchedulerHandler(s -> worker);
        RxJavaPlugins.setComputationSchedulerHandler(s -> worker);
        // Trampoline runs main-thread work at once on the calling thread, so results are delivered
        // without an Android looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // These values become the row owner, the folder the file moves to (account 7 gives us/7)
        // and the prefix of the secret key checked later (user id 42 gives
        // 42_auth_machine_secret_).
        MmkvStore.getInstance().putValue("email", "a@example.com");
        MmkvStore.getInstance().putValue("account", 7L);
        MmkvStore.getInstance().putValue("user_id", "42");
        // An install from before the per-account files: a plain version-1 database, which the
        // store's first use moves to /us/7/ and migrates to the current schema (the 10->11 step
        // discards the stored devices).
        File old = RuntimeEnvironment.getApplication().getDatabasePath("GalraDor.db");
        old.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(old, null);
        v1.execSQL("CREATE TABLE user_device (account TEXT, cpu_id TEXT, sn TEXT NOT NULL PRIMARY KEY, model INTEGER NOT NULL,"
                + " product_type INTEGER NOT NULL, device_name TEXT, add_state INTEGER NOT NULL, add_time INTEGER NOT NULL)");
        v1.execSQL("INSERT INTO user_device VALUES ('a@example.com', 'c1', 'OLD0000000000001', 5, 1, 'Old one', 0, 1)");
        // Room reads the stored user_version, so setting it to 1 makes the store run its
        // migrations starting from version 1.
        v1.setVersion(1);
        v1.close();

        DeviceItemService store = (DeviceItemService) ServiceLocator.getInstance().getService("DeviceItemService");
        DeviceListItemBean bean = new DeviceListItemBean();
        bean.setSn("HW51ZEH4SF000001");
        bean.setBleAddress("AA:BB:CC:DD:EE:FF");
        bean.setProductType(1);
        store.insertData(bean, 1000L);
        DeviceListItemBean second = new DeviceListItemBean();
        second.setSn("HW51ZEH4SF000002");
        second.setBleAddress("AA:BB:CC:DD:EE:00");
        store.insertData(Collections.singletonList(second));
        // Only the two new serials appear, because the seeded row did not survive migration.
        assertEquals("[HW51ZEH4SF000001, HW51ZEH4SF000002]", sns(store));
        assertTrue(new File(old.getParentFile(), "us/7/GalraDor.db").exists());
        DeviceListItemBean stored = store.getOneDeviceItemBySn("HW51ZEH4SF000001").blockingFirst();
        // The bean never had an email set, so the store filled it from the MMKV email value.
        assertEquals("a@example.com", stored.getEmail());
        assertEquals("AA:BB:CC:DD:EE:FF", stored.getBleAddress());

        // The test expects updateData to emit 0 when it renames an existing row.
        assertEquals(0, (int) store.updateData("HW51ZEH4SF000001", "Garage").blockingFirst());
        // A view model separate from the store changes the share flag of the same row, which is
        // checked below through isCanShareDevice.
        new SyncSuccessViewModel(RuntimeEnvironment.getApplication()).updateDeviceShareState("HW51ZEH4SF000001");
        store.deleteData("HW51ZEH4SF000002");
        stored = store.getOneDeviceItemBySn("HW51ZEH4SF000001").blockingFirst();
        assertEquals("Garage", stored.getDeviceName());
        assertFalse(stored.isCanShareDevice());
        assertEquals("[HW51ZEH4SF000001]", sns(store));

        // Unbinding the account: the cleaner drops each listed device's machine secret.
        MmkvStore.getInstance().putValue("42_auth_machine_secret_HW51ZEH4SF000001", "s");
        DeviceSecretCleaner.clearUserDeviceSecrets();
        // The cleaner works in the background, so the test polls up to 400 times at 50 ms (20 s)
        // for the key to disappear.
        for (int i = 0; i < 400 && MmkvStore.getInstance().isKeyPresent("42_auth_machine_secret_HW51ZEH4SF000001"); i++) {
            Thread.sleep(50);
        }
        assertFalse(MmkvStore.getInstance().isKeyPresent("42_auth_machine_secret_HW51ZEH4SF000001"));
        store.deleteDeviceItems(Collections.singletonList(stored));
        assertEquals("[]", sns(store));

        // The start's reset mark drops devices left unadded for over a day on the first list load
        // only (the cleaner's, above): a later load keeps one.
        DeviceListItemBean unadded = new DeviceListItemBean();
        unadded.setSn("HW51ZEH4SF000003");
        unadded.setBleAddress("AA:BB:CC:DD:EE:03");
        unadded.setAddState(1);
        store.insertData(unadded, 1000L);
        assertEquals(1, store.getLocalData().blockingFirst().size());
    }

    @Test
    public void aFailedCsaLookupIsAnErrorAndNoneOnceTheScreenHasGone() throws Exception {
        // Rx sends errors that no subscriber can receive to this global handler, so collecting
        // them lets the test assert that there were none.
        List<Throwable> undeliverable = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(undeliverable::add); // an error nobody hears: the app would crash
        // asked signals that the request reached the server, and left holds the response back
        // until the observer is disposed, which forces the order dispose first, failure second.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        // Port 0 lets the OS choose a free port, which is read back below to build the base URL.
        HttpServer csa = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        csa.createContext("/dcl/model/models/", exchange -> {
            asked.countDown();
            try {
                left.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(404, -1); // no such model
            exchange.close();
        });
        csa.start();
        String local = "http://127.0.0.1:" + csa.getAddress().getPort() + "/";
        NodeGroupApi api = ApiService.createService(local, NodeGroupApi.class);
        // The proxy routes any NodeGroupApi call to fetchUrlCall, taking its first argument as a
        // URL and swapping the CSA host for the local server.
        MatterManager.getInstance().getService().service = (NodeGroupApi) Proxy.newProxyInstance(NodeGroupApi.class.getClassLoader(),
                new Class<?>[]{NodeGroupApi.class}, (proxy, method, args) -> api.fetchUrlCall(((String) args[0]).replace("https://on.dcl.csa-iot.org/", local)));
        DeviceItemService store = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
        try {
            // the select screen goes away while its lookup is under way
            DisposableObserver<CsaDeviceInfo> screen = new DisposableObserver<CsaDeviceInfo>() {
                @Override public void onNext(CsaDeviceInfo info) { }
                @Override public void onError(Throwable e) { }
                @Override public void onComplete() { }
            };
            // Subscribing on a separate thread keeps the test thread free to dispose the observer
            // while the server holds the request open.
            Thread lookup = new Thread(() -> store.queryDeviceTypeFromCsa("AA:BB:CC:DD:EE:FF", 4937, 1).subscribe(screen));
            lookup.start();
            assertTrue(asked.await(5, TimeUnit.SECONDS));
            screen.dispose();
            left.countDown();
            // Joining for up to 5 s gives the 404 time to be processed before the undeliverable
            // list is checked.
            lookup.join(5000);
            assertEquals("[]", undeliverable.toString());
            // a screen still there hears the failure on its error path
            store.queryDeviceTypeFromCsa("AA:BB:CC:DD:EE:FF", 4937, 1).test().assertNoValues().assertError(IllegalStateException.class);
        } finally {
            csa.stop(0);
            MatterManager.getInstance().service = null;
        }
    }

    // Reads every row once through getOriginLocalData and returns the serials sorted, so
    // comparisons do not depend on query order; an empty table gives "[]".
    private static String sns(DeviceItemService store) {
        List<String> sns = new ArrayList<>();
        for (DeviceListItemBean row : store.getOriginLocalData().blockingFirst()) {
            sns.add(row.getSn());
        }
        Collections.sort(sns);
        return sns.toString();
    }
}
