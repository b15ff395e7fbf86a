/*
 * Supplies text-only spinner rows, writing each entry's text into textView_AnimalType of the row
 * layout passed as groupdid. The drop-down reuses getView, so both states look alike.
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

public class SpinnerFilterByDay extends ArrayAdapter<ItemDataAnimalType> {
    Activity context;
    LayoutInflater inflater;
    ArrayList<ItemDataAnimalType> list;
    int groupid;

    public SpinnerFilterByDay(Activity context, int groupdid, int id,ArrayList<ItemDataAnimalType> list) {
        super(context,id, list);
        this.list=list;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid=groupdid;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused. attachToRoot is
        // false because the spinner adds the returned view to its parent itself.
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
