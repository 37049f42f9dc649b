/*
 * Serializable record for one video, sent as a list inside an intent extra; its public fields are
 * title, path, duration and size.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.media;

import android.graphics.Bitmap;

import java.io.Serializable;

public final class VideoInfo implements Serializable {
	private int index = 0;
	public String title = "", path = "";
	private String resolution = "", bucketId = "", bucketName = "",
				  dateAdded = "";
	private long lastModified = 0;
	public int duration = 0, size = 0;
	private Bitmap thumbnail = null;
	private String thumbnailPath = null;
}
