/*
 * The dialog wires its three views in onCreate, and each tap hands the dialog to whichever
 * listener is set. Only the close button dismisses the dialog itself, while the like and dislike
 * answers leave dismissal to their listeners. The setters return the dialog, so they can be
 * chained before show.
 */
package rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galrador.usermoudle.R;

/**
 * The in-app "do you like the app" dialog (AppScoringHelper): a like and a dislike answer and a
 * close button. Each listener gets the dialog; a cancel (back key, outside tap) goes to the cancel
 * listener.
 */
public class AppScoringDialog extends Dialog {

    public interface OnViewClickListener {
        void onClick(Dialog dialog);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private OnViewClickListener onDislikeListener;
    private OnViewClickListener onLikeListener;
    private OnViewClickListener onCloseListener;

    public AppScoringDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_app_scoring_dialog);
        findViewById(R.id.tvScoringDislike).setOnClickListener(v -> notifyClick(onDislikeListener));
        findViewById(R.id.tvScoringLike).setOnClickListener(v -> notifyClick(onLikeListener));
        // The listener is notified before dismiss, so it still sees the dialog showing.
        findViewById(R.id.ivScoringClose).setOnClickListener(v -> {
            notifyClick(onCloseListener);
            dismiss();
        });
    }

    /**
     * With no listener set, a tap does nothing and the dialog stays open.
     */
    private void notifyClick(OnViewClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        }
    }

    public AppScoringDialog setOnDislikeListener(OnViewClickListener listener) {
        onDislikeListener = listener;
        return this;
    }

    public AppScoringDialog setOnLikeListener(OnViewClickListener listener) {
        onLikeListener = listener;
        return this;
    }

    public AppScoringDialog setOnCloseListener(OnViewClickListener listener) {
        onCloseListener = listener;
        return this;
    }

    /**
     * The inner call goes to Dialog's own setOnCancelListener because the lambda takes the dialog
     * interface. A null listener still installs a wrapper that does nothing on cancel.
     */
    public AppScoringDialog setOnCancelListener(OnCancelListener listener) {
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        return this;
    }
}
