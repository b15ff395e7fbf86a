package com.pritavik.ui.searching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.job.SendAnimalInfoOnServer;
import com.pritavik.model.Animal;
import com.pritavik.model.Response;
import com.pritavik.model.UserInfo;
import com.pritavik.testutil.Jobs;
import com.pritavik.ui.BaseActivity;
import com.pritavik.ui.fragment.AnimalDetail;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.Device;

/**
 * Listings this package's tests sell through the app's own job, each test at its own point (the
 * stand-in server is shared by every test class of a run), and the user they act as.
 */
final class Listings {
    private Listings() {
    }

    /** Sells an animal about km kilometres north of this point; returns its server id. */
    static String sell(String phone, double lat, double lng, double km, int category, int breed,
                       String price, String milk, String postalCode) throws InterruptedException {
        return sell(phone, lat, lng, km, category, breed, price, milk, postalCode, "");
    }

    static String sell(String phone, double lat, double lng, double km, int category, int breed,
                       String price, String milk, String postalCode, String city) throws InterruptedException {
        Animal.AnimalInfo info = Device.sellersAnimal(phone, price);
        info.setOwnerName("Owner " + phone);
        info.setLatitude(String.valueOf(lat + km / 111.2));
        info.setLongitude(String.valueOf(lng));
        info.setCategoryId(category);
        info.setSubCategoryId(breed);
        info.setMilkQty(milk);
        info.setPostalCode(postalCode);
        info.setOwnerCity(city);
        Response response = Jobs.run(new SendAnimalInfoOnServer(info), Event.ResponseEventAddNewAnimal.class).getResponse();
        assertEquals("success", response.getStatus());
        return response.getLastId();
    }

    /** Stores a registered user: mobile number, PIN and post code. */
    static void registerUser(String mobile, String postCode) {
        UserInfo user = new UserInfo();
        user.setUserMobileNo(mobile);
        user.setUserPinNo("123456");
        user.setUserPostCode(postCode);
        user.setMobileNo(true);
        Root.getInstance().getDefaultAppSharedPreferences().edit().putString("userInfo", new Gson().toJson(user)).commit();
    }

    static UserInfo storedUser() {
        return new Gson().fromJson(Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", ""), UserInfo.class);
    }

    /**
     * Shares the top row shown in the list on WhatsApp; returns what WhatsApp is handed, which
     * names the shared animal's id, and the owner's number that row shows.
     */
    static String[] shareTopRow(Device device) {
        View row = ((RecyclerView) device.find("animal_recycler")).getChildAt(0);
        String phone = ((TextView) row.findViewById(R.id.textView_ContactValue)).getText().toString();
        row.findViewById(R.id.ll_Share).performClick();
        device.settle();
        device.tap("rl_WhatsUpShare");
        Intent chooser = device.outsideIntents.get(device.outsideIntents.size() - 1);
        return new String[]{((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT), phone};
    }

    /** Rows of the screen's list, the footer left out. */
    static int rows(Device device) {
        return ((RecyclerView) device.find("animal_recycler")).getAdapter().getItemCount() - 1;
    }

    /**
     * The actions on the first row of the screen's list, the animal with this id sold from this
     * phone: its details, two calls (the first asks for the permission if askFirst), WhatsApp chat
     * and share, Facebook share and a comment, which the screen itself confirms.
     */
    static void rowActions(Device device, String animalId, String phone, boolean askFirst) {
        Application app = RuntimeEnvironment.getApplication();
        BaseActivity screen = (BaseActivity) device.current();
        // AnimalDetail is the list tab's screen: only the intent that opens it is looked at here
        device.find("animal_Layout").performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(AnimalDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(animalId, ((Animal.AnimalInfo) detail.getSerializableExtra(AnimalDetail.ANIMAL_DETAIL)).getAnimalId());

        if (askFirst) {
            shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        }
        device.tap("ll_DialNumber").tap("ll_DialNumber").tap("ll_WhatAppChat").tap("ll_Share").tap("rl_WhatsUpShare");
        List<Intent> asked = device.outsideIntents;
        assertEquals(asked.toString(), 4, asked.size());
        assertEquals("tel:" + phone, asked.get(0).getDataString());
        assertEquals("tel:" + phone, asked.get(1).getDataString());
        assertEquals("com.whatsapp", asked.get(2).getPackage());
        assertTrue(asked.get(2).getDataString().startsWith("https://api.whatsapp.com/send?phone=91" + phone + "&text="));
        Intent shared = asked.get(3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("share_animal_details=" + animalId));

        device.tap("ll_Share").tap("rl_FaceBookShare");
        assertEquals(FacebookActivity.class, device.current().getClass());
        device.back();

        device.tap("ll_Comment").type("editText_DialogOwnerName", "Meena")
                .type("editText_DialogUserComment", "Is she calm?").tap("btn_AddComment");
        assertFalse(screen.progressDialog.isShowing());
        device.find("Your comment has been sent.");
        device.tap("buttonOk").tap("ll_Comment");
        device.find("Is she calm?");
    }
}
