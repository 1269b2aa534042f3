/*
 * Sends queued activity requests one at a time, with each server reply leading to a database
 * delete and each delete leading to the next send. Only one request is in flight at a time, and
 * the list is consumed from its head.
 */
package com.ralrobex.sarthak;

import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Works through pending stored activity requests one at a time: the head is sent (markActivity)
 * and, once the server took it, deleted from the queue by its serId. That database callback
 * (TaggedWrapper) drops the finished head and starts a new ChainedUpdate with the rest; an empty
 * list reports success. A failed or unsuccessful reply stops the chain with the callback's onError.
 */
public class ChainedUpdate implements Callback {
    public final ItemRepository repository;
    /**
     * Index 0 is the request in flight. onResponse reads index 0 again to get the serId to delete,
     * so the head must stay the one start sent until the reply arrives.
     */
    public final List pending;
    public final ProfileUpdateCallback callback;

    public ChainedUpdate(ItemRepository repository, List pending, ProfileUpdateCallback callback) {
        this.repository = repository;
        this.pending = pending;
        this.callback = callback;
    }

    public void start() {
        // An empty list ends the chain with success and makes no network call, so a chain started
        // with no requests finishes at once.
        if (pending.isEmpty()) {
            callback.onSuccess();
            return;
        }
        ((ApiService) ((ResponseHandler) ((MultiRoleHandler) repository.dataManager).primary).payload)
                .markActivity((ActivityRequest) pending.get(0)).enqueue(this);
    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        // Built before the reply is checked, so a refused reply and a failed delete reach the
        // chain through the same wrapper.
        TaggedWrapper step = new TaggedWrapper(new ResponseHandler(this, 20), 20);
        Object body = response.body();
        if (!response.isSuccessful() || body == null || !((Response) body).isSuccess()) {
            // A null exception is passed here, so nothing on this error path may rely on it.
            step.onError(null);
            return;
        }
        LocalDataSource dataSource = new LocalDataSource((Database) ((ActionHolder) ((MultiRoleHandler) repository.dataManager).secondary).payload);
        // The delete is keyed by the serId of the head that was sent, read again from index 0.
        new ActivityRequestQuery(dataSource, step, ((ActivityRequest) pending.get(0)).getSerId(), 1).execute();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A transport failure bypasses the wrapper and reports straight to the callback. The head
        // stays in the list, and nothing here deletes it.
        callback.onError();
    }
}
