/*
 * Edit text that shows a close icon at its right edge and clears its text when a touch is released
 * over that icon. Each constructor loads the icon and then calls setupClearButton, which attaches
 * it and listens for touches.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;

@SuppressLint({"ClickableViewAccessibility", "AppCompatCustomView"})
public class MyEditText extends EditText {

    private Drawable closeIcon;

    public MyEditText(Context context) {
        super(context);
        closeIcon = getResources().getDrawable(R.drawable.ic_close_small);
        setupClearButton();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeIcon = getResources().getDrawable(R.drawable.ic_close_small);
        setupClearButton();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        closeIcon = getResources().getDrawable(R.drawable.ic_close_small);
        setupClearButton();
    }

    private void setupClearButton() {
        closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());
        // Slots 0, 1 and 3 keep any drawables already set, for example from XML attributes; only
        // the right slot gets the icon.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], closeIcon, getCompoundDrawables()[3]);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final MyEditText editText = MyEditText.this;

                // Once the right drawable has been removed, touches pass through untouched.
                if (editText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // Only the release of a touch counts, so dragging across the icon does nothing
                // until the finger lifts.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The hit area starts where the icon starts: width minus right padding minus icon
                // width, measured in view coordinates from event.getX().
                if (event.getX() > editText.getWidth() - editText.getPaddingRight() - closeIcon.getIntrinsicWidth()) {
                    editText.setText("");
                }
                // Always returns false, so the widget's own touch handling still runs after a
                // clear.
                return false;
            }

        });
    }
}
