/*
 * Gives Glide's ListPreloader one fixed width and height measured from a view. A CustomViewTarget
 * with empty load callbacks is used only to ask Glide for the view's size, and onSizeReady stores
 * the result. Every item then gets the same size. Until a size is known, getPreloadSize returns
 * null.
 */
package app.viewsize;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

import java.util.Arrays;

public class SizeResolver<T> implements ListPreloader.PreloadSizeProvider<T>, SizeReadyCallback {
    public static final class ViewTarget extends CustomViewTarget<View, Object> {
        public ViewTarget(@NonNull View view) {
            super(view);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable drawable) {
        }

        @Override
        public void onResourceCleared(@Nullable Drawable drawable) {
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {

        }
    }
    /**
     * Holds width then height; stays null until onSizeReady runs.
     */
    public int[] size;
    /**
     * Non-null only while a measurement is pending; onSizeReady clears it.
     */
    public ViewTarget viewTarget;

    public SizeResolver(@NonNull View view) {
        viewTarget = new ViewTarget(view);
        // Glide may report the size at once when the view is already laid out, or later after
        // layout.
        viewTarget.getSize(this);
    }
    public SizeResolver() {
    }

    @Nullable
    @Override
    public int[] getPreloadSize(@NonNull T item, int adapterPosition, int itemPosition) {
        if (size == null) {
            return null;
        }
        // Hands out a copy so a caller cannot change the stored size.
        return Arrays.copyOf(size, size.length);
    }

    /**
     * Does nothing once a size is known or while a measurement is already pending, so only the
     * first view passed in is measured.
     */
    public void waitForSize(@NonNull View view) {
        if (size != null || viewTarget != null) {
            return;
        }
        viewTarget = new ViewTarget(view);
        viewTarget.getSize(this);
    }

    @Override
    public void onSizeReady(int width, int height) {
        size = new int[]{width, height};
        // Dropping the target ends the pending state; later waitForSize calls still return early
        // because size is now set.
        viewTarget = null;
    }
}
