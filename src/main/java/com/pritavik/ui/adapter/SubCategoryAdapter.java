/*
 * Shows SubCate entries in a RecyclerView as single-choice rows with a radio button, a localized
 * name and a mipmap icon. While subCategoryId is 1 or more, the row whose sub-category id equals
 * it is checked. Once any row is tapped, subCategoryId drops to 0 and the entries' selected flags
 * decide instead. A tap reports the row to the listener, moves the selected flag to that entry and
 * rebinds every row.
 */
package com.pritavik.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.model.SubCate;
import com.pritavik.utill.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {

    Context context;
    private final List<SubCate> subCateList;
    private int groupId = 1;
    /**
     * This is the preselected sub-category id. A value of 1 or more puts onBindViewHolder in
     * preselect mode, and the first tap resets it to 0 for good.
     */
    private int subCategoryId = 0;
    private Resources res = null;

    private AddAnimalListListener listener;
    /**
     * itemClick receives the tapped position and entry before the selected flags change, so the
     * listener still sees the previous selection in the list.
     */
    public interface AddAnimalListListener {
        void itemClick(int position, SubCate subCate);
    }

    public void setListener(AddAnimalListListener listener) {
        this.listener = listener;
    }

    /**
     * The list is stored as passed, not copied, and taps mutate its entries' selected flags.
     */
    public SubCategoryAdapter(FragmentActivity context, ArrayList<SubCate> subCateList, int groupId, int subCategoryId) {
        this.context = context;
        this.subCateList = subCateList;
        this.groupId = groupId;
        this.subCategoryId = subCategoryId;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_row, parent, false);
        // res is filled here and read in onBindViewHolder, which RecyclerView only calls on
        // holders it has created, so res is set before any bind.
        res = context.getResources();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // In preselect mode only the matching row is checked and every other row is unchecked,
        // so a recycled holder does not keep its old checked state.
        if(subCategoryId >= 1){
            LogUtil.printLog("data", "inside if = "+position);

            // For example, subCategoryId 3 and rows with ids 1, 3 and 5 leave only the middle row
            // checked.
            int subCateId = subCateList.get(position).getSubCateId();

            LogUtil.printLog("data","sub category "+subCategoryId+" ==  "+subCateId);
            if(subCategoryId == subCateId){
                holder.radioButtonSubCategory.setChecked(true);
            }else {
                holder.radioButtonSubCategory.setChecked(false);
            }

        } else {

            LogUtil.printLog("data", "inside else = " + position + "groupId " + groupId);
            if (groupId == 1 || groupId == 2 || groupId == 3 || groupId == 4 || groupId == 5) {
                LogUtil.printLog("data", "position = " + position);
            }

            // In flag mode every bind sets the button explicitly from isSelected, so a recycled
            // holder cannot carry a stale check.
            if(subCateList.get(position).isSelected()){
                holder.radioButtonSubCategory.setChecked(true);
            }else {
                holder.radioButtonSubCategory.setChecked(false);
            }
        }

        String lang = Root.getInstance().getDefaultAppSharedPreferences().getString("LANG","");
        LogUtil.printLog("data", "lang "+lang);

        // Both "hi" and "mr", in any letter case, use getSubCateNameHi; anything else uses
        // getSubCateNameEn.
        if(lang.equalsIgnoreCase("hi") || lang.equalsIgnoreCase("mr")) {
            holder.textViewSubCategoryName.setText(subCateList.get(position).getSubCateNameHi());
        } else {
            holder.textViewSubCategoryName.setText(subCateList.get(position).getSubCateNameEn());
        }

        // The image name is resolved from this package's mipmaps. A name with no matching resource
        // gives 0, and so does a null name.
        String imageName = subCateList.get(position).getSubCateImageName();
        int imageId = imageName == null ? 0 : res.getIdentifier(imageName,"mipmap",context.getPackageName());
        holder.imageViewSubCategory.setImageResource(imageId);

        // position is captured when the row is bound. notifyDataSetChanged after each tap rebinds
        // every row, which refreshes these listeners.
        holder.llMainSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaving preselect mode here is what lets the tapped row become checked.
                // Otherwise the next bind would again check only the row matching the old id.
                subCategoryId =0;

                if (listener != null) {
                    listener.itemClick(position, subCateList.get(position));
                }

                // Clearing every flag before setting the tapped one keeps a single selected entry.
                // For example, tapping row 2 while row 0 is selected leaves only row 2 flagged.
                for (int i = 0; i < subCateList.size(); i++){
                    if(subCateList.get(i).isSelected()){
                        subCateList.get(i).setSelected(false);
                    }
                }

                subCateList.get(position).setSelected(true);
                notifyDataSetChanged();
            }
        });

        // The radio button repeats the row's handler, so tapping it directly behaves the same as
        // tapping the row.
        holder.radioButtonSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                subCategoryId =0;
                if (listener != null) {
                    listener.itemClick(position, subCateList.get(position));
                }

                for (int i = 0; i < subCateList.size(); i++){
                    if(subCateList.get(i).isSelected()){
                        subCateList.get(i).setSelected(false);
                    }
                }

                subCateList.get(position).setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        if(subCateList != null)
            return subCateList.size();
        else
            return 0;
    }

    /**
     * Holds the row views. The fields are package-visible so the binding class can assign and
     * clear them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radioButton_SubCategory)
        RadioButton radioButtonSubCategory;

        @BindView(R.id.textView_SubCategoryName)
        TextView textViewSubCategoryName;

        @BindView(R.id.imageView_SubCategory)
        ImageView imageViewSubCategory;

        @BindView(R.id.ll_MainSubCategory)
        LinearLayout llMainSubCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
