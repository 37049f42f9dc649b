/*
 * Turns milliseconds into whole seconds, dropping the remainder, for Utils.formatDuration; 125000
 * ms gives "02:05".
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.util;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.catalog.Utils;

public final class TextFormatter {
	/** The duration text of a length in milliseconds. */
	public static String format(int ms) {
		return Utils.formatDuration(ms / 1000);
	}
}
