/*
 * Supplies spinner rows for SubCate entries, choosing the label by the app's LANG preference and
 * loading the icon from a mipmap named by the entry. Both the closed spinner and the drop-down go
 * through getView. The preference and the resources are read again for every row.
 */
package com.pritavik.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.model.SubCate;
import com.pritavik.utill.LogUtil;

import java.util.ArrayList;

/**
 * This adapter class is responsible to show
 * sub category list in spinner
 */
public class SpinnerSubCategoryAdapter extends ArrayAdapter<SubCate> {
    FragmentActivity context;
    LayoutInflater inflater;
    ArrayList<SubCate> subCateList;
    int groupid;
    private Resources res = null;

    /**
     * The list is kept as given and also handed to ArrayAdapter. The log line reads its size, so a
     * null list throws here.
     */
    public SpinnerSubCategoryAdapter(FragmentActivity context, int groupdid, int id, ArrayList<SubCate> subCateList) {
        super(context,id, subCateList);
        this.subCateList = subCateList;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid=groupdid;
        this.context = context;
        LogUtil.printLog("data", "adapter " + subCateList.size()+" "+groupdid);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView=inflater.inflate(groupid,parent,false);
        res = context.getResources();
        TextView textView = itemView.findViewById(R.id.textView_AnimalType);
        ImageView imageView=(ImageView) itemView.findViewById(R.id.imageView_AnimalIcon);
        LogUtil.printLog("data", "getView " + textView.getId());

        String lang = Root.getInstance().getDefaultAppSharedPreferences().getString("LANG","");
        LogUtil.printLog("data", "lang "+lang);

        // Only "hi", in any letter case, selects getSubCateNameHi. Any other value, including the
        // default when LANG is unset, selects getSubCateNameEn.
        if(lang.equalsIgnoreCase("hi")) {
            textView.setText(subCateList.get(position).getSubCateNameHi());
        } else {
            textView.setText(subCateList.get(position).getSubCateNameEn());
        }

        // A non-null image name is looked up in this package's mipmaps. getIdentifier gives 0 when
        // no such resource exists, which leaves the icon blank, while a null name hides the icon
        // entirely.
        if(subCateList.get(position).getSubCateImageName() !=null)
            imageView.setImageResource(res.getIdentifier(subCateList.get(position).getSubCateImageName(),"mipmap",context.getPackageName()));
        else
            imageView.setVisibility(View.GONE);

        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return  getView(position, convertView, parent);
    }
}
