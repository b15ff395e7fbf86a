/*
 * Shows a paged list of animal listings in a RecyclerView, with one extra footer row after the
 * data that carries a progress bar and asks for the next page. getItemCount reports the list size
 * plus one, and getItemViewType marks the position equal to the list size as the footer.
 * onCreateViewHolder and onBindViewHolder branch on that type. Binding the footer calls
 * OnLoadMoreListener and sets isLoading, and the flag is reset only in notifyDataChanged, which
 * the "clear" paths of addAll and addAllByOrder call. Row clicks go to an AddAnimalListListener
 * with the position, the backing list and the row's views.
 */
package com.pritavik.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.db.LocalDatabase;
import com.pritavik.model.Animal;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterVerticalList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<Animal.AnimalInfo> animalInfoList;
    private AddAnimalListListener listener;
    /**
     * View type codes returned by getItemViewType: 0 for an animal row, 1 for the footer.
     */
    private final int TYPE_BOOK = 0;
    private final int TYPE_LOAD = 1;
    // flag for footer ProgressBar (i.e. last item of list)
    private boolean isLoading;
    // flag indicating there more data is available or not.
    private boolean isMoreDataAvailable = true;
    /**
     * Called at most once per footer bind and only while isLoading is false, so it fires again
     * only after notifyDataChanged clears the flag.
     */
    private OnLoadMoreListener loadMoreListener;
    String from = "";
    AdapterTodaysAnimList adapterTodaysAnimList;

    public void setListener(AddAnimalListListener l) {
        listener = l;
    }

    /**
     * Starts with an empty list, so before any add getItemCount is 1 and only the footer is shown.
     */
    public AdapterVerticalList(Context context, String from) {
        this.context = context;
        animalInfoList = new ArrayList<>();
        isLoading = false;
        this.from = from;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_BOOK gets the footer layout; both are inflated without
        // attaching so RecyclerView can add them itself.
        if (viewType == TYPE_BOOK) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.animal_list_row, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_load_row, parent, false);
            return new LoadHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type comes from the position alone: with 10 animals, positions 0 to 9 are rows and
        // 10 is the footer.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_BOOK:
                // The size check keeps an empty list from reaching get(position); with an empty
                // list the only position is 0, which is the footer anyway.
                if (holder instanceof ViewHolder && animalInfoList.size() != 0) {
                    final ViewHolder viewHolder = (ViewHolder) holder;
                    final Animal.AnimalInfo animalInfo = animalInfoList.get(position);
                    //binding data for animals
                    LogUtil.printLog("data", "adapter " + animalInfo.getAnimalId() + " " + animalInfo.getOwnerName());
                    // Looks up the sub-category name in the local database on every bind, for the
                    // type field.
                    String subCategoryName = LocalDatabase.getInstance().getSubCategoryName(animalInfo.getSubCategoryId());

                    // The owner name gets the "जी" suffix, the price is padded and given the "/-"
                    // suffix, and the milk amount uses the R.string.litter unit.
                    viewHolder.ownerName.setText(animalInfo.getOwnerName() + " जी");
                    viewHolder.phone.setText(animalInfo.getOwnerAlternetPhone());
                    viewHolder.typeValue.setText(subCategoryName);
                    viewHolder.price.setText(" " + animalInfo.getPrice() + "/-");
                    viewHolder.milkQuantity.setText(animalInfo.getMilkQty() + " " + context.getResources().getString(R.string.litter));

                    LogUtil.printLog("data", "adapter " + animalInfo.getDistance());
                    // A null distance hides both distance views. Otherwise both are made visible
                    // again, which matters because a recycled holder may come from a row where
                    // they were hidden.
                    if (animalInfo.getDistance() != null) {
                        viewHolder.textViewDistanceValue.setVisibility(View.VISIBLE);
                        viewHolder.textViewDistance.setVisibility(View.VISIBLE);
                        // "0.00" is shown as received instead of going through the formatter.
                        if (animalInfo.getDistance().equals("0.00")) {
                            viewHolder.textViewDistanceValue.setText(animalInfo.getDistance() + " " + context.getResources().getString(R.string.km));
                        } else {
                            String string = animalInfo.getDistance();
                            // Thousands commas are stripped before parsing, and "##.##" keeps at
                            // most two decimals and drops trailing zeros. For example "1,250.50"
                            // becomes 1250.5 and "3.456" becomes 3.46. A value Float.parseFloat
                            // can't read throws NumberFormatException.
                            string = string.replace(",", "");

                            String dist = new DecimalFormat("##.##").format(Float.parseFloat(string));
                            viewHolder.textViewDistanceValue.setText("" + dist + " " + context.getResources().getString(R.string.km));
                        }
                    } else {
                        viewHolder.textViewDistance.setVisibility(View.GONE);
                        viewHolder.textViewDistanceValue.setVisibility(View.GONE);
                    }
                    LogUtil.printLog("data", "demo" + animalInfo.getDemoStatus() + " " + animalInfo.getAnimalId());
                    // Demo status "1" shows the notice views and hides the description, and "0"
                    // does the reverse and rebuilds the description. Any other value leaves the
                    // three views as the recycled holder had them, and a null status throws.
                    if (animalInfo.getDemoStatus().equalsIgnoreCase("1")) {
                        viewHolder.textViewNotice.setVisibility(View.VISIBLE);
                        viewHolder.textViewNoticeVal.setVisibility(View.VISIBLE);
                        viewHolder.discription.setVisibility(View.GONE);
                    } else if (animalInfo.getDemoStatus().equalsIgnoreCase("0")) {
                        viewHolder.textViewNotice.setVisibility(View.GONE);
                        viewHolder.textViewNoticeVal.setVisibility(View.GONE);
                        viewHolder.discription.setVisibility(View.VISIBLE);
                        String category = Util.getCategory(animalInfo);
                        String ans = "नहीं है";
                        // getTotalChild must be an integer string: a value above zero picks "है",
                        // and zero or a negative value keeps "नहीं है".
                        if (Integer.parseInt(animalInfo.getTotalChild()) > 0)
                            ans = "है";
                        String s = "ये " + category + " " + animalInfo.getAge() + " साल की है! इसके साथ में बच्चा " + ans + " पिछली बार के हिसाब से दूध की केपेसिटी " + animalInfo.getMilkQty() + " " + context.getResources().getString(R.string.litter) + " है!";
                        viewHolder.discription.setText(s);
                    }

                    viewHolder.like.setText(animalInfo.getTotalLike());
                    viewHolder.unLike.setText(animalInfo.getTotalUnLike());
                    viewHolder.comment.setText(animalInfoList.get(position).getTotalComment());

                    // The stored action for this animal picks each icon on its own. "like" gives
                    // the filled like icon and "unlike" the filled unlike icon; null or any other
                    // value leaves both plain, so both icons are reset on every bind.
                    String userAction = LocalDatabase.getInstance().getLikeUnlikeStatus(animalInfo.getAnimalId());
                    if (userAction == null) {
                        viewHolder.imageViewLike.setImageResource(R.mipmap.like);
                        viewHolder.imageViewUnLike.setImageResource(R.mipmap.unlike);
                    }
                    if ("like".equals(userAction)) {
                        viewHolder.imageViewLike.setImageResource(R.mipmap.liked);
                    } else {
                        viewHolder.imageViewLike.setImageResource(R.mipmap.like);
                    }
                    if ("unlike".equals(userAction)) {
                        viewHolder.imageViewUnLike.setImageResource(R.mipmap.unliked);
                    } else {
                        viewHolder.imageViewUnLike.setImageResource(R.mipmap.unlike);
                    }

                    String frontImage = animalInfo.getFrontImage();
                    String backImage = animalInfo.getBackImage();
                    String leftImage = animalInfo.getLeftImage();
                    String rightImage = animalInfo.getRightImage();

                    // Glide loads the front image URL and shows no_image until it arrives, caching
                    // the source data on disk with the SOURCE strategy.
                    Glide.with(context)
                            .load(frontImage)
                            .placeholder(R.drawable.no_image)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(viewHolder.animalImage);

                    // Click handlers are reattached on every bind and capture this bind's
                    // position; each one does nothing while no listener is set.
                    viewHolder.animalLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.animalInfo(animalInfoList.get(position), viewHolder.animalImage);
                            }
                        }
                    });
                    viewHolder.llComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.itemClick(position, view, animalInfoList, viewHolder.comment);
                            }
                        }
                    });
                    viewHolder.llLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                // Like passes the like views first, then the unlike views; the
                                // unlike handler below passes them in the opposite order, matching
                                // the interface's parameter order.
                                listener.itemClickLike(position, view, animalInfoList, viewHolder.like, viewHolder.imageViewLike, viewHolder.unLike, viewHolder.imageViewUnLike);
                            }
                        }
                    });

                    viewHolder.llUnLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.itemClickUnLike(position, view, animalInfoList, viewHolder.unLike, viewHolder.imageViewUnLike, viewHolder.like, viewHolder.imageViewLike);
                            }
                        }
                    });
                    viewHolder.llShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.itemClickShare(position, view, animalInfoList, viewHolder.comment);
                            }
                        }
                    });
                    viewHolder.llDialNumber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                // Dials the alternate phone number, read from the list at click
                                // time.
                                listener.itemDialNumber(position, view, animalInfoList.get(position).getOwnerAlternetPhone());
                            }
                        }
                    });
                }
                break;
            case TYPE_LOAD:
                if (holder instanceof LoadHolder) {
                    // The footer is last when position is getItemCount() - 1; with 10 animals that
                    // is 10. A page is requested only when more data is available, nothing is
                    // loading, a listener is set and position isn't 0, so an empty list never
                    // requests a page from its lone footer.
                    if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading) {
                        if (loadMoreListener != null && position != 0) {
                            isLoading = true;
                            loadMoreListener.onLoadMore();
                        }
                    }
                    LogUtil.printLog("data", "bind view " + animalInfoList.size());
                    // The progress bar follows isLoading after the request above, so the bind that
                    // starts a load already shows it.
                    if (!isLoading) {
                        ((LoadHolder) holder).progressBar.setVisibility(View.GONE);
                    } else {
                        ((LoadHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * "clear" swaps in the caller's list object and does a full refresh that also clears
     * isLoading. Any other value appends and notifies only the new range at the old size, without
     * clearing isLoading; 10 items plus 5 gives an insertion of 5 at index 10. from must not be
     * null.
     */
    public void addAll(List<Animal.AnimalInfo> mcList, String from, AdapterTodaysAnimList adapterTodaysAnimList) {
        // Read before the list changes, to serve as the insertion start.
        int startIndex = animalInfoList.size();
        if (from.equals("clear")) {
            animalInfoList = mcList;
            notifyDataChanged();
        } else {
            animalInfoList.addAll(mcList);
            notifyItemRangeInserted(startIndex, mcList.size());
        }
        // Stored in both branches, replacing any earlier reference.
        this.adapterTodaysAnimList = adapterTodaysAnimList;
    }

    /**
     * The append branch adds items at the end and notifies them as inserted at the old end. The
     * "clear" branch takes the caller's list object as the backing list.
     */
    public void addAllByOrder(List<Animal.AnimalInfo> mcList, String from) {
        if (from.equals("clear")) {
            animalInfoList = mcList;
            notifyDataChanged();
        } else {
            animalInfoList.addAll(mcList);
            // After the append, size minus the added count is the old size: 10 items plus 5 gives
            // 15 - 5 = 10 as the start.
            notifyItemRangeInserted(animalInfoList.size() - mcList.size(), mcList.size());
        }
    }

    /**
     * Degrees to radians: 180 gives π.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Inverse of deg2rad: π gives 180.
     */
    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    private boolean isPositionFooter(int position) {
        // The footer sits one past the last animal, so this is true only at index size.
        return position == animalInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        LogUtil.printLog("data", "adapter pos " + position);
        return isPositionFooter(position) ? TYPE_LOAD : TYPE_BOOK;
    }

    @Override
    public int getItemCount() {
        // A null list reports no items, not even the footer; otherwise there is always one extra
        // row.
        return (animalInfoList != null) ? animalInfoList.size() + 1 : 0;
    }

    /**
     * Passing false stops later footer binds from calling onLoadMore.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        // Resetting isLoading here lets the next footer bind request another page.
        notifyDataSetChanged();
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Row holder for one animal. ButterKnife.bind fills the annotated fields through
     * AdapterVerticalList$ViewHolder_ViewBinding, which looks up the same ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.animal_Layout)
        FrameLayout animalLayout;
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
        @BindView(R.id.textView_distanceValue)
        TextView textViewDistanceValue;
        @BindView(R.id.textView_distance)
        TextView textViewDistance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer holder; only its progress bar is bound.
     */
    public static class LoadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        public LoadHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row actions come from the click handlers. The list-based callbacks get the adapter's backing
     * list itself, so changes a listener makes to it are seen by the adapter.
     */
    public interface AddAnimalListListener {
        void itemClick(int pos, View v, List<Animal.AnimalInfo> stadiumVOList, TextView textView);

        void itemClickLike(int pos, View v, List<Animal.AnimalInfo> stadiumVOList, TextView textViewLike, ImageView imageViewLike, TextView textViewUnLike, ImageView imageViewUnLikeM);

        void itemClickUnLike(int pos, View v, List<Animal.AnimalInfo> stadiumVOList, TextView textViewUnLike, ImageView imageViewUnLike, TextView textViewLike, ImageView imageViewLike);

        void itemClickShare(int pos, View v, List<Animal.AnimalInfo> stadiumVOList, TextView textView);

        void animalInfo(Animal.AnimalInfo stadiumVO, ImageView imageView);

        void itemDialNumber(int pos, View v, String mobile);
    }
}
