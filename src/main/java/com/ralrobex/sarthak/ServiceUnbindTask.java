/*
 * Runs one of two teardown steps on a ServiceConnectionHelper, chosen by kind. Kind 0 releases one
 * reference under the helper's lock and unbinds and clears the connection once no references
 * remain. Every other kind treats owner as an UnlinkHolder and detaches the death recipient from
 * the held service's binder. The no-argument TaskRunnable constructor leaves no task source, so an
 * exception thrown here is caught by run and dropped.
 */
package com.ralrobex.sarthak;

public final class ServiceUnbindTask extends TaskRunnable
{
    public final Object owner;
    public final int kind;

    public ServiceUnbindTask(Object target, int taskKind)
    {
        super();
        kind = taskKind;
        owner = target;
    }

    @Override
    public final void execute()
    {
        switch (kind)
        {
            default:
                UnlinkHolder holder = (UnlinkHolder) owner;
                ServiceConnectionHelper helper;
                helper = (ServiceConnectionHelper) holder.connection;
                helper.logger.log("unlinkToDeath");
                helper.service.asBinder().unlinkToDeath(helper.deathRecipient, 0);
                ((ServiceConnectionHelper) holder.connection).service = null;
                ((ServiceConnectionHelper) holder.connection).bound = false;
                return;

            case 0:
                synchronized (((ServiceConnectionHelper) owner).lock)
                {
                    // The counter is decremented only while it is positive, so it never goes below
                    // zero. A count already at 0 and a count that reaches 0 both lead to teardown.
                    // For example, a count of 2 becomes 1 and the connection stays open, while a
                    // count of 1 becomes 0 and the connection is closed.
                    if ((((ServiceConnectionHelper) owner).refCount.get() <= 0) || (((ServiceConnectionHelper) owner).refCount.decrementAndGet() <= 0))
                    {
                        if (((ServiceConnectionHelper) owner).service != null)
                        {
                            ((ServiceConnectionHelper) owner).logger.log("Unbind from service.");
                            ((ServiceConnectionHelper) owner).context.unbindService(((ServiceConnectionHelper) owner).serviceConnection);
                            ((ServiceConnectionHelper) owner).bound = false;
                            ((ServiceConnectionHelper) owner).service = null;
                            ((ServiceConnectionHelper) owner).serviceConnection = null;
                        }
                        ((ServiceConnectionHelper) owner).cleanup();
                    }
                    else
                    {
                        ((ServiceConnectionHelper) owner).logger.log("Leaving the connection open for other ongoing calls.");
                    }
                    return;
                }

        }
    }
}
