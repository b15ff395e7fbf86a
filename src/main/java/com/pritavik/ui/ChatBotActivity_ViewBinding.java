/*
 * Binds the views of the ChatBotActivity layout into fields of that activity and releases them
 * again. A constructor looks up each view by resource id inside a source view, casts it to the
 * field's declared type and stores it straight into the target's field, so those fields must be
 * visible to this class within the same package. unbind clears the stored target first and then
 * sets every bound field back to null. It can succeed only once per binding object. The layout
 * must already be set on the activity before binding, or the lookups fail.
 */
package com.pritavik.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavik.R;

public class ChatBotActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is null after unbind, which is how a second unbind
   * call is detected.
   */
  private ChatBotActivity target;

  /**
   * Binds against the window's decor view, the root of the whole window, so any id in the
   * activity's content layout can be found. The activity must have its window and content in place
   * before this runs.
   */
  public ChatBotActivity_ViewBinding(ChatBotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws if the id is absent from source or if the view found is not of the
   * given class, so binding stops at the first bad view and leaves the fields assigned before it
   * already set. The quoted string names the field in that error message.
   */
  public ChatBotActivity_ViewBinding(ChatBotActivity target, View source) {
    this.target = target;

    // Four RelativeLayouts come first. Then come groups of LinearLayouts for the four steps in the
    // same order: label rows, progress rows and requirement rows, followed by each step's four
    // option rows together with its result row.
    target.rlSelectCate = Utils.findRequiredViewAsType(source, R.id.rl_select_cate, "field 'rlSelectCate'", RelativeLayout.class);
    target.rlSelectMilk = Utils.findRequiredViewAsType(source, R.id.rl_select_milk, "field 'rlSelectMilk'", RelativeLayout.class);
    target.rlSelectRate = Utils.findRequiredViewAsType(source, R.id.rl_select_rate, "field 'rlSelectRate'", RelativeLayout.class);
    target.rlSelectDis = Utils.findRequiredViewAsType(source, R.id.rl_select_distance, "field 'rlSelectDis'", RelativeLayout.class);
    target.llCateLbl = Utils.findRequiredViewAsType(source, R.id.ll_which_anim_perchase, "field 'llCateLbl'", LinearLayout.class);
    target.llMilkLbl = Utils.findRequiredViewAsType(source, R.id.ll_how_much_milk, "field 'llMilkLbl'", LinearLayout.class);
    target.llRateLbl = Utils.findRequiredViewAsType(source, R.id.ll_how_much_rate, "field 'llRateLbl'", LinearLayout.class);
    target.llDisLbl = Utils.findRequiredViewAsType(source, R.id.ll_how_much_distance, "field 'llDisLbl'", LinearLayout.class);
    target.llProgressCateLbl = Utils.findRequiredViewAsType(source, R.id.ll_progress_cate, "field 'llProgressCateLbl'", LinearLayout.class);
    target.llProgressMilkLbl = Utils.findRequiredViewAsType(source, R.id.ll_progress_milk, "field 'llProgressMilkLbl'", LinearLayout.class);
    target.llProgressRateLbl = Utils.findRequiredViewAsType(source, R.id.ll_progress_rate, "field 'llProgressRateLbl'", LinearLayout.class);
    target.llProgressDisLbl = Utils.findRequiredViewAsType(source, R.id.ll_progress_dis, "field 'llProgressDisLbl'", LinearLayout.class);
    target.llOpReqCate = Utils.findRequiredViewAsType(source, R.id.ll_op_req, "field 'llOpReqCate'", LinearLayout.class);
    target.llOpReqMilk = Utils.findRequiredViewAsType(source, R.id.ll_op_req_milk, "field 'llOpReqMilk'", LinearLayout.class);
    target.llOpReqRate = Utils.findRequiredViewAsType(source, R.id.ll_op_req_rate, "field 'llOpReqRate'", LinearLayout.class);
    target.llOpReqDis = Utils.findRequiredViewAsType(source, R.id.ll_op_req_dis, "field 'llOpReqDis'", LinearLayout.class);
    target.llCateOp1Cow = Utils.findRequiredViewAsType(source, R.id.ll_op1_cow, "field 'llCateOp1Cow'", LinearLayout.class);
    target.llCateOp2Bufflo = Utils.findRequiredViewAsType(source, R.id.ll_op2_bufflo, "field 'llCateOp2Bufflo'", LinearLayout.class);
    target.llCateOp3Goat = Utils.findRequiredViewAsType(source, R.id.ll_op3_got, "field 'llCateOp3Goat'", LinearLayout.class);
    target.llCateOp4Hours = Utils.findRequiredViewAsType(source, R.id.ll_op4_hours, "field 'llCateOp4Hours'", LinearLayout.class);
    target.llCateOpRes = Utils.findRequiredViewAsType(source, R.id.ll_category_op_res, "field 'llCateOpRes'", LinearLayout.class);
    target.llMilkOp1 = Utils.findRequiredViewAsType(source, R.id.ll_op1_milk_10, "field 'llMilkOp1'", LinearLayout.class);
    target.llMilkOp2 = Utils.findRequiredViewAsType(source, R.id.ll_op2_milk_15, "field 'llMilkOp2'", LinearLayout.class);
    target.llMilkOp3 = Utils.findRequiredViewAsType(source, R.id.ll_op3_milk_20, "field 'llMilkOp3'", LinearLayout.class);
    target.llMilkOp4 = Utils.findRequiredViewAsType(source, R.id.ll_op4_milk_20, "field 'llMilkOp4'", LinearLayout.class);
    target.llMilkOpRes = Utils.findRequiredViewAsType(source, R.id.ll_milk_op_res, "field 'llMilkOpRes'", LinearLayout.class);
    target.llRateOp1 = Utils.findRequiredViewAsType(source, R.id.ll_op1_rate_20, "field 'llRateOp1'", LinearLayout.class);
    target.llRateOp2 = Utils.findRequiredViewAsType(source, R.id.ll_op2_rate_50, "field 'llRateOp2'", LinearLayout.class);
    target.llRateOp3 = Utils.findRequiredViewAsType(source, R.id.ll_op3_rate_1lak, "field 'llRateOp3'", LinearLayout.class);
    target.llRateOp4 = Utils.findRequiredViewAsType(source, R.id.ll_op4_rate_more_1lak, "field 'llRateOp4'", LinearLayout.class);
    target.llRateOpRes = Utils.findRequiredViewAsType(source, R.id.ll_rate_op_res, "field 'llRateOpRes'", LinearLayout.class);
    // For the last step the result row is bound before its four option rows, unlike the three
    // steps above; order here only matters for which missing view is reported first.
    target.llDisOpRes = Utils.findRequiredViewAsType(source, R.id.ll_dis_op_res, "field 'llDisOpRes'", LinearLayout.class);
    target.llDisOp1 = Utils.findRequiredViewAsType(source, R.id.ll_dis_op1, "field 'llDisOp1'", LinearLayout.class);
    target.llDisOp2 = Utils.findRequiredViewAsType(source, R.id.ll_dis_op2, "field 'llDisOp2'", LinearLayout.class);
    target.llDisOp3 = Utils.findRequiredViewAsType(source, R.id.ll_dis_op3, "field 'llDisOp3'", LinearLayout.class);
    target.llDisOp4 = Utils.findRequiredViewAsType(source, R.id.ll_dis_op4, "field 'llDisOp4'", LinearLayout.class);
    // One result TextView per step, in the same step order as the selector layouts above.
    target.textViewCateRes = Utils.findRequiredViewAsType(source, R.id.textView_cat_res, "field 'textViewCateRes'", TextView.class);
    target.textViewMilkRes = Utils.findRequiredViewAsType(source, R.id.textView_milk_res, "field 'textViewMilkRes'", TextView.class);
    target.textViewRateRes = Utils.findRequiredViewAsType(source, R.id.textView_rate_res, "field 'textViewRateRes'", TextView.class);
    target.textViewDisRes = Utils.findRequiredViewAsType(source, R.id.textView_dis_res, "field 'textViewDisRes'", TextView.class);
    // The scroll container is checked against androidx NestedScrollView, so a view of another
    // class at this id fails the type check and throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llThanks = Utils.findRequiredViewAsType(source, R.id.ll_thanks, "field 'llThanks'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_Title, "field 'textViewTitle'", TextView.class);
    // ll_BackToolbar is also bound by GalleryActivity_ViewBinding; sharing an id is fine because
    // each binding searches only its own source view.
    target.llBackToolbar = Utils.findRequiredViewAsType(source, R.id.ll_BackToolbar, "field 'llBackToolbar'", LinearLayout.class);
    target.llSaveData = Utils.findRequiredViewAsType(source, R.id.ll_SaveData, "field 'llSaveData'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_Search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so it can be cleared before the views are released. A second
    // call then sees null and throws IllegalStateException instead of touching the activity again.
    ChatBotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be garbage collected even while the activity object
    // itself stays referenced. Any later dereference of these fields inside the activity will
    // throw a NullPointerException.
    target.rlSelectCate = null;
    target.rlSelectMilk = null;
    target.rlSelectRate = null;
    target.rlSelectDis = null;
    target.llCateLbl = null;
    target.llMilkLbl = null;
    target.llRateLbl = null;
    target.llDisLbl = null;
    target.llProgressCateLbl = null;
    target.llProgressMilkLbl = null;
    target.llProgressRateLbl = null;
    target.llProgressDisLbl = null;
    target.llOpReqCate = null;
    target.llOpReqMilk = null;
    target.llOpReqRate = null;
    target.llOpReqDis = null;
    target.llCateOp1Cow = null;
    target.llCateOp2Bufflo = null;
    target.llCateOp3Goat = null;
    target.llCateOp4Hours = null;
    target.llCateOpRes = null;
    target.llMilkOp1 = null;
    target.llMilkOp2 = null;
    target.llMilkOp3 = null;
    target.llMilkOp4 = null;
    target.llMilkOpRes = null;
    target.llRateOp1 = null;
    target.llRateOp2 = null;
    target.llRateOp3 = null;
    target.llRateOp4 = null;
    target.llRateOpRes = null;
    target.llDisOpRes = null;
    target.llDisOp1 = null;
    target.llDisOp2 = null;
    target.llDisOp3 = null;
    target.llDisOp4 = null;
    target.textViewCateRes = null;
    target.textViewMilkRes = null;
    target.textViewRateRes = null;
    target.textViewDisRes = null;
    target.scrollView = null;
    target.llThanks = null;
    target.textViewTitle = null;
    target.llBackToolbar = null;
    target.llSaveData = null;
    target.llSearch = null;
  }
}
