/*
 * Holds the creating Context to reach the inflater service. onCreate inflates the layout, keeps a
 * reference to the content TextView and installs the inflated view as the dialog's body.
 */
package com.daltavia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvavik.utils.Logger;

import me.daltavia.R;

/**
 * Dialog whose body is inflated from R.layout.daltavia_dialog; only the content text is settable, and
 * only after the dialog has been created.
 */
public class AlertDialogUtils extends AlertDialog {
    private Context context;
    private TextView yDialogContent;
    private final String TAG = AlertDialogUtils.class.getSimpleName();

    public AlertDialogUtils(Context context) {
        super(context);
        this.context = context;
    }

    public AlertDialogUtils(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate :: ");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so the root's layout_ attributes are not
        // resolved against a container; setContentView then attaches it to the dialog window.
        View convertView = inflater.inflate(R.layout.daltavia_dialog, null);
        yDialogContent = (TextView) convertView.findViewById(R.id.daltavia_dialog_content);
        setContentView(convertView);
    }

    public void setContent(String content) {
        Logger.i(TAG, "setContent :: content = " + content);
        // Calls made before onCreate, or with null or empty text, are silently ignored rather than
        // stored, so text passed too early never appears.
        if (!TextUtils.isEmpty(content) && yDialogContent != null) {
            yDialogContent.setText(content);
        }
    }
}
