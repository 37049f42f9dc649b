/*
 * Drives the playlist screens under Robolectric. PlaylistActivity creates a playlist through
 * MakeMyPlaylistActivity and adds a track to a tapped playlist or to favourites;
 * OtherPlaylistActivity moves a track; CatefactActivity lists one folder's videos. Helpers build a
 * titled Track, open a screen with it as the "EXTRA_TRACK" extra, and read back the playlist names
 * stored for a path through MyProvider.TRACK_URI. The screens and the direct PlaylistDao calls
 * share the application's content provider. Lists fill in the background, so each test waits with
 * waitUntil before it taps or reads a result.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvoro.videoplayer.xvideo.xx.videos.xplayer.TestSupport.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model.Track;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.catalog.Utils;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.db.MyProvider;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.db.PlaylistDao;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every track built here has the title "Alpha", which the toast assertions below expect before
     * each message.
     */
    private static Track track(String path) {
        Track track = new Track();
        track.title = "Alpha";
        track.path = path;
        return track;
    }

    /**
     * A null track leaves the extra off, so a test can see how a screen reacts when it has none.
     * setup() runs create, start and resume before the activity is returned.
     */
    private static <T extends Activity> T open(Class<T> type, Track track) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (track != null) {
            intent.putExtra("EXTRA_TRACK", track);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The playlist names per track row of the path. */
    private String playlistsOf(String path) {
        // Rows are sorted by playlist_name so the string is stable. A row whose playlist name is
        // empty shows as "[]" and sorts before named ones, as in "[][Road]".
        Cursor c = context.getContentResolver().query(MyProvider.TRACK_URI, new String[]{"playlist_name"},
                "path = ?", new String[]{path}, "playlist_name");
        StringBuilder names = new StringBuilder();
        while (c.moveToNext()) {
            names.append('[').append(c.getString(0)).append(']');
        }
        c.close();
        return names.toString();
    }

    /**
     * The adapter fills asynchronously, so a count read right after setup may come from before the
     * load has finished.
     */
    private static void waitForRows(ListView list, int rows) {
        waitUntil(() -> list.getAdapter().getCount() == rows);
    }

    /** Taps the one listed playlist; returns the result code that the screen closes with. */
    private static int tapThePlaylist(Activity activity) {
        ListView list = activity.findViewById(R.id.grid);
        // Waits for exactly one row; with any other number of playlists this times out instead of
        // tapping.
        waitForRows(list, 1);
        shadowOf(list).performItemClick(0);
        // The result code is read only once the screen is finishing, because the tap's write can
        // complete after the click returns.
        waitUntil(activity::isFinishing);
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void newPlaylistIsNamedCreatedAndListed() {
        PlaylistActivity activity = open(PlaylistActivity.class, track("/v/a.mp4"));
        ListView list = activity.findViewById(R.id.grid);
        // Waiting for an empty list first makes sure the initial load has run, so the later
        // one-row wait reflects the new playlist.
        waitForRows(list, 0);
        activity.findViewById(R.id.newButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MakeMyPlaylistActivity.class.getName(), request.intent.getComponent().getClassName());

        // A started-for-result activity is not launched by itself here, so the test builds it from
        // the recorded intent.
        MakeMyPlaylistActivity make = Robolectric.buildActivity(MakeMyPlaylistActivity.class, request.intent).setup().get();
        // A click with an empty name must keep the screen open and toast empty_field.
        make.findViewById(R.id.create).performClick();
        assertFalse(make.isFinishing());
        assertEquals(context.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
        ((EditText) make.findViewById(R.id.playlist)).setText("Road");
        make.findViewById(R.id.create).performClick();
        assertTrue(make.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(make).getResultCode());
        Intent result = shadowOf(make).getResultIntent();
        assertEquals("Road", result.getStringExtra("EXTRA_ALBUM_TITLE"));

        // Handing the result back to the first screen is what creates "Road" and reloads its list.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        waitForRows(list, 1);
        assertEquals("Road", ((Cursor) list.getItemAtPosition(0)).getString(1));

        // Delivering the same name a second time fails to create it, so the failure toast shows
        // and the list stays at one row.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        waitUntil(() -> context.getString(R.string.playlist_created_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void addToATappedPlaylistOrToFavourites() {
        // The playlist is created directly through the DAO so that the screen starts with one
        // listed row.
        assertTrue(PlaylistDao.createPlaylist(context, "Road"));
        assertEquals(Activity.RESULT_OK, tapThePlaylist(open(PlaylistActivity.class, track("/v/a.mp4"))));
        // The toast reads the track title, a space, then added_in_favorite, even though a named
        // playlist was tapped.
        assertEquals("Alpha " + context.getString(R.string.added_in_favorite), ShadowToast.getTextOfLatestToast());
        assertEquals("[Road]", playlistsOf("/v/a.mp4"));

        PlaylistActivity favourites = open(PlaylistActivity.class, track("/v/a.mp4"));
        // The ok button files the track under an empty playlist name, which adds the "[]" row next
        // to "[Road]".
        favourites.findViewById(R.id.ok).performClick();
        waitUntil(favourites::isFinishing);
        assertEquals("[][Road]", playlistsOf("/v/a.mp4"));
    }

    @Test
    public void aFailingWriteCannotAdd() {
        // A track with a null path makes the write fail, so the screen closes with RESULT_CANCELED
        // and the cannot_add toast.
        PlaylistActivity activity = open(PlaylistActivity.class, track(null));
        activity.findViewById(R.id.ok).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("Alpha " + context.getString(R.string.cannot_add_into_favorite), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void moveToAnotherPlaylist() {
        PlaylistDao.createPlaylist(context, "Road");
        // The track starts in the empty-named playlist; tapping "Road" moves it, so only "[Road]"
        // is left afterwards.
        assertTrue(PlaylistDao.addToPlaylist(context, track("/v/a.mp4"), ""));
        assertEquals(Activity.RESULT_OK, tapThePlaylist(open(OtherPlaylistActivity.class, track("/v/a.mp4"))));
        assertEquals("[Road]", playlistsOf("/v/a.mp4"));

        new Utils.StudioVideoInsserTask(context, track("/v/b.mp4")).run(); // played, in no playlist
        // The list still shows its one playlist, but moving b.mp4 ends with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, tapThePlaylist(open(OtherPlaylistActivity.class, track("/v/b.mp4"))));

        // Without a track extra, OtherPlaylistActivity is already finishing when setup returns.
        assertTrue(open(OtherPlaylistActivity.class, null).isFinishing());
    }

    @Test
    public void folderWindowListsThatFolder() throws Exception {
        // Adds the three VIDEOS files, two of which sit in the Camera folder.
        addVideos(new File(context.getCacheDir(), "videos"));
        Track folder = new Track();
        folder.name = "Camera";
        folder.bucketName = "Camera";
        folder.bucketId = "12345";
        // The folder is described only by its name and bucket fields. The list must show just
        // Camera's two videos, in the order "Alpha", "Cat Walk".
        CatefactActivity activity = open(CatefactActivity.class, folder);
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        waitUntil(() -> listedTitles(activity).size() == 2);
        assertEquals(Arrays.asList("Alpha", "Cat Walk"), listedTitles(activity));
        // Tapping the title image finishes the screen at once, so no wait is needed before the
        // check.
        activity.findViewById(R.id.titleImage).performClick();
        assertTrue(activity.isFinishing());
    }
}
