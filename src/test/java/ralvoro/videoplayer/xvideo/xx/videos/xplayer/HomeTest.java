/*
 * Checks HomePage's buttons, its exit dialog and the more-apps screen BackActivity under
 * Robolectric. Started activities are read back from the shadows rather than run. After
 * checkActivities(true), starting an intent that no registered activity handles fails, and that is
 * how the test reaches the toast shown when the store cannot open. The catalog test serves JSON
 * from a local HttpServer, and the offline test removes the active network.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvoro.videoplayer.xvideo.xx.videos.xplayer.TestSupport.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The toast text expected when a store link cannot be opened.
     */
    private static final String NO_STORE = "You don't have Google Play installed";
    private final String pkg = RuntimeEnvironment.getApplication().getPackageName();

    private static String viewed(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Every external link must go out as ACTION_VIEW; the caller compares the data string.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void homeButtonsOpenTheirScreensAndPages() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Five seconds of looper time let delayed work run; the container must still hold no views
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.native_ad_container)).getChildCount());
        // Fails if the layout pushes the button out of the default window.
        assertTrue("the Player button lies within the window", home.findViewById(R.id.player).getGlobalVisibleRect(new Rect()));

        home.findViewById(R.id.player).performClick();
        assertEquals(MajimainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.rate_us).performClick();
        assertEquals("market://details?id=" + pkg, viewed(home));
        home.findViewById(R.id.more_apps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", viewed(home));
        home.findViewById(R.id.update_apps).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, viewed(home));

        // From here on an intent that no registered activity handles fails to start, so rate_us
        // falls back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rate_us).performClick();
        assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.more_back).performClick();
        assertEquals(BackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening BackActivity also finishes HomePage.
        assertTrue(home.isFinishing());
    }

    private static Dialog backPressed(Activity activity) {
        activity.onBackPressed();
        // The latest dialog is the one that onBackPressed has just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitDialogNoStaysYesFinishesRateOpensTheStore() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        Dialog dialog = backPressed(home);
        // No only closes the dialog; the activity keeps running.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        backPressed(home).findViewById(R.id.btn_rateus).performClick();
        // Rate us opens the store page for the app's own package and leaves the activity running.
        assertEquals("market://details?id=" + pkg, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        backPressed(home).findViewById(R.id.btn_rateus).performClick();
        assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());

        backPressed(home).findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());

        // MajimainActivity shows the same exit dialog on back.
        MajimainActivity main = Robolectric.buildActivity(MajimainActivity.class).setup().get();
        backPressed(main).findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void moreAppsListsTheCatalogAndOpensALink() throws Exception {
        // Two entries; the clicks below rely on their order for positions 0 and 1.
        String json = "{\"data\":[{\"app_name\":\"First App\",\"app_link\":\"market://details?id=first.app\",\"app_icon\":\"http://catalog.example/first.png\"},"
                + "{\"app_name\":\"Second App\",\"app_link\":\"market://details?id=second.app\",\"app_icon\":\"http://catalog.example/second.png\"}]}";
        HttpServer server = CatalogServer.start(json.getBytes(StandardCharsets.UTF_8));
        try {
            BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
            GridView grid = back.findViewById(R.id.gvAppList);
            assertEquals(View.VISIBLE, grid.getVisibility());
            // The catalog arrives in the background, so the test waits until the adapter is set
            // and holds both entries.
            waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
            // Passing no recycled view makes the adapter inflate a fresh row for position 1.
            View second = grid.getAdapter().getView(1, null, grid);
            assertEquals("Second App", ((TextView) second.findViewById(R.id.txtname)).getText().toString());

            // Clicking an entry opens its app_link.
            shadowOf(grid).performItemClick(1);
            assertEquals("market://details?id=second.app", viewed(back));
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // With activity checks on, the first entry's link cannot open, so the toast shows
            // instead.
            shadowOf(grid).performItemClick(0);
            assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());

            back.onBackPressed();
            // Back returns to HomePage and finishes this screen.
            assertEquals(HomePage.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
            assertTrue(back.isFinishing());
        } finally {
            // The server is stopped without delay even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void moreAppsOfflineHidesTheGrid() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, BackActivity makes the grid INVISIBLE, so it keeps its space in
        // the layout.
        shadowOf(cm).setActiveNetworkInfo(null);
        BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
        assertEquals(View.INVISIBLE, back.findViewById(R.id.gvAppList).getVisibility());
    }
}
