/*
 * Looks up each view of a NotificationAnimalDetail screen by resource id and stores it in the
 * matching field of that activity, then clears those fields again on unbind. The one-argument
 * constructor searches from the window's decor view, so the content view must already be set.
 * unbind may be called at most once, and afterwards all the activity's bound fields are null.
 */
package com.pritavik.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class NotificationAnimalDetail_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released.
     */
    private NotificationAnimalDetail target;

    /**
     * Delegates to the two-argument constructor with the whole window's view tree as the search
     * root.
     */
    public NotificationAnimalDetail_ViewBinding(NotificationAnimalDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view whose tree contains all of these ids.
     */
    public NotificationAnimalDetail_ViewBinding(NotificationAnimalDetail target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent under
        // source or the view has a different type, so a layout change that removes or retypes one
        // of these views fails here at bind time.
        target.bannerPager = Utils.findRequiredViewAsType(source, R.id.pager_banner, "field 'bannerPager'", ViewPager.class);
        target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'pagerIndicator'", LinearLayout.class);
        // The arrow controls are bound as LinearLayout containers, not as buttons.
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.ll_RightArrow, "field 'btnNext'", LinearLayout.class);
        target.btnPre = Utils.findRequiredViewAsType(source, R.id.ll_LeftArrow, "field 'btnPre'", LinearLayout.class);
        target.textViewPriceValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlPrice, "field 'textViewPriceValue'", TextView.class);
        target.textViewAnimalTypeValue = Utils.findRequiredViewAsType(source, R.id.textView_AnimalTypeVal, "field 'textViewAnimalTypeValue'", TextView.class);
        target.textViewOwnerName = Utils.findRequiredViewAsType(source, R.id.textView_DtlOwnerName, "field 'textViewOwnerName'", TextView.class);
        target.textViewOwnerAddress = Utils.findRequiredViewAsType(source, R.id.textView_DtlOwnerAddress, "field 'textViewOwnerAddress'", TextView.class);
        target.textViewAgeValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlAgeValue, "field 'textViewAgeValue'", TextView.class);
        target.textViewMilkValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlMilkCapValue, "field 'textViewMilkValue'", TextView.class);
        target.imageViewColor = Utils.findRequiredViewAsType(source, R.id.imageView_DtlAnimalColor, "field 'imageViewColor'", ImageView.class);
        // imageViewZoom holds the LinearLayout with id llZoomImage, not an ImageView.
        target.imageViewZoom = Utils.findRequiredViewAsType(source, R.id.llZoomImage, "field 'imageViewZoom'", LinearLayout.class);
        target.textViewChildValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlChildValue, "field 'textViewChildValue'", TextView.class);
        target.textViewWaightValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlAroundWaightValue, "field 'textViewWaightValue'", TextView.class);
        target.textViewDistanceValue = Utils.findRequiredViewAsType(source, R.id.textView_DistValue, "field 'textViewDistanceValue'", TextView.class);
        target.textViewDisValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlProductDisValue, "field 'textViewDisValue'", TextView.class);
        // The owner contact, chat, save and comment controls are all LinearLayout containers.
        target.llOwnerContact = Utils.findRequiredViewAsType(source, R.id.ll_DtlOwnerContactNo, "field 'llOwnerContact'", LinearLayout.class);
        target.llWhatAppChat = Utils.findRequiredViewAsType(source, R.id.ll_WhatAppChat, "field 'llWhatAppChat'", LinearLayout.class);
        target.textViewContactValue = Utils.findRequiredViewAsType(source, R.id.textView_DtlOwnerContactValue, "field 'textViewContactValue'", TextView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_Title, "field 'textViewTitle'", TextView.class);
        target.llBackToolbar = Utils.findRequiredViewAsType(source, R.id.ll_BackToolbar, "field 'llBackToolbar'", LinearLayout.class);
        target.llSaveData = Utils.findRequiredViewAsType(source, R.id.ll_SaveData, "field 'llSaveData'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_DtlOwnerComment, "field 'llComment'", LinearLayout.class);
        target.llDisLbl = Utils.findRequiredViewAsType(source, R.id.distanceLbl, "field 'llDisLbl'", LinearLayout.class);
        // cardView holds a LinearLayout, not a card view.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.animal_Layout_distance, "field 'cardView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NotificationAnimalDetail target = this.target;
        // A second unbind throws rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the fields below are nulled through the local copy and any
        // later unbind sees null and throws.
        this.target = null;

        // Nulling each field drops the activity's references to its views, so the views cannot be
        // reached through these fields after unbind.
        target.bannerPager = null;
        target.pagerIndicator = null;
        target.btnNext = null;
        target.btnPre = null;
        target.textViewPriceValue = null;
        target.textViewAnimalTypeValue = null;
        target.textViewOwnerName = null;
        target.textViewOwnerAddress = null;
        target.textViewAgeValue = null;
        target.textViewMilkValue = null;
        target.imageViewColor = null;
        target.imageViewZoom = null;
        target.textViewChildValue = null;
        target.textViewWaightValue = null;
        target.textViewDistanceValue = null;
        target.textViewDisValue = null;
        target.llOwnerContact = null;
        target.llWhatAppChat = null;
        target.textViewContactValue = null;
        target.textViewTitle = null;
        target.llBackToolbar = null;
        target.llSaveData = null;
        target.llComment = null;
        target.llDisLbl = null;
        target.cardView = null;
    }
}
