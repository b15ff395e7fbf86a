/*
 * Drives a RecyclerView that shows a user profile header at position 0 and an animal card at every
 * later position, taking each card's data from animalInfoList at the same index. Callers hand over
 * the list and owner details through setters, then refresh with notifyDataChanged. Clicks on
 * header and card widgets are forwarded to an AddAnimalListListener with the row's AnimalInfo or
 * its views. getItemCount also switches between the list's SwipeRefreshLayout and an empty-state
 * layout every time it runs. Paging is coordinated through isLoading, isMoreDataAvailable and an
 * OnLoadMoreListener, and notifyDataChanged clears isLoading once a page arrives.
 */
package com.pritavik.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.db.LocalDatabase;
import com.pritavik.model.Animal;
import com.pritavik.model.GetUserData;
import com.pritavik.utill.BorderTransformation;
import com.pritavik.utill.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyAnimalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; any other code gets the load row.
     */
    private final int TYPE_PROFILE_VIEW = 0;
    private final int TYPE_VERTICAL = 1;
    private final int TYPE_LOAD = 2;
    Context context;
    /**
     * Starts empty so getItemCount works before setAnimalInfoList is called. Adapter position n
     * reads element n, so element 0 sits under the profile header and is not drawn as a card.
     */
    private List<Animal.AnimalInfo> animalInfoList = new ArrayList<>();
    GetUserData.UserData ownerDetail;
    private AddAnimalListListener listener;
    /**
     * Set when a next page is requested and cleared by notifyDataChanged, so only one request is
     * outstanding at a time.
     */
    private boolean isLoading = false;
    /**
     * While false, no further page is requested from loadMoreListener.
     */
    private boolean isMoreDataAvailable = true;
    private OnLoadMoreListener loadMoreListener;
    RecyclerView animalListRecycler;
    /**
     * Supplied by the owning screen so getItemCount can show either emptyView or refreshLayout,
     * depending on whether the list has rows.
     */
    LinearLayout emptyView;
    SwipeRefreshLayout refreshLayout;
    private static final int VIEW_TYPE_EMPTY = 2;
    private List<String> imageList;

    public MyAnimalListAdapter(Context context, RecyclerView animalListRecycler, LinearLayout emptyView, SwipeRefreshLayout refreshLayout) {
        this.context = context;
        this.animalListRecycler = animalListRecycler;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
    }

    public void setListener(AddAnimalListListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference without notifying RecyclerView; call notifyDataChanged
     * afterwards so rows rebind and paging can resume.
     */
    public void setAnimalInfoList(List<Animal.AnimalInfo> animalInfoList) {
        LogUtil.printLog("data", "set animal info list " + animalInfoList.size());
        this.animalInfoList = animalInfoList;
    }

    /**
     * Owner details for the profile header; while null, the header keeps its layout defaults.
     */
    public void setUserDetail(GetUserData.UserData ownerDetail) {
        this.ownerDetail = ownerDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROFILE_VIEW) {
            View viewProfile = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_user_profile, parent, false);
            return new UserProfileHolder(viewProfile);
        } else if (viewType == TYPE_VERTICAL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_animal_row, parent, false);
            return new ViewHolder(v);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_load_row, parent, false);
            return new LoadHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from the position instead of being read from the holder, and each
        // case also checks the holder's class before casting.
        int viewType=getItemViewType(position);
        switch (viewType) {
            case TYPE_PROFILE_VIEW:
                if (viewHolder instanceof UserProfileHolder) {

                    // Failures while loading the owner image or filling the header are swallowed,
                    // so a bad image or a null header view leaves the header partly filled instead
                    // of crashing the list.
                    try {
                        if (ownerDetail != null) {
                            LogUtil.printLog("data", "ownerDetail " + ownerDetail.getUserImage());
                            // Glide loads the owner image asynchronously through a
                            // BorderTransformation built from white and 10. The add-photo label is
                            // hidden and the description filled once owner details exist.
                            Glide.with(context)
                                    .load(ownerDetail.getUserImage())
                                    .transform(new BorderTransformation(context, "#ffffff",10))
                                    .into(((UserProfileHolder) viewHolder).imageView_user_pic);
                            ((UserProfileHolder) viewHolder).textView_lbl_addphoto.setVisibility(View.GONE);
                            ((UserProfileHolder) viewHolder).editTextAboutUser.setText(ownerDetail.getUserDescription());

                        }
                    } catch (Exception e) {

                    }

                    ((UserProfileHolder) viewHolder).llUserPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                // position is 0 here. The log reads element 0, which exists
                                // whenever this row is shown because the row count equals the list
                                // size.
                                LogUtil.printLog("data", "adapter" + animalInfoList.get(position).getAnimalId());
                                // Passes the header's own image and label views, so the listener
                                // can change them directly.
                                listener.userPicClick(view, ((UserProfileHolder) viewHolder).imageView_user_pic,((UserProfileHolder) viewHolder).textView_lbl_addphoto);
                            }
                        }
                    });

                    ((UserProfileHolder) viewHolder).buttonPost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                LogUtil.printLog("data", "adapter" + animalInfoList.get(position).getAnimalId());
                                listener.buttonPost();
                            }
                        }
                    });

                }
                break;
            case TYPE_VERTICAL:
                if (viewHolder instanceof ViewHolder) {
                    // Adapter position indexes the list directly, so position 1 shows element 1.
                    Animal.AnimalInfo animalInfo = animalInfoList.get(position);
                    Log.e("pos", position + "");

                    final ViewHolder holder = (ViewHolder) viewHolder;
                    if (getItemViewType(position) == TYPE_VERTICAL) {

                        // The sub-category name comes from LocalDatabase, keyed by the animal's
                        // sub-category id, rather than from the AnimalInfo itself.
                        LocalDatabase localDatabase = LocalDatabase.getInstance();
                        //for animal sub category for animal type like beaf,buffafo,goat...
                        String animalType = localDatabase.getSubCategoryName(animalInfo.getSubCategoryId());
                        holder.ownerName.setText(animalInfo.getOwnerName());
                        holder.phone.setText(animalInfo.getOwnerAlternetPhone());
                        holder.typeValue.setText(animalType);
                        // Price is framed as a leading space, the value and "/-", so a price of
                        // 500 shows as " 500/-".
                        holder.price.setText(" " + animalInfo.getPrice() + "/-");
                        holder.milkQuantity.setText(animalInfo.getMilkQty() + " " + context.getResources().getString(R.string.litter));
                        // Distance is optional; with none, the distance view keeps the text it had
                        // from an earlier bind.
                        if (animalInfo.getDistance() != null) {
                            // An exact "0.00" is shown as given. Other values lose their commas
                            // and are reformatted with at most two decimals, so "1,234.567"
                            // becomes 1234.57 and "3.50" becomes 3.5. Text that is not a number
                            // makes Float.parseFloat throw NumberFormatException out of
                            // onBindViewHolder.
                            if (animalInfo.getDistance().equals("0.00")) {
                                holder.textView_distanceValue.setText(animalInfo.getDistance() + " " + context.getResources().getString(R.string.km));
                            } else {
                                String distanceString = animalInfo.getDistance().replace(",", "");
                                DecimalFormat df = new DecimalFormat("##.##");
                                distanceString = df.format(Float.parseFloat(distanceString));
                                holder.textView_distanceValue.setText(distanceString + " " + context.getResources().getString(R.string.km));

                            }
                        }
                        holder.like.setText(animalInfo.getTotalLike());
                        holder.unLike.setText(animalInfo.getTotalUnLike());
                        holder.comment.setText(animalInfoList.get(position).getTotalComment());
                        LogUtil.printLog("data", animalInfo.getSoldStatus() + "");
                        // Demo rows (status "1") hide the delete control; all other rows show it.
                        if (animalInfo.getDemoStatus().equalsIgnoreCase("1")) {
                            holder.llDeleteAnimal.setVisibility(View.GONE);
                        } else {
                            holder.llDeleteAnimal.setVisibility(View.VISIBLE);
                        }
                        // Sync flag "0" replaces the description with a not-sent notice, and "1"
                        // shows the description. Any other value leaves these views as an earlier
                        // bind set them.
                        if (animalInfo.getSyncFlag().equalsIgnoreCase("0")) {
                            holder.textViewNotice.setVisibility(View.VISIBLE);
                            holder.textViewNoticeVal.setVisibility(View.VISIBLE);
                            holder.textViewNoticeVal.setText(context.getString(R.string.msg_animal_info_not_send_to_server_row));
                            holder.discription.setVisibility(View.GONE);
                        } else if (animalInfo.getSyncFlag().equalsIgnoreCase("1")) {
                            holder.textViewNotice.setVisibility(View.GONE);
                            holder.textViewNoticeVal.setVisibility(View.GONE);
                            holder.discription.setVisibility(View.VISIBLE);
                            holder.discription.setText(animalInfo.getDiscription());

                        }
                        // Sold status "1" selects the sold_out_yes background and label; any other
                        // value selects sold_out_no and the plain sold label.
                        if (animalInfo.getSoldStatus().equalsIgnoreCase("1")) {
                            holder.llSoldOut.setBackgroundResource(R.drawable.sold_out_yes);
                            holder.textViewSoldOut.setText(context.getString(R.string.sold_out_yes));
                        } else {
                            holder.llSoldOut.setBackgroundResource(R.drawable.sold_out_no);
                            holder.textViewSoldOut.setText(context.getString(R.string.sold));

                        }

                        holder.comment.setText(animalInfoList.get(position).getTotalComment());
                        // This is the user's earlier vote from the local database. An empty string
                        // resets both icons, "like" or "unlike" sets only that icon, and any other
                        // value changes neither.
                        String isUserEarlierYesAnimal = localDatabase.getLikeUnlikeStatus(animalInfo.getAnimalId());
                        LogUtil.printLog("animal", isUserEarlierYesAnimal + " " + animalInfo.getAnimalId() + " " + animalInfo.getPrice());
                        if (isUserEarlierYesAnimal.equals("")) {
                            holder.imageViewLike.setImageResource(R.mipmap.like);
                            holder.imageViewUnLike.setImageResource(R.mipmap.unlike);
                        }
                        if (isUserEarlierYesAnimal.equals("like")) {
                            holder.imageViewLike.setImageResource(R.mipmap.like);

                        }
                        if (isUserEarlierYesAnimal.equals("unlike")) {

                            holder.imageViewUnLike.setImageResource(R.mipmap.unlike);

                        }

                        String imagePath;
                        // Prefers the front-image path when it is set and falls back to the front
                        // image field when it is null.
                        if (animalInfo.getImageFrontPath() == null) {
                            imagePath = animalInfo.getFrontImage();
                        } else {
                            imagePath = animalInfo.getImageFrontPath();
                        }
                        LogUtil.printLog("path", "path " + imagePath);
                        // Glide loads the picture asynchronously, shows no_image until it arrives,
                        // caches the source data on disk and center-crops it into the card.
                        Glide.with(context)
                                .load(imagePath)
                                .placeholder(R.drawable.no_image)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .centerCrop()
                                .into(holder.animalImage);
                        // Each listener is attached anew on every bind and reads the list at the
                        // bound position only when clicked, so a click reports whatever element
                        // holds that index at click time.
                        holder.animalLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {

                                    listener.animalInfo(animalInfoList.get(position));
                                }
                            }
                        });
                        holder.llComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    LogUtil.printLog("data", "adapter" + animalInfoList.get(position).getAnimalId());
                                    listener.itemClick(v, animalInfoList.get(position));
                                }
                            }
                        });
                        holder.llSoldOut.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    LogUtil.printLog("data", "adapter" + animalInfoList.get(position).getAnimalId());
                                    // Passes the holder's sold label and layout, so the listener
                                    // can restyle them directly.
                                    listener.itemClickSold(view, animalInfoList.get(position), holder.textViewSoldOut, holder.llSoldOut);
                                }
                            }
                        });

                        holder.llDeleteAnimal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    // The empty-list check and the try block guard the delete
                                    // call, and any exception from the listener is swallowed. The
                                    // position is passed along with the element.
                                    try {
                                        if (animalInfoList != null && !animalInfoList.isEmpty()) {
                                            listener.itemDelete(view, animalInfoList.get(position), position);

                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        });
                    }
                }
                break;
            case TYPE_LOAD:
                // Reaching the last row requests the next page, once at a time
                if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null && position != 0) {
                    // Marked before onLoadMore is called, so a rebind during the request does not
                    // fire it again; notifyDataChanged clears it.
                    isLoading = true;
                    loadMoreListener.onLoadMore();
                }


        }


    }

    @Override
    public int getItemCount() {
        // Besides returning the size, each call toggles visibility: an empty list hides
        // refreshLayout and shows emptyView, and a non-empty list does the reverse.
        LogUtil.printLog("data", "adapter my animal " + animalInfoList.size());
        if (animalInfoList.size() != 0 && !animalInfoList.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        return animalInfoList.size();
    }

    /**
     * Sets whether more data may still be loaded; false means the last page has been reached.
     **/
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }


    /**
     * Call this after the list changes. It rebinds every row, then clears isLoading so a later
     * bind can request the next page.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_PROFILE_VIEW;
        } else {
            return TYPE_VERTICAL;
        }

    }

    /**
     * Callbacks for clicks in the header and on animal cards; the card callbacks also receive the
     * row's AnimalInfo.
     */
    public interface AddAnimalListListener {

        void animalInfo(Animal.AnimalInfo animalInfo);

        void itemClick(View view, Animal.AnimalInfo animalInfo);

        void itemClickSold(View view, Animal.AnimalInfo animalInfo, TextView textView,LinearLayout linearLayout);

        /**
         * Receives the adapter position, which equals the element's index in the list.
         */
        void itemDelete(View view, Animal.AnimalInfo animalInfo, int position);

        void userPicClick(View view,ImageView imageView,TextView textView);

        void buttonPost();

    }


    /**
     * When defining the interface which acts as a listener, and then calling that interface
     * and its method when content reaches end of the visible list.
     * Works like a normal onClickListener or OnItemclickListener
     **/
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Card holder. ButterKnife.bind fills the annotated fields through the matching ViewHolder
     * binding and throws if a required view is missing.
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
        @BindView(R.id.textView_SoldOut)
        TextView textViewSoldOut;
        @BindView(R.id.ll_Comment)
        LinearLayout llComment;
        @BindView(R.id.ll_Like)
        LinearLayout llLike;
        @BindView(R.id.ll_UnLike)
        LinearLayout llUnLike;
        @BindView(R.id.ll_SoldOut)
        LinearLayout llSoldOut;
        @BindView(R.id.ll_DeleteAnimal)
        LinearLayout llDeleteAnimal;
        @BindView(R.id.textView_Notice)
        TextView textViewNotice;
        @BindView(R.id.textView_NoticeVal)
        TextView textViewNoticeVal;

        /**
         * Nullable, so a row layout without a distance view still binds.
         */
        @Nullable
        @BindView(R.id.textView_distanceValue)
        TextView textView_distanceValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Loading-row holder with no annotated fields, so bind sets nothing on it.
     */
    public static class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public static class UserProfileHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.imageView_UserImage)
        ImageView imageView_user_pic;
        @Nullable
        @BindView(R.id.textView_Title)
        TextView textView_lbl_addphoto;
        @Nullable
        @BindView(R.id.ll_user_pic)
        LinearLayout llUserPic;
        @Nullable
        @BindView(R.id.editText_about_user)
        EditText editTextAboutUser;
        @Nullable
        @BindView(R.id.btn_Post)
        Button buttonPost;

        public UserProfileHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
