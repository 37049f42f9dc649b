/*
 * Holds the process-wide application object, installs multidex before anything else runs, and on
 * creation copies saved viewer preferences into static fields on BaseActivity so other code reads
 * them without going back to SharedPreferences.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;

import java.util.concurrent.ConcurrentHashMap;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.BaseActivity;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model.PrefKeys;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.catalog.AppHelper;

public class MyApp extends Application {
	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static MyApp instance;
	public AppHelper helper;
	/**
	 * A ConcurrentHashMap lets several threads read and write without outside locking, but it
	 * rejects null keys and values.
	 */
	public ConcurrentHashMap<String, String>  cache = new ConcurrentHashMap<>();

	public static MyApp getInstance(){
		return instance;
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		helper = new AppHelper(this);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		BaseActivity.mainVideoViewer = pref.getBoolean("main_video_viewer", true);
		BaseActivity.switchToNextVideo = pref.getBoolean("switch_to_next_video", true);
		BaseActivity.portraitOnly = pref.getBoolean("portrait_mode_off", false);
		BaseActivity.keepScreenOn = pref.getBoolean("sleep_mode_off", false);
		BaseActivity.layoutMode = pref.getInt(PrefKeys.KEY_LAYOUT_MODE, 0);
		// The layout choice is stored as a string, so it is parsed here; a non-numeric stored
		// value would throw NumberFormatException during startup.
		BaseActivity.themeId = Integer.valueOf(pref.getString("layout", "0"));
	}
	
}
