package com.melrivel.ihuhu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.android.baselibrary.BuildConfigUtil;
import com.android.baselibrary.widget.headimage.ClipImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against stubs/server started on a free port; screens are opened the way the app
 * opens them and destroyed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerBackedTest {

    protected Server server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = Server.start(0);
        BuildConfigUtil.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        RongIMClient.setServerInfo(BuildConfigUtil.BASE_URL, null);
    }

    @After
    public void stopServer() {
        RongIM.getInstance().logout();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Opens the screen that the app started last, which must be of the given type.
     */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /**
     * Runs the main looper until the condition holds; network answers arrive from other threads.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A field, declared by the owner's class or a superclass, that the test cannot reach otherwise. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** A small picture in the app's cache folder. */
    protected static File picture(String name) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Takes the album of the picture popup host has open, picks the picture and crops it; the crop goes back to host. */
    protected void pickAndCrop(Activity host, File picture) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_album).performClick();
        Intent picked = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent clip = shadowOf(host).getNextStartedActivityForResult().intent;
        ClipImageActivity clipper = launch(ClipImageActivity.class, clip);
        Intent crop = shadowOf(clipper).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picture), crop.getData());
        Uri cropped = crop.getParcelableExtra("output");
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(clipper).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", cropped));
        assertTrue(clipper.isFinishing());
        shadowOf(host).receiveResult(clip, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
    }
}
