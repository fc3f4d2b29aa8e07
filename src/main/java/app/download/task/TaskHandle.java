/*
 * Declares controls for one task: start, stop, cancel, and package name.
 */
package app.download.task;

public interface  TaskHandle{
    void start();
    void stop();
    void cancel();
    String getPackageName();
}
