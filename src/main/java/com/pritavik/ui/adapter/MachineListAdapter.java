/*
 * Shows a paged list of animal listings in a RecyclerView, followed by one footer row holding a
 * progress bar. Callers feed pages through addAll or addAllByOrder, which either replace the list
 * or append to it. When the footer of a non-empty list is bound, the adapter asks its
 * OnLoadMoreListener for the next page and blocks further requests through isLoading until
 * notifyDataChanged clears it. Listing rows are filled from the Animal.AnimalInfo model plus
 * LocalDatabase lookups for category name and like status, and row clicks are forwarded to an
 * AddAnimalListListener.
 */
package com.pritavik.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.db.LocalDatabase;
import com.pritavik.model.Animal;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Positions 0 to size-1 are listing rows and position size is the footer; with 3 listings,
 * getItemCount is 4 and position 3 shows the progress footer.
 */
public class MachineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_BOOK marks a listing row and TYPE_LOAD the footer; onCreateViewHolder treats any value
     * other than TYPE_BOOK as the footer.
     */
    private final int TYPE_BOOK = 0;
    private final int TYPE_LOAD = 1;
    Context context;
    private OnLoadMoreListener loadMoreListener;
    private AddAnimalListListener listener;
    private List<Animal.AnimalInfo> animalInfoList = new ArrayList<>();
    /**
     * isLoading is set when a page request is sent and cleared only by notifyDataChanged;
     * isMoreDataAvailable changes only through setMoreDataAvailable.
     */
    private boolean isLoading = false;
    private boolean isMoreDataAvailable = true;
    String from = "";

    public MachineListAdapter(Context context, String from) {
        this.context = context;
        this.from = from;
    }

    public void setListener(AddAnimalListListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BOOK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.animal_list_row, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_load_row, parent, false);
            return new LoadHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LoadHolder) {
            // The footer requests a page only when the list is non-empty (position 0 would be the
            // footer of an empty list), more data is allowed, no request is pending and a listener
            // is set. Setting isLoading before the call stops later rebinds of the footer from
            // requesting the same page again.
            if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null && position != 0) {
                isLoading = true;
                loadMoreListener.onLoadMore();
            }
            Log.d("data", "bind view " + animalInfoList.size());
            // The progress bar shows only while a request is pending, so once loading stops the
            // footer row stays in place but shows nothing.
            if (!isLoading) {
                ((LoadHolder) holder).progressBar.setVisibility(View.GONE);
            } else {
                ((LoadHolder) holder).progressBar.setVisibility(View.VISIBLE);
            }
        }
        if (holder instanceof ViewHolder) {
            if (animalInfoList.size() == 0) {
            } else {


                Animal.AnimalInfo animal = animalInfoList.get(position);
                Log.d("data", "adapter " + animal.getAnimalId() + " " + animal.getOwnerName());
                final ViewHolder viewHolder = (ViewHolder) holder;
                String categoryName = LocalDatabase.getInstance().getSubCategoryName(animal.getSubCategoryId());

                viewHolder.ownerName.setText(animal.getOwnerName());
                viewHolder.phone.setText(animal.getOwnerAlternetPhone());
                viewHolder.typeValue.setText(categoryName);
                // Price gets a leading space and a "/-" suffix, so 25000 is shown as " 25000/-".
                viewHolder.price.setText(" " + animal.getPrice() + "/-");
                viewHolder.milkQuantity.setText(animal.getMilkQty() + " " + context.getResources().getString(R.string.litter));

                Log.d("data", "adapter " + animal.getDistance());
                // A null distance hides both distance views; otherwise both are made visible
                // again, because a recycled holder may have had them hidden.
                if (animal.getDistance() != null) {
                    viewHolder.textViewDistanceValue.setVisibility(View.VISIBLE);
                    viewHolder.textViewDistance.setVisibility(View.VISIBLE);
                    // Exactly "0.00" is shown as received; the formatting branch would turn it
                    // into "0".
                    if (animal.getDistance().equals("0.00")) {
                        viewHolder.textViewDistanceValue.setText(animal.getDistance() + " " + context.getResources().getString(R.string.km));
                    } else {
                        // Commas are stripped before parsing and the value is rounded to at most
                        // two decimals: "1,234.567" becomes 1234.567 and then "1234.57", followed
                        // by the km string. An unparseable string throws NumberFormatException,
                        // and the decimal separator follows the default locale.
                        String d = animal.getDistance().replace(",", "");
                        DecimalFormat df2 = new DecimalFormat("##.##");
                        String distance = df2.format(Float.parseFloat(d));
                        viewHolder.textViewDistanceValue.setText(distance + " " + context.getResources().getString(R.string.km));
                    }
                } else {
                    viewHolder.textViewDistance.setVisibility(View.GONE);
                    viewHolder.textViewDistanceValue.setVisibility(View.GONE);
                }
                Log.d("data", "demo" + animal.getDemoStatus() + " " + animal.getAnimalId());
                // Demo status "1" shows the notice views in place of the description and "0" shows
                // the description. Any other value changes no visibility, leaving whatever this
                // recycled holder last showed.
                if (animal.getDemoStatus().equalsIgnoreCase("1")) {
                    viewHolder.textViewNotice.setVisibility(View.VISIBLE);
                    viewHolder.textViewNoticeVal.setVisibility(View.VISIBLE);
                    viewHolder.discription.setVisibility(View.GONE);
                } else if (animal.getDemoStatus().equalsIgnoreCase("0")) {
                    viewHolder.textViewNotice.setVisibility(View.GONE);
                    viewHolder.textViewNoticeVal.setVisibility(View.GONE);
                    viewHolder.discription.setVisibility(View.VISIBLE);
                    viewHolder.discription.setText(animal.getDiscription());
                }

                viewHolder.like.setText(animal.getTotalLike());
                viewHolder.unLike.setText(animal.getTotalUnLike());
                viewHolder.comment.setText(animalInfoList.get(position).getTotalComment());
                String status = LocalDatabase.getInstance().getLikeUnlikeStatus(animal.getAnimalId());

                // Only the exact strings "like" and "unlike" select a filled icon. Null or any
                // other status ends with both outline icons, because the two checks below set both
                // icons in every case.
                if (status == null) {
                    viewHolder.imageViewLike.setImageResource(R.mipmap.like);
                    viewHolder.imageViewUnLike.setImageResource(R.mipmap.unlike);
                }
                if ("like".equals(status)) {
                    viewHolder.imageViewLike.setImageResource(R.mipmap.liked);
                } else {
                    viewHolder.imageViewLike.setImageResource(R.mipmap.like);
                }
                if ("unlike".equals(status)) {
                    viewHolder.imageViewUnLike.setImageResource(R.mipmap.unliked);
                } else {
                    viewHolder.imageViewUnLike.setImageResource(R.mipmap.unlike);
                }


                // Only the front image is loaded. Glide shows the no_image drawable while it
                // loads, and DiskCacheStrategy.SOURCE keeps the downloaded source data in the disk
                // cache.
                String front = animal.getFrontImage();
                animal.getBackImage();
                animal.getLeftImage();
                animal.getRightImage();
                Glide.with(context).load(front)
                        .placeholder(R.drawable.no_image)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.animalImage);
                // Each bind installs new listeners that capture this bind's position but read
                // animalInfoList at click time. Appends keep those positions valid, while a
                // "clear" replacement depends on notifyDataChanged rebinding the rows; with no
                // listener set, clicks do nothing.
                viewHolder.animalLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.animalInfo(animalInfoList.get(position), viewHolder.animalImage);
                        }
                    }
                });
                viewHolder.llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.itemClick(position, v, animalInfoList, viewHolder.comment);
                        }
                    }
                });
                viewHolder.llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.itemClickLike(position, v, animalInfoList, viewHolder.like, viewHolder.imageViewLike, viewHolder.unLike, viewHolder.imageViewUnLike);
                        }
                    }
                });

                viewHolder.llUnLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.itemClickUnLike(position, v, animalInfoList, viewHolder.unLike, viewHolder.imageViewUnLike, viewHolder.like, viewHolder.imageViewLike);
                        }
                    }
                });

                viewHolder.llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.itemClickShare(position, v, animalInfoList, viewHolder.comment);
                        }
                    }
                });

                viewHolder.llDialNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.itemDialNumber(position, v, animalInfoList.get(position).getOwnerAlternetPhone());
                        }
                    }
                });
            }
        }
    }

    /**
     * With type "clear", the adapter keeps the given list itself rather than a copy, so later
     * appends also change the caller's list, and notifyDataChanged refreshes every row and clears
     * isLoading. Any other type appends and announces the range at the old size: 10 items plus 5
     * gives notifyItemRangeInserted(10, 5), which moves the footer from position 10 to 15 and
     * leaves isLoading unchanged. A null type throws NullPointerException.
     */
    public void addAll(List<Animal.AnimalInfo> animals, String type) {
        int postion = animalInfoList.size();
        if (type.equals("clear")) {
            animalInfoList = animals;
            notifyDataChanged();
        } else {
            this.animalInfoList.addAll(animals);
            notifyItemRangeInserted(postion, animals.size());
        }
    }

    /**
     * The append path adds items to the end of the list and announces them at their new positions
     * after the old size.
     */
    public void addAllByOrder(List<Animal.AnimalInfo> animals, String type) {

        // As in addAll, a "clear" type keeps the given list and resets isLoading through
        // notifyDataChanged.
        if (type.equals("clear")) {
            animalInfoList = animals;
            notifyDataChanged();
        } else {
            int start = animalInfoList.size();
            this.animalInfoList.addAll(animals);
            notifyItemRangeInserted(start, animals.size());
        }
    }

    /**
     * The footer sits one past the last listing, so its position equals the list size.
     */
    private boolean isPositionFooter(int position) {
        return position == animalInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionFooter(position)) {
            return TYPE_LOAD;
        }
        return TYPE_BOOK;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer; a null list, which a "clear" add of null would leave,
        // reports zero items.
        return animalInfoList != null ? animalInfoList.size() + 1 : 0;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * This is the only place isLoading is cleared, so a load-more cycle must end here, directly or
     * through a "clear" add, before the footer can request another page.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Converts degrees to radians, so 180 gives Math.PI; rad2deg does the inverse.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Holder for a listing row; ButterKnife.bind in the constructor fills every annotated field
     * through the generated ViewHolder binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView_AnimalImage)
        ImageView animalImage;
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

        @BindView(R.id.textView_Like)
        TextView like;
        @BindView(R.id.imageView_Like)
        ImageView imageViewLike;
        @BindView(R.id.textView_Unlike)
        TextView unLike;
        @BindView(R.id.imageView_UnLike)
        ImageView imageViewUnLike;
        @BindView(R.id.textView_Comment)
        TextView comment;
        @BindView(R.id.ll_Comment)
        LinearLayout llComment;
        @BindView(R.id.ll_Like)
        LinearLayout llLike;
        @BindView(R.id.ll_UnLike)
        LinearLayout llUnLike;
        @BindView(R.id.ll_Share)
        LinearLayout llShare;
        @BindView(R.id.ll_distance)
        LinearLayout llDistance;
        @BindView(R.id.ll_DialNumber)
        LinearLayout llDialNumber;
        @BindView(R.id.textView_Share)
        TextView textViewShare;
        @BindView(R.id.textView_Notice)
        TextView textViewNotice;
        @BindView(R.id.textView_NoticeVal)
        TextView textViewNoticeVal;
        @BindView(R.id.animal_Layout)
        FrameLayout animalLayout;
        @BindView(R.id.textView_distanceValue)
        TextView textViewDistanceValue;
        @BindView(R.id.textView_distance)
        TextView textViewDistance;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the footer row, whose only view is the progress bar that onBindViewHolder shows
     * or hides.
     */
    public static class LoadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        public LoadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called from the footer's bind at most once per pending request, since isLoading blocks
     * further calls until notifyDataChanged.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Receives row clicks with the bind-time position, the adapter's live list and the row's own
     * views, so an implementation can update counts and icons in place without a rebind.
     */
    public interface AddAnimalListListener {
        void itemClick(int postion, View v, List<Animal.AnimalInfo> animalInfoList, TextView commentTextView);

        void itemClickLike(int postion, View v, List<Animal.AnimalInfo> animalInfoList, TextView like, ImageView imageViewLike, TextView unLike, ImageView imageViewUnLike);

        void itemClickUnLike(int postion, View v, List<Animal.AnimalInfo> animalInfoList, TextView unLike, ImageView imageViewUnLike, TextView like, ImageView imageViewLike);

        void itemClickShare(int postion, View v, List<Animal.AnimalInfo> animalInfoList, TextView commentTextView);

        void itemDialNumber(int postion, View v, String phone);

        void animalInfo(Animal.AnimalInfo animalInfo, ImageView animalImage);
    }
}
