/*
 * A dialog that inflates a caller-given layout in onCreate and wires its buttons by id. OK reads
 * the trimmed input, dismisses, then passes the text to the listener; cancel only dismisses. The
 * listener field is read at tap time, so setListener may come before or after show.
 */
package com.talritec.android.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talritec.android.R;

/**
 * Asks for the SMS code. The given layout must hold et_vcode (the code input), btn_ok and
 * btn_cancel. OK closes the dialog and hands whatever was typed to the listener.
 */
public class VCodeDialog extends Dialog {

    public interface InputDialogListener {
        void onOK(String code);
    }

    /**
     * Layout resource id, inflated in onCreate.
     */
    private final int layout;
    private InputDialogListener listener;

    public VCodeDialog(Context context, int theme, int layout) {
        super(context, theme);
        this.layout = layout;
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        final EditText code = (EditText) findViewById(R.id.et_vcode);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, and may be empty; the listener then gets an empty string.
                String text = code.getText().toString().trim();
                // The dialog is closed before the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onOK(text);
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
