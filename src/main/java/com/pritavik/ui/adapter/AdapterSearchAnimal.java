/*
 * Feeds a RecyclerView with animal listings followed by one extra footer row that shows a progress
 * bar and drives paging. Positions below the list size bind an Animal.AnimalInfo into a
 * ViewHolder: owner, phone, a sub-category name read from LocalDatabase, price, milk, distance, an
 * optional added time, a demo notice or a composed Hindi description, and two Glide images.
 * Binding the footer, when more data is available and no load is pending, sets isLoading and calls
 * the OnLoadMoreListener. The caller then hands the next page to addAll or addAllByOrder. Taps on
 * a row and its action strips go to the AddAnimalListListener.
 */
package com.pritavik.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.db.LocalDatabase;
import com.pritavik.model.Animal;
import com.pritavik.utill.BorderTransformation;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterSearchAnimal extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view-type codes are returned by getItemViewType and tested in both onCreateViewHolder
     * and onBindViewHolder.
     */
    private final int TYPE_VERTICAL = 1;
    private final int TYPE_LOAD = 2;

    /**
     * Positions 0 to size-1 map to these items, and position size is the footer. In clear mode
     * this field becomes the caller's own list object.
     */
    private List<Animal.AnimalInfo> animalInfoList = new ArrayList<>();
    private List<Animal.AnimalInfo> recentlyAddedAnimalList = new ArrayList<>();
    Context context;

    /**
     * isLoading is set when the footer requests a page and is cleared only by notifyDataChanged.
     * isMoreDataAvailable starts true and changes only through setMoreDataAvailable.
     */
    private boolean isLoading = false, isMoreDataAvailable = true;
    private OnLoadMoreListener loadMoreListener;
    String from = "";

    /**
     * The context serves the Glide requests and string-resource lookups made during binding.
     */
    public AdapterSearchAnimal(Context context, String from) {
        this.context = context;
        this.from = from;
    }

    private AddAnimalListListener listener;

    public void setListener(AddAnimalListListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Only viewType 1 gets a listing row; any other value gets the footer row. Both inflate
        // with attachToRoot false because RecyclerView attaches the view itself.
        if (viewType == TYPE_VERTICAL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.animal_list_row, parent, false);
            return new ViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_load_row, parent, false);
            return new AdapterSearchAnimal.LoadHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        switch (getItemViewType(position)) {

            case TYPE_VERTICAL:
                if (holder instanceof ViewHolder) {
                    // With no items the only row is the footer at position 0, so a listing bind
                    // never meets an empty list in a normal layout pass.
                    if (animalInfoList.size() != 0) {
                        final Animal.AnimalInfo animal = animalInfoList.get(position);
                        ViewHolder viewHolder = (ViewHolder) holder;
                        // Both branches set the weight sum and the visibility, because recycled
                        // holders would otherwise keep the previous row's time strip. The weight
                        // sum is 5 with the strip shown and 4 without.
                        if (animal.getAddedTime() != null && !animal.getAddedTime().equals("")) {
                            viewHolder.llAnimalInfo.setWeightSum(5);
                            viewHolder.llTime.setVisibility(View.VISIBLE);
                            viewHolder.textViewTime.setText(animal.getAddedTime());
                        } else {
                            viewHolder.llAnimalInfo.setWeightSum(4);
                            viewHolder.llTime.setVisibility(View.GONE);

                        }

                        String typeName = LocalDatabase.getInstance().getSubCategoryName(animal.getSubCategoryId());
                        viewHolder.ownerName.setText(animal.getOwnerName() + " जी");
                        viewHolder.phone.setText(animal.getOwnerAlternetPhone());
                        viewHolder.typeValue.setText(typeName);
                        // Price is wrapped with a leading space and a trailing "/-", so a price of
                        // 25000 shows as " 25000/-".
                        viewHolder.price.setText(" " + animal.getPrice() + "/-");
                        viewHolder.milkQuantity.setText(animal.getMilkQty() + " " + context.getResources().getString(R.string.litter));
                        LogUtil.printLog("data", "adapter " + animal.getDistance());
                        // A null distance hides both distance views; any non-null value shows
                        // them.
                        if (animal.getDistance() != null) {
                            viewHolder.textViewDistanceValue.setVisibility(View.VISIBLE);
                            viewHolder.textViewDistance.setVisibility(View.VISIBLE);
                            // The exact string "0.00" is shown as it stands. Other values first
                            // lose their commas and are then reformatted with at most two
                            // decimals. For example, "1,234.567" becomes 1234.567 and shows as
                            // "1234.57", and "3.50" shows as "3.5", each followed by the km
                            // string. Text that Float.parseFloat cannot read throws
                            // NumberFormatException during binding.
                            if (animal.getDistance().equals("0.00")) {
                                viewHolder.textViewDistanceValue.setText(animal.getDistance() + " " + context.getResources().getString(R.string.km));
                            } else {
                                String distance = animal.getDistance().replace(",", "");
                                DecimalFormat df = new DecimalFormat("##.##");
                                viewHolder.textViewDistanceValue.setText(df.format(Float.parseFloat(distance)) + " " + context.getResources().getString(R.string.km));
                            }
                        } else {
                            viewHolder.textViewDistance.setVisibility(View.GONE);
                            viewHolder.textViewDistanceValue.setVisibility(View.GONE);
                        }
                        LogUtil.printLog("data", "demo" + animal.getDemoStatus() + " " + animal.getAnimalId());
                        // demoStatus "1" shows the notice views and hides the description, and "0"
                        // does the reverse and builds the text. Any other value changes none of
                        // the three views. A null status throws on equalsIgnoreCase.
                        if (animal.getDemoStatus().equalsIgnoreCase("1")) {
                            viewHolder.textViewNotice.setVisibility(View.VISIBLE);
                            viewHolder.textViewNoticeVal.setVisibility(View.VISIBLE);
                            viewHolder.discription.setVisibility(View.GONE);
                        } else if (animal.getDemoStatus().equalsIgnoreCase("0")) {
                            viewHolder.textViewNotice.setVisibility(View.GONE);
                            viewHolder.textViewNoticeVal.setVisibility(View.GONE);
                            viewHolder.discription.setVisibility(View.VISIBLE);

                            String category = Util.getCategory(animal);
                            // A child count above 0 picks the first Hindi phrase; 0 or less picks
                            // the second. A null or non-numeric count throws
                            // NumberFormatException.
                            String child = Integer.parseInt(animal.getTotalChild()) > 0 ? "है" : "नहीं है";
                            String str = "ये " + category + " " + animal.getAge() + " साल की है! इसके साथ में बच्चा " + child + " पिछली बार के हिसाब से दूध की केपेसिटी " + animal.getMilkQty() + " " + context.getResources().getString(R.string.litter) + " है!";
                            viewHolder.discription.setText(str);
                        }

                        viewHolder.comment.setText(animalInfoList.get(position).getTotalComment());
                        String animalImage = animal.getFrontImage();
                        // With no front image any pending load is cleared and the no_image
                        // drawable is shown.
                        if (animalImage != null && !animalImage.equalsIgnoreCase("")) {
                            Glide.with(context)
                                    .load(animalImage)
                                    .placeholder(R.drawable.no_image)
                                    .into(viewHolder.animalImage);
                        } else {
                            Glide.clear(viewHolder.animalImage);
                            viewHolder.animalImage.setImageResource(R.drawable.no_image);
                        }
                        // A null user image, or the literal string "no_image", shows the farmer
                        // drawable. Any other string is loaded through Glide with
                        // BorderTransformation applied.
                        String userImg=animal.getUserImg();
                        if (userImg!=null && !userImg.equals("no_image")){
                            Glide.with(context)
                                    .load(userImg)
                                    .transform(new BorderTransformation(context, "#ffffff", 10))
                                    .into(viewHolder.imgOwnerPic);
                        }else {
                            viewHolder.imgOwnerPic.setImageResource(R.drawable.farmer);
                        }


                        // Each listener keeps the position captured at bind time, but reads
                        // animalInfoList when tapped, so it indexes whatever list is current then.
                        // Nothing happens while no listener is set.
                        viewHolder.animalLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null)
                                    listener.animalInfo(animalInfoList.get(position), viewHolder.animalImage);
                            }
                        });
                        // Comment and share taps both pass the whole list plus this row's comment
                        // TextView; the share callback receives it as its share argument.
                        viewHolder.llComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null)
                                    listener.itemClick(position, view, animalInfoList, viewHolder.comment);
                            }
                        });
                        viewHolder.llShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null)
                                    listener.itemClickShare(position, view, animalInfoList, viewHolder.comment);
                            }
                        });
                        // Dial and WhatsApp taps pass the owner's alternate phone as read at tap
                        // time.
                        viewHolder.llDialNumber.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null)
                                    listener.itemDialNumber(position, view, animalInfoList.get(position).getOwnerAlternetPhone());
                            }
                        });
                        viewHolder.llWhatAppChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    LogUtil.printLog("data", "llWhatAppChat");
                                    listener.itemWhatAppChat(position, view, animalInfoList.get(position).getOwnerAlternetPhone());
                                }
                            }
                        });
                    }
                }
                break;
            case TYPE_LOAD:
                if (holder instanceof AdapterSearchAnimal.LoadHolder) {
                    // The footer always sits at getItemCount()-1, so the first test holds for it.
                    // The request then needs more data available, no pending load, a listener, and
                    // a non-empty list, since the footer is at position 0 only when there are no
                    // items. Example: 10 items give 11 rows with the footer at 10. Binding it sets
                    // isLoading and calls onLoadMore once, and later binds skip the call until
                    // notifyDataChanged clears the flag.
                    if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading) {
                        if (loadMoreListener != null) {
                            if(position != 0) {
                                isLoading = true;
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                    // The bar reflects isLoading after the request above, so the footer that just
                    // started a load shows it.
                    if (!isLoading) {
                        ((AdapterSearchAnimal.LoadHolder) holder).progressBar.setVisibility(View.GONE);
                    } else {
                        ((AdapterSearchAnimal.LoadHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }


    /** The rows shown, every page loaded so far, in their list positions. */
    public List<Animal.AnimalInfo> getAnimalInfoList() {
        // The returned list is the field itself, so a caller that changes it must also notify the
        // adapter.
        return animalInfoList;
    }

    /**
     * In "clear" mode the given list object replaces the rows, a full refresh is posted, and
     * isLoading resets through notifyDataChanged. Any other mode appends and reports an insert at
     * the old size. For example, 10 rows plus 5 new ones insert at positions 10 to 14, and the
     * footer moves to 15. Appending leaves isLoading unchanged, and a null mode throws on equals.
     */
    public void addAll(List<Animal.AnimalInfo> animalList, String mode) {
        int start = animalInfoList.size();
        if (mode.equals("clear")) {
            animalInfoList = animalList;
            notifyDataChanged();
        } else {
            animalInfoList.addAll(animalList);
            notifyItemRangeInserted(start, animalList.size());
        }
    }


    /**
     * In append mode the items go to the end of the list and the notification reports them as
     * inserted starting at the old size.
     */
    public void addAllByOrder(List<Animal.AnimalInfo> animalList, String mode) {
        int start = animalInfoList.size();
        // Clear mode works as in addAll: the caller's list object is kept and isLoading is reset.
        if (mode.equals("clear")) {
            animalInfoList = animalList;
            notifyDataChanged();
        } else {
            animalInfoList.addAll(animalList);
            notifyItemRangeInserted(start, animalList.size());
        }
    }



    private boolean isPositionFooter(int position) {
        // The footer is the position just past the last item, which is position 0 for an empty
        // list.
        return position == animalInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionFooter(position)) {
            return TYPE_LOAD;
        }
        return TYPE_VERTICAL;
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer. The count is 0 only when the list reference is
        // null, which only a null list passed in clear mode can cause.
        return animalInfoList != null ? animalInfoList.size() + 1 : 0;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        // Setting this to false stops the footer from calling onLoadMore; it leaves isLoading as
        // it is.
        isMoreDataAvailable = moreDataAvailable;
    }

    public void notifyDataChanged() {
        // This full refresh also ends the pending load, so the next footer bind may request
        // another page.
        notifyDataSetChanged();
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        // Without a listener the footer never sets isLoading, so its progress bar stays hidden.
        this.loadMoreListener = loadMoreListener;
    }


    /**
     * ButterKnife.bind fills these annotated fields from the row view in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.animal_Layout)
        CardView animalLayout;
        @BindView(R.id.imageView_AnimalImage)
        ImageView animalImage;
        @BindView(R.id.img_owner_pic)
        ImageView imgOwnerPic;
        @BindView(R.id.textView_OwnerNameValue)
        TextView ownerName;
        @BindView(R.id.textView_ContactValue)
        TextView phone;
        @BindView(R.id.editText_Specification)
        TextView discription;
        @BindView(R.id.textView_AnimalTypeVal)
        TextView typeValue;
        @BindView(R.id.textView_AnimalPriceValue)
        TextView price;
        @BindView(R.id.textView_MilkValue)
        TextView milkQuantity;
        @BindView(R.id.textView_Comment)
        TextView comment;

        @BindView(R.id.ll_Comment)
        LinearLayout llComment;
        @BindView(R.id.ll_Share)
        LinearLayout llShare;
        @BindView(R.id.ll_distance)
        LinearLayout llDistance;
        @BindView(R.id.ll_DialNumber)
        LinearLayout llDialNumber;
        @BindView(R.id.ll_WhatAppChat)
        LinearLayout llWhatAppChat;
        @BindView(R.id.textView_Share)
        TextView textViewShare;
        @BindView(R.id.textView_Notice)
        TextView textViewNotice;
        @BindView(R.id.textView_NoticeVal)
        TextView textViewNoticeVal;
        @BindView(R.id.textView_distanceValue)
        TextView textViewDistanceValue;
        @BindView(R.id.textView_distance)
        TextView textViewDistance;
        @BindView(R.id.textView_Time)
        TextView textViewTime;
        @BindView(R.id.llTime)
        LinearLayout llTime;
        @BindView(R.id.layout_AnimalInfo)
        LinearLayout llAnimalInfo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder's progress bar is bound the same way, from the footer layout.
     */
    public static class LoadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        public LoadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every callback except animalInfo gets the bind-time position; animalInfo gets the tapped
     * item and its image view instead.
     */
    public interface AddAnimalListListener {
        void itemClick(int position, View view, List<Animal.AnimalInfo> animalInfoList, TextView comment);

        void itemClickShare(int position, View view, List<Animal.AnimalInfo> animalInfoList, TextView share);

        void itemDialNumber(int position, View view, String pnone);

        void itemWhatAppChat(int position, View view, String pnone);

        void animalInfo(Animal.AnimalInfo animalInfo, ImageView imageView);


    }

    private double deg2rad(double deg) {
        // Multiplies by pi/180, so 180 gives pi and 90 gives about 1.5708.
        return (deg * Math.PI / 180.0);
    }

    //  This function converts radians to decimal degrees
    private double rad2deg(double rad) {
        // This is the inverse of deg2rad: pi gives 180.
        return (rad * 180.0 / Math.PI);
    }
}
