/*
 * Keeps six process-wide lists of strings as two sets of parallel link, name and icon lists. They
 * are static and mutable, so any code that fills or clears one changes what every holder of that
 * list sees, including an adapter given it by reference.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.catalog;

import java.util.ArrayList;

/**
 * The app lists shown by BackActivity: app* are filled from the catalog server, preset* are the
 * lists given to its GridAppAdapter.
 */
public final class AppCatalog {
	public static final ArrayList<String> appIcons = new ArrayList<>();
	public static final ArrayList<String> appNames = new ArrayList<>();
	public static final ArrayList<String> appLinks = new ArrayList<>();
	public static final ArrayList<String> presetLinks = new ArrayList<>();
	public static final ArrayList<String> presetNames = new ArrayList<>();
	public static final ArrayList<String> presetIcons = new ArrayList<>();
}
