/*
 * Fills a RecyclerView with animal listings: a header at position 0, one row per entry, a banner
 * ad at every other multiple of twelve, and a load footer last. Entries sit in animalInfoList,
 * indexed directly by adapter position, with the footer at position size();
 * recentlyAddedAnimalList feeds the header's own horizontal list. Callers load data through
 * addAll, addAllByOrder or recentlyAdded. Binding the footer asks the OnLoadMoreListener for more
 * and sets isLoading, which only notifyDataChanged clears. Row taps go to the
 * AddAnimalListListener, while header and sell taps start activities or switch fragments directly.
 */
package com.pritavik.ui.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.db.LocalDatabase;
import com.pritavik.model.Animal;
import com.pritavik.ui.ChatBotActivity;
import com.pritavik.ui.Home;
import com.pritavik.ui.TodaysAnimalActivity;
import com.pritavik.utill.BorderTransformation;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AnimalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for taps on a listing row; each fires only if a listener is set at tap time, with
     * the position captured when the row was bound.
     */
    public interface AddAnimalListListener {
        /**
         * Receives the tapped entry and the row's image view, from a tap on the whole card.
         */
        void animalInfo(Animal.AnimalInfo animalInfo, ImageView imageView);

        /**
         * Called from the comment area with the adapter's live list and the row's comment text
         * view, not a single entry.
         */
        void itemClick(int position, View view, List<Animal.AnimalInfo> animalInfoList,
                       TextView comment);

        /**
         * Takes the same arguments as itemClick, sent from the share area.
         */
        void itemClickShare(int position, View view, List<Animal.AnimalInfo> animalInfoList,
                            TextView comment);

        /**
         * Gets the entry's alternate phone, read from the list when tapped.
         */
        void itemDialNumber(int position, View view, String ownerAlternetPhone);

        /**
         * Same arguments as itemDialNumber, from the chat area.
         */
        void itemWhatAppChat(int position, View view, String ownerAlternetPhone);

    }

    AdapterTodaysAnimList adapterTodaysAnimList;

    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; a new
     * type needs a branch in all three.
     */
    private final int TYPE_HORIZONTAL = 0;
    private final int TYPE_VERTICAL = 1;
    private final int TYPE_LOAD = 2;
    private final int ITEM_TYPE_BANNER_AD = 3;
    private final int ITEM_TYPE_SUGGETION = 4;
    private final int ITEM_TYPE_SELL = 5;

    /**
     * Asked for more data when the footer is bound; no further request is made until
     * notifyDataChanged resets isLoading.
     */
    public interface OnLoadMoreListener {

        void onLoadMore();
    }

    String from = "";
    Context context;
    /**
     * True from the moment onLoadMore is called until notifyDataChanged runs; while true the
     * footer shows its progress bar and no further onLoadMore call is made.
     */
    private boolean isLoading;
    /**
     * When false, footer binds never request more data; starts true and changes only through
     * setMoreDataAvailable.
     */
    private boolean isMoreDataAvailable;
    /**
     * Indexed by adapter position: position 0 is the header and never reads index 0, and the
     * footer takes position size(), so getItemCount is size() + 1.
     */
    private List<Animal.AnimalInfo> animalInfoList;
    private List<Animal.AnimalInfo> recentlyAddedAnimalList;
    private AddAnimalListListener listener;
    private OnLoadMoreListener loadMoreListener;

    /**
     * Both lists start empty, so before any data arrives getItemCount is 1 and only the header is
     * shown.
     */
    public AnimalListAdapter(Context context, String from) {
        this.animalInfoList = new ArrayList<>();
        this.recentlyAddedAnimalList = new ArrayList<>();
        this.isLoading = false;
        this.isMoreDataAvailable = true;
        this.context = context;
        this.from = from;
    }

    /**
     * May be set or replaced at any time, since rows read the field when tapped, not when bound.
     */
    public void setListener(AddAnimalListListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates one layout per view type without attaching it, leaving that to RecyclerView; any
     * code not matched falls through to the load footer layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HORIZONTAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_animal_list_layout, parent, false);
            return new ViewHolderHorizontal(view);

        } else if (viewType == TYPE_VERTICAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.animal_list_row, parent, false);
            return new ViewHolder(view);

        } else if (viewType == ITEM_TYPE_BANNER_AD) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner_ads, parent, false);
        return new AdViewHolder(view);
    } else if (viewType == ITEM_TYPE_SUGGETION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_suggestion, parent, false);
            return new SaftyTipsViewHolder(view);

        }else if (viewType == ITEM_TYPE_SELL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_animal_sell, parent, false);
            return new PritaVikViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_load_row, parent, false);
            return new LoadHolder(view);
        }
    }

    /**
     * The type is recomputed from the position, and each case checks the holder's class before
     * casting, so a holder of another class is skipped instead of throwing ClassCastException.
     * Listeners set here capture this position argument, not the holder's later position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_HORIZONTAL:
                if (holder instanceof ViewHolderHorizontal) {
                    LogUtil.printLog("data", "TYPE_HORIZONTAL " + animalInfoList.size());
                    ViewHolderHorizontal viewHolder = (ViewHolderHorizontal) holder;

                    // Starts the note auto-scroll after a 2000 ms delay. A new Handler and
                    // animator are created on every bind of the header, and the holder's
                    // previous animator is cancelled first.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.textViewNote.setMovementMethod(new ScrollingMovementMethod()); // if you want to scroll

                            if (viewHolder.scrollAnimator != null) {
                                viewHolder.scrollAnimator.cancel();
                            }
                            // Animates the scroll view's scrollY toward 2000 px over 50 seconds at
                            // constant speed, repeating without end; ScrollView clamps the value
                            // to its real scroll range.
                            ObjectAnimator animator = ObjectAnimator.ofInt(viewHolder.scrollViewVerticle, "scrollY", 2000);
                            animator.setRepeatCount(ValueAnimator.INFINITE);
                            animator.setRepeatMode(0);
                            animator.setInterpolator(new LinearInterpolator());
                            animator.setDuration(50000);
                            viewHolder.scrollAnimator = animator;
                            animator.start();
                        }
                    }, 2000);

                    // The horizontal list is filled from recentlyAddedAnimalList when it has items.
                    if (recentlyAddedAnimalList.size() != 0) {
                        // A new inner adapter and layout manager are made on every header bind, so
                        // the inner list starts again at its first item; with an empty list the
                        // inner RecyclerView keeps whatever it had.
                        AdapterHorizontalList adapterHorizontalList = new AdapterHorizontalList(context, recentlyAddedAnimalList);
                        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        viewHolder.recyclerView.setAdapter(adapterHorizontalList);
                        adapterHorizontalList.notifyDataChanged();
                    }
                    // Both header taps start activities straight from the adapter's context, with
                    // no listener involved.
                    viewHolder.llTodaysAnimal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtil.printLog("data", "todays animal ");
                            Intent intent = new Intent(context, TodaysAnimalActivity.class);
                            intent.putExtra("from", "adapter");
                            context.startActivity(intent);
                        }
                    });

                    viewHolder.llOpenChatBot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtil.printLog("data", "open chat bot");
                            Intent intent = new Intent(context, ChatBotActivity.class);
                            context.startActivity(intent);
                        }
                    });
                }

                break;


            case TYPE_VERTICAL:

                if (holder instanceof ViewHolder) {
                    if (animalInfoList.size() != 0) {
                        // Indexes animalInfoList by adapter position. Position 0 is the header, over
                        // the empty first entry the list is given for it.
                        Animal.AnimalInfo animal = animalInfoList.get(position);

                        final ViewHolder viewHolder = (ViewHolder) holder;

                        LogUtil.printLog("data", "animallistAdaapter = " + animal.getAddedTime());
                        // Null or empty added time hides the time row and sets the weight sum to
                        // 4; any other value shows the time and sets 5. Both branches set both
                        // values, so a reused holder never keeps the previous entry's layout.
                        if (animal.getAddedTime() == null || animal.getAddedTime().equals("")) {
                            viewHolder.llAnimalInfo.setWeightSum(4);
                            viewHolder.llTime.setVisibility(View.GONE);
                        } else {
                            viewHolder.llAnimalInfo.setWeightSum(5);
                            viewHolder.llTime.setVisibility(View.VISIBLE);
                            viewHolder.textViewTime.setText(animal.getAddedTime());
                        }


                        // The subcategory name is looked up through the LocalDatabase singleton
                        // synchronously, on every bind.
                        String subCategoryName = LocalDatabase.getInstance().getSubCategoryName(animal.getSubCategoryId());
                        viewHolder.ownerName.setText(animal.getOwnerName() + " जी");
                        viewHolder.phone.setText(animal.getOwnerAlternetPhone());
                        viewHolder.typeValue.setText(subCategoryName);

                        // Getter values are shown as they come, e.g. a price of 45000 becomes "
                        // 45000/-".
                        viewHolder.price.setText(" " + animal.getPrice() + "/-");
                        viewHolder.milkQuantity.setText(animal.getMilkQty() + " " + context.getResources().getString(R.string.litter));
                        // A non-null distance makes both views visible again, which a reused
                        // holder needs after a previous entry hid them.
                        if (animal.getDistance() != null) {

                            viewHolder.textViewDistanceValue.setVisibility(View.VISIBLE);
                            viewHolder.textViewDistance.setVisibility(View.VISIBLE);

                            // Only the exact text "0.00" is shown unchanged; other values lose
                            // their commas and are reformatted with at most two decimals in the
                            // default locale, e.g. "1,234.567" prints as "1234.57" and "5.50" as
                            // "5.5". Text Float.parseFloat cannot read throws
                            // NumberFormatException.
                            if (animal.getDistance().equals("0.00")) {
                                viewHolder.textViewDistanceValue.setText(animal.getDistance() + " " + context.getResources().getString(R.string.km));

                            } else {
                                String distance = animal.getDistance().replace(",", "");
                                DecimalFormat numberFormat = new DecimalFormat("##.##");
                                float myVal = Float.parseFloat(distance);

                                viewHolder.textViewDistanceValue.setText(numberFormat.format(myVal) + " " + context.getResources().getString(R.string.km));
                            }

                        } else {

                            viewHolder.textViewDistance.setVisibility(View.GONE);
                            viewHolder.textViewDistanceValue.setVisibility(View.GONE);
                        }

                        // "1" shows the notice pair and hides the description; "0" does the
                        // reverse and fills the description; any other value changes none of the
                        // three, so they keep the visibility of the holder's previous bind.
                        if (animal.getDemoStatus().equalsIgnoreCase("1")) {
                            viewHolder.textViewNotice.setVisibility(View.VISIBLE);
                            viewHolder.textViewNoticeVal.setVisibility(View.VISIBLE);
                            viewHolder.discription.setVisibility(View.GONE);
                        } else if (animal.getDemoStatus().equalsIgnoreCase("0")) {
                            viewHolder.textViewNotice.setVisibility(View.GONE);
                            viewHolder.textViewNoticeVal.setVisibility(View.GONE);
                            viewHolder.discription.setVisibility(View.VISIBLE);

                            String Category = Util.getCategory(animal);
                            String pregnencyCount = "";

                            // Zero or a negative count picks the first phrase and any positive
                            // count the second, e.g. "0" gives the first and "2" the second;
                            // non-numeric text throws NumberFormatException.
                            if (Integer.parseInt(animal.getTotalChild()) <= 0) {
                                pregnencyCount = "नहीं है";
                            } else {
                                pregnencyCount = "है";
                            }

                            // The sentence embeds the category from Util.getCategory, the age, the
                            // chosen phrase and the milk quantity with the R.string.litter text.
                            String editTextSpec = "ये " + Category + " " + animal.getAge() + " साल की है! इसके साथ में बच्चा " + pregnencyCount + " पिछली बार के हिसाब से दूध की केपेसिटी " + animal.getMilkQty() + " " + context.getResources().getString(R.string.litter) + " है!";
                            viewHolder.discription.setText(editTextSpec);
                        }
                        // Reads from the list at this position, which is the same entry as animal.
                        viewHolder.comment.setText(animalInfoList.get(position).getTotalComment());

                        String frontImage = animal.getFrontImage();

                        // With no front image, the placeholder is shown instead.
                        if (frontImage != null && !frontImage.equalsIgnoreCase("")) {

                            // Glide loads the image asynchronously with no_image shown until it
                            // arrives, and a new request into this view replaces any earlier one
                            // from a reused holder.
                            Glide.with(context)
                                    .load(frontImage)
                                    .placeholder(R.drawable.no_image)
                                    .into(viewHolder.animalImage);
                        } else {
                            // Clearing first cancels any pending load for this view, so an earlier
                            // request cannot overwrite the placeholder set next.
                            Glide.clear(viewHolder.animalImage);
                            viewHolder.animalImage.setImageResource(R.drawable.no_image);
                        }

                        String profileImage = animal.getUserImg();

                        // A non-null value other than "no_image" is loaded through
                        // BorderTransformation with a white border; otherwise the farmer drawable
                        // is set directly.
                        if (profileImage != null && !profileImage.equals("no_image")) {

                            Glide.with(context)
                                    .load(profileImage)
                                    .transform(new BorderTransformation(context, "#ffffff", 10))
                                    .into(viewHolder.imgOwnerPic);

                        } else {
                            viewHolder.imgOwnerPic.setImageResource(R.drawable.farmer);
                        }

                        // Each tap listener re-reads animalInfoList when tapped, so it sees the
                        // list as it stands then, indexed by the position from this bind.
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
                                    listener.itemDialNumber(position, view, animalInfoList.get(position).getOwnerAlternetPhone());
                                }
                            }
                        });

                        viewHolder.llWhatAppChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.itemWhatAppChat(position, view, animalInfoList.get(position).getOwnerAlternetPhone());
                                }
                            }
                        });
                    }

                }
                break;

            case ITEM_TYPE_BANNER_AD:

                if (holder instanceof AdViewHolder) {
                    if (animalInfoList.size() != 0) {

                        AdViewHolder adViewHolder = (AdViewHolder) holder;

                        // MobileAds.initialize and a fresh AdRequest run on every bind of an ad
                        // row, so a new ad is requested each time the row is bound again, and only
                        // while the list is non-empty.
                        MobileAds.initialize(context, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                            }
                        });
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adViewHolder.mAdView.loadAd(adRequest);
                        // The listener is attached after loadAd is called; of its callbacks, only
                        // onAdFailedToLoad does anything, logging the error.
                        adViewHolder.mAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdClicked() {
                                // Code to be executed when the user clicks on an ad.
                            }

                            @Override
                            public void onAdClosed() {
                                // Code to be executed when the user is about to return
                                // to the app after tapping on an ad.
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                // Code to be executed when an ad request fails.
                                LogUtil.printLog("data", "This is why: " + adError);

                            }

                            @Override
                            public void onAdLeftApplication() {
                                // Code to be executed when the user has left the app.
                            }

                            @Override
                            public void onAdLoaded() {
                                // Code to be executed when an ad finishes loading.
                            }

                            @Override
                            public void onAdOpened() {
                                // Code to be executed when an ad opens an overlay that
                                // covers the screen.
                            }
                        });

                    }

                }
                break;

            case ITEM_TYPE_SELL:

                if (holder instanceof PritaVikViewHolder) {

                    PritaVikViewHolder sellViewHolder = (PritaVikViewHolder) holder;

                    sellViewHolder.mSellLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Home.getInstance() must return a live instance when the card is
                            // tapped, since the call is made on it directly.
                            Home.getInstance().goToFragment(1);
                        }
                    });
                }
                break;


            case TYPE_LOAD:

                if (holder instanceof LoadHolder) {
                    // Load-more fires when the footer is last, more data is available, no load is
                    // running and a listener is set; e.g. with 20 entries the footer is position
                    // 20, which equals getItemCount() - 1. isLoading is set before onLoadMore, so
                    // a re-bind during the request does not ask again.
                    if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading) {
                        if (loadMoreListener != null) {
                            if (position != 0) {
                                isLoading = true;
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }

                    LogUtil.printLog("data", "bind view " + animalInfoList.size());
                    // Runs after the request above, so the bind that starts a load already shows
                    // the progress bar.
                    if (!isLoading) {
                        ((LoadHolder) holder).progressBar.setVisibility(View.GONE);

                    } else {
                        ((LoadHolder) holder).progressBar.setVisibility(View.VISIBLE);

                    }
                }
                break;
        }
    }

    /**
     * In "clear" mode the given list object itself is stored and everything refreshes, so later
     * appends go into the caller's list. Any other string appends the items and reports a range at
     * the old size, e.g. 20 held plus 10 new inserts positions 20 to 29. Only "clear" mode resets
     * isLoading.
     */
    public void addAll(List<Animal.AnimalInfo> animalInfoList, String str, AdapterTodaysAnimList adapterTodaysAnimList) {
        int start = this.animalInfoList.size();
        if (str.equals("clear")) {
            this.animalInfoList = animalInfoList;
            notifyDataChanged();
        } else {
            this.animalInfoList.addAll(animalInfoList);
            notifyItemRangeInserted(start, animalInfoList.size());
        }

        this.adapterTodaysAnimList = adapterTodaysAnimList;
    }

    /**
     * Replaces the header's list and refreshes every row, which also resets isLoading.
     */
    public void recentlyAdded(List<Animal.AnimalInfo> animalInfoList) {
        this.recentlyAddedAnimalList = animalInfoList;
        notifyDataChanged();
    }


    /**
     * Appends to the end of the list and reports the insertion starting at the old size.
     */
    public void addAllByOrder(List<Animal.AnimalInfo> animalInfoList, String str) {
        // Matches addAll except that adapterTodaysAnimList is left unchanged; "clear" mode stores
        // the passed list itself and resets isLoading.
        if (str.equals("clear")) {
            this.animalInfoList = animalInfoList;
            notifyDataChanged();
        } else {
            int start = this.animalInfoList.size();
            this.animalInfoList.addAll(animalInfoList);
            notifyItemRangeInserted(start, animalInfoList.size());
        }
    }

    /**
     * Declares no bound view fields, so binding it sets nothing.
     */
    public static class SaftyTipsViewHolder extends RecyclerView.ViewHolder {
        SaftyTipsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the sell row; its card becomes the tap target set in the ITEM_TYPE_SELL case.
     */
    public static class PritaVikViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sell_layout)
        CardView mSellLayout;

        PritaVikViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the banner row; its AdView gets a new request each time the row is bound.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adView)
        AdView mAdView;

        @BindView(R.id.ad_card_view)
        CardView adsCardView;

        AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Checks run in order: 0 is always the header, then the footer at size(), then other multiples
     * of 12 become ads, the rest listings. E.g. with 30 entries, 12 and 24 are ads and 30 is the
     * footer; with 24 entries, 24 is the footer, not an ad.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HORIZONTAL;
        } else if (isPositionFooter(position)) {
            return TYPE_LOAD;
        } else if (position % 12 == 0) {
            return ITEM_TYPE_BANNER_AD;
        } else {
            return TYPE_VERTICAL;
        }
    }

    /**
     * The footer index equals the list size, one past the last entry.
     */
    private boolean isPositionFooter(int position) {
        return position == animalInfoList.size();
    }

    @Override
    public int getItemCount() {
        // One extra row holds the footer; a null list, stored if a caller passes null in "clear"
        // mode, gives zero rows.
        if (animalInfoList != null) {
            return animalInfoList.size() + 1;
        } else {
            return 0;
        }
    }

    /**
     * With false, footer binds stop calling onLoadMore; the value is read on each footer bind.
     */
    public void setMoreDataAvailable(boolean isMoreDataAvailable) {
        this.isMoreDataAvailable = isMoreDataAvailable;
    }

    /**
     * After construction this is the only place isLoading goes back to false, so a load-more cycle
     * ends only when a caller refreshes through here.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * A null listener disables load-more without changing isLoading.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Footer holder; its progress bar's visibility is set on every footer bind.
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
     * Holder for one listing row; ButterKnife.bind fills all the annotated fields through the
     * matching _ViewBinding class, once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.animal_Layout)
        CardView animalLayout;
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderHorizontal extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_horizontal_animal_list)
        RecyclerView recyclerView;
        @BindView(R.id.ll_todays_anim)
        LinearLayout llTodaysAnimal;
        @BindView(R.id.ll_open_chat_bot)
        LinearLayout llOpenChatBot;

        @BindView(R.id.textView_Note)
        TextView textViewNote;

        @BindView(R.id.scrollView)
        ScrollView scrollViewVerticle;

        /**
         * The animator from this holder's latest delayed run, kept so the next one can cancel it;
         * null until the first run.
         */
        ObjectAnimator scrollAnimator;

        public ViewHolderHorizontal(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }


}
