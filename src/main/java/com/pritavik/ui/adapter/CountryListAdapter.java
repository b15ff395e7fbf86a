/*
 * Supplies the rows of a Spinner of countries, showing each Country's name in the TextView with id
 * textView_State inside the layout passed as groupid. The closed spinner and its drop-down list
 * use the same row view, since getDropDownView delegates to getView.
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
import com.pritavik.model.Country;
import com.pritavik.utill.LogUtil;

import java.util.ArrayList;

public class CountryListAdapter extends ArrayAdapter<Country> {

    Activity context;
    LayoutInflater inflater;
    ArrayList<Country> list;
    int groupid;
    String countryName;
    Spinner countrySpinner;

    public CountryListAdapter(FragmentActivity context, int groupid,
                              int id, ArrayList<Country> list, String countryName, Spinner countrySpinner) {
        // id goes to ArrayAdapter as its row resource, but getView inflates groupid instead of it.
        super(context, id, list);
        this.list = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid = groupid;
        this.countryName = countryName;
        this.countrySpinner = countrySpinner;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and each call inflates a new row. attachToRoot is false because
        // the Spinner adds the returned view itself.
        View itemView = inflater.inflate(groupid, parent, false);
        TextView tv = itemView.findViewById(R.id.textView_State);
        tv.setText(list.get(position).getCountryName());
        // countryName is used only in this log line, next to the name of the row being built.
        LogUtil.printLog("data","country adapter "+countryName+" == "+list.get(position).getCountryName());

        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
