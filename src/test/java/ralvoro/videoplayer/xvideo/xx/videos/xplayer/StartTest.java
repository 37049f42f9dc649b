/*
 * Tests BC_Splash. After a one-second delay it goes to HomePage and finishes when the storage
 * permissions are held or the SDK level is 21; otherwise it asks for them with request code 1. A
 * refusal shows a "Permission" dialog whose OK finishes the splash, while a grant starts
 * SetupService and then HomePage. Permission results are delivered by calling
 * onRequestPermissionsResult directly.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.service.SetupService;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Both storage permissions, in the same order as the grant-result arrays passed below.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private BC_Splash splashAfterDelay() {
        BC_Splash splash = Robolectric.setupActivity(BC_Splash.class);
        // Advancing the main looper's clock by one second runs whatever the splash posted with a
        // delay of up to one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    @Test
    public void grantedPermissionGoesHome() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        BC_Splash splash = splashAfterDelay();
        assertEquals(HomePage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void api21GoesHomeWithoutAsking() {
        BC_Splash splash = Robolectric.setupActivity(BC_Splash.class);
        // SDK_INT is changed after setup but before the delay runs, so the delayed check sees 21.
        // The finally block sets it back to 35 even if idling throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertEquals(HomePage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionShowsDialogWhoseOkCloses() {
        BC_Splash splash = splashAfterDelay();
        // Without held permissions, the request must use code 1, the code the callbacks below are
        // given.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Permission", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets any work queued by the OK click run before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedInRequestStartsSetupThenHome() throws Exception {
        BC_Splash splash = splashAfterDelay();
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(SetupService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent home = shadowOf(splash).getNextStartedActivity(); // the permission request
        // HomePage is started after work off the main thread, so this polls up to 200 times at 50
        // ms (about 10 s) for an intent with a component.
        for (int i = 0; i < 200 && (home == null || home.getComponent() == null); i++) {
            Thread.sleep(50);
            home = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
