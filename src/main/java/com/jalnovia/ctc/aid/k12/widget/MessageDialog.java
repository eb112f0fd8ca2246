/*
 * Dialog that shows a single line of text. The constructor inflates the layout, finds the message
 * TextView and shows the downloading string. setProgressText later replaces that text with the
 * formatted download_progress string.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;

public final class MessageDialog extends Dialog {

    private Context context;
    private TextView messageView;

    public MessageDialog(Context context) {
        super(context, R.style.Theme_Dialog_Message);

        this.context = context;

        this.setContentView(R.layout.dialog_message);
        messageView = (TextView) this.findViewById(R.id.message);

        messageView.setText(R.string.downloading);
    }

    public final void setProgressText(int max, int progress) {
        // The format arguments go in the order progress, then max, so the placeholders in the
        // string resource must expect that order.
        messageView.setText(context.getResources().getString(R.string.download_progress,
                progress, max));
    }

}
