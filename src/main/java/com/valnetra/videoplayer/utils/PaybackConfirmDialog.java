package com.valnetra.videoplayer.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.valnetra.videoplayer.R;

/**
 * A yes/no dialog built from a message and two listeners.
 */
public class PaybackConfirmDialog extends DialogFragment {

    /**
     * These are held only in instance fields, not fragment arguments, so they must be set on the
     * same instance before it is shown. A copy restored after a rotation has lost them and
     * dismisses itself; its host asks anew.
     */
    private String message;
    private DialogInterface.OnClickListener positiveListener, negativeListener;

    public PaybackConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PaybackConfirmDialog setButtonListeners(DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        this.positiveListener = positive;
        this.negativeListener = negative;
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.continue_payback))
                .setMessage(this.message)
                .setPositiveButton(getString(R.string.yes_positive), this.positiveListener)
                .setNegativeButton(getString(R.string.no_negative), this.negativeListener);
        return builder.create();
    }
}
