/*
 * Plays one video from a list inside an overlay window drawn over other apps, with a seek bar,
 * elapsed time, play/pause, close and a button that reopens the video full screen. onStartCommand
 * reads the list, index and start offset from the intent extras, inflates the layout, adds it to
 * the window manager, wires up the views and starts playback; any exception there stops the
 * service. Two runnables share the view fields: one reposts itself every 100 ms to refresh the
 * seek bar and time text, and the other hides the controls 5 seconds after a single tap shows
 * them. Touches on the top layout feed the gesture detector and also drag the window. Close,
 * playback completion and the full-screen button all call stopSelf, and onDestroy then removes the
 * window.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.media.VideoInfo;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.player_video.VideoViewActivity;

public class FloatingViewService extends Service {
    /**
     * Root of the overlay window; null until onStartCommand inflates it, so removal code checks it
     * first.
     */
    View floatingView;
    WindowManager windowManager;
    VideoView videoView;
    SeekBar seekBar;
    TextView titleView, timeView;
    ImageView playButton;
    View controlsView;
    VideoInfo currentVideo;

    GestureDetector gestureDetector;

    /**
     * Index into videos of the clip being played; it is passed on unchanged to the full-screen
     * activity.
     */
    int position;
    /**
     * Start offset in milliseconds handed to seekTo; it is -1 when the START_FROM extra is absent.
     */
    int startFrom;

    ArrayList<VideoInfo> videos = new ArrayList<>();

    private Runnable hideControlsTask = new Runnable() {
        @Override
        public final void run() {
            try {
                // Hides the controls and the play button together, but only while the controls are
                // showing.
                if (controlsView.getVisibility() == View.VISIBLE) {
                    playButton.setVisibility(View.GONE);
                    controlsView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            // Cancelling the pending hide first makes the 5-second timer count from this tap, so
            // an earlier tap's timer cannot hide the controls too soon.
            controlsView.removeCallbacks(hideControlsTask);
            int visible = (controlsView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            controlsView.setVisibility(visible);
            playButton.setVisibility(visible);
            controlsView.postDelayed(hideControlsTask, 5000);
            return super.onSingleTapConfirmed(e);
        }

    };
    private Runnable progressUpdateTask = new Runnable() {
        @SuppressLint("NewApi")
        @Override
        public final void run() {
            try {
                // Clearing queued copies before reposting keeps a single refresh loop, even if the
                // task was posted more than once.
                videoView.removeCallbacks(progressUpdateTask);
                double current = videoView.getCurrentPosition();
                // The seek bar is updated only once playback has moved past 0, and its maximum is
                // reset from the video duration on each tick.
                if (current > 0) {
                    seekBar.setMax(videoView.getDuration());
                    seekBar.setProgress((int) current);
                }
                // Worked example: 3,725,000 ms gives h = 1, inHour = 125,000, m = 2, s = 5, shown
                // as "01:02:05"; 65,000 ms gives h = 0 and is shown as "01:05".
                double inHour = current % (1000 * 60 * 60);
                int h = (int) (current / (1000 * 60 * 60));
                int m = (int) (inHour / (1000 * 60));
                int s = (int) (inHour % (1000 * 60) / 1000);

                String time;
                if (h > 0) {
                    time = String.format("%02d:%02d:%02d", h, m, s);
                } else {
                    time = String.format("%02d:%02d", m, s);
                }
                timeView.setText(time);
                // The refresh repeats every 100 ms; an exception skips this repost, which ends the
                // loop.
                videoView.postDelayed(this, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public FloatingViewService() {
        // Field initializers run before this body, so gestureListener already exists when the
        // detector is built.
        gestureDetector = new GestureDetector(gestureListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // floatingView stays null if onStartCommand never reached the inflate step, and it has no
        // parent if adding it to the window failed; then there is no window to remove.
        if (floatingView != null && floatingView.getParent() != null) {
            windowManager.removeView(floatingView);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        try {
            // The unchecked cast expects a list under "EXTRA_VIDEOS"; a null intent, which a
            // sticky restart can deliver, missing extras or a bad position all throw into the
            // catch below.
            videos = (ArrayList<VideoInfo>) intent.getExtras().get("EXTRA_VIDEOS");
            position = intent.getIntExtra("EXTRA_POSITION", 0);
            currentVideo = videos.get(position);

            startFrom = intent.getExtras().getInt("START_FROM", -1);

            // A later start replaces the window that an earlier one added.
            if (floatingView != null && floatingView.getParent() != null) {
                // A later start replaces the window that an earlier start added.
                windowManager.removeView(floatingView);
            }
            // The layout is inflated with no parent because it becomes the root of its own window.
            floatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);
            //Layout parameters of the overlay window
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            //Specify the view position
            params.gravity = Gravity.TOP;        //Initially view will be added to the top of the screen
            // The window starts at offset 0,0, and dragging later changes these fields in place.
            params.x = 0;
            params.y = 0;

            //Add the view to the window
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            // If the system refuses to add the overlay window, the exception lands in the catch
            // and the service stops.
            windowManager.addView(floatingView, params);

            final View durationView = floatingView.findViewById(R.id.file_duration);

            playButton = (ImageView) floatingView.findViewById(R.id.progress_circular);
            titleView = (TextView) floatingView.findViewById(R.id.line1);
            titleView.setText(currentVideo.title);
            timeView = (TextView) floatingView.findViewById(R.id.custom);
            controlsView = floatingView.findViewById(R.id.music_controls);
            seekBar = (SeekBar) floatingView.findViewById(R.id.wrap_content);
            videoView = (VideoView) floatingView.findViewById(R.id.radio);

            videoView.setVideoPath(currentVideo.path);
            // Playback starts first and then jumps to startFrom; the progress loop begins 100 ms
            // later.
            videoView.start();
            videoView.seekTo(startFrom);
            videoView.postDelayed(progressUpdateTask, 100);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between pause and play and swaps the button image to match the new
                    // state.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playButton.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_arrow_back));
                    } else {
                        videoView.start();
                        playButton.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_action_share));
                    }
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When the clip ends the service stops and onDestroy removes the window;
                    // playback does not move on to the next item in the list.
                    stopSelf();
                }
            });

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags made by the user seek the video, so the progress loop's own
                    // setProgress calls do not feed back into playback.
                    if (videoView != null && fromUser) videoView.seekTo(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            videoView.setKeepScreenOn(true);

            ImageView close = (ImageView) floatingView.findViewById(R.id.close_btn);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopSelf();
                }
            });

            final ImageView maximize = (ImageView) floatingView.findViewById(R.id.open_full_video);
            maximize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the same three extras that onStartCommand reads, with the current
                    // position in milliseconds, so the full-screen activity resumes where the
                    // overlay was.
                    Intent intent = new Intent(FloatingViewService.this,VideoViewActivity.class);
                    intent.putExtra("EXTRA_POSITION", position);
                    intent.putExtra("EXTRA_VIDEOS",videos);
                    intent.putExtra("START_FROM", videoView.getCurrentPosition());
                    // Starting an activity from a service needs a new task
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    // The overlay closes once the activity has been asked to start.
                    stopSelf();
                }});

            //Drag the floating window with the user's touch.
            final View topLayout = floatingView.findViewById(R.id.scroll);
            topLayout.setOnTouchListener(new View.OnTouchListener() {
                private int startX;
                private int startY;
                private float startRawX, startRawY;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Every event goes to the gesture detector first, so a single tap can toggle
                    // the controls while the same stream still drives the drag.
                    gestureDetector.onTouchEvent(event);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // On touch down the window offset and the finger's screen position are
                            // recorded, and later moves are measured from them.
                            startX = params.x;
                            startY = params.y;

                            //get the touch location
                            startRawX = event.getRawX();
                            startRawY = event.getRawY();
                            // Returning true for down, up and move keeps the rest of the gesture
                            // coming to this listener.
                            return true;
                        case MotionEvent.ACTION_UP:
                            //when the drag is ended switching the state of the widget
                            int endRawY = (int) (event.getRawY() - startRawY);
                            int endRawX = (int) (event.getRawX() - startRawX);
                            if (endRawX < 10 && endRawY < 10) {
                                if (null == floatingView) {

                                    durationView.setVisibility(View.VISIBLE);
                                }

                            }
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            //this code is helping the widget to move around the screen with fingers
                            int rawRawX = (int) (event.getRawX() - startRawX);
                            int rawRawY = (int) (event.getRawY() - startRawY);
                            // Example: window x = 0 and finger down at raw x 200; a move to 260
                            // sets params.x to 60.
                            params.x = startX + rawRawX;
                            params.y = startY + rawRawY;
                            windowManager.updateViewLayout(floatingView, params);
                            return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            // Any failure during setup stops the service instead of leaving a half-built overlay.
            stopSelf();
        }
        // Asks the system to recreate the service if it is killed; the resulting start, as noted
        // above, lands in the catch and stops.
        return START_STICKY;
    }
}
