/*
 * Exercises VideoViewActivity and FloatingViewService under Robolectric with the same two-entry
 * list. ShadowVideoView reports the path, state and position each player set, the window manager's
 * shadow lists the overlay views, and started services and activities are read back as intents
 * rather than run. Together the tests follow the hand-off both ways, from full screen to floating
 * and back, and check that the position and the playback time travel along.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.media.VideoInfo;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.player_video.VideoViewActivity;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.services.FloatingViewService;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private static ArrayList<VideoInfo> videos() {
        ArrayList<VideoInfo> videos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            VideoInfo info = new VideoInfo();
            info.title = "Video " + i;
            info.path = "/sdcard/Movies/video" + i + ".mp4";
            // 125000 ms and 3725000 ms, which TextFormatter would show as "02:05" and "1:02:05".
            info.duration = i == 0 ? 125000 : 3725000;
            videos.add(info);
        }
        return videos;
    }

    private static Intent intent(Class<?> target, int position) {
        return new Intent(RuntimeEnvironment.getApplication(), target)
                .putExtra("EXTRA_VIDEOS", videos()).putExtra("EXTRA_POSITION", position);
    }

    private static VideoViewActivity player(Intent intent) {
        // setup() runs create through resume, so play() in onCreate has already started the video.
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
    }

    private static ShadowVideoView video(VideoViewActivity activity) {
        return shadowOf((VideoView) activity.findViewById(R.id.video_view));
    }

    @Test
    public void playsTheTappedEntryFromStartFrom() {
        VideoViewActivity activity = player(intent(VideoViewActivity.class, 1).putExtra("START_FROM", 5000));
        assertEquals("/sdcard/Movies/video1.mp4", video(activity).getVideoPath());
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());
        // The shadow keeps the seekTo target as the current position, so 5000 shows that playback
        // began at START_FROM.
        assertEquals(5000, ((VideoView) activity.findViewById(R.id.video_view)).getCurrentPosition());
        assertEquals("Video 1", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void endOfAVideoPlaysTheNextOnlyWhenSwitchingIsOn() {
        VideoViewActivity activity = player(intent(VideoViewActivity.class, 0));
        // Calls the registered listener directly as if playback had ended; null is enough because
        // the listener never uses its argument.
        video(activity).getOnCompletionListener().onCompletion(null);
        // With switching on, the end of entry 0 loads entry 1 in the same activity.
        assertEquals("/sdcard/Movies/video1.mp4", video(activity).getVideoPath());
        assertEquals("Video 1", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertFalse(activity.isFinishing());
        video(activity).getOnCompletionListener().onCompletion(null);
        // Entry 1 is the last, so its end finishes the activity.
        assertTrue(activity.isFinishing());

        // The flag is static, so it affects every player built after this line.
        BaseActivity.switchToNextVideo = false;
        VideoViewActivity noSwitch = player(intent(VideoViewActivity.class, 0));
        video(noSwitch).getOnCompletionListener().onCompletion(null);
        assertTrue(noSwitch.isFinishing());
    }

    @Test
    public void popupHandsOnToTheFloatingPlayer() {
        VideoViewActivity activity = player(intent(VideoViewActivity.class, 1).putExtra("START_FROM", 7000));
        activity.findViewById(R.id.popup).performClick();
        // The popup closes the full-screen player right after it starts the service.
        assertTrue(activity.isFinishing());
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingViewService.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getIntExtra("EXTRA_POSITION", -1));
        // 7000 comes from getCurrentPosition after the seek to START_FROM.
        assertEquals(7000, service.getIntExtra("START_FROM", -1));
        // The whole list is passed on, not only the current entry.
        assertEquals(2, ((ArrayList<?>) service.getSerializableExtra("EXTRA_VIDEOS")).size());
    }

    private static ServiceController<FloatingViewService> floating(Intent intent) {
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1.
        return Robolectric.buildService(FloatingViewService.class, intent).create().startCommand(0, 1);
    }

    /** The overlay windows that the floating player added. */
    private static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Robolectric keeps the views added through the window manager, and that is how the test
        // sees the overlay.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @Test
    public void floatingPlayerPlaysClosesAndMaximizes() {
        ServiceController<FloatingViewService> controller = floating(intent(FloatingViewService.class, 1).putExtra("START_FROM", 4000));
        FloatingViewService service = controller.get();
        // One start adds exactly one overlay.
        assertEquals(1, windows().size());
        View window = windows().get(0);
        assertEquals("Video 1", ((TextView) window.findViewById(R.id.line1)).getText().toString());
        VideoView videoView = window.findViewById(R.id.radio);
        assertEquals("/sdcard/Movies/video1.mp4", shadowOf(videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());

        window.findViewById(R.id.open_full_video).performClick();
        // Maximizing starts VideoViewActivity from the service with the position and time the
        // service was given, and the service then stops itself.
        Intent full = shadowOf(service).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), full.getComponent().getClassName());
        // 4000 is the START_FROM the service was started with.
        assertEquals(4000, full.getIntExtra("START_FROM", -1));
        assertEquals(1, full.getIntExtra("EXTRA_POSITION", -1));
        assertTrue(shadowOf(service).isStoppedBySelf());

        controller.destroy();
        // Destroying the service removes its overlay.
        assertEquals(0, windows().size());

        ServiceController<FloatingViewService> again = floating(intent(FloatingViewService.class, 1));
        // A second start of the same service with entry 0 and start id 2 changes what it plays
        // instead of adding a second window.
        FloatingViewService other = again.withIntent(intent(FloatingViewService.class, 0)).startCommand(0, 2).get();
        assertEquals(1, windows().size());
        window = windows().get(0);
        assertEquals("Video 0", ((TextView) window.findViewById(R.id.line1)).getText().toString());
        window.findViewById(R.id.close_btn).performClick();
        // Close makes the service stop itself.
        assertTrue(shadowOf(other).isStoppedBySelf());
    }

    @Test
    public void floatingPlayerWithoutVideosStops() {
        // An intent with no extras at all.
        FloatingViewService service = floating(new Intent(RuntimeEnvironment.getApplication(), FloatingViewService.class)).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Nor does it add an overlay.
        assertEquals(0, windows().size());
    }
}
