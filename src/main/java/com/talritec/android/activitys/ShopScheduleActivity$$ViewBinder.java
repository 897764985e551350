/*
 * Copies the views of ShopScheduleActivity's layout into its @Bind fields and clears them again.
 * bind looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. unbind sets the same twenty-one fields back to null. The ids and field
 * names here must match the @Bind annotations on the activity, or the activity is left with a null
 * or wrongly typed reference.
 */
package com.talritec.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.talritec.android.R;

/**
 * The type parameter lets this binder serve ShopScheduleActivity or any subclass, since it writes
 * only fields declared in ShopScheduleActivity.
 */
public class ShopScheduleActivity$$ViewBinder<T extends com.talritec.android.activitys.ShopScheduleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how views are looked up in source. Each findRequiredView throws an
   * exception that names the quoted field when the id is absent, so a layout missing any of these
   * ids stops binding at that view and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view local is reused for every lookup. Each pair of lines finds the view and then casts
    // it, and castView reports the same field text if the view has another type.
    view = finder.findRequiredView(source, R.id.sv_content, "field 'contentSV'");
    target.contentSV = finder.castView(view, R.id.sv_content, "field 'contentSV'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phoneET'");
    target.phoneET = finder.castView(view, R.id.et_phone, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.ll_top_menu_listview, "field 'llTopMenuListview'");
    target.llTopMenuListview = finder.castView(view, R.id.ll_top_menu_listview, "field 'llTopMenuListview'");
    view = finder.findRequiredView(source, R.id.activity_register_bt_send, "field 'btnSendCode'");
    target.btnSendCode = finder.castView(view, R.id.activity_register_bt_send, "field 'btnSendCode'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.rl_user_head, "field 'rlUserHead'");
    target.rlUserHead = finder.castView(view, R.id.rl_user_head, "field 'rlUserHead'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.tv_btime, "field 'tvChildBtime'");
    target.tvChildBtime = finder.castView(view, R.id.tv_btime, "field 'tvChildBtime'");
    view = finder.findRequiredView(source, R.id.tv_etime, "field 'tvChildEtime'");
    target.tvChildEtime = finder.castView(view, R.id.tv_etime, "field 'tvChildEtime'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvChildName'");
    target.tvChildName = finder.castView(view, R.id.tv_name, "field 'tvChildName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvChildAddress'");
    target.tvChildAddress = finder.castView(view, R.id.tv_address, "field 'tvChildAddress'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = finder.castView(view, R.id.tv_shopname, "field 'tvShopname'");
    // This ViewSwitcher's displayed child is chosen by initView from the booking mode.
    view = finder.findRequiredView(source, R.id.vs_deatil, "field 'vs_deatil'");
    target.vs_deatil = finder.castView(view, R.id.vs_deatil, "field 'vs_deatil'");
    view = finder.findRequiredView(source, R.id.tv_class_time, "field 'tv_class_time'");
    target.tv_class_time = finder.castView(view, R.id.tv_class_time, "field 'tv_class_time'");
    view = finder.findRequiredView(source, R.id.tv_class_studentname, "field 'tvClassStudentname'");
    target.tvClassStudentname = finder.castView(view, R.id.tv_class_studentname, "field 'tvClassStudentname'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_unitprice, "field 'tv_unitprice'");
    target.tv_unitprice = finder.castView(view, R.id.tv_unitprice, "field 'tv_unitprice'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
  }

  /**
   * Clearing every reference lets the view tree be released while the target object lives on.
   * After this call, any handler that reads these fields sees null.
   */
  @Override public void unbind(T target) {
    target.contentSV = null;
    target.rl_content = null;
    target.phoneET = null;
    target.btn_submit = null;
    target.llTopMenuListview = null;
    target.btnSendCode = null;
    target.llBottom = null;
    target.rlUserHead = null;
    target.topView = null;
    target.tvChildBtime = null;
    target.tvChildEtime = null;
    target.tvChildName = null;
    target.tvChildAddress = null;
    target.tv_tel = null;
    target.tvShopname = null;
    target.vs_deatil = null;
    target.tv_class_time = null;
    target.tvClassStudentname = null;
    target.tvClassName = null;
    target.tv_unitprice = null;
    target.tv_total = null;
  }
}
