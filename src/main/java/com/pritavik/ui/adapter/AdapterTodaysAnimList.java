/*
 * Feeds a RecyclerView with animal listing rows followed by one footer row that shows a progress
 * bar and drives paging. Callers fill the list through addAll or addAllByOrder, either replacing
 * it or appending a page. Binding the footer, which sits at the index equal to the list size, asks
 * the OnLoadMoreListener for the next page and marks the adapter as loading until
 * notifyDataChanged resets the flag. Row taps go to an AddAnimalListListener set with setListener,
 * and each row's sub-category name is read from LocalDatabase at bind time.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterTodaysAnimList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View type codes returned by getItemViewType. onCreateViewHolder builds a data row only for
	 * TYPE_VERTICAL and a footer LoadHolder for any other code.
	 */
	private final int TYPE_HORIZONTAL = 0, TYPE_VERTICAL = 1,TYPE_LOAD=2;

	private List<Animal.AnimalInfo> animalInfoList = new ArrayList<>();
	private AddAnimalListListener listener;
	Context context;
	String from="";
	private OnLoadMoreListener loadMoreListener;
	/**
	 * isLoading blocks repeated onLoadMore calls while the footer is rebound. isMoreDataAvailable,
	 * set by setMoreDataAvailable, stops paging once it is false.
	 */
	private boolean isLoading = false, isMoreDataAvailable = true;

	public AdapterTodaysAnimList(Context context, String from){
		this.context = context;
		this.from = from;
	}
	public void setListener(AddAnimalListListener listener){
		this.listener  = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		if (viewType == TYPE_VERTICAL) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.animal_list_row,parent,false);
			return new ViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_load_row,parent,false);
			return new LoadHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		// The view type is recomputed from the position, so the last index always takes the footer
		// branch and every earlier index takes a data row.
		final int itemViewType= getItemViewType(position);
		switch (itemViewType){
			case TYPE_VERTICAL:
				if (holder instanceof ViewHolder) {
					if(animalInfoList.size()!=0){
						Animal.AnimalInfo info = animalInfoList.get(position);

						LogUtil.printLog("data","adapter "+info.getAnimalId()+" "+info.getOwnerName());
						final ViewHolder viewHolder = (ViewHolder)holder;

						String categoryName = LocalDatabase.getInstance().getSubCategoryName(info.getSubCategoryId());

						viewHolder.ownerName.setText(info.getOwnerName()+" जी");
						viewHolder.phone.setText(info.getOwnerAlternetPhone());
						viewHolder.typeValue.setText(categoryName);
						viewHolder.price.setText(" "+info.getPrice()+"/-");
						viewHolder.milkQuantity.setText(info.getMilkQty()+" "+context.getResources().getString(R.string.litter));

						// With no added time, the time column is hidden and the info row's weight
						// sum drops from 5 to 4 to match the missing column.
						if(info.getAddedTime()==null || info.getAddedTime().equals("")){
							viewHolder.llAnimalInfo.setWeightSum(4);
							viewHolder.llTime.setVisibility(View.GONE);
						}else {
							viewHolder.llAnimalInfo.setWeightSum(5);
							viewHolder.llTime.setVisibility(View.VISIBLE);
							viewHolder.textViewTime.setText(info.getAddedTime());
						}

						LogUtil.printLog("data","adapter "+info.getDistance());
						if(info.getDistance()!=null){
							viewHolder.textViewDistanceValue.setVisibility(View.VISIBLE);
							viewHolder.textViewDistance.setVisibility(View.VISIBLE);
							// The exact string "0.00" is shown as sent. Any other value has its
							// commas stripped, is parsed as a float and is reformatted with at
							// most two decimals, so "1,234.567" becomes "1234.57" and "2.50"
							// becomes "2.5".
							if(info.getDistance().equals("0.00")){
								viewHolder.textViewDistanceValue.setText(info.getDistance()+" "+context.getResources().getString(R.string.km));
							}else {
								String dist=info.getDistance().replace(",","");
								DecimalFormat df2 = new DecimalFormat("##.##");
								dist = df2.format(Float.parseFloat(dist));
								viewHolder.textViewDistanceValue.setText(dist+" "+context.getResources().getString(R.string.km));
							}

						}else {
							viewHolder.textViewDistance.setVisibility(View.GONE);
							viewHolder.textViewDistanceValue.setVisibility(View.GONE);
						}

						LogUtil.printLog("data","demo"+info.getDemoStatus()+" "+info.getAnimalId());

						// Demo status "1" shows the notice in place of the description. "0" hides
						// the notice and builds a Hindi sentence from the category, the age,
						// whether a calf is with the animal, and the milk quantity. Any other
						// value leaves these three views as the recycled holder last had them.
						if(info.getDemoStatus().equalsIgnoreCase("1")){
							viewHolder.textViewNotice.setVisibility(View.VISIBLE);
							viewHolder.textViewNoticeVal.setVisibility(View.VISIBLE);
							viewHolder.discription.setVisibility(View.GONE);
						}else if(info.getDemoStatus().equalsIgnoreCase("0")){
							viewHolder.textViewNotice.setVisibility(View.GONE);
							viewHolder.textViewNoticeVal.setVisibility(View.GONE);
							viewHolder.discription.setVisibility(View.VISIBLE);
							String cat = Util.getCategory(info);
							// getTotalChild must be an integer string. A count above zero gives
							// "है" (there is), and zero or less gives "नहीं है" (there is not).
							String child = (Integer.parseInt(info.getTotalChild()) > 0) ? "है" : "नहीं है";
							String specification =
									"ये "+cat+" "+info.getAge()+" साल की है! इसके साथ में बच्चा " + child + " पिछली बार के हिसाब से दूध की केपेसिटी " +
											info.getMilkQty()+ " " + context.getResources().getString(R.string.litter) + " है!";

							viewHolder.discription.setText(specification);
						}

						viewHolder.comment.setText(animalInfoList.get(position).getTotalComment());

						String url = info.getFrontImage();
						// With a null or empty URL the bundled no_image drawable is shown instead.
						if(url!=null && !url.equalsIgnoreCase("")) {
							Glide.with(context).load(url)
									.placeholder(R.drawable.no_image)
									.into(viewHolder.animalImage);
						}else {
							// Clearing first cancels any Glide request still bound to this
							// recycled image view, so that request cannot later replace the
							// no_image drawable.
							Glide.clear(viewHolder.animalImage);
							viewHolder.animalImage.setImageResource(R.drawable.no_image);
						}


						String ownerPic = info.getUserImg();
						// The literal "no_image" marks a user without a photo. Such users, and a
						// null value, get the farmer drawable; others load through a
						// BorderTransformation built from "#ffffff" and 10.
						if(ownerPic!=null && !ownerPic.equals("no_image")) {
							Glide.with(context).load(ownerPic).transform(new BitmapTransformation[]{new BorderTransformation(context, "#ffffff", 10)})
									.into(viewHolder.imgOwnerPic);
						}else {
							viewHolder.imgOwnerPic.setImageResource(R.drawable.farmer);
						}

						// Listeners are set again on every bind, replacing the ones from the
						// holder's previous row. Each one captures the position given to this bind
						// and does nothing while no AddAnimalListListener is set.
						viewHolder.animalLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(listener!=null)
									listener.animalInfo(animalInfoList.get(position),viewHolder.animalImage);
							}
						});

						viewHolder.llComment.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(listener!=null)
									listener.itemClick(position,v,animalInfoList,viewHolder.comment);
							}
						});

						viewHolder.llShare.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(listener!=null)
									listener.itemClickShare(position,v,animalInfoList,viewHolder.comment);
							}
						});

						viewHolder.llDialNumber.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(listener!=null)
									listener.itemDialNumber(position,v,animalInfoList.get(position).getOwnerAlternetPhone());
							}
						});

						viewHolder.llWhatAppChat.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(listener!=null)
									listener.itemWhatAppChat(position,v,animalInfoList.get(position).getOwnerAlternetPhone());
							}
						});
					}
				}
				break;

			case TYPE_LOAD:
				if(holder instanceof LoadHolder){
					// Paging starts only when all of these hold: the footer is bound at the last
					// position, more data is flagged, no load is running, a listener is set, and
					// the position is not 0. The last check excludes the empty list, whose only
					// row is the footer.
					if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading) {
						if (loadMoreListener != null) {
							if(position != 0) {
								isLoading = true;
								loadMoreListener.onLoadMore();
							}
						}
					}
					LogUtil.printLog("data","bind view "+animalInfoList.size());
					// The spinner shows only while a load is running. After notifyDataChanged
					// clears isLoading, a rebound footer hides it.
					if(!isLoading) {
						((LoadHolder) holder).progressBar.setVisibility(View.GONE);
					}else {
						((LoadHolder) holder).progressBar.setVisibility(View.VISIBLE);
					}

				}
				break;
		}

	}

	/** The rows shown, every page loaded so far, in their list positions. */
	public List<Animal.AnimalInfo> getAnimalInfoList() {
		// Returns the adapter's own list object, so any change the caller makes alters the rows
		// without a notify call.
		return animalInfoList;
	}

	public void addAll(List<Animal.AnimalInfo> animalInfoList, String type){
		// The old size, read before any change, is where appended items start. With 10 rows and a
		// page of 5, notifyItemRangeInserted(10, 5) moves the footer from index 10 to 15.
		int last = this.animalInfoList.size();
		if(type.equals("clear")) {
			// The "clear" type adopts the passed list object itself as the backing list and
			// refreshes everything through notifyDataChanged. Any other type appends.
			this.animalInfoList = animalInfoList;
			notifyDataChanged();
		}else {
			this.animalInfoList.addAll(animalInfoList);
			notifyItemRangeInserted(last, animalInfoList.size());
		}
	}

	/**
	 * Like addAll, this appends to the end and notifies the inserted range.
	 */
	public void addAllByOrder(List<Animal.AnimalInfo> animalInfoList, String type){
		if(type.equals("clear")) {
			this.animalInfoList = animalInfoList;
			notifyDataChanged();
		}else {
			int last = this.animalInfoList.size();
			this.animalInfoList.addAll(animalInfoList);
			notifyItemRangeInserted(last, animalInfoList.size());
		}
	}

	private boolean isPositionFooter(int position) {
		// The footer sits one past the last data item, at the index equal to the list size.
		return position == animalInfoList.size();
	}

	@Override
	public int getItemViewType(int position) {
		LogUtil.printLog("data","adapter pos "+position);
		return isPositionFooter(position) ? TYPE_LOAD : TYPE_VERTICAL;
	}

	@Override
	public int getItemCount() {
		if (animalInfoList != null) {
			return animalInfoList.size() + 1;// one more for progress bottom view
		} else {
			// A null list, which the "clear" branch of addAll can install, yields no rows at all,
			// not even the footer.
			return 0;
		}
	}
	public void setMoreDataAvailable(boolean moreDataAvailable) {
		isMoreDataAvailable = moreDataAvailable;
	}

	public void notifyDataChanged(){
		// Resets isLoading after the full refresh, so the next footer bind may request another
		// page.
		notifyDataSetChanged();
		isLoading = false;
	}

	public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder{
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

		public ViewHolder(View view){
			super(view);
			ButterKnife.bind(this,view);
		}
	}

	public static class LoadHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.progressBar)
		ProgressBar progressBar;

		public LoadHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Receives row actions. The phone callbacks get the value of getOwnerAlternetPhone, read from
	 * the list at click time.
	 */
	public interface AddAnimalListListener{
		void itemDialNumber(int position, View view, String phone);
		void itemWhatAppChat(int position, View view, String phone);
		void animalInfo(Animal.AnimalInfo info,ImageView imgAnimal);
		void itemClick(int position,View view,List<Animal.AnimalInfo> animalInfoList,TextView textViewName);
		void itemClickShare(int position,View view,List<Animal.AnimalInfo> animalInfoList,TextView textViewName);
	}

	/**
	 * Converts degrees to radians, so 180 gives π. rad2deg below is the inverse.
	 */
	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	private double rad2deg(double rad) {
		return (rad * 180 / Math.PI);
	}

}
