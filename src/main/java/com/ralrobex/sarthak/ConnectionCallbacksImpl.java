/*
 * Routes client connection events to other objects: a successful connection goes to signInClient,
 * while failures and suspensions go through failureHandler. Result callbacks are posted onto the
 * given handler's thread. The constructor copies the scopes from the client settings and takes the
 * factory fixed in the static block. It does not set signInClient or failureHandler, so both must
 * be assigned before any connection event arrives.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;

import java.util.Set;

public final class ConnectionCallbacksImpl extends GmsClient implements ConnectionCallbacks,
        OnConnectionFailedListener

{
    public static final ClientFactory DEFAULT_FACTORY;

    public SignInClient signInClient;
    public final Handler handler;
    public final ClientSettings clientSettings;

    public final ClientFactory clientFactory;
    public final Set allowedScopes;
    public ResultHandler failureHandler;

    public final Context context;

    public ConnectionCallbacksImpl(Context context, Handler handler, ClientSettings clientSettings)
    {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        allowedScopes = clientSettings.scopes;
        clientFactory = DEFAULT_FACTORY;
    }


    @Override
    public final void postCallback(ResultCallback callback)
    {
        handler.post(new CallbackRunnable(this, callback, 13));
    }


    @Override
    public final void onConnected(Bundle bundle)
    {
        signInClient.notifyConnected(this);
    }



    @Override
    public final void onConnectionFailed(ConnectionResult result)
    {
        failureHandler.handleFailure(result);
    }



    @Override
    public final void onConnectionSuspended(int cause)
    {
        // Looks up the pending request stored under the failure handler's client key in its
        // owner's map, and does nothing if there is no entry. A cancelled request is failed with
        // SIGN_IN_FAILED instead of being told about the suspension.
        PendingRequest request = (PendingRequest) failureHandler.owner.pendingRequests.get(failureHandler.clientKey);
        if (request == null)
            return;
        if (request.cancelled)
            request.fail(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED));
        else
            request.onConnectionSuspended(cause);
    }

    static
    {
        DEFAULT_FACTORY = ClientFactories.defaultFactory;
    }

}
