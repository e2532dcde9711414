/*
 * Checks that the launcher activity is SplashActivity and that its dialog stays up until the app
 * info request has run and its result is in the session. The IO scheduler is swapped for one that
 * only queues work, so the dialog can be inspected before the request runs. The queue then runs on
 * a worker thread, and the main looper is drained to deliver the result.
 */
package com.alnotor.addme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.alnotor.addme.model.data.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsLoadingDialogUntilAppInfoIsStored() throws InterruptedException {
        AddMeApp app = (AddMeApp) RuntimeEnvironment.getApplication();
        assertEquals(SplashActivity.class.getName(), app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        SessionManager session = app.getComponent().sessionManager();
        // The background work waits until the dialog has been seen.
        List<Runnable> background = new ArrayList<>();
        // setOnIOScheduler changes what Schedulers.io() returns until reset, which is why finally
        // undoes it before other tests run.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(background::add));
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Before the request runs, the session already has an app info object, but without a
            // VIP SKU.
            assertNull(session.getAppInfo().getVipSku());

            // join waits until the queued request has run and posted its result to the main
            // looper.
            Thread worker = new Thread(() -> background.forEach(Runnable::run));
            worker.start();
            worker.join();
            // Robolectric's main looper holds posted work until idle() runs it; without this the
            // dialog would still be showing.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals("vip_monthly", session.getAppInfo().getVipSku());
            // Status 1 requires a matching package and version with in_review true, as ModelTest
            // pins down.
            assertEquals(1, session.getAppInfo().getVersionStatus(session.getContext()));
        } finally {
            RxJavaHooks.reset();
        }
    }
}
