/*
 * Step-by-step buying questionnaire laid out as a chat: it asks in turn for animal category, milk
 * quantity, price and distance, then opens SearchFromChatBotActivity with the answers. Each
 * question goes through showView, which shows a progress row at once and after one second reveals
 * the label and options. A click in onClick stores a value in one of four answer fields and calls
 * the matching hide-and-show method, which hides that question's option group, echoes the chosen
 * label and calls showView for the next step. The answer fields are read only when the final timer
 * fires, after which the activity finishes.
 */
package com.pritavik.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.utill.LogUtil;

public class ChatBotActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds this activity so the timer callback in showSearchAnimalList can build and start the
     * Intent.
     */
    Context context;
    //which animal would you like purchase
    @BindView(R.id.ll_progress_cate)
    LinearLayout llProgressCateLbl;
    @BindView(R.id.ll_which_anim_perchase)
    LinearLayout llCateLbl;
    @BindView(R.id.ll_how_much_milk)
    LinearLayout llMilkLbl;
    @BindView(R.id.ll_progress_milk)
    LinearLayout llProgressMilkLbl;
    @BindView(R.id.ll_how_much_rate)
    LinearLayout llRateLbl;
    @BindView(R.id.ll_progress_rate)
    LinearLayout llProgressRateLbl;
    @BindView(R.id.ll_progress_dis)
    LinearLayout llProgressDisLbl;
    @BindView(R.id.ll_how_much_distance)
    LinearLayout llDisLbl;

    //first option
    @BindView(R.id.ll_op1_cow)
    LinearLayout llCateOp1Cow;

    //sceond option
    @BindView(R.id.ll_op2_bufflo)
    LinearLayout llCateOp2Bufflo;

    @BindView(R.id.ll_op3_got)
    LinearLayout llCateOp3Goat;

    @BindView(R.id.ll_op4_hours)
    LinearLayout llCateOp4Hours;


    @BindView(R.id.rl_select_cate)
    RelativeLayout rlSelectCate;

    @BindView(R.id.ll_category_op_res)
    LinearLayout llCateOpRes;

    @BindView(R.id.textView_cat_res)
    TextView textViewCateRes;

    //SEARCH ANIMLA BUTTON
    @BindView(R.id.ll_Search)
    LinearLayout llSearch;
    //save data button
    @BindView(R.id.ll_SaveData)
    LinearLayout llSaveData;
    //text view title
    @BindView(R.id.textView_Title)
    TextView textViewTitle;

    @BindView(R.id.ll_BackToolbar)
    LinearLayout llBackToolbar;

    @BindView(R.id.ll_op_req)
    LinearLayout llOpReqCate;

    //milk request layout
    @BindView(R.id.ll_op_req_milk)
    LinearLayout llOpReqMilk;

    @BindView(R.id.rl_select_milk)
    RelativeLayout rlSelectMilk;

    @BindView(R.id.ll_milk_op_res)
    LinearLayout llMilkOpRes;

    @BindView(R.id.textView_milk_res)
    TextView textViewMilkRes;

    //requset content
    @BindView(R.id.ll_op1_milk_10)
    LinearLayout llMilkOp1;

    //requset content
    @BindView(R.id.ll_op2_milk_15)
    LinearLayout llMilkOp2;

    //requset content
    @BindView(R.id.ll_op3_milk_20)
    LinearLayout llMilkOp3;

    @BindView(R.id.ll_op4_milk_20)
    LinearLayout llMilkOp4;

    //rate guess request layout
    @BindView(R.id.ll_op_req_rate)
    LinearLayout llOpReqRate;

    @BindView(R.id.rl_select_rate)
    RelativeLayout rlSelectRate;

    @BindView(R.id.ll_rate_op_res)
    LinearLayout llRateOpRes;

    @BindView(R.id.textView_rate_res)
    TextView textViewRateRes;

    @BindView(R.id.ll_op1_rate_20)
    LinearLayout llRateOp1;

    @BindView(R.id.ll_op2_rate_50)
    LinearLayout llRateOp2;

    @BindView(R.id.ll_op3_rate_1lak)
    LinearLayout llRateOp3;

    @BindView(R.id.ll_op4_rate_more_1lak)
    LinearLayout llRateOp4;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.ll_op_req_dis)
    LinearLayout llOpReqDis;
    // distance
    @BindView(R.id.ll_dis_op1)
    LinearLayout llDisOp1;

    @BindView(R.id.ll_dis_op2)
    LinearLayout llDisOp2;

    @BindView(R.id.ll_dis_op3)
    LinearLayout llDisOp3;

    @BindView(R.id.ll_dis_op4)
    LinearLayout llDisOp4;

    @BindView(R.id.ll_dis_op_res)
    LinearLayout llDisOpRes;

    @BindView(R.id.rl_select_distance)
    RelativeLayout rlSelectDis;

    @BindView(R.id.textView_dis_res)
    TextView textViewDisRes;


    @BindView(R.id.ll_thanks)
    LinearLayout llThanks;

    //final data
    int categoryId = 0;
    /**
     * Stays empty when the milk step is skipped, so that path sends "" as the milkQty extra.
     */
    String milkQty = "";
    /**
     * One of "20000", "50000", "100000" or "100001", depending on which price option was tapped.
     */
    String price = "";
    /**
     * One of "30", "50", "75" or "100"; empty until the last question is answered.
     */
    String distance = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_bot);
        ButterKnife.bind(this);
        // Clears the fullscreen flag so this screen is not shown fullscreen even if the window
        // carried it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;
        // The save and search buttons are hidden; the back row is the only toolbar action wired on
        // this screen.
        llSaveData.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        textViewTitle.setText(R.string.lbl_buy_anim);
        // listner on base layout
        llBackToolbar.setOnClickListener(this);
        //listner on View Layout button
        setListnerOnView();
        //buy animal
        chatBotInit();

    }

    /**
     * Routes the four option rows of each of the four questions to onClick; the back row is wired
     * separately in onCreate.
     */
    private void setListnerOnView() {
        //animal op req
        llCateOp1Cow.setOnClickListener(this);
        llCateOp2Bufflo.setOnClickListener(this);
        llCateOp3Goat.setOnClickListener(this);
        llCateOp4Hours.setOnClickListener(this);
        //milk req
        llMilkOp1.setOnClickListener(this);
        llMilkOp2.setOnClickListener(this);
        llMilkOp3.setOnClickListener(this);
        llMilkOp4.setOnClickListener(this);

        ///rate request
        llRateOp1.setOnClickListener(this);
        llRateOp2.setOnClickListener(this);
        llRateOp3.setOnClickListener(this);
        llRateOp4.setOnClickListener(this);

        //distance
        llDisOp1.setOnClickListener(this);
        llDisOp2.setOnClickListener(this);
        llDisOp3.setOnClickListener(this);
        llDisOp4.setOnClickListener(this);
    }

    private void chatBotInit() {
        // The flow always starts at step 1, the category question.
        showView(1);
    }

    // 1 = category, 2 = milk, 3 = rate, 4 = distance
    private void showView(final int view) {
        // The progress row for the step appears immediately; the question itself appears only when
        // the timer below finishes.
        if (view == 1) {
            llProgressCateLbl.setVisibility(View.VISIBLE);
        } else if (view == 2) {
            llProgressMilkLbl.setVisibility(View.VISIBLE);
        } else if (view == 3) {
            llProgressRateLbl.setVisibility(View.VISIBLE);
        } else if (view == 4) {
            llProgressDisLbl.setVisibility(View.VISIBLE);
        }
        // One-shot delay of one second: with interval equal to duration, onTick does nothing and
        // only onFinish matters.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Swaps the progress row for the question label and its options, and keeps the
                // result row hidden until an option is chosen.
                if (view == 1) {
                    llProgressCateLbl.setVisibility(View.GONE);
                    llCateLbl.setVisibility(View.VISIBLE);
                    rlSelectCate.setVisibility(View.VISIBLE);
                    llCateOpRes.setVisibility(View.GONE);
                } else if (view == 2) {
                    llProgressMilkLbl.setVisibility(View.GONE);
                    llMilkLbl.setVisibility(View.VISIBLE);
                    rlSelectMilk.setVisibility(View.VISIBLE);
                    llMilkOpRes.setVisibility(View.GONE);
                } else if (view == 3) {
                    llProgressRateLbl.setVisibility(View.GONE);
                    llRateLbl.setVisibility(View.VISIBLE);
                    rlSelectRate.setVisibility(View.VISIBLE);
                    llRateOpRes.setVisibility(View.GONE);
                } else if (view == 4) {
                    llProgressDisLbl.setVisibility(View.GONE);
                    llDisLbl.setVisibility(View.VISIBLE);
                    rlSelectDis.setVisibility(View.VISIBLE);
                    llDisOpRes.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        // Category options store 1, 2, 3 or 7; for example tapping llCateOp2Bufflo stores
        // categoryId 2 and echoes the buffalo label.
        if (view == llCateOp1Cow) {
            categoryId = 1;
            hideCateReqAndShowRes(getResources().getString(R.string.cow));
        } else if (view == llCateOp2Bufflo) {
            categoryId = 2;
            hideCateReqAndShowRes(getResources().getString(R.string.buffalo));
        } else if (view == llCateOp3Goat) {
            categoryId = 3;
            hideCateReqAndShowRes(getResources().getString(R.string.goat));
        } else if (view == llCateOp4Hours) {
            categoryId = 7;
            hideCateReqAndShowRes(getResources().getString(R.string.horse));
        } else if (view == llMilkOp1) {
            // Milk options store "10", "15", "20" and "50" as strings, which are sent unchanged as
            // Intent extras.
            milkQty = "10";
            hideMilkReqAndShowRes(getResources().getString(R.string.lbl_0_10));
        } else if (view == llMilkOp2) {
            milkQty = "15";
            hideMilkReqAndShowRes(getResources().getString(R.string.lbl_10_15));
        } else if (view == llMilkOp3) {
            milkQty = "20";
            hideMilkReqAndShowRes(getResources().getString(R.string.lbl_15_20));
        } else if (view == llMilkOp4) {
            milkQty = "50";
            hideMilkReqAndShowRes(getResources().getString(R.string.lbl_more_20));
        } else if (view == llRateOp1) {
            // Price options store whole-number strings; the last one is "100001", one above the
            // third option's "100000".
            price = "20000";
            hideRateReqAndShowRes(getResources().getString(R.string.lbl_price_20_th));
        } else if (view == llRateOp2) {
            price = "50000";
            hideRateReqAndShowRes(getResources().getString(R.string.lbl_price_50_th));
        } else if (view == llRateOp3) {
            price = "100000";
            hideRateReqAndShowRes(getResources().getString(R.string.lbl_price_1_lk));
        } else if (view == llRateOp4) {
            price = "100001";
            hideRateReqAndShowRes(getResources().getString(R.string.lbl_price_more_1_lk));
        } else if (view == llDisOp1) {
            // Distance options store "30", "50", "75" or "100" and lead straight to the hand-off.
            distance = "30";
            hideDisReqAndShowRes(getResources().getString(R.string.lbl_30_km));
        } else if (view == llDisOp2) {
            distance = "50";
            hideDisReqAndShowRes(getResources().getString(R.string.lbl_50_km));
        } else if (view == llDisOp3) {
            distance = "75";
            hideDisReqAndShowRes(getResources().getString(R.string.lbl_75_km));
        } else if (view == llDisOp4) {
            distance = "100";
            hideDisReqAndShowRes(getResources().getString(R.string.lbl_100_km));
        } else if (view == llBackToolbar) {
            LogUtil.printLog("data", "backpress---");
            finish();
        }
    }

    /**
     * Echoes the chosen category label, then picks the next step from that label.
     */
    private void hideCateReqAndShowRes(String result) {
        llOpReqCate.setVisibility(View.GONE);
        llCateOpRes.setVisibility(View.VISIBLE);
        textViewCateRes.setText(result);
        //horse skips the milk question
        if (result.equalsIgnoreCase("\u0918\u094b\u0921\u093c\u093e")) {
            // Reached only when the displayed label equals the fixed literal, ignoring case; the
            // test uses the label text, not categoryId, so it depends on the current locale's
            // string for that option.
            showRatekReq();
        } else {
            showMilkReq();
        }
    }

    /**
     * Every milk answer leads to the price question.
     */
    private void hideMilkReqAndShowRes(String result) {
        llOpReqMilk.setVisibility(View.GONE);
        llMilkOpRes.setVisibility(View.VISIBLE);
        textViewMilkRes.setText(result);
        showRatekReq();
    }

    private void hideRateReqAndShowRes(String result) {
        llOpReqRate.setVisibility(View.GONE);
        llRateOpRes.setVisibility(View.VISIBLE);
        textViewRateRes.setText(result);
        showDiskReq();
        // Posted so the scroll to the bottom runs after this handler returns, once the rows made
        // visible above can be laid out and included in the scroll extent.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * The distance answer is the last one and triggers the hand-off to the search screen.
     */
    private void hideDisReqAndShowRes(String result) {
        llOpReqDis.setVisibility(View.GONE);
        llDisOpRes.setVisibility(View.VISIBLE);
        textViewDisRes.setText(result);
        showSearchAnimalList();
    }

    private void showSearchAnimalList() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        // The thank-you row shows at once; the search screen opens half a second later.
        llThanks.setVisibility(View.VISIBLE);
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(context, SearchFromChatBotActivity.class);
                // categoryId goes as an int and the other three as strings; for example cow, 15,
                // 50000 and 75 give 1, "15", "50000" and "75".
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("milkQty", milkQty);
                intent.putExtra("price", price);
                intent.putExtra("distance", distance);
                context.startActivity(intent);
                // Finishing takes this activity off the back stack, so back from the search screen
                // does not return to the finished questionnaire.
                finish();
            }
        }.start();
    }

    /**
     * Each step helper maps to a showView code: 4 for distance, 2 for milk, 3 for price.
     */
    private void showDiskReq() {
        showView(4);
    }

    private void showMilkReq() {
        showView(2);
    }

    private void showRatekReq() {
        showView(3);
    }
}
