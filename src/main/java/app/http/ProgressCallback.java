/*
 * Receives progress counts forwarded by JsonResponseAdapter.onProgress.
 */
package app.http;

public interface ProgressCallback {
    void onProgress(int current, int max);
}
