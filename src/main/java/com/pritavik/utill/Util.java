/*
 * Static helpers for a mobile app that lists animals. They check the network and GPS, ask for
 * permissions, show dialogs and snackbars, run fragment transactions, geocode coordinates, prepare
 * photo files and resize images, and count characters in input fields. Several methods share
 * static state: the phone-state flow keeps the activity in act and the device id in IMEINumber,
 * and the buyer/seller dialog keeps the chosen role and its last outcome in buyerOrSeller and
 * userInfoStr. Saved values live in Root's default SharedPreferences as Gson JSON under "userInfo"
 * and "userLocation", and the language is read from "LANG". Permission requests are asynchronous,
 * so checkPermission and getImeiNo return before the user answers. Images flow from resizeImage
 * into handleSamplingAndRotationBitmap, then rotateImageIfRequired and rotateImage.
 */
package com.pritavik.utill;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.location.GPSTrack;
import com.pritavik.location.UserLocationTrack;
import com.pritavik.model.Animal;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.ItemDataState;
import com.pritavik.model.UserInfo;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Extends AppCompatActivity, so TELEPHONY_SERVICE is the inherited Context constant and
 * onRequestPermissionsResult can be overridden. Every other member is static and takes its Context
 * or activity as a parameter.
 */
public class Util extends AppCompatActivity {

    /**
     * Request code passed by checkPermission; the activity that asked receives it back in its
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /**
     * Last coordinates written by getUserCurrentLocation; both are set to 0 when reading a
     * location throws.
     */
    public static double curLat, curLong;

