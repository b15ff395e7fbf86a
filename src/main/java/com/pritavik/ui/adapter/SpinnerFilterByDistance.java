/*
 * Supplies text-only spinner rows whose label is each entry's text, placed in textView_AnimalType
 * of the row layout given as groupdid. getDropDownView calls getView, so the open list and the
 * closed spinner match.
 */
package com.pritavik.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pritavik.R;
import com.pritavik.model.ItemDataAnimalType;

import java.util.ArrayList;

public class SpinnerFilterByDistance extends ArrayAdapter<ItemDataAnimalType> {
    Activity context;
    LayoutInflater inflater;
    ArrayList<ItemDataAnimalType> list;
    int groupid;

    public SpinnerFilterByDistance(Activity context, int groupdid, int id,ArrayList<ItemDataAnimalType> list) {
        super(context,id, list);
        this.list=list;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid=groupdid;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row without reusing convertView. It passes false for
        // attachToRoot so the spinner itself attaches the returned view.
        View itemView=inflater.inflate(groupid,parent,false);
        TextView textView = itemView.findViewById(R.id.textView_AnimalType);
        textView.setText(list.get(position).getText());
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return  getView(position, convertView, parent);
    }
}
