/*
 * Reads the image URLs from the intent and gives them to the pager adapter. For each URL it adds
 * one square thumbnail to the strip, and tapping a thumbnail moves the pager to the same index.
 * The close button and the back toolbar both end the screen.
 */
package com.pritavik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pritavik.R;
import com.pritavik.ui.adapter.BannerViewPagerAdapter;

import java.util.List;

/**
 * Full-screen photos of an animal: a pager of the image URLs given in the "images" extra, a strip
 * of thumbnails that jump to their photo, and close/back buttons.
 */
public class GalleryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pager)
    ViewPager _pager;
    @BindView(R.id.thumbnails)
    LinearLayout _thumbnails;
    @BindView(R.id.btn_close)
    ImageButton _closeButton;
    @BindView(R.id.ll_BackToolbar)
    LinearLayout llBackToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        // Null if the intent has no "images" extra; the adapter still receives that null, and the
        // loop below is then skipped.
        List<String> images = getIntent().getStringArrayListExtra("images");
        BannerViewPagerAdapter adapter = new BannerViewPagerAdapter(this);
        adapter.setAnimalBannerList(images);
        _pager.setAdapter(adapter);

        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                // A final copy of i for the click listener, so each thumbnail keeps its own index.
                final int position = i;
                ImageView thumbnail = new ImageView(this);
                // Width and height come from the same dimension resource, so every thumbnail is
                // square.
                thumbnail.setLayoutParams(new LinearLayout.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.gallery_thumbnail_size),
                        getResources().getDimensionPixelSize(R.dimen.gallery_thumbnail_size)));
                // Shows the no_image drawable until the picture loads, and crops the picture to
                // fill the square.
                Glide.with(this).load(images.get(i)).placeholder(R.drawable.no_image).centerCrop().into(thumbnail);
                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        _pager.setCurrentItem(position);
                    }
                });
                _thumbnails.addView(thumbnail);
            }
        }
        _closeButton.setOnClickListener(this);
        llBackToolbar.setOnClickListener(this);
    }

    /**
     * Both registered views lead here, so either one closes the gallery.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
