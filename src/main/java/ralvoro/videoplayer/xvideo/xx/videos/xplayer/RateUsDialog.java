/*
 * Dialog whose yes button finishes the host activity, whose no button closes the dialog, and whose
 * two rate controls open the store page for this package through a market URI. onCreate binds all
 * four views to the dialog itself as the click listener, and each click ends by dismissing the
 * dialog.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public final class RateUsDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public Button noButton;
    public Button rateUsButton;
    LinearLayout rateUsLayout;
    public Button yesButton;

    public RateUsDialog(Activity activity) {
        super(activity);
        // The activity is kept so that the yes button can finish it.
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_rateus:
                Intent intent = new Intent("android.intent.action.VIEW");
                // The store URI is built from the running package name, so the link always points
                // at this app's own package.
                intent.setData(Uri.parse(new StringBuilder("market://details?id=").append(getContext().getPackageName()).toString()));
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_yes:
                this.activity.finish();
                break;
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.btn_rateus:
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(new StringBuilder("market://details?id=").append(getContext().getPackageName()).toString()));
                try {
                    getContext().startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
        // This runs after each case, including an unmatched id, so every click closes the dialog.
        dismiss();
    }

    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView, which is why it precedes it here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        this.rateUsLayout = (LinearLayout) findViewById(R.id.ll_rateus);
        this.yesButton = (Button) findViewById(R.id.btn_yes);
        this.noButton = (Button) findViewById(R.id.btn_no);
        this.rateUsButton = (Button) findViewById(R.id.btn_rateus);
        this.rateUsLayout.setOnClickListener(this);
        this.yesButton.setOnClickListener(this);
        this.noButton.setOnClickListener(this);
        this.rateUsButton.setOnClickListener(this);
    }
}
