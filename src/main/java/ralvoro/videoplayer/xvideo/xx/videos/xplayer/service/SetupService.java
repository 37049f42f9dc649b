/*
 * onStartCommand only starts a thread and returns. The thread collects the matching paths, passes
 * them all to the media scanner in one scanFile call, and stops the service with the id of this
 * start.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Readies the video library once storage may be read: walks external storage on a worker thread,
 * hands the video files to the media scanner, then stops itself.
 */
public class SetupService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		new Thread(new Runnable() {
			public void run() {
				ArrayList<String> paths = new ArrayList<>();
				collectVideos(Environment.getExternalStorageDirectory(), paths);
				MediaScannerConnection.scanFile(getApplicationContext(), paths.toArray(new String[0]), null, null);
				// stopSelf with a start id stops only if no later start has arrived, so a second
				// start keeps the service running until its own thread calls this.
				stopSelf(startId);
			}
		}).start();
		// The system does not restart the service if it is killed during the walk.
		return START_NOT_STICKY;
	}

	private static void collectVideos(File dir, ArrayList<String> paths) {
		File[] files = dir.listFiles();
		// listFiles returns null for a directory that cannot be read, so that branch is skipped.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				collectVideos(file, paths);
			} else {
				// The type comes from the name, as openVideo does.
				String type = URLConnection.guessContentTypeFromName(file.getName());
				// A name with an unknown extension gives a null type and is left out.
				if (type != null && type.startsWith("video/")) {
					paths.add(file.getAbsolutePath());
				}
			}
		}
	}
}
