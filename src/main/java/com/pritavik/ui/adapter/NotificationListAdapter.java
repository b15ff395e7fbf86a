/*
 * Adapter that shows each notification string as a plain TextView row. On a tap it passes the
 * row's current position to the AnimalDetailInterface given by the screen.
 */
package com.pritavik.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of received notifications; a tap reports the row's position to the screen. The app keeps no
 * store of notifications, so the list is empty.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {
    private final Context context;
    private final AnimalDetailInterface animalDetailInterface;
    /**
     * Nothing in this class adds to the list, so getItemCount returns 0 and no rows are created.
     */
    private final List<String> notifications = new ArrayList<>();

    public NotificationListAdapter(Context context, AnimalDetailInterface animalDetailInterface) {
        this.context = context;
        this.animalDetailInterface = animalDetailInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a bare TextView with no layout file, and onBindViewHolder casts itemView
        // back to TextView.
        return new ViewHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(notifications.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not taken from the bind argument, so it
                // follows later moves; it can be RecyclerView.NO_POSITION, which is -1.
                animalDetailInterface.onNotificationClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Implemented by the hosting screen, which receives the tapped position.
     */
    public interface AnimalDetailInterface {
        void onNotificationClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
