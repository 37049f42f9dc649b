package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Applies the static settings when each activity is created, so changes reach only activities
 * created afterwards.
 */
public class BaseActivity extends FragmentActivity {
    public static volatile boolean switchToNextVideo;
    public static volatile boolean portraitOnly;
    public static volatile boolean keepScreenOn;
    public static volatile boolean mainVideoViewer;
    public static volatile int themeId;
    public static volatile int layoutMode;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (portraitOnly) {
            // 1 is SCREEN_ORIENTATION_PORTRAIT; 16 below is SOFT_INPUT_ADJUST_RESIZE.
            setRequestedOrientation(1);
        }
        getWindow().setSoftInputMode(16);
        if (keepScreenOn) {
            // 128 is FLAG_KEEP_SCREEN_ON.
            getWindow().addFlags(128);
        }
        // The action bar is hidden whenever present.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
