/*
 * Runs a value-returning Task and hands back its value from execute.
 */
package util.task;

public interface ResultRunner {

    interface Task<T> {
        T compute();
    }

    <T> T execute(Task<T> task);

}
