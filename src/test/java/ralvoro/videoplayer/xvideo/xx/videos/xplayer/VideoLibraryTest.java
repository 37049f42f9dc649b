/*
 * Exercises MajimainActivity over the three VIDEOS files written to a fresh temporary folder. It
 * covers sort choices saved to preferences, the folder tab's spinner, the search tab with its
 * clear icon, and the layout setting choosing list or grid. It also covers opening a video in
 * VideoViewActivity or in an outside player. Lists load in the background, so each test waits for
 * the expected titles before acting.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvoro.videoplayer.xvideo.xx.videos.xplayer.TestSupport.*;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.db.MyProvider;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.media.VideoInfo;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.player_video.VideoViewActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private List<File> files;

    @Before
    public void setUp() throws Exception {
        // Files come back in VIDEOS order: 0 Concatenate, 1 Alpha, 2 Cat Walk.
        files = addVideos(tmp.getRoot());
    }

    private MajimainActivity start() {
        return Robolectric.buildActivity(MajimainActivity.class).setup().get();
    }

    @Test
    public void allVideoSortIsSavedAndRestored() {
        MajimainActivity activity = start();
        assertEquals("All Video", activity.toolbar.getTitle().toString());
        // Sort 0 lists titles alphabetically.
        waitForTitles(activity, Arrays.asList("Alpha", "Cat Walk", "Concatenate"));
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        waitForTitles(activity, Arrays.asList("Cat Walk", "Alpha", "Concatenate"));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("SPINNER_POSITION_SORT", -1));

        // A new activity restores position 1 from SPINNER_POSITION_SORT and sorts the same way.
        MajimainActivity again = start();
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner)).getSelectedItemPosition());
        waitForTitles(again, Arrays.asList("Cat Walk", "Alpha", "Concatenate"));
    }

    @Test
    public void sortBySizeAndDurationAndASavedIndexPastTheArrayFallsBack() {
        // A saved position of 9 lies past the sort options, so the spinner falls back to 0.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("SPINNER_POSITION_SORT", 9).commit();
        MajimainActivity activity = start();
        Spinner spinner = activity.findViewById(R.id.spinner);
        assertEquals(0, spinner.getSelectedItemPosition());
        // Sort 2 puts the largest first: Concatenate 300, Cat Walk 200, Alpha 100 bytes.
        spinner.setSelection(2);
        waitForTitles(activity, Arrays.asList("Concatenate", "Cat Walk", "Alpha"));
        // Sort 3 puts the longest first: Alpha 3000, Concatenate 2000, Cat Walk 1000 ms.
        spinner.setSelection(3);
        waitForTitles(activity, Arrays.asList("Alpha", "Concatenate", "Cat Walk"));
    }

    @Test
    public void folderTabListsEachFolder() {
        MajimainActivity activity = start();
        selectTab(activity, 1);
        assertEquals("Folder", activity.toolbar.getTitle().toString());
        // The spinner fills asynchronously with "All" plus the two folders.
        waitUntil(() -> ((Spinner) activity.findViewById(R.id.spinner)).getCount() == 3);
        Spinner spinner = activity.findViewById(R.id.spinner);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            names.add((String) spinner.getItemAtPosition(i));
        }
        assertEquals("All", names.get(0));
        // Only "All" has a fixed place; the folders are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("All", "Camera", "Movies")), new HashSet<>(names));
        waitUntil(() -> listedTitles(activity).size() == 3);

        int movies = names.indexOf("Movies");
        // Movies holds only Concatenate, and the chosen position is saved under
        // SPINNER_POSITION_CATEGORIES.
        spinner.setSelection(movies);
        waitForTitles(activity, Arrays.asList("Concatenate"));
        assertEquals(movies, PreferenceManager.getDefaultSharedPreferences(activity).getInt("SPINNER_POSITION_CATEGORIES", -1));
        spinner.setSelection(0);
        waitUntil(() -> listedTitles(activity).size() == 3);
    }

    @Test
    public void searchListsMatchingTitlesAndClearIconListsAll() {
        MajimainActivity activity = start();
        selectTab(activity, 2);
        assertEquals("Search", activity.toolbar.getTitle().toString());
        waitUntil(() -> listedTitles(activity).size() == 3);
        ralvoro.videoplayer.xvideo.xx.videos.xplayer.views.MyAutoCompleteTextView field = activity.findViewById(R.id.search);
        // "cat" matches Cat Walk and Concatenate but not Alpha, so matching ignores case and finds
        // the text inside a title.
        field.setText("cat");
        waitUntil(() -> new HashSet<>(listedTitles(activity)).equals(new HashSet<>(Arrays.asList("Cat Walk", "Concatenate"))));
        // A touch lifted at the field's right edge counts as a tap on the clear icon: the text
        // empties and all three videos are listed again.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 1, 5, 0));
        assertEquals("", field.getText().toString());
        waitUntil(() -> listedTitles(activity).size() == 3);
    }

    @Test
    public void tabCardKeepsItsTitleWhenRecreated() {
        // A bare FragmentActivity hosts the CardFragment, so recreate() checks that the title
        // survives recreation on its own.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CardFragment.newInstance("Switch ViewPager Folder")).commitNow();
        controller.recreate();
        assertEquals("Switch ViewPager Folder", ((TextView) controller.get().findViewById(R.id.card_title_tv)).getText().toString());
    }

    @Test
    public void layoutSettingPicksListOrGrid() {
        AbsListView list = start().findViewById(R.id.grid);
        assertTrue(list instanceof ListView);
        // themeId is static, so setting it here applies to the next screen: 2 gives a GridView
        // with 3 columns.
        BaseActivity.themeId = 2;
        GridView grid = start().findViewById(R.id.grid);
        assertEquals(3, grid.getNumColumns());
    }

    @Test
    public void openVideoInTheViewerPassesTheListAndPosition() {
        MajimainActivity activity = start();
        waitForTitles(activity, Arrays.asList("Alpha", "Cat Walk", "Concatenate"));
        // In title order, position 1 is Cat Walk. The intent must carry this position and the
        // whole list.
        shadowOf((AbsListView) activity.findViewById(R.id.grid)).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("EXTRA_POSITION", -1));
        @SuppressWarnings("unchecked")
        ArrayList<VideoInfo> videos = (ArrayList<VideoInfo>) intent.getSerializableExtra("EXTRA_VIDEOS");
        assertEquals(3, videos.size());
        assertEquals("Cat Walk", videos.get(1).title);
        // files.get(2) is Cat Walk's file in VIDEOS order, and 1000 ms is its duration.
        assertEquals(files.get(2).getAbsolutePath(), videos.get(1).path);
        assertEquals(1000, videos.get(1).duration);
    }

    private int recordedTracks() {
        // Counts the track rows whose source is "studiovideo".
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MyProvider.TRACK_URI, null,
                "source = ?", new String[]{"studiovideo"}, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void openVideoOutsideRecordsItAndAsksAnOutsidePlayer() throws Exception {
        // With the built-in viewer off, a tap must hand the file to another app.
        BaseActivity.mainVideoViewer = false;
        MajimainActivity activity = start();
        waitForTitles(activity, Arrays.asList("Alpha", "Cat Walk", "Concatenate"));
        AbsListView list = activity.findViewById(R.id.grid);

        // No app handles the file yet, so the no-app toast shows, but the play is still recorded.
        shadowOf(list).performItemClick(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_no_app_to_launch_file), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> recordedTracks() == 1);

        // Registers an outside activity that accepts file URIs of type video/mp4, so the next tap
        // resolves to it.
        ComponentName player = new ComponentName("other.player", "other.player.Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("file");
        filter.addDataType("video/mp4");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(player, filter);
        shadowOf(list).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Position 0 is Alpha, whose file is files.get(1).
        assertEquals(Uri.fromFile(files.get(1)), started.getData());
        assertEquals("video/mp4", started.getType());

        // With the file deleted, the tap toasts file-not-found. A count of 3 means each of the
        // three taps recorded a row, the missing file included.
        files.get(1).delete();
        shadowOf(list).performItemClick(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_file_not_found), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> recordedTracks() == 3);
    }
}
