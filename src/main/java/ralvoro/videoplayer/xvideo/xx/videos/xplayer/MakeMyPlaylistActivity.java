/*
 * Shows a small dialog-like screen that asks for a playlist name and hands it back to the caller.
 * Create returns a non-empty name as EXTRA_ALBUM_TITLE with RESULT_OK and closes; an empty field
 * shows a toast and keeps the screen open. Cancel closes without setting a result, so the caller
 * gets the default RESULT_CANCELED.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MakeMyPlaylistActivity extends Activity {

    private EditText playlistInput;
    private TextView promptView;
    private Button createButton;



    private View.OnClickListener createClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String newPlaylist = playlistInput.getText().toString();
            // Only length is checked, so a name of spaces such as "  " is accepted and returned as
            // typed.
            if (newPlaylist != null && newPlaylist.length() > 0) {
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_ALBUM_TITLE", newPlaylist));
                finish();
                return;
            }
            Toast.makeText(MakeMyPlaylistActivity.this, R.string.empty_field, Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Volume keys adjust media volume while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_make_playlist);
        // Full width but only as tall as its content; set after setContentView so the inflated
        // window is resized.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        promptView = (TextView) findViewById(R.id.prompt);

        playlistInput = (EditText) findViewById(R.id.playlist);
        // The keyboard is requested 200 ms later, once the field has been laid out and can take
        // input.
        playlistInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(playlistInput, 0);
            }
        }, 200);

        createButton = (Button) findViewById(R.id.create);
        createButton.setOnClickListener(createClickListener);

        Button cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fills the create_playlist placeholder with an empty string, so only the surrounding text
        // shows.
        String title = String.format(getString(R.string.create_playlist), "");
        promptView.setText(title);
    }
}
