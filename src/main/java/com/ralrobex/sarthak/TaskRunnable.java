/*
 * Wraps a task body so that run calls execute and sends any Exception it throws to an optional
 * TaskCompletionSource. When there is no source, as with the no-argument constructor, the
 * exception is silently dropped.
 */
package com.ralrobex.sarthak;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable
{
    private final TaskCompletionSource taskSource;

    public TaskRunnable()
    {
        taskSource = null;
    }

    public TaskRunnable(TaskCompletionSource source)
    {
        taskSource = source;
    }

    public abstract void execute();

    public void setException(Exception exception)
    {
        if (taskSource != null)
        {
            // trySetException does nothing if the task already has a result, so a later failure
            // cannot overwrite an earlier outcome.
            taskSource.trySetException(exception);
            return;
        } else
        {
            return;
        }
    }

    public final TaskCompletionSource getTaskSource()
    {
        return taskSource;
    }

    @Override
    public final void run()
    {
        try
        {
            execute();
            return;
        }
        catch (Exception exception)
        {
            setException(exception);
            return;
        }
    }
}
