/*
 * Shows a choice popup with photo library, take-shot and cancel entries, and closes it with a
 * short scale animation. onViewCreated caches the three entries and wires cancel to dismiss. The
 * other two entries are exposed through getters so callers can attach their own click handling,
 * and the text setters let callers relabel them.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class PictureSelectWayPopup extends BasePopupWindow {

    public TextView photoLibraryView, takeShotView;

    public TextView cancelView;

    public PictureSelectWayPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_pic_select_way);
    }

    /**
     * Cancel is the only entry the popup handles by itself.
     */
    private void onCancelClicked(View v) {
        dismiss();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // A 150 ms top-to-bottom scale.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.TOP_TO_BOTTOM.duration(150L)).toDismiss();
    }

    /**
     * Both getters return null until onViewCreated has run.
     */
    public TextView getPhotoLibraryView() {
        return photoLibraryView;
    }

    public TextView getTakeShotView() {
        return takeShotView;
    }

    /**
     * These setters dereference the views directly, so they require onViewCreated to have run.
     */
    public void setPhotoLibraryText(String text) {
        photoLibraryView.setText(text);
    }

    public void setTakeShotText(String text) {
        takeShotView.setText(text);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        photoLibraryView = contentView.findViewById(R.id.photo_library);
        takeShotView = contentView.findViewById(R.id.tvTakeShot);
        cancelView = contentView.findViewById(R.id.cancel_selected);
        cancelView.setOnClickListener(this::onCancelClicked);

    }
}
