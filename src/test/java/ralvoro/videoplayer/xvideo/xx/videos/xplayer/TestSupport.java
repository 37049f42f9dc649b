/*
 * Shared helpers for the tests. addVideos writes the VIDEOS rows as zero-filled files and
 * registers each with MediaStoreProvider along with its duration. waitUntil pumps the main looper
 * and polls a condition, which listedTitles and waitForTitles use to read the video list once
 * background loads are done. selectTab clicks a tab on MajimainActivity and lets the click's work
 * run.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.flyco.tablayout.CommonTabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.MediaStoreProvider;

/** Shared by the tests: the media stand-in filled with a few videos, and waiting on loaders. */
final class TestSupport {
    /** Title, folder, date added (s), size (bytes), duration (ms). */
    static final Object[][] VIDEOS = {
            {"Concatenate", "Movies", 100L, 300, 2000L},
            {"Alpha", "Camera", 200L, 100, 3000L},
            {"Cat Walk", "Camera", 300L, 200, 1000L},
    };

    /** Registers the media stand-in and adds VIDEOS as files under dir (external storage if null). */
    static List<File> addVideos(File dir) throws IOException {
        // Registering under the "media" authority sends MediaStore queries to this provider; it is
        // set up again on each call.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        List<File> files = new ArrayList<>();
        for (Object[] v : VIDEOS) {
            // Each file goes to dir/folder/title.mp4, e.g. dir/Camera/Alpha.mp4.
            File file = new File(new File(dir, (String) v[1]), v[0] + ".mp4");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The file length equals the size column, so Alpha is 100 bytes, Cat Walk 200 and
                // Concatenate 300, which is what size sorting sees.
                out.write(new byte[(Integer) v[3]]);
            }
            // Seconds become milliseconds, e.g. Alpha's 200 s gives 200000 ms.
            file.setLastModified((Long) v[2] * 1000);
            // The duration is passed separately because the zero-filled file holds no media to
            // read it from.
            MediaStoreProvider.addFile(RuntimeEnvironment.getApplication().getContentResolver(), file, (Long) v[4]);
            files.add(file);
        }
        return files;
    }

    /** Runs the main looper while background loads finish, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        // Ten-second deadline for the condition.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first delivers callbacks posted by finished background loads before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short sleep gives background threads time between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The titles that the activity's video list shows, in order. */
    static List<String> listedTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        AbsListView list = activity.findViewById(R.id.grid);
        // A missing list or adapter yields an empty list, so a waiting condition simply keeps
        // polling.
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Cursor row = (Cursor) adapter.getItem(i);
            // Adapter items are cursors, and the title column is looked up by name.
            titles.add(row.getString(row.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));
        }
        return titles;
    }

    static void waitForTitles(Activity activity, List<String> expected) {
        waitUntil(() -> listedTitles(activity).equals(expected));
    }

    /** A user's tap on a tab of MajimainActivity. */
    static void selectTab(Activity activity, int tab) {
        CommonTabLayout tabs = activity.findViewById(R.id.tl_3);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
