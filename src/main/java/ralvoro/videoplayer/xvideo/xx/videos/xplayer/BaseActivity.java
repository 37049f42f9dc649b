/*
 * Base activity whose onCreate applies app-wide settings kept in static volatile fields: it locks
 * portrait orientation and keeps the screen on when those flags are set, resizes for the soft
 * keyboard, and hides the action bar.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

public class BaseActivity extends FragmentActivity {
    /**
     * These are shared static flags, volatile so that a write on one thread is seen on others;
     * only portraitOnly and keepScreenOn are read here.
     */
    public static volatile boolean switchToNextVideo;
    public static volatile boolean portraitOnly;
    public static volatile boolean keepScreenOn;
    public static volatile boolean mainVideoViewer;
    public static volatile int themeId;
    public static volatile int layoutMode;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This is read only at creation, so changing the flag later affects only activities
        // created afterwards.
        if (portraitOnly) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The action bar is hidden whenever present.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
