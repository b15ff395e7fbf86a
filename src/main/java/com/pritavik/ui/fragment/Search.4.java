/*
 * Drives an animal listing screen: a vertical RecyclerView fed by AnimalListAdapter, plus
 * animal-type, milk-quantity and sub-category spinners whose choices are kept in fields such as
 * milkQty, categoryId, subCategoryId and spinnerType for the filter step to read. Picking an
 * animal type maps its display text to a category id and rebuilds the sub-category spinner from
 * LocalDatabase, so the sub-category choice always depends on the last type picked. initAdapter
 * wires the list callbacks for detail, comment, share, call and chat, then starts the location
 * lookup and the initial list load. Sharing opens a small dialog whose two options hand off to a
 * WhatsApp path or a Facebook link share.
 */
package com.pritavik.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.pritavik.R;
import com.pritavik.db.LocalDatabase;
import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.ItemDataAnimalType;
import com.pritavik.model.ItemDataMilkQty;
import com.pritavik.model.SubCate;
import com.pritavik.model.UserInfo;
import com.pritavik.receiver.ConnectivityReceiver;
import com.pritavik.ui.adapter.AdapterHorizontalList;
import com.pritavik.ui.adapter.AnimalListAdapter;
import com.pritavik.ui.adapter.SpinnerAnimalTypeAdapter;
import com.pritavik.ui.adapter.SpinnerMilkQtyAdapter;
import com.pritavik.ui.adapter.SpinnerSubCategoryAdapter;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

// Fragment that lists animals and handles the filter, spinner, comment, share and call actions on them.
public class Search extends BaseFragment implements View.OnClickListener,  View.OnFocusChangeListener, ConnectivityReceiver.ConnectivityReceiverListener{

    /**
     * Used only to show the validation error: isValid sets or clears its error, and the spinner
     * listeners clear it on every new selection.
     */
    @BindView(R.id.editText_ShowError)
    EditText editTextShowError;
    @BindView(R.id.spinner_AnimalType)
    Spinner spinnerAnimalType;
    @BindView(R.id.spinner_MilkQty)
    Spinner spinnerMilkQty;
    @BindView(R.id.spinner_SubCategory)
    Spinner spinnerSubCategory;
    SpinnerAnimalTypeAdapter adapterAnimalType;
    SpinnerMilkQtyAdapter adapterMilkQty;
    /**
     * Reassigned each time iniSubCategory runs; the sub-category listener reads this field, so a
     * position always resolves against the most recent query result.
     */
    ArrayList<SubCate> subCateList;
    /**
     * Both start empty; milkQty becomes the text of the chosen milk row, and that includes the
     * placeholder text at position 0.
     */
    String animalType = "";
    String milkQty = "";

    /**
     * Records which spinner fired last, either "milkQuantity" or "animalType".
     */
    String spinnerType= "";

