/*
 * Holds one global, mutable switch that starts out true.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

public final class AppFlags {
    public static boolean enabled = true;
}
