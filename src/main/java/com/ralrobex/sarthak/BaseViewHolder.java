/*
 * Adapters bind a recycled row by position through this holder's bind method.
 */
package com.ralrobex.sarthak;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the app's lists. The adapter calls bind with the row's position.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position);
}
