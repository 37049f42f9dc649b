// Stand-in for the progress HUD library (stubs/, see README): a plain dialog with a spinner and a label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class f extends Dialog {
    private final TextView label;

    private f(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        label = new TextView(context);
        layout.addView(label);
        setContentView(layout);
    }

    public static f a(Context context) {
        return new f(context);
    }

    public f a(b style) {
        return this;
    }

    public f a(String text) {
        label.setText(text);
        return this;
    }

    public f a() {
        setCancelable(true);
        return this;
    }

    public void b() {
        show();
    }

    public void c() {
        dismiss();
    }

    public enum b {
        a
    }
}
