/*
 * Callbacks for when the task at an index changes state or is added.
 */
package app.download.task;

public interface TaskListener {
    void onStateChanged(int index);
    void onTaskAdded(int index,TaskHandle taskHandle);
}
