/*
 * Holds one CircleMessage for CircleMessageActionListener's delete prompt. Confirming calls the
 * owner activity's deleteMessage with that message.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.widget.OnConfirmListener;

final class DeleteConfirmListener implements OnConfirmListener {

    final CircleMessageActionListener owner;
    private final CircleMessage message;

    DeleteConfirmListener(CircleMessageActionListener owner, CircleMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onConfirm() {
        owner.activity.deleteMessage(message);
    }
}
