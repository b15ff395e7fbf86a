package com.pritavik.sell;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritavik.app.Root;
import com.pritavik.model.Animal;
import com.pritavik.model.Owner;
import com.pritavik.model.UserInfo;
import com.pritavik.rest.api.CommonApi;
import com.pritavik.testutil.AppState;
import com.pritavik.ui.Home;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import host.Device;

/** Shared steps of the sell and profile tests: the app opened on Home, the user's number, the server's side. */
final class Phone {
    private Phone() {
    }

    static Device openHome() throws Exception {
        AppState.freshDatabase();
        Device.startServer();
        Device device = new Device().grantPermissionsAndLocation().layOutStorage();
        device.open(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        return device;
    }

    /** What the buyer/seller dialog stores for a seller. */
    static UserInfo register(String phone) {
        UserInfo user = new UserInfo();
        user.setUserBuyerOrSeller("seller");
        user.setUserMobileNo(phone);
        user.setUserPinNo("123456");
        user.setUserPostCode("123456");
        Root.getInstance().getDefaultAppSharedPreferences().edit().putString("userInfo", new Gson().toJson(user)).commit();
        return user;
    }

    /** The owner dialog filled in and Register tapped. */
    static void registerAnimal(Device device) {
        device.type("editText_OwnerName", "Ram").type("editText_Address", "Main road")
                .type("autocompleteTextView_District", "Jaipur").type("autocompleteTextView_Tehsil", "Sanganer")
                .type("autocompleteTextView_Village", "Bagru").tap("btn_RegisterAnimal");
    }

    static String text(Device device, String id) {
        return String.valueOf(((TextView) device.find(id)).getText());
    }

    static CommonApi server() {
        return Root.getInstance().getApiFactory().getCommonApi();
    }

    /** A cow listed on the server by this owner, as another phone of theirs posted it; returns its id. */
    static String listOnServer(String phone, String price) throws IOException {
        return Device.post(Device.sellersAnimal(phone, price));
    }

    /** The owner's listings as the server answers web_myAnimal. */
    static List<Animal.AnimalInfo> listedBy(String phone) throws IOException {
        Owner owner = new Owner();
        owner.setOwnerContact(phone);
        return server().ownerAnimalList(owner).execute().body().getAnimalInfoList();
    }
}
