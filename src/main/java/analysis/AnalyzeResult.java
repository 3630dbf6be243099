package analysis;

/**
 * What an {@link app.camera.ImageAnalyzer} found in one camera frame (for a code scanner, the
 * codes read from it).
 */
public class AnalyzeResult<T> {

    private final T result;

    public AnalyzeResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
