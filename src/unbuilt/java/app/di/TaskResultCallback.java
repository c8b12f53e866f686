/*
 * Callbacks for a task's lifecycle: onStart and submit return a TaskResult, while the update,
 * item, error, cancel and completion calls only notify.
 */
package app.di;

import java.util.List;
import java.util.Map;

public interface TaskResultCallback {
    TaskResult onStart(int i, String str, String str2, int i2);

    void onUpdate(int i, String str, String str2, int i2);

    TaskResult submit(Map map);

    void onItems(List list);

    void onError(int i, String str);

    void onCancel(int i);

    void onComplete();
}
