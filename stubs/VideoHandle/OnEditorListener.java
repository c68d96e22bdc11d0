// Replacement for EpMedia's OnEditorListener: how an FFmpeg command ended.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
