/*
 * Holds the string keys of two int preferences, a layout mode and a tab position, so the code that
 * reads them and the code that writes them use the same names.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model;

/**
 * Keys of the int preferences kept in the default SharedPreferences.
 */
public final class PrefKeys {
	/** An int; the "layout" list preference stores its own value as a string under "layout". */
	public static final String KEY_LAYOUT_MODE = "KEY_LAYOUT_MODE";
	public static final String TAB_POSITION = "TAB_POSITION";
}
