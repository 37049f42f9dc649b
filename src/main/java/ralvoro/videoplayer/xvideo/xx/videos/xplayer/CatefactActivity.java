/*
 * Shows the screen for one Track passed in the launching Intent under "EXTRA_TRACK". The track's
 * name goes in the title, and a BucketVideosFragment for its bucketName fills the main container.
 * Tapping the title image closes the screen.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model.Track;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments.BucketVideosFragment;

public class CatefactActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleImage;
    private TextView titleView;
    private Track track;
    private Intent intent;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleImage:
                finish();
                return;

            default:
                return;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_window);
        this.intent = getIntent();
        // The extra must be present; track is dereferenced a few lines below with no null check.
        this.track = this.intent.getParcelableExtra("EXTRA_TRACK");
        this.titleView = (TextView) findViewById(R.id.title);
        this.titleImage = (ImageView) findViewById(R.id.titleImage);
        this.titleImage.setOnClickListener(this);
        this.titleView.setText(this.track.name);
        BucketVideosFragment fragment = BucketVideosFragment.newInstance(this.track.bucketName);
        // Replace rather than add keeps a single fragment in R.id.main.
        getSupportFragmentManager().beginTransaction().replace(R.id.main, fragment).commit();
    }
}
