/*
 * Supplies spinner rows for a list of ItemDataAnimalType entries. Each row is built from the
 * layout given at construction and filled with the icon and label of the entry at that position.
 * The closed spinner and its drop-down share one rendering path because getDropDownView calls
 * getView. Position 0 is drawn as text only.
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

public class SpinnerAnimalTypeAdapter extends ArrayAdapter<ItemDataAnimalType> {
    Activity context;
    LayoutInflater inflater;
    ArrayList<ItemDataAnimalType> list;
    int groupid;
    /**
     * groupdid is the layout inflated for every row, while id is only handed to ArrayAdapter. The
     * same list object goes to both the superclass and the list field that getView reads.
     */
    public SpinnerAnimalTypeAdapter(Activity context, int groupdid, int id,ArrayList<ItemDataAnimalType> list) {
        super(context,id, list);
        this.list=list;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid=groupdid;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView=inflater.inflate(groupid,parent,false);
        // Position 0 gets no image and its icon is set to GONE, so the label takes the row without
        // leaving empty icon space.
        if(position == 0){
            ImageView imageView = itemView.findViewById(R.id.imageView_AnimalIcon);
            imageView.setVisibility(View.GONE);
            TextView textView = itemView.findViewById(R.id.textView_AnimalType);
            textView.setText(list.get(position).getText());
        }else {
            ImageView imageView = itemView.findViewById(R.id.imageView_AnimalIcon);
            imageView.setImageResource(list.get(position).getImageId());
            TextView textView = itemView.findViewById(R.id.textView_AnimalType);
            textView.setText(list.get(position).getText());
        }
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return  getView(position, convertView, parent);
    }
}
