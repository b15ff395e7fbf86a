/*
 * Supplies spinner rows for State entries, showing each state's name in textView_State. While
 * drawing a row, getView also selects that row on the given spinner when its name matches
 * stateName, ignoring case. The preset state is therefore chosen as a side effect of rendering.
 * getDropDownView delegates to getView, so opening the drop-down can trigger the same selection.
 */
package com.pritavik.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pritavik.R;
import com.pritavik.model.State;
import com.pritavik.utill.LogUtil;

import java.util.ArrayList;

/**
 * This class is responsible to show
 * state list in spinner
 */
public class StateListAdapter extends ArrayAdapter<State> {
    Activity context;
    LayoutInflater inflater;
    ArrayList<State> stateList;
    int groupid;
    String stateName;
    Spinner spinnerState;

    public StateListAdapter(FragmentActivity context, int groupdid, int id, ArrayList<State> stateList, String stateName, Spinner spinnerState) {
        super(context,id, stateList);
        this.stateList = stateList;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid=groupdid;
        this.stateName=stateName;
        this.spinnerState=spinnerState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView=inflater.inflate(groupid,parent,false);
        TextView textView = itemView.findViewById(R.id.textView_State);
        textView.setText(stateList.get(position).getStateName());
        LogUtil.printLog("data", "state adapter "+stateName+" == "+stateList.get(position).getStateName());

        // stateName must not be null, or this comparison throws. The selection happens only once
        // the matching row is drawn; for example, with stateName "goa" and a row named "Goa" at
        // position 4, drawing that row calls setSelection(4).
        if(stateName.equalsIgnoreCase(stateList.get(position).getStateName()))
            spinnerState.setSelection(position);

        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return  getView(position, convertView, parent);
    }
}
