/*
 * Renders each ItemDataAnimalColor as an icon-and-label row for a spinner, using the same row
 * layout for the closed spinner and its drop-down list.
 */
package com.pritavik.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritavik.R;
import com.pritavik.model.ItemDataAnimalColor;

import java.util.ArrayList;

public class SpinnerAnimalColorAdapter extends ArrayAdapter<ItemDataAnimalColor> {

    LayoutInflater flater;
    Activity context;
    int groupid;
    ArrayList<ItemDataAnimalColor> list;

    public SpinnerAnimalColorAdapter(Activity context,
                                     int groupid, int id, ArrayList<ItemDataAnimalColor> list) {

        super(context, id, list);
        this.list = list;
        // The inflater is taken from the Activity once and reused for every row.
        flater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.groupid = groupid;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so nothing from a
        // recycled row carries over. groupid names the row layout.
        View rowview = flater.inflate(groupid, parent, false);
        ImageView imageView = rowview.findViewById(R.id.imageView_AnimalColorIcon);
        imageView.setImageResource(list.get(position).getImageId());
        TextView textView = rowview.findViewById(R.id.textView_AnimalColor);
        textView.setText(list.get(position).getText());

        return rowview;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Delegates so the drop-down shows the same icon-and-label rows.
        return getView(position, convertView, parent);
    }
}
