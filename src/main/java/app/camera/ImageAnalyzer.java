/*
 * Contract for analysing one CameraX frame asynchronously: the result arrives as an AnalyzeResult
 * through onSuccess, or as a detail-less onFailure.
 */
package app.camera;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import analysis.AnalyzeResult;

public interface ImageAnalyzer<T> {
    interface AnalyzeCallback<T> {
        void onSuccess(@NonNull T t);
        void onFailure();
    }

    void analyze(@NonNull ImageProxy image, @NonNull AnalyzeCallback<AnalyzeResult<T>> callback);
}