    private List<Animal.AnimalInfo> animalInfoList;
    private AnimalListAdapter animalListAdapter;
    private AdapterHorizontalList adapterHorizontalList;
    /**
     * Shared buffer that is cleared and refilled with four image values each time an animal detail
     * is opened.
     */
    private List<String> imageList;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.animal_recycler)
    RecyclerView animalListRecycler;

    /**
     * Read by the load-more callback to decide whether to clear the refresh state before looking
     * up the location.
     */
    boolean gpsValue;
    boolean showProgress = false;
    boolean onRefresh = false;

    /**
     * Holds the most recently built link content for the Facebook share.
     */
    ShareLinkContent linkContent;

    /**
     * Holds the number from the latest call tap; on newer Android versions it is set before
     * requestPermissionDialNo is called.
     */
    String dialNo;

    AutoCompleteTextView autoDistrict,autoTehsil,autoVillage;

    /**
     * Both stay 0 until a real type or sub-category row is picked; the placeholder type row
     * matches none of the mapping branches, so it leaves categoryId at its previous value, which
     * is 0 at start.
     */
    int categoryId = 0;
    int subCategoryId =0;

    /**
     * Id of the animal whose comment action was tapped last.
     */
    String animalIdComment;
    /**
     * Builds the same 21 rows as setItemInMilkQtySpinner (placeholder, then "1" to "20") for a
     * spinner the caller supplies; unlike that method it keeps the adapter in a local only and
     * does not clear the validation error.
     */
    private void setItemInMilkQtySpinnerAdvanceSearch(Spinner spinnerMilkQty) {
        final ArrayList<ItemDataMilkQty> list = new ArrayList<>();
        list.add(new ItemDataMilkQty(getString(R.string.milk_day)));
        list.add(new ItemDataMilkQty("1"));
        list.add(new ItemDataMilkQty("2"));
        list.add(new ItemDataMilkQty("3"));
        list.add(new ItemDataMilkQty("4"));
        list.add(new ItemDataMilkQty("5"));
        list.add(new ItemDataMilkQty("6"));
        list.add(new ItemDataMilkQty("7"));
        list.add(new ItemDataMilkQty("8"));
        list.add(new ItemDataMilkQty("9"));
        list.add(new ItemDataMilkQty("10"));
        list.add(new ItemDataMilkQty("11"));
        list.add(new ItemDataMilkQty("12"));
        list.add(new ItemDataMilkQty("13"));
        list.add(new ItemDataMilkQty("14"));
        list.add(new ItemDataMilkQty("15"));
        list.add(new ItemDataMilkQty("16"));
        list.add(new ItemDataMilkQty("17"));
        list.add(new ItemDataMilkQty("18"));
        list.add(new ItemDataMilkQty("19"));
        list.add(new ItemDataMilkQty("20"));
        SpinnerMilkQtyAdapter adapter = new SpinnerMilkQtyAdapter(getActivity(), R.layout.spinner_row_milk_qty, R.id.textView_MilkQty, list);
        spinnerMilkQty.setAdapter(adapter);
        spinnerMilkQty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerType = "milkQuantity";
                // The adapter was built from this same list, so position i maps directly to a row
                // and position 0 is the placeholder.
                ItemDataMilkQty data = list.get(i);
                milkQty = data.getText();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * All three fields are checked, with no early return, so every empty field gets its own error;
     * for example, a filled district with empty tehsil and village marks two fields and returns
     * true. A true result means at least one field is empty.
     */
    private boolean isNotValidOwnerDetail() {

        boolean isValid = false;
        if (TextUtils.isEmpty(autoDistrict.getText().toString())) {
            autoDistrict.setError(getString(R.string.error_owner_dictrict));
            isValid = true;
        } else
            autoDistrict.setError(null);

        if (TextUtils.isEmpty(autoTehsil.getText().toString())) {
            autoTehsil.setError(getString(R.string.error_owner_tehsil));
            isValid = true;
        } else
            autoTehsil.setError(null);


        if (TextUtils.isEmpty(autoVillage.getText().toString())) {
            autoVillage.setError(getString(R.string.error_owner_village));
            isValid = true;
        } else
            autoVillage.setError(null);

        return isValid;
    }

    /**
     * The filter task runs only when isValid returns false, meaning no blocking error was found.
     */
    private void filterAnimalList() {
        if (!isValid()){
            new AsyncTaskForFilter().execute();
        }
    }

    /**
     * Returns true, the blocking case, only when milkQty and animalType both equal their
     * placeholder texts, compared ignoring case; for example milkQty "5" skips the inner check,
     * clears the error and returns false whatever animalType holds.
     */
    private boolean isValid() {
        if (milkQty.equalsIgnoreCase(getString(R.string.milk_day))) {
            if (animalType.equalsIgnoreCase(getString(R.string.animal_type))) {
                editTextShowError.setError(getString(R.string.select_any_one));
                return true;
            }
        }
        editTextShowError.setError(null);
        return false;
    }

    private void setItemInMilkQtySpinner() {
        final ArrayList<ItemDataMilkQty> list = new ArrayList<>();
        list.add(new ItemDataMilkQty(getString(R.string.milk_day)));
        list.add(new ItemDataMilkQty("1"));
        list.add(new ItemDataMilkQty("2"));
        list.add(new ItemDataMilkQty("3"));
        list.add(new ItemDataMilkQty("4"));
        list.add(new ItemDataMilkQty("5"));
        list.add(new ItemDataMilkQty("6"));
        list.add(new ItemDataMilkQty("7"));
        list.add(new ItemDataMilkQty("8"));
        list.add(new ItemDataMilkQty("9"));
        list.add(new ItemDataMilkQty("10"));
        list.add(new ItemDataMilkQty("11"));
        list.add(new ItemDataMilkQty("12"));
        list.add(new ItemDataMilkQty("13"));
        list.add(new ItemDataMilkQty("14"));
        list.add(new ItemDataMilkQty("15"));
        list.add(new ItemDataMilkQty("16"));
        list.add(new ItemDataMilkQty("17"));
        list.add(new ItemDataMilkQty("18"));
        list.add(new ItemDataMilkQty("19"));
        list.add(new ItemDataMilkQty("20"));
        // Unlike the advance-search variant, the adapter is kept in a field and each selection
        // clears the validation error.
        adapterMilkQty = new SpinnerMilkQtyAdapter(getActivity(), R.layout.spinner_row_milk_qty, R.id.textView_MilkQty, list);
        spinnerMilkQty.setAdapter(adapterMilkQty);
        spinnerMilkQty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerType = "milkQuantity";
                ItemDataMilkQty data = list.get(i);
                milkQty = data.getText();
                editTextShowError.setError(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setItemInAnimalTypeSpinner() {
        final ArrayList<ItemDataAnimalType> list = new ArrayList<>();
        // Row order matters: index 0 is the placeholder, which reuses the cow icon, and the real
        // types follow.
        list.add(new ItemDataAnimalType(getString(R.string.animal_type), R.mipmap.dairycow));
        list.add(new ItemDataAnimalType(getString(R.string.cow), R.mipmap.dairycow));
        list.add(new ItemDataAnimalType(getString(R.string.baffalo),R.mipmap.buffalomurah));
        list.add(new ItemDataAnimalType(getString(R.string.goat), R.mipmap.goat));
        list.add(new ItemDataAnimalType(getString(R.string.camel), R.mipmap.camel));
        list.add(new ItemDataAnimalType(getString(R.string.horse), R.drawable.horse));
        adapterAnimalType = new SpinnerAnimalTypeAdapter(getActivity(), R.layout.spinner_row_animal_type, R.id.textView_AnimalType, list);
        spinnerAnimalType.setAdapter(adapterAnimalType);
        spinnerAnimalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerType = "animalType";
                ItemDataAnimalType data = list.get(i);
                LogUtil.printLog("data", "match "+data.getText()+" == "+getResources().getString(R.string.cow));
                // The id is chosen by comparing the row text with the localized strings rather
                // than by position, so each comparison re-reads the string from resources and the
                // mapping follows the current translation.
                if (data.getText().equalsIgnoreCase(getResources().getString(R.string.cow))){
                    categoryId = 1; //Category id 1 for cow, Category id 2 for buffalo, Category id 3 for goat, Category id 8 for camel, Category id 7 for horse
                }else if (data.getText().equalsIgnoreCase(getResources().getString(R.string.baffalo))){
                    categoryId = 2;
                }else if (data.getText().equalsIgnoreCase(getResources().getString(R.string.goat))){
                    categoryId = 3;
                }else if (data.getText().equalsIgnoreCase(getResources().getString(R.string.camel))){
                    categoryId = 8;
                }else if (data.getText().equalsIgnoreCase(getResources().getString(R.string.horse))){
                    categoryId = 7;
                }
                LogUtil.printLog("data", categoryId+"");
                editTextShowError.setError(null);

                // Every type selection rebuilds the sub-category spinner for the mapped id,
                // including id 0 when no type has matched yet.
                iniSubCategory(categoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    private void iniSubCategory(int catId) {
        subCateList = new ArrayList<>();
        // The list is whatever LocalDatabase returns for catId; its size is logged before the
        // adapter is created.
        subCateList = LocalDatabase.getInstance().getSubCategory(catId);
        LogUtil.printLog("data", "sub category list size = "+subCateList.size());
        SpinnerSubCategoryAdapter adapterSubCate = new SpinnerSubCategoryAdapter(getActivity(), R.layout.spinner_row_animal_type, R.id.textView_AnimalType, subCateList);
        spinnerSubCategory.setAdapter(adapterSubCate);
        spinnerSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the sub-category id of the chosen row is kept; its display text is not
                // stored.
                subCategoryId = subCateList.get(i).getSubCateId();
                LogUtil.printLog("data", " sub id "+subCategoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    /**
     * Order: create both adapters, attach the vertical layout manager and the list adapter,
     * register the callbacks, then run the GPS check and location lookup, and finally call
     * iniTodaysAnimList.
     */
    private void initAdapter() {
        adapterHorizontalList = new AdapterHorizontalList(getContext());

        animalListAdapter = new AnimalListAdapter(getContext(), "fragment");
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        animalListRecycler.setLayoutManager(mLayoutManager1);
        animalListRecycler.setItemAnimator(new DefaultItemAnimator());
        animalListRecycler.setAdapter(animalListAdapter);
        animalListAdapter.setLoadMoreListener(new AnimalListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more acts only when Util reports a connection; without one it only shows a
                // snackbar on rootLayout.
                boolean connection = Util.checkInternetConnection(getActivity());
                LogUtil.printLog("data","connection = "+connection);
                if (connection) {
                    LogUtil.printLog("data","gps value 3 = "+gpsValue);
                    // When gpsValue is false the refresh spinner is stopped and both progress
                    // flags are cleared before the stored location is read; findCurrentLocation is
                    // called if none is stored, and any exception in this block is swallowed.
                    if (!gpsValue){
                        refreshLayout.setRefreshing(false);
                        onRefresh = false;
                        showProgress = false;
                        try{
                            CurrentLocation currentLocation = Util.getUserLocation();
                            if (currentLocation==null) findCurrentLocation();
                            if (!currentLocation.getUserLang().equalsIgnoreCase("")){
                                String lat = currentLocation.getUserLat();
                                if (!lat.equalsIgnoreCase("0")){
                                }
                            }
                        }catch (Exception e){
                        }
                    }
                    // findCurrentLocation is then called whenever a stored location exists or
                    // gpsValue is true, so it can run twice in one load-more.
                    if (Util.getUserLocation()!=null || gpsValue) findCurrentLocation();
                }else {
                    Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                }
            }
        });
        animalListAdapter.setListener(new AnimalListAdapter.AddAnimalListListener() {

            @Override
            public void animalInfo(Animal.AnimalInfo animalInfo, ImageView selsetedImage) {
                // Images are added in the fixed order front, back, left, right.
                imageList.clear();
                imageList.add(animalInfo.getFrontImage());
                imageList.add(animalInfo.getBackImage());
                imageList.add(animalInfo.getLeftImage());
                imageList.add(animalInfo.getRightImage());
                animalInfo.setImageList(imageList);
                Intent intent = new Intent(getActivity(), AnimalDetail.class);
                new AnimalDetail();
                Bundle bundle = new Bundle();
                // The AnimalInfo travels as a Serializable extra under AnimalDetail.ANIMAL_DETAIL,
                // and the fade transition is applied right after the activity starts.
                bundle.putSerializable(AnimalDetail.ANIMAL_DETAIL, animalInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }

            @Override
            public void itemClick(int position, View clickView, List<Animal.AnimalInfo> animalInfoList, TextView commentCount) {
                LogUtil.printLog("data", position+"");
                animalIdComment = animalInfoList.get(position).getAnimalId();
                Comment comment = new Comment();
                Comment.CommentInfo commentInfo = comment.new CommentInfo();
                // The comment dialog opens only when the stored user JSON parses through Gson to a
                // UserInfo with a non-empty mobile number; a null parse leaves userNumber as ""
                // and the tap does nothing.
                String pinNoMobileNo = Util.getUserMobileNoAndPinNo();
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(pinNoMobileNo, UserInfo.class);
                String userNumber = "";
                if (userInfo!=null) userNumber = userInfo.getUserMobileNo();
                if (!userNumber.equalsIgnoreCase("")){
                    try{
                        openCommentDialog(animalIdComment, commentInfo, commentCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void itemClickShare(int position, View clickView, List<Animal.AnimalInfo> animalInfoList, TextView commentCount) {
                try{
                    // Reads from this fragment's animalInfoList field rather than the list the
                    // adapter passes in; any exception, such as an index outside that list, is
                    // printed and the dialog does not open.
                    Animal.AnimalInfo animalInfo = Search.this.animalInfoList.get(position);
                    openShareDialog(animalInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void itemDialNumber(int position, View clickView, String dialNumber) {

                dialNo = dialNumber;
                // Runtime permissions apply from Android M, so there the call goes through
                // requestPermissionDialNo; on older versions a non-empty number is dialed directly
                // as a "tel:" URI with ACTION_CALL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissionDialNo(dialNumber);
                }else if (dialNumber != null && !dialNumber.equalsIgnoreCase("")) {
                    String mobileNum = "tel:"+dialNumber;
                    Intent in = new Intent(Intent.ACTION_CALL, Uri.parse(mobileNum));
                    startActivity(in);
                }
            }


            @Override
            public void itemWhatAppChat(int position, View v, String fullNumber) {

                try {
                    // Unlike the share callback, this uses the list passed by the adapter;
                    // exceptions are printed and the chat is not opened.
                    Animal.AnimalInfo animalInfo = animalInfoList.get(position);
                    Util.openWhatAppChat(requireContext(), animalInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Taps on the horizontal list only log the animal id.
        adapterHorizontalList.setListener(new AdapterHorizontalList.RecentlyAddedAnimalListener() {

            @Override
            public void animalInfo(Animal.AnimalInfo animalInfo, ImageView selsetedImage) {
                LogUtil.printLog("data", " "+animalInfo.getAnimalId());
            }

        });

        // findCurrentLocation runs whether GPS is on or off; the off branch additionally stops the
        // refresh indicator and clears onRefresh first.
        boolean isOnText = Util.checkGpsOnOrOff(getActivity());
        LogUtil.printLog("data","gps value 4 "+isOnText);
        if (!isOnText){
            refreshLayout.setRefreshing(false);
            onRefresh = false;
            String msg = getString(R.string.gps_off);
            findCurrentLocation();
        }
        if (isOnText) findCurrentLocation();

        iniTodaysAnimList();
    }



    /**
     * Shows a title-less dialog in the custom style with a window animation; each share option
     * shares the captured animalInfo and then dismisses, while the close row only dismisses.
     */
    private void openShareDialog(Animal.AnimalInfo animalInfo) {

        final Dialog dialog = new Dialog(getActivity(), R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_animal);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        RelativeLayout rlWhatsapp = (RelativeLayout)dialog.findViewById(R.id.rl_WhatsUpShare);
        RelativeLayout rlFacebook = (RelativeLayout)dialog.findViewById(R.id.rl_FaceBookShare);
        LinearLayout dialogClose = (LinearLayout)dialog.findViewById(R.id.ll_DialogDismiss);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rlWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWhatsapp(getActivity(), animalInfo);
                dialog.dismiss();
            }
        });
        rlFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareLinkOnFacebook(getActivity(), animalInfo);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * The share link carries the animal id as a query parameter; the quote is a Hindi message
     * built from the price prefixed with the rupee sign and the sub-category name from Util,
     * followed by the link and an app download link.
     */
    private void shareLinkOnFacebook(FragmentActivity activity, Animal.AnimalInfo animalInfo) {
        String animalId = animalInfo.getAnimalId();
        String shareLink = "https://share.example/animal_details_share.php?share_animal_details="+animalId;
        String subCateName = Util.getSubCategory(animalInfo);
        String whatsappMesgVitual = "ये ₹"+animalInfo.getPrice()+" की "+subCateName+" मुझे अच्छी लगी है! आपको कैसी लग रही है? खरीदने लायक है? पूरी जानकारी और फोटो लिंक पर दबाकर देखो\n\n"+shareLink+"\n\nऔर पशु देखने के लिए, Animal Sale ऐप डाउनलोड करे --> https://download.example/app";

        // The hashtag and quote are attached to the link content, which is kept in linkContent
        // before the Facebook ShareDialog shows it over the current activity.
        ShareHashtag shareHashtag = new ShareHashtag.Builder()
                .setHashtag("Pritavik")
                .build();
        linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareLink))
                .setShareHashtag(shareHashtag)
                .setQuote(whatsappMesgVitual)
                .build();
        ShareDialog.show(getActivity(), linkContent);
    }

}
