/*
 * Shows the splash layout, starts OneSignal and reads the app's version name, then after a
 * one-second delay either opens HomePage at once or asks for the two storage permissions. The
 * answer arrives in onRequestPermissionsResult. If both are granted, it starts SetupService and
 * runs a daemon Timer that ticks 50 times, 90 ms apart, before opening HomePage. Any other answer
 * shows a dialog whose Ok button closes the activity. The Timer is created in onCreate and used in
 * that callback, so onCreate must run first.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.onesignal.OneSignal;

import java.util.Timer;
import java.util.TimerTask;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.service.SetupService;

public class BC_Splash extends AppCompatActivity {

    /**
     * Tick interval in milliseconds for the post-permission timer. With the 50-tick limit,
     * HomePage opens on the 51st run, at 50 × 90 = 4500 ms after the first run.
     */
    final long period = 90;
    /**
     * Delay in milliseconds before the permission check runs, so the splash stays visible for at
     * least one second.
     */
    private final int splashDelay = 1000;
    /**
     * Filled from PackageInfo in onCreate; it stays empty if the lookup throws.
     */
    String versionName = "";
    /**
     * Counts timer ticks; only the timer thread changes it.
     */
    private int progress = 0;
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        OneSignal.startInit(this).init();
        // The true argument makes the timer thread a daemon; nothing is scheduled on it until both
        // permissions are granted.
        timer = new Timer(true);
        try {
            // Flag 0 asks for no optional fields; only versionName is read.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            this.versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The Handler is created on the main thread, so the runnable runs on the UI thread after
        // splashDelay.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                // Up to API 21 the storage permissions are granted at install.
                boolean aRunTimePermission = true;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    // Either storage permission being granted is enough to continue.
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is the case handled in onRequestPermissionsResult; this
                        // path continues there, not below.
                        ActivityCompat.requestPermissions(BC_Splash.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                        aRunTimePermission = false;
                    } else {
                        aRunTimePermission = true;
                    }
                }
                // When true, the splash closes here and the timer path is never used.
                if (aRunTimePermission) {
                    Intent intent = new Intent(BC_Splash.this, HomePage.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back from HomePage does
                    // not return to it.
                    finish();
                }
            }
        }, splashDelay);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Both results, in the order requested (write, then read), must be granted; any
                // other answer falls through to the dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startService(new Intent(this, SetupService.class));
                    // Delay 0 makes the first run immediate, then one run every period
                    // milliseconds.
                    timer.schedule(new TimerTask() {
                        public final void run() {
                            if (progress < 50) {
                                // Tick only; nothing is updated on screen.
                                runOnUiThread(new Runnable() {
                                    public final void run() {
                                    }
                                });
                                // Runs with progress 0 to 49 only count, so 50 ticks pass before
                                // the branch below is reached.
                                progress++;
                                return;
                            }
                            // Cancelling stops further runs, so HomePage is started only once.
                            timer.cancel();
                            Intent intent = new Intent(BC_Splash.this, HomePage.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 0, period);
                    // Return skips the refusal dialog.
                    return;
                }
                Builder alert = new Builder(this);
                alert.setTitle("Permission");
                alert.setMessage("You must have to grant storage access permission timeline order to run this app timeline to your mobile.")
                        .setCancelable(true).setIcon(R.mipmap.logo)
                        .setPositiveButton("Ok", new PermissionDialogListener());
                AlertDialog dialog = alert.create();
                // This overrides the builder's setCancelable(true), so only the Ok button can
                // dismiss the dialog.
                dialog.setCancelable(false);
                dialog.show();
                // The button is looked up after show(); the null check covers the case where none
                // is returned.
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setTextColor(Color.RED);
                }
                return;
            default:
                return;
        }
    }
    /**
     * Handles Ok on the refusal dialog by finishing the splash, so the app does not go on without
     * storage access.
     */
    final class PermissionDialogListener implements DialogInterface.OnClickListener {
        public final void onClick(DialogInterface dialog, int which) {
            finish();
        }
    }
}
