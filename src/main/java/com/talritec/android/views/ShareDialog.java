/*
 * A dialog built in code from a preview TextView and a share button. setShareInfo stores title,
 * text and link and shows them on three lines. The button sends an ACTION_SEND intent through a
 * chooser, then dismisses the dialog. The strings default to empty until setShareInfo is called.
 */
package com.talritec.android.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talritec.android.R;

/**
 * Shows what will be shared and a "分享" button that hands title, text and link to the system
 * share sheet.
 */
public class ShareDialog extends Dialog {
    private final TextView mContent;
    /**
     * Empty by default, so a share made before setShareInfo sends blanks.
     */
    private String mTitle = "";
    private String mText = "";
    private String mUrl = "";

    public ShareDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        mContent = new TextView(context);
        root.addView(mContent);
        Button share = new Button(context);
        share.setText(R.string.views_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
                dismiss();
            }
        });
        root.addView(share);
        setContentView(root);
    }

    /**
     * url is the link appended to the shared text.
     */
    public void setShareInfo(String title, String content, String url) {
        mTitle = title;
        mText = content;
        mUrl = url;
        // The preview puts each part on its own line; the shared text joins them with spaces.
        mContent.setText(mTitle + "\n" + mText + "\n" + mUrl);
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        // The title goes both into the subject and at the start of the text.
        intent.putExtra(Intent.EXTRA_TEXT, mTitle + " " + mText + " " + mUrl);
        Context context = getContext();
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_to)));
    }
}
