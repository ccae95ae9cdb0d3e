package com.elvavik.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.daltavia.R;

public class ExitDialogUtils extends AlertDialog implements View.OnClickListener {
    private Context context;
    public TextView mTextContent;
    public Button mStayBtn;
    public Button mLeaveBtn;
    private PositiveClickListener listener;

    public ExitDialogUtils(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public ExitDialogUtils(Context context, int theme, PositiveClickListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog draws a custom layout and replaces the default AlertDialog content.
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mLayout = mLayoutInflater.inflate(R.layout.mi_dialog_exit, null);
        mTextContent = (TextView) mLayout.findViewById(R.id.mi_dialog_exit_content);
        mStayBtn = (Button) mLayout.findViewById(R.id.mi_dialog_exit_stay);
        mLeaveBtn = (Button) mLayout.findViewById(R.id.mi_dialog_exit_leave);
        mStayBtn.setOnClickListener(this);
        mLeaveBtn.setOnClickListener(this);
        setContentView(mLayout);
    }

    @Override
    public void onClick(View v) {
        // Stay only closes the dialog. Leave runs the listener and then finishes the host.
        if (v.getId() == R.id.mi_dialog_exit_stay) {
            dismiss();
        } else if (v.getId() == R.id.mi_dialog_exit_leave) {
            if (listener != null)
                listener.onPositiveClick();
            ((Activity) context).finish();
        }
    }

    public interface PositiveClickListener {
        void onPositiveClick();
    }
}
