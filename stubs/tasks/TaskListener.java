// Stand-in for the Play services Continuation that resolves an app set id task.
package tasks;

public interface TaskListener {
    Object resolveAppSetId(TaskResult taskResult);
}
