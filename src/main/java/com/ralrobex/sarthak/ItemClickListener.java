/*
 * Listener bound to one row's holder, item and kind. onClick first reads photo and coordinates
 * from the item, then either shows the photo in a dialog or starts a geo intent.
 */
package com.ralrobex.sarthak;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrobex.sarthak.data.modal.Activity;
import com.ralrobex.sarthak.data.modal.Tour;

/**
 * Click on a report row. Kind 0 (the thumbnail) shows the row's photo large, kind 1 (the navigate
 * icon) opens a map app at the row's location.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final Object item;
    public final int kind;

    public ItemClickListener(BaseViewHolder holder, Object item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = holder.itemView.getContext();
        String photo;
        String latitude;
        String longitude;
        // Anything that is not a Tour is cast to the Activity model, so another item type throws
        // ClassCastException on click.
        if (item instanceof Tour) {
            Tour tour = (Tour) item;
            photo = tour.getPhoto();
            latitude = tour.getLatitude();
            longitude = tour.getLongitude();
        } else {
            // This Activity is the report model imported from data.modal, not the Android class.
            Activity activity = (Activity) item;
            photo = activity.getPhoto();
            latitude = activity.getLatitude();
            longitude = activity.getLongitude();
        }
        // Only 0 is tested; every other kind falls to default and opens the map.
        switch (kind) {
            case 0: {
                ImageView imageView = new ImageView(context);
                // Keeps the photo's aspect ratio when the dialog sizes the view.
                imageView.setAdjustViewBounds(true);
                Glide.with(context).load(photo).into(imageView);
                // A null listener on Ok just dismisses the dialog.
                new AlertDialog.Builder(context).setView(imageView).setPositiveButton("Ok", null).show();
                break;
            }
            default: {
                // The coordinates go into both the geo point and the query, so 28.6 and 77.2 give
                // geo:28.6,77.2?q=28.6,77.2, and map apps drop a pin at that spot.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No map app is installed.
                }
                break;
            }
        }
    }
}
