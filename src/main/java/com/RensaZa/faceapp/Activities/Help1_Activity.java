package com.RensaZa.faceapp.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.RensaZa.faceapp.R;

/**
 * Help dialog that EditPhoto shows on its first two opens: how a sticker is added and saved.
 */
public class Help1_Activity extends Dialog {
    public Help1_Activity(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(getContext());
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.help1);
        setContentView(text);
    }
}
