/*
 * Feeds a RecyclerView with cards for up to ten animals, each showing its added time and its front
 * image loaded through Glide. Every position uses the single row_todays_anim layout and one
 * ViewHolder, whose views ButterKnife binds. Tapping a card collects the four side images into the
 * animal object and opens AnimalDetail with that object as a serializable extra. The list comes
 * from the constructor or is replaced by addAll with type "clear".
 */
package com.pritavik.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.model.Animal;
import com.pritavik.ui.fragment.AnimalDetail;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AdapterHorizontalList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Always 0 and returned by getItemViewType for every position, so all rows share one view
     * type.
     */
    private final int TYPE_BOOK;
    Context context;
    String from = "";
    /**
     * Starts empty; the two-argument constructor and addAll replace this reference with the
     * caller's list rather than copying it.
     */
    private List<Animal.AnimalInfo> animalInfoList = new ArrayList<>();
    private RecentlyAddedAnimalListener listener;

    private List<String> imageList;

    public AdapterHorizontalList(Context context) {
        TYPE_BOOK = 0;
        this.context = context;

    }

    public AdapterHorizontalList(Context context, List<Animal.AnimalInfo> animalInfoList) {
        TYPE_BOOK = 0;
        this.animalInfoList = animalInfoList;
        this.context = context;
    }

    public void setListener(RecentlyAddedAnimalListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_todays_anim, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            try {
                if (animalInfoList != null && !animalInfoList.isEmpty()) {
                    final Animal.AnimalInfo animalInfo = animalInfoList.get(position);
                    ViewHolder userHolder = (ViewHolder) holder;

                    userHolder.time.setText(animalInfo.getAddedTime());
                    String image = animalInfo.getFrontImage();
                    // With no front image the view shows the no_image placeholder.
                    Glide.with(context).load(image).
                            placeholder((R.drawable.no_image)).into(((ViewHolder) holder).animalImage);

                    userHolder.ll_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The images are collected when the card is tapped, in front, back,
                            // left, right order, so AnimalDetail gets all four even though the row
                            // shows only the front one.
                            imageList = new ArrayList<>();
                            imageList.clear();
                            imageList.add(animalInfo.getFrontImage());
                            imageList.add(animalInfo.getBackImage());
                            imageList.add(animalInfo.getLeftImage());
                            imageList.add(animalInfo.getRightImage());

                            animalInfo.setImageList(imageList);

                            Intent intent = new Intent(context, AnimalDetail.class);
                            Bundle bundle = new Bundle();
                            // The whole AnimalInfo, including the image list just set, travels as
                            // a Serializable under AnimalDetail.ANIMAL_DETAIL.
                            bundle.putSerializable(AnimalDetail.ANIMAL_DETAIL, animalInfo);
                            intent.putExtras(bundle);
                            context.startActivity(intent);


                        }
                    });

                }
            } catch (Exception e) {


            }


        }
    }

    /**
     * Only type "clear" has an effect: it swaps in books as the whole list and redraws every row.
     * Any other type leaves the list unchanged.
     */
    public void addAll(List<Animal.AnimalInfo> books, String type) {
        int initialSize = animalInfoList.size();
        if (type.equals("clear")) {
            this.animalInfoList = books;
            notifyDataChanged();
        }

    }

    @Override
    public int getItemCount() {
        // Example: 25 animals give 10 cards and 3 give 3; a null list gives none, so
        // onBindViewHolder is never called.
        if (animalInfoList != null) {
            // At most 10 cards, one per animal in the list.
            return Math.min(animalInfoList.size(), 10);
        }
        return 0;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_BOOK;
    }

    public interface RecentlyAddedAnimalListener {
        void animalInfo(Animal.AnimalInfo animalObj, ImageView imageView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_AnimalTimeValue)
        TextView time;

        @BindView(R.id.imageView_AnimalImage)
        ImageView animalImage;

        @BindView(R.id.cardview_todays_anim)
        LinearLayout ll_main;

        public ViewHolder(View view) {
            super(view);
            // Binds the fields above against itemView, the row passed to super, so these ids must
            // exist in row_todays_anim.
            ButterKnife.bind(this, itemView);
        }
    }


}
