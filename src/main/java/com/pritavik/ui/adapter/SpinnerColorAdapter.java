/*
 * Supplies spinner rows for ItemDataAnimalType entries, each showing the entry's image resource
 * beside its text. The closed spinner and its drop-down use the same view because getDropDownView
 * calls getView.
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
import com.pritavik.model.ItemDataAnimalType;

import java.util.ArrayList;

public class SpinnerColorAdapter extends ArrayAdapter<ItemDataAnimalType> {
    Activity context;
    LayoutInflater inflater;
    ArrayList<ItemDataAnimalType> list;
    int groupid;

    public SpinnerColorAdapter(Activity context, int groupdid, int id, ArrayList<ItemDataAnimalType> list) {
        super(context,id, list);
        this.list=list;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid=groupdid;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row. The layout must contain
        // imageView_AnimalIcon and textView_AnimalType, or the setters below throw a
        // NullPointerException.
        View itemView=inflater.inflate(groupid,parent,false);
        ImageView imageView=(ImageView) itemView.findViewById(R.id.imageView_AnimalIcon);
        // Every position, including 0, gets its image set here.
        imageView.setImageResource(list.get(position).getImageId());
        TextView textView = itemView.findViewById(R.id.textView_AnimalType);
        textView.setText(list.get(position).getText());
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return  getView(position, convertView, parent);
    }
}
