/*
 * Supplies spinner rows for ItemDataMilkQty entries, putting each entry's text into
 * textView_MilkQty, and the closed spinner and drop-down share getView. Position 0 hides its icon.
 * Other positions leave the icon as the layout declares it, because no image is ever assigned from
 * the entry.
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
import com.pritavik.model.ItemDataMilkQty;

import java.util.ArrayList;

public class SpinnerMilkQtyAdapter extends ArrayAdapter<ItemDataMilkQty> {
    Activity context;
    LayoutInflater inflater;
    ArrayList<ItemDataMilkQty> list;
    int groupid;

    public SpinnerMilkQtyAdapter(Activity context, int groupdid, int id,ArrayList<ItemDataMilkQty> list) {
        super(context,id, list);
        this.list=list;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid=groupdid;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated anew on each call. The layout must hold both imageView_AnimalIcon and
        // textView_MilkQty, or position 0 fails on the icon and every position fails on the label.
        View itemView=inflater.inflate(groupid,parent,false);

        if(position == 0){
            ImageView imageView = itemView.findViewById(R.id.imageView_AnimalIcon);
            imageView.setVisibility(View.GONE);
            TextView textView = itemView.findViewById(R.id.textView_MilkQty);
            textView.setText(list.get(position).getText());
        }else {

            ImageView imageView = itemView.findViewById(R.id.imageView_AnimalIcon);
            TextView textView = itemView.findViewById(R.id.textView_MilkQty);
            textView.setText(list.get(position).getText());
        }
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return  getView(position, convertView, parent);
    }
}
