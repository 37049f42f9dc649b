/*
 * Autocomplete text field that shows a close icon at its right edge and clears its text when a
 * touch is released over that icon. Each constructor loads the icon and then calls
 * setupClearButton, which keeps the other three compound drawables and adds the touch handling.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;

public class MyAutoCompleteTextView extends AutoCompleteTextView {
    private Drawable closeIcon;

    public MyAutoCompleteTextView(Context context) {
        super(context);
        closeIcon = getResources().getDrawable(R.drawable.ic_close_small);
        setupClearButton();
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeIcon = getResources().getDrawable(R.drawable.ic_close_small);
        setupClearButton();
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        closeIcon = getResources().getDrawable(R.drawable.ic_close_small);
        setupClearButton();
    }

    private void setupClearButton() {
        // setCompoundDrawables uses the drawable's current bounds, so without this the icon would
        // be drawn at zero size.
        closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], closeIcon, getCompoundDrawables()[3]);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final MyAutoCompleteTextView editText = MyAutoCompleteTextView.this;

                // Slot 2 is the right-hand drawable; if it has been removed, touches are ignored
                // here.
                if (editText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Example: width 400, right padding 16 and icon width 48 mean a release at x > 336
                // clears the text.
                if (event.getX()> editText.getWidth() - editText.getPaddingRight() -closeIcon.getIntrinsicWidth()) {
                    editText.setText("");
                }
                // Returning false lets normal handling, such as cursor placement and the
                // suggestion list, still run.
                return false;
            }

        });
    }
}
