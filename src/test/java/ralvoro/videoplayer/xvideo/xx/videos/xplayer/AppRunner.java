/*
 * Drives the launch path under Robolectric. It registers a media provider under the media
 * authority, adds every regular file found below the videos folder, and grants storage
 * permissions. It then steps from the splash through HomePage to MajimainActivity, building each
 * activity from the intent the previous one started. Results are printed rather than asserted; the
 * only check is the wait for the list to fill.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import static org.robolectric.Shadows.shadowOf;
import static ralvoro.videoplayer.xvideo.xx.videos.xplayer.TestSupport.listedTitles;
import static ralvoro.videoplayer.xvideo.xx.videos.xplayer.TestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import standin.MediaStoreProvider;

/**
 * Starts the app as a user does (README): the media stand-in holds the files of the folder given
 * as -Dvideos, storage permission is granted, the splash leads to HomePage, whose player button
 * opens MajimainActivity. Prints what each screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    private static void show(Activity activity, String what) {
        // An empty what prints only the class name.
        System.out.println("== " + activity.getClass().getSimpleName() + (what.isEmpty() ? "" : ": " + what));
    }

    /** The words of the text views that lie within the window, in layout order. */
    private static void shownWords(View view, List<String> words) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownWords(((ViewGroup) view).getChildAt(i), words);
            }
        } else if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            words.add(((TextView) view).getText().toString());
        }
    }

    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        List<Path> videos;
        // The walk stream holds directory handles open, hence the try-with-resources; sorting
        // fixes the order in which files are added.
        try (Stream<Path> files = Files.walk(Paths.get(System.getProperty("videos", ".")))) {
            videos = files.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        for (Path file : videos) {
            // Each file becomes a media row through the application's resolver, so the app's
            // queries find it.
            MediaStoreProvider.addFile(RuntimeEnvironment.getApplication().getContentResolver(), file.toFile(), 0);
        }
        // Granted before the splash starts, so the activities' permission checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        BC_Splash splash = Robolectric.setupActivity(BC_Splash.class);
        show(splash, "splash");
        // Moves the main looper's clock forward a second so delayed splash work runs and starts
        // the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building from the captured intent keeps any extras the splash put in it.
        HomePage home = Robolectric.buildActivity(HomePage.class, next).setup().get();
        List<String> buttons = new ArrayList<>();
        shownWords(home.findViewById(android.R.id.content), buttons);
        show(home, "buttons " + String.join(", ", buttons));
        // The click only records a started intent; the next line builds the activity from it.
        home.findViewById(R.id.player).performClick();

        MajimainActivity main = Robolectric.buildActivity(MajimainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tl_3);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleView(i).getText().toString());
        }
        show(main, "toolbar \"" + main.toolbar.getTitle() + "\", tabs " + titles);
        // The loader fills the list asynchronously, so the runner waits until one title per file
        // is listed.
        waitUntil(() -> listedTitles(main).size() == videos.size());
        System.out.println("   listed: " + listedTitles(main));
    }
}
