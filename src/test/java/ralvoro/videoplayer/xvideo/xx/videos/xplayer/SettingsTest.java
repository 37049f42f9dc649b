/*
 * Checks that stored preferences reach the screens and that the settings screen acts on them.
 * After MyApp.onCreate runs, BaseActivity's static fields hold the preference values, and screens
 * opened afterwards request an orientation and the keep-screen-on flag from them. Because the
 * fields are static, onCreate is called again after editing preferences. The settings screen is
 * also checked for its layout summary and the relaunch that follows a change, for share, rate and
 * update intents, and for SetupService scanning only video files.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvoro.videoplayer.xvideo.xx.videos.xplayer.TestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model.Track;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.app.MyApp;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.app.SettingsActivity;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.service.SetupService;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    /**
     * Built from the package name. The share text and both view intents must carry exactly this
     * link.
     */
    private final String storeLink = "https://market.android.com/details?id=" + app.getPackageName();

    /**
     * An ordinary screen, opened with a folder track, on which orientation and keep-screen-on are
     * read.
     */
    private Activity baseScreen() {
        Track folder = new Track();
        folder.bucketName = "Camera";
        Intent intent = new Intent(app, CatefactActivity.class).putExtra("EXTRA_TRACK", folder);
        return Robolectric.buildActivity(CatefactActivity.class, intent).setup().get();
    }

    private static boolean keepsScreenOn(Activity activity) {
        // The flag is tested by bitmask because the window's attributes also hold other flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void startUpStateReachesTheScreens() {
        Activity plain = baseScreen();
        // Defaults at start: both switches are true, theme 0, no forced orientation and no
        // keep-screen-on, on both kinds of screen.
        assertTrue(BaseActivity.mainVideoViewer && BaseActivity.switchToNextVideo);
        assertEquals(0, BaseActivity.themeId);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, plain.getRequestedOrientation());
        assertFalse(keepsScreenOn(plain));
        assertFalse(keepsScreenOn(Robolectric.buildActivity(MajimainActivity.class).setup().get()));

        // commit() writes synchronously, so the onCreate call below reads these values. With both
        // mode keys true, new screens request portrait and keep the screen on; layout "3" gives
        // themeId 3.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("portrait_mode_off", true)
                .putBoolean("sleep_mode_off", true).putBoolean("main_video_viewer", false)
                .putBoolean("switch_to_next_video", false).putString("layout", "3").commit();
        app.onCreate();
        assertFalse(BaseActivity.mainVideoViewer || BaseActivity.switchToNextVideo);
        assertEquals(3, BaseActivity.themeId);
        Activity set = baseScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, set.getRequestedOrientation());
        assertTrue(keepsScreenOn(set));
        assertTrue(keepsScreenOn(Robolectric.buildActivity(MajimainActivity.class).setup().get()));
    }

    private static Preference preference(SettingsActivity activity, String key) {
        // The settings fragment is found in android.R.id.content, and each preference is looked up
        // in it by key.
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        return fragment.findPreference(key);
    }

    @Test
    public void layoutChoiceShowsAndRelaunchesOnLeaving() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ListPreference layout = (ListPreference) preference(controller.get(), "layout");
        assertEquals("List", layout.getSummary().toString());
        // The change listener is called by hand because setValue does not call it. After both
        // calls themeId is 2 and the summary reads "Grid 3".
        assertTrue(layout.getOnPreferenceChangeListener().onPreferenceChange(layout, "2"));
        layout.setValue("2");
        assertEquals(2, BaseActivity.themeId);
        assertEquals("Grid 3", layout.getSummary().toString());

        // Leaving the screen after a layout change starts BC_Splash with CLEAR_TOP set.
        controller.pause().stop().destroy();
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(BC_Splash.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A second visit with no change must start nothing when it is left.
        Robolectric.buildActivity(SettingsActivity.class).setup().pause().stop().destroy();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private static void click(SettingsActivity activity, String key) {
        Preference pref = preference(activity, key);
        // The click listener is called directly instead of tapping a row in the preference list.
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
    }

    @Test
    public void shareRateAndUpdateOpenTheStoreLink() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Sharing wraps a plain-text ACTION_SEND carrying the store link inside a chooser.
        click(activity, "share_app");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(storeLink, send.getStringExtra(Intent.EXTRA_TEXT));
        // Rate and update behave the same: each opens the link with ACTION_VIEW.
        for (String key : new String[]{"rate_app", "check_for_update"}) {
            click(activity, key);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(storeLink, view.getDataString());
        }
    }

    @Test
    public void setupScansTheVideoFilesAndStops() throws Exception {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        // Two videos, one in a nested folder, plus a text file. Only the two video paths may reach
        // the scanner, which shows subfolders are searched and the .txt file is skipped.
        File[] files = {new File(movies, "a.mp4"), new File(movies, "deep/b.mpg"), new File(movies, "notes.txt")};
        for (File file : files) {
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile());
        }
        // startCommand(0, 1) passes no flags and start id 1.
        ServiceController<SetupService> controller = Robolectric.buildService(SetupService.class).create().startCommand(0, 1);
        // The saved paths are compared only once the service has stopped itself, so the scan is
        // complete.
        waitUntil(() -> shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(new HashSet<>(Arrays.asList(files[0].getAbsolutePath(), files[1].getAbsolutePath())),
                new HashSet<>(ShadowMediaScannerConnection.getSavedPaths()));
    }
}
