/*
 * Positive-button handler of the offer-unavailable dialog that restarts the same payment with an
 * empty discountId, reusing every other value held by its SubscribePayCallback.
 */
package com.galrador.webmodule.ui.activity;

import androidx.annotation.Nullable;

import dialog.AlertDialog;

public class SubscribeDialogListener implements AlertDialog.ButtonCallback {

    public final SubscribePayCallback owner;

    public SubscribeDialogListener(SubscribePayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(@Nullable AlertDialog dialog) {
        owner.activity.startSubscribePay(owner.groupId, owner.productId, "", owner.iccid, owner.sn, owner.callback);
    }
}
