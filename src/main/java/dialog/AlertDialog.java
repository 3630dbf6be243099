/*
 * Wraps an appcompat AlertDialog so that button clicks go through ButtonCallback instead of
 * closing the dialog by themselves. The setters and the Builder only store values; create() copies
 * them into a platform builder, and show() calls create() first if no platform dialog exists yet.
 * The click listeners are attached in the show listener, because the buttons exist only once the
 * dialog is shown. dismiss() and isShowing() both treat a dialog that was never created as not
 * showing.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * A confirm dialog: optional icon and title, a message, and up to two buttons whose callbacks get
 * the dialog (a button with no callback just closes it; one with a callback leaves closing to the
 * callback). Set it up directly or through {@link Builder}, then create() and show().
 */
public class AlertDialog {

    /** What a button does; the dialog is passed so the callback can dismiss it. */
    public interface ButtonCallback {
        void onClick(@Nullable AlertDialog dialog);
    }

    private final Context context;
    /**
     * Zero means no icon, since create() skips setIcon for 0 and resource ids are non-zero.
     */
    @DrawableRes
    private int iconRes;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private ButtonCallback positiveCallback;
    private CharSequence negativeText;
    private ButtonCallback negativeCallback;
    /**
     * True by default, so back or an outside touch closes the dialog unless setCancelable(false)
     * is called before create().
     */
    private boolean cancelable = true;
    /**
     * Stays null until create(); dismiss and isShowing check for null so they are harmless before
     * then.
     */
    private androidx.appcompat.app.AlertDialog dialog;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog setIcon(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public AlertDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialog setTitle(@StringRes int titleRes) {
        // The string is resolved right away through the context given to the constructor; the id
        // itself is not kept.
        return setTitle(context.getString(titleRes));
    }

    public AlertDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public AlertDialog setMessage(@StringRes int messageRes) {
        return setMessage(context.getString(messageRes));
    }

    /**
     * A null callback makes the button only close the dialog. A non-null one must call dismiss
     * itself, or the dialog stays open.
     */
    public AlertDialog setPositiveButton(CharSequence text, @Nullable ButtonCallback callback) {
        this.positiveText = text;
        this.positiveCallback = callback;
        return this;
    }

    public AlertDialog setPositiveButton(@StringRes int textRes, @Nullable ButtonCallback callback) {
        return setPositiveButton(context.getString(textRes), callback);
    }

    public AlertDialog setNegativeButton(CharSequence text, @Nullable ButtonCallback callback) {
        this.negativeText = text;
        this.negativeCallback = callback;
        return this;
    }

    public AlertDialog setNegativeButton(@StringRes int textRes, @Nullable ButtonCallback callback) {
        return setNegativeButton(context.getString(textRes), callback);
    }

    public AlertDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Builds the platform dialog from what was set; show() builds it too when needed. */
    public AlertDialog create() {
        // Text, icon, title, message and cancelable are read here, so changing them after create()
        // has no effect until create() runs again.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setCancelable(cancelable);
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // The click listeners are set after show, so that a callback decides whether to close.
        if (positiveText != null) {
            // A null listener here is replaced in bindButton. With no button text, no button is
            // added at all.
            builder.setPositiveButton(positiveText, null);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        dialog = builder.create();
        // The lambda reads positiveCallback and negativeCallback when the dialog is shown, so
        // callbacks set between create() and show() still take effect.
        dialog.setOnShowListener(d -> {
            bindButton(DialogInterface.BUTTON_POSITIVE, positiveCallback);
            bindButton(DialogInterface.BUTTON_NEGATIVE, negativeCallback);
        });
        return this;
    }

    private void bindButton(int which, ButtonCallback callback) {
        Button button = dialog.getButton(which);
        // If the platform dialog returns no view for this button, there is nothing to bind and the
        // click is left to the platform.
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this);
            } else {
                dismiss();
            }
        });
    }

    public void show() {
        // Lets callers skip create(); a dialog that was already created is shown again as is,
        // without re-reading the setters.
        if (dialog == null) {
            create();
        }
        dialog.show();
    }

    public void dismiss() {
        // Does nothing if create() never ran or the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Sets up an {@link AlertDialog} step by step; create() returns it ready to show. */
    public static class Builder {

        private final AlertDialog alertDialog;

        /**
         * Each Builder owns exactly one AlertDialog; every setter forwards to it, and create()
         * returns that same instance.
         */
        public Builder(Context context) {
            alertDialog = new AlertDialog(context);
        }

        public Builder setIcon(@DrawableRes int iconRes) {
            alertDialog.setIcon(iconRes);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            alertDialog.setTitle(title);
            return this;
        }

        public Builder setTitle(@StringRes int titleRes) {
            alertDialog.setTitle(titleRes);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            alertDialog.setMessage(message);
            return this;
        }

        public Builder setMessage(@StringRes int messageRes) {
            alertDialog.setMessage(messageRes);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, @Nullable ButtonCallback callback) {
            alertDialog.setPositiveButton(text, callback);
            return this;
        }

        public Builder setPositiveButton(@StringRes int textRes, @Nullable ButtonCallback callback) {
            alertDialog.setPositiveButton(textRes, callback);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, @Nullable ButtonCallback callback) {
            alertDialog.setNegativeButton(text, callback);
            return this;
        }

        public Builder setNegativeButton(@StringRes int textRes, @Nullable ButtonCallback callback) {
            alertDialog.setNegativeButton(textRes, callback);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            alertDialog.setCancelable(cancelable);
            return this;
        }

        public AlertDialog create() {
            return alertDialog.create();
        }
    }
}