    /**
     * Cached device id, null until a read in getImeiNo or doPermissionGrantedStuffs succeeds;
     * later failures leave the earlier value in place.
     */
    static String IMEINumber;
    /**
     * Request code that onRequestPermissionsResult matches to tell the phone-state answer from
     * other requests.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;

    /**
     * Activity stored by getImeiNo so the permission callback, which gets no activity argument,
     * can read the id through it.
     */
    static FragmentActivity act;
    /**
     * Role picked in showDialogBuyerOrSeller; being static, it carries over to the next dialog as
     * the starting role.
     */
    public static String buyerOrSeller = "buyer";
    /**
     * Outcome of the last buyer/seller dialog: "cancel", or the saved UserInfo JSON after Submit.
     */
    static String userInfoStr = "cancel";
    /**
     * Shared preferences editor, taken fresh from Root's preferences before each write in this
     * class.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Any exception, for example a missing service, leaves the result false, so callers treat
     * failure as offline.
     */
    public static boolean checkInternetConnection(Context context) {
        boolean isOnline = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) isOnline = true;
            LogUtil.printLog("data", "check-- " + isOnline);
        } catch (Exception ignored) {
        }
        return isOnline;
    }

    //hide  keyboard
    public static void hideKeyBoard(Activity activity) {
        // Only acts when some view holds focus, since the focused view's window token is needed to
        // close the input method; with no focus nothing happens.
        try {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    //gson string print
    public static String getGsonString(Object object) {
        Gson g = new GsonBuilder().disableHtmlEscaping().create();
        String json = g.toJson(object);
        Log.e("Gson", json);
        return json;
    }

    //show snack bar
    public static void showSnackBar(View rootView, String message) {
        // The message TextView inside the Snackbar layout is restyled: white, centred, normal
        // weight. The text is set again on that view after make().
        final Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setText(message);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTypeface(null, Typeface.NORMAL);
        snackbar.show();

    }

    // add fragment
    public static void addFragmentScreenWithBackState(FragmentManager fragmentManager, int containerHolderID, Fragment fragment, String addToBackStack) {
        // Uses add rather than replace, so the earlier fragment stays underneath. The same string
        // is the fragment tag and the back-stack name, so one name serves both findFragmentByTag
        // and popBackStack. The four animations are enter, exit, pop-enter and pop-exit.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        fragmentTransaction.add(containerHolderID, fragment, addToBackStack).addToBackStack(addToBackStack).commit();
    }

    /**
     * Same as addFragmentScreenWithBackState but with slide animations: new screens enter from the
     * right and popping slides back from the left.
     */
    public static void addFragmentScreenWithBackStateNew(FragmentManager fragmentManager, int containerHolderID, Fragment fragment, String addToBackStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.add(containerHolderID, fragment, addToBackStack).addToBackStack(addToBackStack).commit();
    }

    // check permission
    public static boolean checkPermission(final Context con) {
        // Returns true only when running below Android 6.0 or when read-storage access is already
        // granted. Otherwise it starts a request and returns false; the answer arrives later with
        // code 123. con must be an Activity, because it is cast for the rationale check and the
        // request.
        int currentapiVersion = Build.VERSION.SDK_INT;

        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(con, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // When the system says a rationale should be shown, a non-cancelable dialog
                // explains the need first, and its positive button issues the same request as the
                // else branch.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) con,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(con);
                    alertBuilder.setCancelable(false);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) con, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions((Activity) con, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    // get imei no

    public static String getImeiNo(FragmentActivity fragmentActivity) {

        // Stored before any request so onRequestPermissionsResult can reach the activity later.
        act = fragmentActivity;

        try {
            // From API 23 the permission must be granted at run time. If it is missing, only a
            // request is made, so this call returns the earlier cached id, null the first time.
            if (Build.VERSION.SDK_INT >= 23) {
                int hasReadPhoneStatePermission = ActivityCompat.checkSelfPermission(fragmentActivity.getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
                if (hasReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                    requestReadPhoneStatePermission(fragmentActivity);
                } else {
                    doPermissionGrantedStuffs(fragmentActivity);
                }
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) fragmentActivity.getSystemService(TELEPHONY_SERVICE);
                IMEINumber = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
        }

        return IMEINumber;

    }

    /**
     * In the rationale branch the id is also read right after requesting. That read swallows its
     * own exceptions, so IMEINumber stays unchanged if access is still denied.
     */
    private static void requestReadPhoneStatePermission(FragmentActivity fragmentActivity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(fragmentActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSIONS_REQUEST_READ_PHONE_STATE);
            doPermissionGrantedStuffs(fragmentActivity);
        } else {
            ActivityCompat.requestPermissions(fragmentActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSIONS_REQUEST_READ_PHONE_STATE);

        }
    }

    /**
     * Maps category ids 1, 2, 3, 7 and 8 to fixed Hindi names; any other id, for example 4, gives
     * an empty string. openWhatAppChat puts this name into its message.
     */
    public static String getCategory(Animal.AnimalInfo getAnimaldetails) {
        String categoryName = "";
        if (getAnimaldetails.getCategoryId() == 1) {
            categoryName = "गाय";
        } else if (getAnimaldetails.getCategoryId() == 2) {
            categoryName = "भैंस";
        } else if (getAnimaldetails.getCategoryId() == 3) {
            categoryName = "बकरी";
        } else if (getAnimaldetails.getCategoryId() == 7) {
            categoryName = "घोड़ा";
        } else if (getAnimaldetails.getCategoryId() == 8) {
            categoryName = "ऊंट";
        }
        return categoryName;
    }

    /**
     * The sub-category name starts out as the one kept for id 18; ids 1 to 17 overwrite it in the
     * chain below.
     */
    public static String getSubCategory(Animal.AnimalInfo getAnimaldetails) {
        String subCategory = "ऊंट";

        if (getAnimaldetails.getSubCategoryId() == 1) {
            subCategory = "देसी गाय";
        } else if (getAnimaldetails.getSubCategoryId() == 2) {
            subCategory = "जर्सी गाय";
        } else if (getAnimaldetails.getSubCategoryId() == 3) {
            subCategory = "राजस्थानी गाय";
        } else if (getAnimaldetails.getSubCategoryId() == 4) {
            subCategory = "डेयरी गाय";
        } else if (getAnimaldetails.getSubCategoryId() == 5) {
            subCategory = "सहिवाल गाय";
        } else if (getAnimaldetails.getSubCategoryId() == 6) {
            subCategory = "गीर गाय";
        } else if (getAnimaldetails.getSubCategoryId() == 7) {
            subCategory = "देसी भैंस";
        } else if (getAnimaldetails.getSubCategoryId() == 8) {
            subCategory = "मुर्राह भैंस";
        } else if (getAnimaldetails.getSubCategoryId() == 9) {
            subCategory = "बकरी";
        } else if (getAnimaldetails.getSubCategoryId() == 10) {
            subCategory = "बकरी";
        } else if (getAnimaldetails.getSubCategoryId() == 11) {
            subCategory = "बैल";
        } else if (getAnimaldetails.getSubCategoryId() == 12) {
            subCategory = "भैंसा";
        } else if (getAnimaldetails.getSubCategoryId() == 13) {
            subCategory = "बकरा";
        } else if (getAnimaldetails.getSubCategoryId() == 14) {
            subCategory = "ऊंट";
        } else if (getAnimaldetails.getSubCategoryId() == 15) {
            subCategory = "घोड़ा";
        } else if (getAnimaldetails.getSubCategoryId() == 16) {
            subCategory = "जाफराबादी भैंस";
        }else if (getAnimaldetails.getSubCategoryId() == 17) {
            subCategory = "नागपुरी भैंस";
        } else if (getAnimaldetails.getSubCategoryId() != 18) {
            // id 18 keeps the default name, unknown ids get none
            subCategory = "";
        }

        return subCategory;
    }

    // open a WhatsApp chat with the animal owner
    public static void openWhatAppChat(Context activity, Animal.AnimalInfo details) {


        // getOwnerPhone() must not be null: it is used outside the try block, so a null would
        // throw to the caller.
        LogUtil.printLog("data", "phone " + details.getOwnerPhone());
        // Spaces are stripped first. For example, "+91 12345 67890" becomes "+911234567890", and
        // the next step drops the '+' to give "911234567890".
        String number = details.getOwnerPhone().replace(" ", "");

        // mystr1 holds only digits for the phone parameter; number keeps the '+' so the prefix
        // check below can still see it.
        String mystr1 = number.replace("+", "");

        String urlAnimalDetailsLink = "https://livestock-hub.example/animal_details_share.php?share_animal_details=" + details.getAnimalId();
        // The message starts with a share link to the listing by animal id, followed by a Hindi
        // greeting that names the owner and the category from getCategory.
        String text = urlAnimalDetailsLink + "\n\nनमस्ते " + details.getOwnerName() + " जी आपकी ये  " + getCategory(details) + " मुझे अच्छी लगी है! मैंने इसे Animal Sell पर देखा है! \n" + "क्या ये अभी बिकाऊ हैं?";

        try {
            PackageManager packageManager = activity.getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);

            // The message is URL-encoded as UTF-8 so the Devanagari text and the newlines survive
            // in the query string. "91" is prefixed only when the stored number has no leading
            // '+' with its own country code.
            String url = "https://api.whatsapp.com/send?phone=" + (number.startsWith("+") ? "" : "91") + mystr1 + "&text=" + URLEncoder.encode(text, "UTF-8");
            // setPackage limits the intent to the WhatsApp app, so resolveActivity returns null
            // when that app is not installed.
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            // When no app can handle the intent, the same toast as for an exception is shown.
            if (i.resolveActivity(packageManager) != null) {
                activity.startActivity(i);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Both language branches show the same string resource.
            if (getUserCurrentLanguage().equalsIgnoreCase("hi")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT).show();

            }
        }
    }


    /**
     * Only the phone-state request code is handled. Whether it was granted or denied, the id read
     * is tried again with the stored act, and a denial just makes that read fail quietly.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doPermissionGrantedStuffs(act);
            } else {
                doPermissionGrantedStuffs(act);
            }
        }
    }

    /**
     * From API 26, getImei is used instead of getDeviceId. Exceptions are swallowed, so a missing
     * permission or service leaves IMEINumber as it was.
     */
    public static void doPermissionGrantedStuffs(FragmentActivity act) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) act.getSystemService(TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                IMEINumber = telephonyManager.getImei();
            } else {
                IMEINumber = telephonyManager.getDeviceId();
            }

        } catch (Exception e) {
        }

    }

    //get location address
    public static String getLocationAddress(FragmentActivity fragmentActivity, double latitude, double longitude) {

        // Takes at most one result from the Geocoder in the default locale and joins its address
        // line with the locality using ", ". For example, line "12 Market Road" and locality
        // "Jaipur" give "12 Market Road, Jaipur". It returns null when nothing is found or the
        // lookup throws.
        String addressFragments;
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(fragmentActivity, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                StringBuilder buffer = new StringBuilder(128);
                buffer.append(address.getAddressLine(0));
                if (addresses.size() > 1) {
                    buffer.append(", ");
                    buffer.append(address.getAddressLine(1));
                }
                if (addresses.size() > 2) {
                    buffer.append(", ");
                    buffer.append(address.getAddressLine(2));
                }
                if (!TextUtils.isEmpty(address.getLocality())) {
                    if (buffer.length() > 0) {
                        buffer.append(", ");
                    }
                    buffer.append(address.getLocality());
                }
                addressFragments = buffer.toString();
                return addressFragments;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    // get country and state name by location
    public static String getCountryAndStateName(FragmentActivity fragmentActivity, double latitude, double longitude) {

        // Gives "Country-AdminArea" from the first geocoder result, for example "India-Rajasthan".
        // It returns an empty string, not null, when there is no result or the lookup fails.
        String addressFragments;
        Geocoder geocoder;
        List<Address> addresses;

        geocoder = new Geocoder(fragmentActivity, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                LogUtil.printLog("data", " country name = " + addresses.get(0).getCountryName() + " " + addresses.get(0).getAdminArea());
                addressFragments = addresses.get(0).getCountryName() + "-" + addresses.get(0).getAdminArea();
                return addressFragments;
            }

        } catch (Exception ignored) {
        }
        addressFragments = "";
        return addressFragments;
    }

    /**
     * Always shows the no_animal_found string resource in the custom dialog. OK applies the
     * activity's slide transition and then dismisses.
     */
    public static void showMsgDialog(final FragmentActivity fragmentActivity, String msg) {
        final Dialog dialog = new Dialog(fragmentActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        TextView textView = dialog.findViewById(R.id.textView_Message);
        textView.setText(R.string.no_animal_found);
        Button btn_Ok = dialog.findViewById(R.id.buttonOk);

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
            }
        });
    }

    /**
     * OK dismisses the dialog and opens a fixed web link with ACTION_VIEW; Cancel only dismisses.
     * activity must be able to start activities, because the view intent is started from it.
     */
    public static void dialogUpdateApp(final Context activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_app);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        Button btn_Ok = dialog.findViewById(R.id.buttonOk);
        Button btn_Cancel = dialog.findViewById(R.id.buttonCancel);

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://bit.ly/2IoCVHk"));
                activity.startActivity(intent);

            }
        });

        btn_Cancel.setOnClickListener(view -> dialog.dismiss());
    }


    /**
     * Queries external images sorted by DATE_TAKEN descending, so the first row is the newest
     * picture. Its _ID is turned into a media content Uri; the result is null when the store has
     * no images.
     */
    public static Uri getLastImagePath(FragmentActivity context) {
        Uri uri;
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATE_TAKEN};
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, projection[1] + " DESC");

        if (cursor.moveToFirst()) {
            int id = cursor.getInt(0);
            Uri uriImage = Uri.parse("content://media/external/images/media/" + id);
            uri = uriImage;
            LogUtil.printLog("TAG", "newuri   " + uri);
        } else {
            uri = null;
        }

        cursor.close();
        return uri;
    }

    /**
     * Only the GPS provider counts, so network-only location still returns false.
     */
    public static boolean checkGpsOnOrOff(FragmentActivity fragmentActivity) {
        final LocationManager manager = (LocationManager) fragmentActivity.getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        } else {
            LogUtil.printLog("data", "GPS is eable!");
            return true;
        }
    }

    /**
     * Returns an empty string when "LANG" was never saved. openWhatAppChat compares the value with
     * "hi".
     */
    public static String getUserCurrentLanguage() {
        String userSelectedLanguage = Root.getInstance().getDefaultAppSharedPreferences().getString("LANG", "");
        LogUtil.printLog("data", "lang " + userSelectedLanguage);
        return userSelectedLanguage;
    }

    // get Saved MobileNo And PinNo
    public static String getUserMobileNoAndPinNo() {
        // Returns the JSON saved by showDialogBuyerOrSeller under "userInfo", or an empty string
        // before the first Submit.
        String userMobileNoAndPinNo = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
        LogUtil.printLog("data", "lang " + userMobileNoAndPinNo);
        return userMobileNoAndPinNo;
    }


    /**
     * Builds a new list on every call, so callers can change it without side effects. It holds 35
     * fixed names in the order shown, which is the display order rather than alphabetical.
     */
    public static ArrayList<ItemDataState> getStateList() {
        ArrayList<ItemDataState> itemStateArrayList = new ArrayList<>();
        itemStateArrayList.add(new ItemDataState("Assam"));
        itemStateArrayList.add(new ItemDataState("Andhra Pradesh"));
        itemStateArrayList.add(new ItemDataState("Madhya Pradesh"));
        itemStateArrayList.add(new ItemDataState("Odisha"));
        itemStateArrayList.add(new ItemDataState("Punjab"));
        itemStateArrayList.add(new ItemDataState("Delhi"));
        itemStateArrayList.add(new ItemDataState("Gujarat"));
        itemStateArrayList.add(new ItemDataState("Karnataka"));
        itemStateArrayList.add(new ItemDataState("Haryana"));
        itemStateArrayList.add(new ItemDataState("Rajasthan"));
        itemStateArrayList.add(new ItemDataState("Himachal Pradesh"));
        itemStateArrayList.add(new ItemDataState("Uttarakhand"));
        itemStateArrayList.add(new ItemDataState("Jharkhand"));
        itemStateArrayList.add(new ItemDataState("Chhattisgarh"));
        itemStateArrayList.add(new ItemDataState("Kerala"));
        itemStateArrayList.add(new ItemDataState("Tamil Nadu"));
        itemStateArrayList.add(new ItemDataState("West Bengal"));
        itemStateArrayList.add(new ItemDataState("Bihar"));
        itemStateArrayList.add(new ItemDataState("Maharashtra"));
        itemStateArrayList.add(new ItemDataState("Uttar Pradesh"));
        itemStateArrayList.add(new ItemDataState("Chandigarh"));
        itemStateArrayList.add(new ItemDataState("Telangana"));
        itemStateArrayList.add(new ItemDataState("Jammu and Kashmir"));
        itemStateArrayList.add(new ItemDataState("Tripura"));
        itemStateArrayList.add(new ItemDataState("Meghalaya"));
        itemStateArrayList.add(new ItemDataState("Goa"));
        itemStateArrayList.add(new ItemDataState("Arunachal Pradesh"));
        itemStateArrayList.add(new ItemDataState("Manipur"));
        itemStateArrayList.add(new ItemDataState("Mizoram"));
        itemStateArrayList.add(new ItemDataState("Sikkim"));
        itemStateArrayList.add(new ItemDataState("Nagaland"));
        itemStateArrayList.add(new ItemDataState("Andaman and Nicobar Islands"));
        itemStateArrayList.add(new ItemDataState("Dadra and Nagar Haveli"));
        itemStateArrayList.add(new ItemDataState("Daman and Diu"));
        itemStateArrayList.add(new ItemDataState("Lakshadweep"));

        return itemStateArrayList;
    }

    // show  user  mobile no dialog
    public static String showDialogBuyerOrSeller(final Context activity) {
        // The dialog cannot be dismissed by back or an outside touch, so only Submit or Cancel
        // closes it.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.buyer_seller_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        RadioButton btn_Buyer = dialog.findViewById(R.id.radio_Buyer);
        RadioButton btn_Seller = dialog.findViewById(R.id.radio_Seller);
        Button btn_Submit = dialog.findViewById(R.id.btn_SubmitData);
        Button btn_Cancel = dialog.findViewById(R.id.btn_CancelData);
        final EditText editTextMobileNo = dialog.findViewById(R.id.editText_ContactNo);
        final EditText editTextPinNo = dialog.findViewById(R.id.editText_PinNo);

        final UserInfo userInfo = new UserInfo();
        // The starting role is whatever the static field holds, "buyer" by default or the role
        // picked in an earlier dialog.
        userInfo.setUserBuyerOrSeller(buyerOrSeller);

        // The two radio buttons are made exclusive by hand: checking one unchecks the other and
        // updates both the static role and the UserInfo.
        btn_Buyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    btn_Buyer.setChecked(true);
                    btn_Seller.setChecked(false);
                    buyerOrSeller = "buyer";
                    userInfo.setUserBuyerOrSeller(buyerOrSeller);
                }
            }
        });

        btn_Seller.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    btn_Seller.setChecked(true);
                    btn_Buyer.setChecked(false);
                    buyerOrSeller = "seller";
                    userInfo.setUserBuyerOrSeller(buyerOrSeller);
                }
            }
        });

        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobileNo = editTextMobileNo.getText().toString();
                String pinNo = editTextPinNo.getText().toString();

                // The mobile flag is true only when both the number and the PIN are non-empty; the
                // text is saved either way.
                if (!mobileNo.equals("") && !pinNo.equals("")) {
                    userInfo.setMobileNo(true);
                } else {
                    userInfo.setMobileNo(false);
                }
                userInfo.setUserMobileNo(mobileNo);
                userInfo.setUserPinNo(pinNo);
                // The same PIN text is stored as both PIN and post code.
                userInfo.setUserPostCode(pinNo);
                Gson gSon = new Gson();
                userInfoStr = gSon.toJson(userInfo);
                LogUtil.printLog("data", "" + userInfoStr);

                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                // apply() queues an asynchronous write and commit() then writes synchronously, so
                // the value is on disk when the dialog closes.
                editor.putString("userInfo", userInfoStr).apply();
                editor.commit();

                dialog.dismiss();
            }
        });

        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userInfoStr="cancel";
                LogUtil.printLog("data", "" + userInfoStr);
                dialog.dismiss();
            }
        });
        dialog.show();
        // show() does not block, so this returns userInfoStr as it was before the user acts:
        // "cancel" at first, or the outcome of an earlier dialog. The current answer is only
        // available later, from the static or from the "userInfo" preference.
        return userInfoStr;
    }

    // show success message dialog
    public static void showSuccessDialog(String successMessage, Context context) {
        // Uses the same custom_dialog layout as showMsgDialog but shows the given message; OK only
        // dismisses.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        Button btn_Ok = dialog.findViewById(R.id.buttonOk);
        TextView textView = dialog.findViewById(R.id.textView_Message);
        textView.setText(successMessage);

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    // save user location
    public static void saveUserLocation(CurrentLocation currentLocation) {
        // Serialises the location to JSON under "userLocation", where getUserLocation reads it
        // back.
        Gson gSon = new Gson();
        String userLocationStr = gSon.toJson(currentLocation);
        LogUtil.printLog("data", "" + userLocationStr);
        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
        editor.putString("userLocation", userLocationStr);
        editor.apply();
        editor.commit();
    }

    /**
     * Gson returns null for the empty default string, so this returns null until saveUserLocation
     * has run once.
     */
    public static CurrentLocation getUserLocation() {
        String userLocationStr = Root.getInstance().getDefaultAppSharedPreferences().getString("userLocation", "");
        LogUtil.printLog("data", "util location " + userLocationStr);

        Gson g = new Gson();
        CurrentLocation currentLocation = g.fromJson(userLocationStr, CurrentLocation.class);
        return currentLocation;
    }

    //location
    public static CurrentLocation getUserCurrentLocation(Context context) {
        // Prefers the location held by UserLocationTrack. Otherwise it constructs a GPSTrack and
        // reads GPSTrack.GPSCurrentLocation. If either read throws, for example on a null
        // location, the coordinates become 0 and 0.
        try {

            if (UserLocationTrack.mCurrentLocation != null) {
                curLat = UserLocationTrack.mCurrentLocation.getLatitude();
                curLong = UserLocationTrack.mCurrentLocation.getLongitude();
            }else {
                new GPSTrack(context);
                curLat = GPSTrack.GPSCurrentLocation.getLatitude();
                curLong = GPSTrack.GPSCurrentLocation.getLongitude();
            }
        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0;
            curLong = 0;
        }

        // String.valueOf keeps the full double text, for example 26.9124 becomes "26.9124" and 0
        // becomes "0.0". The longitude is stored through setUserLang.
        String curLatStr = String.valueOf(curLat);
        String curLongStr = String.valueOf(curLong);

        CurrentLocation currentLocation = new CurrentLocation();
        currentLocation.setUserLat(curLatStr);
        currentLocation.setUserLang(curLongStr);

        return currentLocation;
    }

    // create the pictures directory and return a uri for a new photo file in it
    public static Uri getOutputPhotoFile(Context context) {
        // The file name is "IMG_" plus a local timestamp down to seconds. The directory is the
        // public Pictures folder plus the English app name, created on demand; null is returned if
        // it cannot be created.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyMMdd_HHmmss", Locale.US);
        String timeStamp = timeStampFormat.format(new Date());
        File directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name_en));

        if (!directory.exists() && !directory.mkdirs()) {
            LogUtil.printLog("getOutputPhotoFile", "Failed to create storage directory.");
            return null;
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT > 23) {
            String path = new File(directory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg").getPath();
            if (path.substring(0, 7).matches("file://")) {
                path = path.substring(7);
            }
            File file = new File(path);
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            imageUri = Uri.fromFile(new File(directory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
        }
        return imageUri;
    }

    /**
     * Returns the path of the same Pictures subfolder that getOutputPhotoFile writes into, as a
     * plain path string rather than a Uri.
     */
    public static String getTempUri(FragmentActivity activity) {
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name_en)).getPath();
    }

    // resize image to a width of 768
    public static Bitmap resizeImage(FragmentActivity activity, Uri device_uri) {
        // Every successful result is 768 pixels wide, with the height scaled to keep the aspect
        // ratio. The result is null if loading or scaling throws.
        Bitmap originBitmap, bm;
        int screenWidth = 0;
        try {
            LogUtil.printLog("data","photoUri "+device_uri);
            originBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), device_uri);

            LogUtil.printLog("data", "bitmap w h =" + originBitmap.getWidth() + " " + originBitmap.getHeight());
            // The sampling-and-rotation path is taken only for images at least 1024 on both sides,
            // not exactly 1080x1920, and wider than 2304 or taller than 4096. For example,
            // 3000x4000 takes it and becomes 768x1024, while 1080x1920 falls to the else branch
            // and becomes 768x1365.
            if (originBitmap.getWidth() >= 1024 && originBitmap.getHeight() >= 1024 &&
                    (originBitmap.getWidth() != 1080 || originBitmap.getHeight() != 1920) &&
                    (originBitmap.getWidth() > 2304 || originBitmap.getHeight() > 4096)) {

                Bitmap capturedBitmap = handleSamplingAndRotationBitmap(activity, device_uri);

                // Scale factor is 768 divided by the bitmap width; the new height is truncated to
                // an int.
                bm = Bitmap.createScaledBitmap(capturedBitmap, 768, (int) (capturedBitmap.getHeight() * (768.0 / capturedBitmap.getWidth())), true);
            } else {

                int currentapiVersion = android.os.Build.VERSION.SDK_INT;

                Display display = activity.getWindowManager().getDefaultDisplay();

                if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                    Point size = new Point();
                    display.getSize(size);
                    screenWidth = size.x;
                } else {
                    screenWidth = display.getWidth(); // deprecated
                }

                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                Rect rect = new Rect();
                rect.set(0, 0, 0, 0);
                int origWidth = o.outWidth;
                if (origWidth > screenWidth) {
                    o.inSampleSize = Math.round((float) origWidth / screenWidth);
                }


                o.inJustDecodeBounds = false;
                // This branch scales the already decoded original directly, so EXIF rotation is
                // not applied here.
                bm = Bitmap.createScaledBitmap(originBitmap, 768, (int) (originBitmap.getHeight() * (768.0 / originBitmap.getWidth()))
                        , true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bm = null;
        }
        try {
            // The JPEG at quality 50 is encoded only to log its size in KB; the returned bitmap is
            // not compressed. A null bm throws here, and the catch absorbs it.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            byte[] bArray = bos.toByteArray();
            long imageSize = (long) bArray.length;
            LogUtil.printLog("data", "image size kb " + imageSize / 1024.0F);
        } catch (Exception ignored) {
        }

        return bm;
    }


    /**
     * Decodes the image and fixes its rotation if needed.
     *  @param context       The current context
     * @param selectedImage The Image URI
     * @return Bitmap image results
     * @throws IOException
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri selectedImage)
            throws IOException {

        // Each decode opens a new stream from the content resolver, because a stream is used up
        // once read.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        InputStream imageStream = context.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();

        options.inJustDecodeBounds = false;
        imageStream = context.getContentResolver().openInputStream(selectedImage);
        Bitmap img = BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();

        // The decoded bitmap then goes through EXIF rotation; the rotated copy replaces it when a
        // turn is needed.
        return rotateImageIfRequired(context, img, selectedImage);
    }
    /**
     * Rotate the image if its EXIF orientation requires it
     *
     * @param context       The current context
     * @param img           Bitmap Image
     * @param selectedImage URI of the image
     * @return The rotated Bitmap, or the given one if no rotation is needed
     * @throws IOException
     */
    private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage) throws IOException {

        // From API 24, EXIF is read from a content-resolver stream, which closes in finally. Older
        // versions treat the Uri's path as a file path.
        ExifInterface ei;
        if (Build.VERSION.SDK_INT > 23) {
            InputStream input = context.getContentResolver().openInputStream(selectedImage);
            try {
                ei = new ExifInterface(input);
            } finally {
                input.close();
            }
        } else
            ei = new ExifInterface(selectedImage.getPath());

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // Only the three pure rotation tags are handled. Mirrored orientations and a missing tag,
        // which defaults to normal, return the bitmap unchanged.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                return img;
        }

    }

    /**
     * The source bitmap is recycled, so callers must use only the returned bitmap. At 90 or 270
     * degrees the width and height swap.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * Example: a 4000x3000 image with a 800x600 request gives ratios 5 and 5, and 12,000,000 / 25
     * = 480,000 pixels is under the 960,000 cap, so 5 is kept. A panorama of 8000x1000 gives
     * min(2, 10) = 2, but 8,000,000 / 4 is over the cap, so the loop stops at 3.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
// Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
// Calculate ratios of height and width to requested height and width

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
// Choose the smallest ratio as inSampleSize value, this will guarantee a final image with both dimensions larger than or equal to the requested height and width
            inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
// This offers some additional logic in case the image has a strange aspect ratio. For example, a panorama may have a much larger width than height. In these cases the total pixels might still end up being too large to fit into memory.
            final float totalPixels = width * height;
//  Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    //delete image
    public static void deleteTempImage() {
        // Deletes only the direct children of the Pictures "Animal sell" folder; a non-empty
        // subfolder stays because File.delete fails on it. Any exception, such as a null list on
        // an I/O error, is ignored.
        try {
            LogUtil.printLog("data", "delete image");
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES),"Animal sell");
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    LogUtil.printLog("data", "delete image " + children[i]);
                    new File(file,children[i]).delete();
                }
            }
        }catch (Exception ignored){
        }
    }

    /**
     * Null or empty text is false. Otherwise Patterns.PHONE must match the whole string; it allows
     * a leading +, digits, spaces, dots, dashes and bracketed groups, for example "+91
     * 12345-67890".
     */
    public static boolean isValidPhoneNumber(String number) {
        return !TextUtils.isEmpty(number) && Patterns.PHONE.matcher(number).matches();
    }
    /**
     * Caps the field at 6 characters and writes the live length into the counter. Text is top-left
     * aligned while present and centred when empty.
     */
    public static void pinChCount(Context context, EditText pin, TextView textViewPinCount) {

        pin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        pin.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = String.valueOf(pin.length());
                Log.e("count", "" + str);
                textViewPinCount.setText(str);
                if (s.length() > 0) {
                    pin.setGravity(Gravity.LEFT | Gravity.TOP);
                } else {
                    pin.setGravity(Gravity.CENTER);
                }


                // Once the length reaches 6, a focus listener replaces any earlier one on the
                // field and stays after the text gets shorter. From then on, each time the field
                // gains focus the counter turns red and a toast is shown.
                if (Integer.parseInt(str) == 6) {
                    pin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                textViewPinCount.setTextColor(Color.parseColor("#FF0000"));
                                Toast.makeText(context, "" + context.getString(R.string.six_words), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Caps the field at 4 characters with the same counter and alignment rules as pinChCount.
     */
    public static void postCodeCount(Context context, EditText pin, TextView textViewPinCount) {

        pin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        pin.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = String.valueOf(pin.length());
                Log.e("count", "" + str);
                textViewPinCount.setText(str);
                if (s.length() > 0) {
                    pin.setGravity(Gravity.LEFT | Gravity.TOP);
                } else {
                    pin.setGravity(Gravity.CENTER);
                }


                // Here the warning comes immediately, on the edit that makes the length exactly 4,
                // instead of through a focus listener.
                if (Integer.parseInt(str) == 4) {
                    textViewPinCount.setTextColor(Color.parseColor("#FF0000"));
                    Toast.makeText(context, "" + context.getString(R.string.six_words), Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    /**
     * Caps the comment at 200 characters; the counter, alignment and red warning at exactly 200
     * follow the same pattern as postCodeCount.
     */
    public static void commentChCount(Context context, EditText comment,TextView textViewCount){

        comment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        comment.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = String.valueOf(comment.length());
                Log.e("count", "" + str);
                textViewCount.setText(str);
                if (s.length() > 0) {
                    comment.setGravity(Gravity.LEFT | Gravity.TOP);
                } else {
                    comment.setGravity(Gravity.CENTER);
                }


                if (Integer.parseInt(str) == 200) {
                    textViewCount.setTextColor(Color.parseColor("#FF0000"));
                    Toast.makeText(context, "" + context.getString(R.string.twohun_words), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
