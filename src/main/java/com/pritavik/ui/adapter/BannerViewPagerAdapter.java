/*
 * Pages banner images in a ViewPager, one page per URL, and falls back to a single placeholder
 * page when no list is set or it is empty. instantiateItem inflates a page, starts a Glide load
 * and adds the page to the container, and destroyItem removes that same view.
 */
package com.pritavik.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.pritavik.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class BannerViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> bannerList;

    /**
     * Keeps the caller's list reference and does not notify the pager.
     */
    public void setAnimalBannerList(List<String> bannerList) {
        this.bannerList = bannerList;
    }

    public BannerViewPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        if (bannerList != null && !bannerList.isEmpty()) {
            return bannerList.size();
        }
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are compared by identity, and the cast means the page layout's root must be a
        // LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.layout_pager_item, container, false);
        // With no banners, the single page gets an empty URL with the no_image placeholder.
        String imgUrl = "";
        if (bannerList != null && !bannerList.isEmpty())
            imgUrl = bannerList.get(position);

        ImageView imageView = (ImageView) view.findViewById(R.id.img_pager_item);
        Glide.with(mContext)
                .load(imgUrl)
                .placeholder(R.drawable.no_image)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter()
                .into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
