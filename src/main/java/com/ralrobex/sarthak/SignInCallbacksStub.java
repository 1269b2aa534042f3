/*
 * Receives sign-in callback transactions over a binder and hands the decoded Status to a
 * SignInResultHolder. zba reads the arguments for each transaction code and calls onRevokeAccess
 * or onSignOut. Each of those forwards the status only when callbackType matches and otherwise
 * throws UnsupportedOperationException. A thrown exception leaves zba before
 * reply.writeNoException, so no success marker is written for that call.
 */
package com.ralrobex.sarthak;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbb;
import com.google.android.gms.internal.auth_api.zbc;

/**
 * Binder stub for the sign-in callbacks interface. callbackType picks the one status callback it
 * accepts: type 1 takes onRevokeAccess, type 0 takes onSignOut, and every other call throws.
 */
public final class SignInCallbacksStub extends zbb implements SignInCallbacks
{
    public final int callbackType;
    public final SignInResultHolder callbacks;

    public SignInCallbacksStub(SignInResultHolder resultHolder, int type)
    {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
        callbackType = type;
        callbacks = resultHolder;
    }


    /**
     * Throws UnsupportedOperationException for every callbackType, and the status argument is
     * never read. The three branches differ only in their case labels.
     */
    public final void throwUnsupported(Status status)
    {
        switch (callbackType)
        {
            default:
                throw new UnsupportedOperationException();
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void onRevokeAccess(Status status)
    {
        switch (callbackType)
        {
            default:
                throwUnsupported(status);
                return;
            case 1:
                callbacks.setResult(status);
                return;
        }
    }

    /**
     * Throws in every case without looking at the status.
     */
    public final void throwUnsupportedResult(Status status)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSignOut(Status status)
    {
        switch (callbackType)
        {
            default:
                throwUnsupportedResult(status);
                return;
            case 0:
                callbacks.setResult(status);
                return;
        }
    }

    @Override
    public final boolean zba(int code, Parcel parcel, Parcel reply, int flags)
    {

        // Code 103 goes to onRevokeAccess, 102 to onSignOut. Code 101 reads its arguments and then
        // always throws. Any other code returns false, meaning the call was not handled.
        switch (code)
        {
            default:
                return false;
            case 101:
                // The account and status are read from the parcel before the throw, even though
                // neither value is used afterwards.
                GoogleSignInAccount googleSignInAccount = zbc.zba(parcel, GoogleSignInAccount.CREATOR);
                Status status = zbc.zba(parcel, Status.CREATOR);
                zbc.zbb(parcel);
                throw new UnsupportedOperationException();
            case 103:
                status = zbc.zba(parcel, Status.CREATOR);
                zbc.zbb(parcel);
                onRevokeAccess(status);
                break;
            case 102:
                status = zbc.zba(parcel, Status.CREATOR);
                zbc.zbb(parcel);
                onSignOut(status);
                break;
        }
        // Only codes 102 and 103 reach this point, after their callback has returned normally.
        // Writing no-exception here marks the reply as successful before true is returned.
        reply.writeNoException();
        return true;
    }
}
