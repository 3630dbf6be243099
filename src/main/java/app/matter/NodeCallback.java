/*
 * Receives the outcome of a cloud node request: success with an optional Bundle, or one of two
 * failure paths.
 */
package app.matter;

import android.os.Bundle;

public interface NodeCallback {
    void onSuccess(Bundle message);
    void onFailure(Exception error);
    void onError(Exception error);
}
