package com.jalnovia.ctc.aid.k12.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;

/**
 * Shows a message line that setProgressText later overwrites.
 */
public final class MessageDialog extends Dialog {

    private Context context;
    private TextView messageView;

    public MessageDialog(Context context) {
        super(context, 2131361795);

        this.context = context;

        this.setContentView(2130903116);
        messageView = (TextView) this.findViewById(R.id.message);

        messageView.setText(2131296465);
    }

    /**
     * The string is formatted with progress first and max second, so its placeholders take them in
     * that order, not in parameter order.
     */
    public final void setProgressText(int max, int progress) {
        messageView.setText(context.getResources().getString(2131296464,
                progress, max));
    }

}
