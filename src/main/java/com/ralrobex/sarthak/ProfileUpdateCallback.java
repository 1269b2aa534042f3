/*
 * Completion callback for a chained update. It records whether the chain finished or failed. For
 * kind 5 only, either outcome is followed by a request for the user's assigned activities, whose
 * reply goes to MultiRoleHandler kind 2.
 */
package com.ralrobex.sarthak;

import com.ralrobex.sarthak.data.modal.OnlyTokenRequest;
import com.ralrobex.sarthak.data.modal.UserNew;

/**
 * Told when a ChainedUpdate has finished its list or stopped at a failure. Owner and value are
 * the caller's (MultiRoleHandler kind 3 and the user for kind 5).
 */
public class ProfileUpdateCallback {
    public final Object owner;
    public final Object value;
    public final int kind;
    /**
     * finished and failed are only ever set to true here; nothing in this class resets them.
     */
    public boolean finished;
    public boolean failed;

    public ProfileUpdateCallback(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    /**
     * Success and error lead to the same follow-up, so the activity check runs whether or not the
     * upload worked.
     */
    public void onSuccess() {
        finished = true;
        checkActivities();
    }

    public void onError() {
        failed = true;
        checkActivities();
    }

    /**
     * Kind 5 (the Menu's upload of the stored activity requests), sent or stopped: asks the server
     * for the user's assigned activities. MultiRoleHandler kind 2 stores them and re-sends a
     * check-in stored offline.
     */
    private void checkActivities() {
        // Other kinds only record the outcome.
        if (kind != 5) {
            return;
        }
        // For kind 5, owner must be a MultiRoleHandler and value a UserNew, or these casts throw.
        MultiRoleHandler menuCallback = (MultiRoleHandler) owner;
        UserNew user = (UserNew) value;
        ItemRepository repository = ((ContextHolder) menuCallback.secondary).repository;
        OnlyTokenRequest request = new OnlyTokenRequest();
        // The request carries only the user's access token.
        request.setAccessToken(user.getAccessToken());
        ((ApiService) ((ResponseHandler) ((MultiRoleHandler) repository.dataManager).primary).payload).checkActivityStatus(request)
                .enqueue(new MultiRoleHandler(menuCallback, user, 2));
    }
}
