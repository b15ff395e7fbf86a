/*
 * Supplies text-only spinner rows for ItemDataState entries, writing each entry's text into
 * textView_State. The drop-down calls getView, so both show the same row.
 */
package com.pritavik.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pritavik.R;
import com.pritavik.model.ItemDataState;

import java.util.ArrayList;

/**
 * This class is responsible for showing data in spinner
 */
public class SpinnerStateListAdapter extends ArrayAdapter<ItemDataState> {
    Activity context;
    LayoutInflater inflater;
    ArrayList<ItemDataState> list;
    int groupid;

    /**
     * Takes a FragmentActivity, which is an Activity, to reach the layout inflater service.
     * groupdid is the row layout inflated in getView and id goes only to ArrayAdapter.
     */
    public SpinnerStateListAdapter(FragmentActivity context, int groupdid, int id, ArrayList<ItemDataState> list) {
        super(context,id, list);
        this.list=list;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid=groupdid;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no view recycling here, since convertView is ignored.
        View itemView=inflater.inflate(groupid,parent,false);
        TextView textView = itemView.findViewById(R.id.textView_State);
        textView.setText(list.get(position).getText());
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return  getView(position, convertView, parent);
    }
}
