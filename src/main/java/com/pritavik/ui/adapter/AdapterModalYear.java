/*
 * Renders ItemDataModalYear entries as rows that show only each entry's text, and uses the same
 * row for the closed view and the dropdown list.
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
import com.pritavik.model.ItemDataModalYear;

import java.util.ArrayList;

public class AdapterModalYear extends ArrayAdapter<ItemDataModalYear> {
    LayoutInflater inflater;
    int groupid;
    ArrayList<ItemDataModalYear> list;
    Activity context;
    public AdapterModalYear(Context context, int vg, int id, ArrayList<ItemDataModalYear> list) {
        // id goes to ArrayAdapter, but getView inflates vg (kept as groupid), so the vg layout
        // decides how each row looks.
        super(context, id, list);
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groupid=vg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and that layout must contain imageView_AnimalIcon
        // and textView_AnimalType.
        View itemView = inflater.inflate(groupid, parent, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView_AnimalIcon);
        // INVISIBLE rather than GONE hides the icon but keeps its space in the row.
        imageView.setVisibility(View.INVISIBLE);
        TextView textView = (TextView) itemView.findViewById(R.id.textView_AnimalType);
        textView.setText(list.get(position).getText());
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        return getView(position, convertView, parent);
    }


}
