/*
 * Takes the application in its constructor and keeps no state from it.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.catalog;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.app.MyApp;

/**
 * Created once by MyApp and kept as MyApp.helper.
 */
public final class AppHelper {
	public AppHelper(MyApp app) {
	}
}
