/*
 * Reads the stored remarks in a background task, then offers them in a picker dialog. The picked
 * name is passed to OnChosen; an empty string is passed when nothing is stored or the read fails.
 * The loading dialog closes before the picker and reopens after a pick, so marking carries on
 * under it.
 */
package com.ralrobex.sarthak;

import android.app.Activity;
import android.app.AlertDialog;

import com.ralrobex.sarthak.data.modal.Remark;
import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.List;

/**
 * The remark step of a mark made away from the office: the remarks that the location check stored
 * are read from the database and offered in a list, and the one the user picks goes on with the
 * mark. Without stored remarks (or when they cannot be read) the mark goes on without one.
 */
public final class RemarkChoice {
    /**
     * Receives the remark name, or an empty string meaning the mark goes on without a remark.
     */
    public interface OnChosen {
        void onChosen(String remark);
    }

    private RemarkChoice() {
    }

    public static void ask(Activity activity, OnChosen onChosen) {
        new BaseTask(new DataLoadCallback() {
            @Override
            public void onSuccess(Object result) {
                // This unchecked cast relies on getAll returning a list of Remark.
                show(activity, (List<Remark>) result, onChosen);
            }

            @Override
            public void onError(Exception e) {
                // A read error is not shown to the user; the mark goes on as if no remarks were
                // stored.
                onChosen.onChosen("");
            }
        }) {
            @Override
            public Object doInBackground() throws Exception {
                return Database.instance.getRemarkDao().getAll();
            }
        }.execute();
    }

    private static void show(Activity activity, List<Remark> remarks, OnChosen onChosen) {
        if (remarks.isEmpty()) {
            onChosen.onChosen("");
            return;
        }
        // Names are built in list order, so the dialog's index which points back to the same
        // remark.
        String[] names = new String[remarks.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = remarks.get(i).getRemarkName();
        }
        // The wait dialog gives way to the list and comes back once a remark is picked.
        LoadingDialog.dismiss();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.select_remark)
                .setItems(names, (dialog, which) -> {
                    LoadingDialog.show("Marking attendance please wait..");
                    // The mark receives the remark's name, not its remarkValue.
                    onChosen.onChosen(names[which]);
                })
                .show();
    }
}
