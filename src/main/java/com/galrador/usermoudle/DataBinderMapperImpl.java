/*
 * Maps this module's layout resource ids to the data binding classes that wrap inflated views, and
 * maps tags and variable ids back to ids and names. A static SparseIntArray turns each R.layout id
 * into a local constant from 1 to 78. getDataBinder switches on that constant, checks the root
 * view's tag against the expected "layout/<name>_0" string and constructs the matching
 * BindingImpl. getLayoutId runs the other way through InnerLayoutIdLookup, turning a tag string
 * back into its R.layout id, while convertBrIdToString reads variable names from InnerBrLookup.
 * All tables are filled once in static initializers, the methods here only read them, and
 * collectDependencies returns fresh mapper instances for eleven other modules.
 */
package com.galrador.usermoudle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.databinding.AccountNameActivityBindingImpl;
import com.galrador.usermoudle.databinding.ActivityAboutBindingImpl;
import com.galrador.usermoudle.databinding.ActivityEmailModifyBindingImpl;
import com.galrador.usermoudle.databinding.ActivityFirmwareAutoUpgradeBindingImpl;
import com.galrador.usermoudle.databinding.ActivityFirmwareManageBindingImpl;
import com.galrador.usermoudle.databinding.ActivityFirmwareUpgradeRecordBindingImpl;
import com.galrador.usermoudle.databinding.ActivityNoVerificationCodeReceivedBindingImpl;
import com.galrador.usermoudle.databinding.ActivityNoVerificationCodeReceivedClickBindingImpl;
import com.galrador.usermoudle.databinding.ActivityNotificationBindingImpl;
import com.galrador.usermoudle.databinding.ActivityShellyBindWebViewBindingImpl;
import com.galrador.usermoudle.databinding.ActivityUserMoreSettingsBindingImpl;
import com.galrador.usermoudle.databinding.ActivityZhUserPrivacyBindingImpl;
import com.galrador.usermoudle.databinding.AlexaOpenBindingImpl;
import com.galrador.usermoudle.databinding.EmailVerificationActivityBindingImpl;
import com.galrador.usermoudle.databinding.ItemAutoUpgradeDeviceBindingImpl;
import com.galrador.usermoudle.databinding.ItemContactHistoryBindingImpl;
import com.galrador.usermoudle.databinding.ItemContactHistoryDetailBindingImpl;
import com.galrador.usermoudle.databinding.ItemContactHistoryFileBindingImpl;
import com.galrador.usermoudle.databinding.ItemFirmwareManageBindingImpl;
import com.galrador.usermoudle.databinding.ItemFirmwareUpgradeRecordBindingImpl;
import com.galrador.usermoudle.databinding.ItemMineAddDevcieTitleBindingImpl;
import com.galrador.usermoudle.databinding.ItemMineAddDeviceBindingImpl;
import com.galrador.usermoudle.databinding.ItemOrderCreateTypeBindingImpl;
import com.galrador.usermoudle.databinding.ItemWorkOrderListBindingImpl;
import com.galrador.usermoudle.databinding.LayoutAppNewVersionCheckFailBindingImpl;
import com.galrador.usermoudle.databinding.LoginBindAccountActivityBindingImpl;
import com.galrador.usermoudle.databinding.LoginBindVerifyPwdActivityBindingImpl;
import com.galrador.usermoudle.databinding.LoginForOverseasActivityBindingImpl;
import com.galrador.usermoudle.databinding.LoginForZhActivityBindingImpl;
import com.galrador.usermoudle.databinding.LoginForgetCheckProtocolActivityBindingImpl;
import com.galrador.usermoudle.databinding.LoginForgetPwdActivityBindingImpl;
import com.galrador.usermoudle.databinding.LoginForgetResetActivityBindingImpl;
import com.galrador.usermoudle.databinding.LoginRegisterForOverseasActivityBindingImpl;
import com.galrador.usermoudle.databinding.LoginStartActivityBindingImpl;
import com.galrador.usermoudle.databinding.LogoutingActivityBindingImpl;
import com.galrador.usermoudle.databinding.MeFragmentLayoutBindingImpl;
import com.galrador.usermoudle.databinding.MineAccountMgtActivityBindingImpl;
import com.galrador.usermoudle.databinding.MineActNewVersionBindingImpl;
import com.galrador.usermoudle.databinding.MineBindEmailActivityBindingImpl;
import com.galrador.usermoudle.databinding.MineChangePwdActivityBindingImpl;
import com.galrador.usermoudle.databinding.MineContactHistoryActivityBindingImpl;
import com.galrador.usermoudle.databinding.MineContactHistoryDetailActivityBindingImpl;
import com.galrador.usermoudle.databinding.MineExitPopLayoutBindingImpl;
import com.galrador.usermoudle.databinding.MineModuleUpgradeListEmptyViewBindingImpl;
import com.galrador.usermoudle.databinding.MinePolicyCancellationActivityBindingImpl;
import com.galrador.usermoudle.databinding.MineReasonsCancellationActivityBindingImpl;
import com.galrador.usermoudle.databinding.MineSetPwdActivityBindingImpl;
import com.galrador.usermoudle.databinding.MineShareDeviceDialogAddBindingImpl;
import com.galrador.usermoudle.databinding.MineVerifyCodeActivityBindingImpl;
import com.galrador.usermoudle.databinding.MineVerifyPwdActivityBindingImpl;
import com.galrador.usermoudle.databinding.MineWarrantyDialogMyDevicesBindingImpl;
import com.galrador.usermoudle.databinding.PopupCloseOrderTypeBindingImpl;
import com.galrador.usermoudle.databinding.PopupPrivacyPolicyBindingImpl;
import com.galrador.usermoudle.databinding.ProMeFragmentLayoutBindingImpl;
import com.galrador.usermoudle.databinding.SelectRegionActivityBindingImpl;
import com.galrador.usermoudle.databinding.SelectRegionTvItemBindingImpl;
import com.galrador.usermoudle.databinding.SmartServiceConnectBindingImpl;
import com.galrador.usermoudle.databinding.SmartSpeakerServiceBindingImpl;
import com.galrador.usermoudle.databinding.ThirdPlatformActivityBindingImpl;
import com.galrador.usermoudle.databinding.ThirdPlatformLinkActivityBindingImpl;
import com.galrador.usermoudle.databinding.ThirdPlatformLinkSuccessActivityBindingImpl;
import com.galrador.usermoudle.databinding.TimeSelectPopupWindowBindingImpl;
import com.galrador.usermoudle.databinding.UserHelpFeedbackActivityBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleCouponItemAvailableBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleCouponItemEmptyBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleCouponItemTextIncludeBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleCouponItemTitleBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleCouponItemTitleExtBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleCouponItemUserBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleCouponItemUserExpiredBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleCreditDetailEmptyLayoutBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleIntegralItemBannerContentBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleIntegralItemNaviContentBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleIntegralItemTaskContentBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleIntegralItemTitleBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleUserCouponLayoutBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleUserCreditDetailLayoutBindingImpl;
import com.galrador.usermoudle.databinding.UserModuleUserCreditLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method answers from the static tables in this class, so an instance keeps no state of its
 * own and any number of instances give the same answers. Registering one more layout takes four
 * matching edits: a constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case with its tag
 * literal, and an InnerLayoutIdLookup entry whose key equals that literal. If the first two are
 * missing, getDataBinder returns null. A wrong literal makes it throw, and a missing reverse entry
 * makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder treats only values above 0 as a hit, so a constant of 0 could never be
   * dispatched to its case.
   */
  public static final int LAYOUT_ACCOUNTNAMEACTIVITY = 1;

  /**
   * Each constant must stay unique. Two layouts sharing a value would become duplicate case labels
   * in the switch in getDataBinder, and the class would no longer compile.
   */
  public static final int LAYOUT_ACTIVITYABOUT = 2;

  public static final int LAYOUT_ACTIVITYEMAILMODIFY = 3;

  public static final int LAYOUT_ACTIVITYFIRMWAREAUTOUPGRADE = 4;

  public static final int LAYOUT_ACTIVITYFIRMWAREMANAGE = 5;

  public static final int LAYOUT_ACTIVITYFIRMWAREUPGRADERECORD = 6;

  public static final int LAYOUT_ACTIVITYNOVERIFICATIONCODERECEIVED = 7;

  /**
   * Value 8 belongs to the click variant, which has its own R.layout id, its own case and its own
   * tag literal. It shares nothing with value 7 except the start of its name.
   */
  public static final int LAYOUT_ACTIVITYNOVERIFICATIONCODERECEIVEDCLICK = 8;

  public static final int LAYOUT_ACTIVITYNOTIFICATION = 9;

  public static final int LAYOUT_ACTIVITYSHELLYBINDWEBVIEW = 10;

  public static final int LAYOUT_ACTIVITYUSERMORESETTINGS = 11;

  public static final int LAYOUT_ACTIVITYZHUSERPRIVACY = 12;

  public static final int LAYOUT_ALEXAOPEN = 13;

  public static final int LAYOUT_EMAILVERIFICATIONACTIVITY = 14;

  public static final int LAYOUT_ITEMAUTOUPGRADEDEVICE = 15;

  public static final int LAYOUT_ITEMCONTACTHISTORY = 16;

  public static final int LAYOUT_ITEMCONTACTHISTORYDETAIL = 17;

  public static final int LAYOUT_ITEMCONTACTHISTORYFILE = 18;

  public static final int LAYOUT_ITEMFIRMWAREMANAGE = 19;

  public static final int LAYOUT_ITEMFIRMWAREUPGRADERECORD = 20;

  /**
   * Values 21 and 22 name two different layouts. They are told apart by their ids and exact tag
   * strings, never by any similarity of name.
   */
  public static final int LAYOUT_ITEMMINEADDDEVCIETITLE = 21;

  public static final int LAYOUT_ITEMMINEADDDEVICE = 22;

  public static final int LAYOUT_ITEMORDERCREATETYPE = 23;

  public static final int LAYOUT_ITEMWORKORDERLIST = 24;

  public static final int LAYOUT_LAYOUTAPPNEWVERSIONCHECKFAIL = 25;

  public static final int LAYOUT_LOGINBINDACCOUNTACTIVITY = 26;

  public static final int LAYOUT_LOGINBINDVERIFYPWDACTIVITY = 27;

  public static final int LAYOUT_LOGINFOROVERSEASACTIVITY = 28;

  public static final int LAYOUT_LOGINFORZHACTIVITY = 29;

  public static final int LAYOUT_LOGINFORGETCHECKPROTOCOLACTIVITY = 30;

  public static final int LAYOUT_LOGINFORGETPWDACTIVITY = 31;

  public static final int LAYOUT_LOGINFORGETRESETACTIVITY = 32;

  public static final int LAYOUT_LOGINREGISTERFOROVERSEASACTIVITY = 33;

  public static final int LAYOUT_LOGINSTARTACTIVITY = 34;

  public static final int LAYOUT_LOGOUTINGACTIVITY = 35;

  /**
   * Values 36 and 54 (LAYOUT_PROMEFRAGMENTLAYOUT) are separate layouts with separate bindings. One
   * name being a suffix of the other has no effect on lookup, because both the R ids and the tag
   * comparisons are exact.
   */
  public static final int LAYOUT_MEFRAGMENTLAYOUT = 36;

  public static final int LAYOUT_MINEACCOUNTMGTACTIVITY = 37;

  public static final int LAYOUT_MINEACTNEWVERSION = 38;

  public static final int LAYOUT_MINEBINDEMAILACTIVITY = 39;

  public static final int LAYOUT_MINECHANGEPWDACTIVITY = 40;

  public static final int LAYOUT_MINECONTACTHISTORYACTIVITY = 41;

  public static final int LAYOUT_MINECONTACTHISTORYDETAILACTIVITY = 42;

  public static final int LAYOUT_MINEEXITPOPLAYOUT = 43;

  public static final int LAYOUT_MINEMODULEUPGRADELISTEMPTYVIEW = 44;

  public static final int LAYOUT_MINEPOLICYCANCELLATIONACTIVITY = 45;

  public static final int LAYOUT_MINEREASONSCANCELLATIONACTIVITY = 46;

  public static final int LAYOUT_MINESETPWDACTIVITY = 47;

  public static final int LAYOUT_MINESHAREDEVICEDIALOGADD = 48;

  public static final int LAYOUT_MINEVERIFYCODEACTIVITY = 49;

  public static final int LAYOUT_MINEVERIFYPWDACTIVITY = 50;

  public static final int LAYOUT_MINEWARRANTYDIALOGMYDEVICES = 51;

  public static final int LAYOUT_POPUPCLOSEORDERTYPE = 52;

  public static final int LAYOUT_POPUPPRIVACYPOLICY = 53;

  public static final int LAYOUT_PROMEFRAGMENTLAYOUT = 54;

  public static final int LAYOUT_SELECTREGIONACTIVITY = 55;

  public static final int LAYOUT_SELECTREGIONTVITEM = 56;

  public static final int LAYOUT_SMARTSERVICECONNECT = 57;

  public static final int LAYOUT_SMARTSPEAKERSERVICE = 58;

  public static final int LAYOUT_THIRDPLATFORMACTIVITY = 59;

  public static final int LAYOUT_THIRDPLATFORMLINKACTIVITY = 60;

  public static final int LAYOUT_THIRDPLATFORMLINKSUCCESSACTIVITY = 61;

  public static final int LAYOUT_TIMESELECTPOPUPWINDOW = 62;

  public static final int LAYOUT_USERHELPFEEDBACKACTIVITY = 63;

  public static final int LAYOUT_USERMODULECOUPONITEMAVAILABLE = 64;

  public static final int LAYOUT_USERMODULECOUPONITEMEMPTY = 65;

  public static final int LAYOUT_USERMODULECOUPONITEMTEXTINCLUDE = 66;

  public static final int LAYOUT_USERMODULECOUPONITEMTITLE = 67;

  /**
   * Value 68 is the title layout with the ext suffix. It is matched by its own tag literal, so a
   * root tagged for value 67 never binds here.
   */
  public static final int LAYOUT_USERMODULECOUPONITEMTITLEEXT = 68;

  public static final int LAYOUT_USERMODULECOUPONITEMUSER = 69;

  public static final int LAYOUT_USERMODULECOUPONITEMUSEREXPIRED = 70;

  public static final int LAYOUT_USERMODULECREDITDETAILEMPTYLAYOUT = 71;

  public static final int LAYOUT_USERMODULEINTEGRALITEMBANNERCONTENT = 72;

  public static final int LAYOUT_USERMODULEINTEGRALITEMNAVICONTENT = 73;

  public static final int LAYOUT_USERMODULEINTEGRALITEMTASKCONTENT = 74;

  public static final int LAYOUT_USERMODULEINTEGRALITEMTITLE = 75;

  public static final int LAYOUT_USERMODULEUSERCOUPONLAYOUT = 76;

  public static final int LAYOUT_USERMODULEUSERCREDITDETAILLAYOUT = 77;

  /**
   * The highest value, 78, equals the number of constants and the initial capacity given to both
   * lookup tables. Values run from 1 to 78 with no gaps, so the next layout would take 79. A gap
   * would not break any lookup, since only uniqueness and being above 0 matter.
   */
  public static final int LAYOUT_USERMODULEUSERCREDITLAYOUT = 78;

  /**
   * Keys are this module's R.layout ids and values are the local constants above. The 78 is only
   * an initial capacity: entries past it make the array grow rather than fail. SparseIntArray
   * stores plain ints, so neither put nor get boxes a key or value.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(78);

  static {
    // Runs once when the class initializes, before any of its methods can run, so getDataBinder
    // never sees a half-built table. Because put replaces an existing key, listing the same
    // R.layout id twice would keep only the later constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_name_activity, LAYOUT_ACCOUNTNAMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_modify, LAYOUT_ACTIVITYEMAILMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_auto_upgrade, LAYOUT_ACTIVITYFIRMWAREAUTOUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_manage, LAYOUT_ACTIVITYFIRMWAREMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_upgrade_record, LAYOUT_ACTIVITYFIRMWAREUPGRADERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_verification_code_received, LAYOUT_ACTIVITYNOVERIFICATIONCODERECEIVED);
    // A separate key from the previous line with its own local id, 8. The layout ids are distinct
    // ints, so no prefix relation between names carries into the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_verification_code_received_click, LAYOUT_ACTIVITYNOVERIFICATIONCODERECEIVEDCLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shelly_bind_web_view, LAYOUT_ACTIVITYSHELLYBINDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_more_settings, LAYOUT_ACTIVITYUSERMORESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zh_user_privacy, LAYOUT_ACTIVITYZHUSERPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alexa_open, LAYOUT_ALEXAOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_verification_activity, LAYOUT_EMAILVERIFICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auto_upgrade_device, LAYOUT_ITEMAUTOUPGRADEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_history, LAYOUT_ITEMCONTACTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_history_detail, LAYOUT_ITEMCONTACTHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_history_file, LAYOUT_ITEMCONTACTHISTORYFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_firmware_manage, LAYOUT_ITEMFIRMWAREMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_firmware_upgrade_record, LAYOUT_ITEMFIRMWAREUPGRADERECORD);
    // Maps to 21, while the next line maps to 22. Each R.layout id must appear exactly once here
    // for its case in getDataBinder to be reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_add_devcie_title, LAYOUT_ITEMMINEADDDEVCIETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_add_device, LAYOUT_ITEMMINEADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_create_type, LAYOUT_ITEMORDERCREATETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work_order_list, LAYOUT_ITEMWORKORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_new_version_check_fail, LAYOUT_LAYOUTAPPNEWVERSIONCHECKFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_bind_account_activity, LAYOUT_LOGINBINDACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_bind_verify_pwd_activity, LAYOUT_LOGINBINDVERIFYPWDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_for_overseas_activity, LAYOUT_LOGINFOROVERSEASACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_for_zh_activity, LAYOUT_LOGINFORZHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_forget_check_protocol_activity, LAYOUT_LOGINFORGETCHECKPROTOCOLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_forget_pwd_activity, LAYOUT_LOGINFORGETPWDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_forget_reset_activity, LAYOUT_LOGINFORGETRESETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_register_for_overseas_activity, LAYOUT_LOGINREGISTERFOROVERSEASACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_start_activity, LAYOUT_LOGINSTARTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logouting_activity, LAYOUT_LOGOUTINGACTIVITY);
    // Maps to 36. The pro variant at the entry mapping to 54 is a different resource id, so both
    // can be registered side by side without overwriting each other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_fragment_layout, LAYOUT_MEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_account_mgt_activity, LAYOUT_MINEACCOUNTMGTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_act_new_version, LAYOUT_MINEACTNEWVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_bind_email_activity, LAYOUT_MINEBINDEMAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_change_pwd_activity, LAYOUT_MINECHANGEPWDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_contact_history_activity, LAYOUT_MINECONTACTHISTORYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_contact_history_detail_activity, LAYOUT_MINECONTACTHISTORYDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_exit_pop_layout, LAYOUT_MINEEXITPOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_module_upgrade_list_empty_view, LAYOUT_MINEMODULEUPGRADELISTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_policy_cancellation_activity, LAYOUT_MINEPOLICYCANCELLATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_reasons_cancellation_activity, LAYOUT_MINEREASONSCANCELLATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_set_pwd_activity, LAYOUT_MINESETPWDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_share_device_dialog_add, LAYOUT_MINESHAREDEVICEDIALOGADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_verify_code_activity, LAYOUT_MINEVERIFYCODEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_verify_pwd_activity, LAYOUT_MINEVERIFYPWDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_warranty_dialog_my_devices, LAYOUT_MINEWARRANTYDIALOGMYDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_close_order_type, LAYOUT_POPUPCLOSEORDERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_privacy_policy, LAYOUT_POPUPPRIVACYPOLICY);
    // Maps to 54. If this line were missing, getDataBinder would return null for this layout even
    // though its case still exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_me_fragment_layout, LAYOUT_PROMEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_region_activity, LAYOUT_SELECTREGIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_region_tv_item, LAYOUT_SELECTREGIONTVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_service_connect, LAYOUT_SMARTSERVICECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_speaker_service, LAYOUT_SMARTSPEAKERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_platform_activity, LAYOUT_THIRDPLATFORMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_platform_link_activity, LAYOUT_THIRDPLATFORMLINKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_platform_link_success_activity, LAYOUT_THIRDPLATFORMLINKSUCCESSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_select_popup_window, LAYOUT_TIMESELECTPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_help_feedback_activity, LAYOUT_USERHELPFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_coupon_item_available, LAYOUT_USERMODULECOUPONITEMAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_coupon_item_empty, LAYOUT_USERMODULECOUPONITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_coupon_item_text_include, LAYOUT_USERMODULECOUPONITEMTEXTINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_coupon_item_title, LAYOUT_USERMODULECOUPONITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_coupon_item_title_ext, LAYOUT_USERMODULECOUPONITEMTITLEEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_coupon_item_user, LAYOUT_USERMODULECOUPONITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_coupon_item_user_expired, LAYOUT_USERMODULECOUPONITEMUSEREXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_credit_detail_empty_layout, LAYOUT_USERMODULECREDITDETAILEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_integral_item_banner_content, LAYOUT_USERMODULEINTEGRALITEMBANNERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_integral_item_navi_content, LAYOUT_USERMODULEINTEGRALITEMNAVICONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_integral_item_task_content, LAYOUT_USERMODULEINTEGRALITEMTASKCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_integral_item_title, LAYOUT_USERMODULEINTEGRALITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_user_coupon_layout, LAYOUT_USERMODULEUSERCOUPONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_user_credit_detail_layout, LAYOUT_USERMODULEUSERCREDITDETAILLAYOUT);
    // Last of the 78 entries, one per constant. A constant or switch case with no entry in this
    // block can never be reached, because the lookup would return 0 for its layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_module_user_credit_layout, LAYOUT_USERMODULEUSERCREDITLAYOUT);
  }

  /**
   * Steps run in a fixed order: translate layoutId through INTERNAL_LAYOUT_ID_LOOKUP, demand a
   * non-null tag, then pick the case and compare the tag to one literal. For example,
   * R.layout.activity_about with a root tagged "layout/activity_about_0" gives local id 2, reaches
   * LAYOUT_ACTIVITYABOUT and returns a new ActivityAboutBindingImpl. Every call builds a new
   * binding, and nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This lookup runs before the tag is read. An id from another module, or any unregistered id,
    // yields 0 and skips to the final return null, even when the view has no tag at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values count as registered. The table holds no value of 0 or below, so every
    // miss takes the null path.
    if(localizedLayoutId > 0) {
      // Only the tag of the single view passed in is read. For a registered id the view must not
      // be null, because getTag is called on it directly.
      final Object tag = view.getTag();
      if(tag == null) {
        // This throws an unchecked RuntimeException before any case is tried. The message is
        // therefore the same for all 78 layouts and does not say which layout was requested.
        throw new RuntimeException("view must have a tag");
      }
      // Each case block ends by returning or throwing, so control never falls from one case into
      // the next. A positive local id with no case here would leave the switch and reach the final
      // return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTNAMEACTIVITY: {
          // The literal is on the left of equals, so String.equals does the comparison and the
          // tag's own equals is never called. A tag that is not a String, or a String with another
          // name or suffix, does not match.
          if ("layout/account_name_activity_0".equals(tag)) {
            // The component and root view go straight into the binding's constructor. A new
            // instance is returned on every call, even for a view that was bound before.
            return new AccountNameActivityBindingImpl(component, view);
          }
          // This is reached when the id is registered but the tag differs. For example,
          // R.layout.account_name_activity passed with a root tagged "layout/activity_about_0"
          // ends here, and the message quotes the tag that was received.
          throw new IllegalArgumentException("The tag for account_name_activity is invalid. Received: " + tag);
        }
        // Trace: R.layout.activity_about gives 2 at the lookup. The tag must then be exactly
        // "layout/activity_about_0"; any other tag on that root throws IllegalArgumentException
        // instead of returning a binding.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILMODIFY: {
          if ("layout/activity_email_modify_0".equals(tag)) {
            return new ActivityEmailModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMWAREAUTOUPGRADE: {
          if ("layout/activity_firmware_auto_upgrade_0".equals(tag)) {
            return new ActivityFirmwareAutoUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmware_auto_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMWAREMANAGE: {
          if ("layout/activity_firmware_manage_0".equals(tag)) {
            return new ActivityFirmwareManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmware_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMWAREUPGRADERECORD: {
          if ("layout/activity_firmware_upgrade_record_0".equals(tag)) {
            return new ActivityFirmwareUpgradeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmware_upgrade_record is invalid. Received: " + tag);
        }
        // The tag for the click variant, "layout/activity_no_verification_code_received_click_0",
        // is not equal to the literal below. A click-layout root passed under this id therefore
        // throws rather than being bound as this layout.
        case  LAYOUT_ACTIVITYNOVERIFICATIONCODERECEIVED: {
          if ("layout/activity_no_verification_code_received_0".equals(tag)) {
            return new ActivityNoVerificationCodeReceivedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_verification_code_received is invalid. Received: " + tag);
        }
        // This is the mirror of case 7. Only the full click tag matches here, and the shorter tag
        // of case 7 fails the equals test and throws.
        case  LAYOUT_ACTIVITYNOVERIFICATIONCODERECEIVEDCLICK: {
          if ("layout/activity_no_verification_code_received_click_0".equals(tag)) {
            return new ActivityNoVerificationCodeReceivedClickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_verification_code_received_click is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHELLYBINDWEBVIEW: {
          if ("layout/activity_shelly_bind_web_view_0".equals(tag)) {
            return new ActivityShellyBindWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shelly_bind_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERMORESETTINGS: {
          if ("layout/activity_user_more_settings_0".equals(tag)) {
            return new ActivityUserMoreSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_more_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZHUSERPRIVACY: {
          if ("layout/activity_zh_user_privacy_0".equals(tag)) {
            return new ActivityZhUserPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zh_user_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ALEXAOPEN: {
          if ("layout/alexa_open_0".equals(tag)) {
            return new AlexaOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alexa_open is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAILVERIFICATIONACTIVITY: {
          if ("layout/email_verification_activity_0".equals(tag)) {
            return new EmailVerificationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email_verification_activity is invalid. Received: " + tag);
        }
        // Same pattern as every case: one literal, one binding class. A tag ending in anything
        // other than "_0" for this layout fails the test.
        case  LAYOUT_ITEMAUTOUPGRADEDEVICE: {
          if ("layout/item_auto_upgrade_device_0".equals(tag)) {
            return new ItemAutoUpgradeDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auto_upgrade_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTHISTORY: {
          if ("layout/item_contact_history_0".equals(tag)) {
            return new ItemContactHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTHISTORYDETAIL: {
          if ("layout/item_contact_history_detail_0".equals(tag)) {
            return new ItemContactHistoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_history_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTHISTORYFILE: {
          if ("layout/item_contact_history_file_0".equals(tag)) {
            return new ItemContactHistoryFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_history_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIRMWAREMANAGE: {
          if ("layout/item_firmware_manage_0".equals(tag)) {
            return new ItemFirmwareManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_firmware_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIRMWAREUPGRADERECORD: {
          if ("layout/item_firmware_upgrade_record_0".equals(tag)) {
            return new ItemFirmwareUpgradeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_firmware_upgrade_record is invalid. Received: " + tag);
        }
        // Cases 21 and 22 each accept only their own tag. If the layout ids passed for these two
        // were swapped, the check would throw rather than build the other binding.
        case  LAYOUT_ITEMMINEADDDEVCIETITLE: {
          if ("layout/item_mine_add_devcie_title_0".equals(tag)) {
            return new ItemMineAddDevcieTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_add_devcie_title is invalid. Received: " + tag);
        }
        // The tag of case 21 differs from this literal, so a root inflated from that layout but
        // passed with this id lands on the throw below.
        case  LAYOUT_ITEMMINEADDDEVICE: {
          if ("layout/item_mine_add_device_0".equals(tag)) {
            return new ItemMineAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERCREATETYPE: {
          if ("layout/item_order_create_type_0".equals(tag)) {
            return new ItemOrderCreateTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_create_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKORDERLIST: {
          if ("layout/item_work_order_list_0".equals(tag)) {
            return new ItemWorkOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_work_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPNEWVERSIONCHECKFAIL: {
          if ("layout/layout_app_new_version_check_fail_0".equals(tag)) {
            return new LayoutAppNewVersionCheckFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_new_version_check_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINBINDACCOUNTACTIVITY: {
          if ("layout/login_bind_account_activity_0".equals(tag)) {
            return new LoginBindAccountActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_bind_account_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINBINDVERIFYPWDACTIVITY: {
          if ("layout/login_bind_verify_pwd_activity_0".equals(tag)) {
            return new LoginBindVerifyPwdActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_bind_verify_pwd_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFOROVERSEASACTIVITY: {
          if ("layout/login_for_overseas_activity_0".equals(tag)) {
            return new LoginForOverseasActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_for_overseas_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFORZHACTIVITY: {
          if ("layout/login_for_zh_activity_0".equals(tag)) {
            return new LoginForZhActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_for_zh_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFORGETCHECKPROTOCOLACTIVITY: {
          if ("layout/login_forget_check_protocol_activity_0".equals(tag)) {
            return new LoginForgetCheckProtocolActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_forget_check_protocol_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFORGETPWDACTIVITY: {
          if ("layout/login_forget_pwd_activity_0".equals(tag)) {
            return new LoginForgetPwdActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_forget_pwd_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFORGETRESETACTIVITY: {
          if ("layout/login_forget_reset_activity_0".equals(tag)) {
            return new LoginForgetResetActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_forget_reset_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINREGISTERFOROVERSEASACTIVITY: {
          if ("layout/login_register_for_overseas_activity_0".equals(tag)) {
            return new LoginRegisterForOverseasActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_register_for_overseas_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINSTARTACTIVITY: {
          if ("layout/login_start_activity_0".equals(tag)) {
            return new LoginStartActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_start_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGOUTINGACTIVITY: {
          if ("layout/logouting_activity_0".equals(tag)) {
            return new LogoutingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logouting_activity is invalid. Received: " + tag);
        }
        // Compared with case 54, "layout/pro_me_fragment_layout_0" does not equal this literal,
        // because equals matches whole strings, not suffixes.
        case  LAYOUT_MEFRAGMENTLAYOUT: {
          if ("layout/me_fragment_layout_0".equals(tag)) {
            return new MeFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACCOUNTMGTACTIVITY: {
          if ("layout/mine_account_mgt_activity_0".equals(tag)) {
            return new MineAccountMgtActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_account_mgt_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTNEWVERSION: {
          if ("layout/mine_act_new_version_0".equals(tag)) {
            return new MineActNewVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_act_new_version is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEBINDEMAILACTIVITY: {
          if ("layout/mine_bind_email_activity_0".equals(tag)) {
            return new MineBindEmailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_bind_email_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINECHANGEPWDACTIVITY: {
          if ("layout/mine_change_pwd_activity_0".equals(tag)) {
            return new MineChangePwdActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_change_pwd_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINECONTACTHISTORYACTIVITY: {
          if ("layout/mine_contact_history_activity_0".equals(tag)) {
            return new MineContactHistoryActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_contact_history_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINECONTACTHISTORYDETAILACTIVITY: {
          if ("layout/mine_contact_history_detail_activity_0".equals(tag)) {
            return new MineContactHistoryDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_contact_history_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEEXITPOPLAYOUT: {
          if ("layout/mine_exit_pop_layout_0".equals(tag)) {
            return new MineExitPopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_exit_pop_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEMODULEUPGRADELISTEMPTYVIEW: {
          if ("layout/mine_module_upgrade_list_empty_view_0".equals(tag)) {
            return new MineModuleUpgradeListEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_module_upgrade_list_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEPOLICYCANCELLATIONACTIVITY: {
          if ("layout/mine_policy_cancellation_activity_0".equals(tag)) {
            return new MinePolicyCancellationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_policy_cancellation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEREASONSCANCELLATIONACTIVITY: {
          if ("layout/mine_reasons_cancellation_activity_0".equals(tag)) {
            return new MineReasonsCancellationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_reasons_cancellation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINESETPWDACTIVITY: {
          if ("layout/mine_set_pwd_activity_0".equals(tag)) {
            return new MineSetPwdActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_set_pwd_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINESHAREDEVICEDIALOGADD: {
          if ("layout/mine_share_device_dialog_add_0".equals(tag)) {
            return new MineShareDeviceDialogAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_share_device_dialog_add is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEVERIFYCODEACTIVITY: {
          if ("layout/mine_verify_code_activity_0".equals(tag)) {
            return new MineVerifyCodeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_verify_code_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEVERIFYPWDACTIVITY: {
          if ("layout/mine_verify_pwd_activity_0".equals(tag)) {
            return new MineVerifyPwdActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_verify_pwd_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEWARRANTYDIALOGMYDEVICES: {
          if ("layout/mine_warranty_dialog_my_devices_0".equals(tag)) {
            return new MineWarrantyDialogMyDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_warranty_dialog_my_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCLOSEORDERTYPE: {
          if ("layout/popup_close_order_type_0".equals(tag)) {
            return new PopupCloseOrderTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_close_order_type is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPRIVACYPOLICY: {
          if ("layout/popup_privacy_policy_0".equals(tag)) {
            return new PopupPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_privacy_policy is invalid. Received: " + tag);
        }
        // This accepts only the pro tag. A root tagged "layout/me_fragment_layout_0" passed with
        // this id throws here instead of binding the other layout.
        case  LAYOUT_PROMEFRAGMENTLAYOUT: {
          if ("layout/pro_me_fragment_layout_0".equals(tag)) {
            return new ProMeFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pro_me_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTREGIONACTIVITY: {
          if ("layout/select_region_activity_0".equals(tag)) {
            return new SelectRegionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_region_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTREGIONTVITEM: {
          if ("layout/select_region_tv_item_0".equals(tag)) {
            return new SelectRegionTvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_region_tv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTSERVICECONNECT: {
          if ("layout/smart_service_connect_0".equals(tag)) {
            return new SmartServiceConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_service_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTSPEAKERSERVICE: {
          if ("layout/smart_speaker_service_0".equals(tag)) {
            return new SmartSpeakerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_speaker_service is invalid. Received: " + tag);
        }
        case  LAYOUT_THIRDPLATFORMACTIVITY: {
          if ("layout/third_platform_activity_0".equals(tag)) {
            return new ThirdPlatformActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for third_platform_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_THIRDPLATFORMLINKACTIVITY: {
          if ("layout/third_platform_link_activity_0".equals(tag)) {
            return new ThirdPlatformLinkActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for third_platform_link_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_THIRDPLATFORMLINKSUCCESSACTIVITY: {
          if ("layout/third_platform_link_success_activity_0".equals(tag)) {
            return new ThirdPlatformLinkSuccessActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for third_platform_link_success_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMESELECTPOPUPWINDOW: {
          if ("layout/time_select_popup_window_0".equals(tag)) {
            return new TimeSelectPopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for time_select_popup_window is invalid. Received: " + tag);
        }
        case  LAYOUT_USERHELPFEEDBACKACTIVITY: {
          if ("layout/user_help_feedback_activity_0".equals(tag)) {
            return new UserHelpFeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_help_feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULECOUPONITEMAVAILABLE: {
          if ("layout/user_module_coupon_item_available_0".equals(tag)) {
            return new UserModuleCouponItemAvailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_coupon_item_available is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULECOUPONITEMEMPTY: {
          if ("layout/user_module_coupon_item_empty_0".equals(tag)) {
            return new UserModuleCouponItemEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_coupon_item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULECOUPONITEMTEXTINCLUDE: {
          if ("layout/user_module_coupon_item_text_include_0".equals(tag)) {
            return new UserModuleCouponItemTextIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_coupon_item_text_include is invalid. Received: " + tag);
        }
        // The tag of the title_ext layout is longer than this literal and so never matches here.
        // Each of the two title layouts gets only its own binding class.
        case  LAYOUT_USERMODULECOUPONITEMTITLE: {
          if ("layout/user_module_coupon_item_title_0".equals(tag)) {
            return new UserModuleCouponItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_coupon_item_title is invalid. Received: " + tag);
        }
        // This is the ext counterpart of case 67. Both cases are needed, because the lookup sends
        // each R.layout id to a different local constant.
        case  LAYOUT_USERMODULECOUPONITEMTITLEEXT: {
          if ("layout/user_module_coupon_item_title_ext_0".equals(tag)) {
            return new UserModuleCouponItemTitleExtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_coupon_item_title_ext is invalid. Received: " + tag);
        }
        // The expired variant of this coupon item has its own case, 70. This literal matches only
        // the plain tag, so an expired-item root passed with this id throws.
        case  LAYOUT_USERMODULECOUPONITEMUSER: {
          if ("layout/user_module_coupon_item_user_0".equals(tag)) {
            return new UserModuleCouponItemUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_coupon_item_user is invalid. Received: " + tag);
        }
        // This binds only roots tagged for the expired layout. A root from the plain user item
        // under this id fails the equals test and throws.
        case  LAYOUT_USERMODULECOUPONITEMUSEREXPIRED: {
          if ("layout/user_module_coupon_item_user_expired_0".equals(tag)) {
            return new UserModuleCouponItemUserExpiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_coupon_item_user_expired is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULECREDITDETAILEMPTYLAYOUT: {
          if ("layout/user_module_credit_detail_empty_layout_0".equals(tag)) {
            return new UserModuleCreditDetailEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_credit_detail_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULEINTEGRALITEMBANNERCONTENT: {
          if ("layout/user_module_integral_item_banner_content_0".equals(tag)) {
            return new UserModuleIntegralItemBannerContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_integral_item_banner_content is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULEINTEGRALITEMNAVICONTENT: {
          if ("layout/user_module_integral_item_navi_content_0".equals(tag)) {
            return new UserModuleIntegralItemNaviContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_integral_item_navi_content is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULEINTEGRALITEMTASKCONTENT: {
          if ("layout/user_module_integral_item_task_content_0".equals(tag)) {
            return new UserModuleIntegralItemTaskContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_integral_item_task_content is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULEINTEGRALITEMTITLE: {
          if ("layout/user_module_integral_item_title_0".equals(tag)) {
            return new UserModuleIntegralItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_integral_item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULEUSERCOUPONLAYOUT: {
          if ("layout/user_module_user_coupon_layout_0".equals(tag)) {
            return new UserModuleUserCouponLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_user_coupon_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULEUSERCREDITDETAILLAYOUT: {
          if ("layout/user_module_user_credit_detail_layout_0".equals(tag)) {
            return new UserModuleUserCreditDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_user_credit_detail_layout is invalid. Received: " + tag);
        }
        // Last case, local id 78. A new layout added after it needs its own case with a new
        // constant, or the switch will pass over it silently.
        case  LAYOUT_USERMODULEUSERCREDITLAYOUT: {
          if ("layout/user_module_user_credit_layout_0".equals(tag)) {
            return new UserModuleUserCreditLayoutBindingImpl(component, view);
          }
          // Like every other throw in the switch, this is an unchecked IllegalArgumentException
          // that names the layout, which separates a wrong tag from the untagged-root
          // RuntimeException above.
          throw new IllegalArgumentException("The tag for user_module_user_credit_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layoutId that is not in INTERNAL_LAYOUT_ID_LOOKUP, including 0 and ids of
    // layouts owned by the dependency modules. It is also reached for a registered local id with
    // no case. The null tells the caller that this mapper produced no binding.
    return null;
  }

  /**
   * This array form returns null for every input that does not throw. After the lookup it only
   * checks that the first view of a registered layout has a tag, throwing RuntimeException if not,
   * and it never constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes first so that views[0] below cannot be read from an empty array. A null
    // array also returns null without consulting the lookup table.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view form. An unregistered id skips the tag test
    // entirely and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is examined; the rest of the array is never read. For a registered
      // layout that first element must not be null, because getTag is called on it directly.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This uses the same exception type and message as the single-view overload, so both
        // reject an untagged root of a registered layout in the same way.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. A correctly tagged first view of a registered
    // layout still gets null, because no case exists in this overload.
    return null;
  }

  /**
   * Turns a tag string back into a layout id through InnerLayoutIdLookup. For example,
   * "layout/activity_about_0" gives R.layout.activity_about. The value 0 signals no match,
   * mirroring the 0 that INTERNAL_LAYOUT_ID_LOOKUP returns for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. The map holds no null key, so the result is
    // the same as a miss.
    if (tag == null) {
      return 0;
    }
    // The match is exact and case-sensitive: "layout/activity_about_1" or "activity_about" both
    // miss. The value is a boxed Integer, so it is tested for null on the next line before
    // unboxing, which would otherwise throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a variable name by its small integer id in InnerBrLookup. Ids 0 to 8 give a name; for
   * example, 5 gives "item". Any other id, negatives included, gives null, because SparseArray.get
   * returns null for a missing key and no default is applied here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list of new mapper instances: the androidx base-adapters mapper first,
   * then ten mappers from other modules, eleven in all, which matches the initial capacity. The
   * order is the order of the add calls, and nothing here removes duplicates or caches the result.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    // Every entry shares the simple name DataBinderMapperImpl with this class and differs only by
    // package. Fully qualified names are therefore required, since the bare name would refer to
    // this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galrador.base.DataBinderMapperImpl());
    result.add(new com.galrador.common.DataBinderMapperImpl());
    result.add(new com.galrador.efbattery.DataBinderMapperImpl());
    result.add(new com.galrador.efdashboard.DataBinderMapperImpl());
    result.add(new com.galrador.efdevicecard.DataBinderMapperImpl());
    result.add(new com.galrador.efpopupwindow.DataBinderMapperImpl());
    result.add(new com.galrador.matter.DataBinderMapperImpl());
    result.add(new com.galrador.testmoudle.DataBinderMapperImpl());
    result.add(new com.galrador.webmodule.DataBinderMapperImpl());
    result.add(new com.galrador.widgetmodule.DataBinderMapperImpl());
    // The caller gets a mutable ArrayList of its own. Changing it does not affect later calls,
    // because each call builds a new list.
    return result;
  }

  /**
   * Holds the id-to-name table used by convertBrIdToString. As a static nested class it is
   * initialized on the first use of sKeys, separately from the outer class's static block.
   */
  public static class InnerBrLookup {
    /**
     * Nine entries keyed 0 through 8. The 9 is only the starting capacity, and the array would
     * grow if more were put.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 maps to "_all" and sits at the bottom of the range, before every named variable.
      sKeys.put(0, "_all");
      // Ids follow the ASCII order of the names: '_' sorts before lowercase letters, "isExpire"
      // before "item" because 's' precedes 't', and "viewModel" before "viewmodel" because 'M'
      // precedes 'm'.
      sKeys.put(1, "bean");
      sKeys.put(2, "data");
      sKeys.put(3, "device");
      sKeys.put(4, "isExpire");
      sKeys.put(5, "item");
      sKeys.put(6, "viewModel");
      // Ids 6 and 7 differ only by the case of one letter. The lookup returns the exact stored
      // string, so the two remain distinct names.
      sKeys.put(7, "viewmodel");
      // Id 8 is the last entry. "vm" sorts after both "view" spellings because 'm' follows 'i' at
      // the second character.
      sKeys.put(8, "vm");
    }
  }

  /**
   * The reverse of the switch in getDataBinder. Each key is the exact literal its case tests, and
   * each value is an R.layout id that INTERNAL_LAYOUT_ID_LOOKUP accepts. So
   * getLayoutId("layout/activity_about_0") followed by getDataBinder with the same tagged root
   * leads back to ActivityAboutBindingImpl.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 78 up to 128 slots. With the default 0.75 load factor its
     * resize threshold is 96, so the 78 entries go in without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(78);

    static {
      // This uses the fully qualified R of this class's own package, which is the same class the
      // unqualified R refers to in the outer static block, so both tables hold identical ids.
      sKeys.put("layout/account_name_activity_0", com.galrador.usermoudle.R.layout.account_name_activity);
      sKeys.put("layout/activity_about_0", com.galrador.usermoudle.R.layout.activity_about);
      sKeys.put("layout/activity_email_modify_0", com.galrador.usermoudle.R.layout.activity_email_modify);
      sKeys.put("layout/activity_firmware_auto_upgrade_0", com.galrador.usermoudle.R.layout.activity_firmware_auto_upgrade);
      sKeys.put("layout/activity_firmware_manage_0", com.galrador.usermoudle.R.layout.activity_firmware_manage);
      sKeys.put("layout/activity_firmware_upgrade_record_0", com.galrador.usermoudle.R.layout.activity_firmware_upgrade_record);
      sKeys.put("layout/activity_no_verification_code_received_0", com.galrador.usermoudle.R.layout.activity_no_verification_code_received);
      sKeys.put("layout/activity_no_verification_code_received_click_0", com.galrador.usermoudle.R.layout.activity_no_verification_code_received_click);
      sKeys.put("layout/activity_notification_0", com.galrador.usermoudle.R.layout.activity_notification);
      sKeys.put("layout/activity_shelly_bind_web_view_0", com.galrador.usermoudle.R.layout.activity_shelly_bind_web_view);
      sKeys.put("layout/activity_user_more_settings_0", com.galrador.usermoudle.R.layout.activity_user_more_settings);
      sKeys.put("layout/activity_zh_user_privacy_0", com.galrador.usermoudle.R.layout.activity_zh_user_privacy);
      sKeys.put("layout/alexa_open_0", com.galrador.usermoudle.R.layout.alexa_open);
      sKeys.put("layout/email_verification_activity_0", com.galrador.usermoudle.R.layout.email_verification_activity);
      sKeys.put("layout/item_auto_upgrade_device_0", com.galrador.usermoudle.R.layout.item_auto_upgrade_device);
      sKeys.put("layout/item_contact_history_0", com.galrador.usermoudle.R.layout.item_contact_history);
      sKeys.put("layout/item_contact_history_detail_0", com.galrador.usermoudle.R.layout.item_contact_history_detail);
      sKeys.put("layout/item_contact_history_file_0", com.galrador.usermoudle.R.layout.item_contact_history_file);
      sKeys.put("layout/item_firmware_manage_0", com.galrador.usermoudle.R.layout.item_firmware_manage);
      sKeys.put("layout/item_firmware_upgrade_record_0", com.galrador.usermoudle.R.layout.item_firmware_upgrade_record);
      sKeys.put("layout/item_mine_add_devcie_title_0", com.galrador.usermoudle.R.layout.item_mine_add_devcie_title);
      sKeys.put("layout/item_mine_add_device_0", com.galrador.usermoudle.R.layout.item_mine_add_device);
      sKeys.put("layout/item_order_create_type_0", com.galrador.usermoudle.R.layout.item_order_create_type);
      sKeys.put("layout/item_work_order_list_0", com.galrador.usermoudle.R.layout.item_work_order_list);
      sKeys.put("layout/layout_app_new_version_check_fail_0", com.galrador.usermoudle.R.layout.layout_app_new_version_check_fail);
      sKeys.put("layout/login_bind_account_activity_0", com.galrador.usermoudle.R.layout.login_bind_account_activity);
      sKeys.put("layout/login_bind_verify_pwd_activity_0", com.galrador.usermoudle.R.layout.login_bind_verify_pwd_activity);
      sKeys.put("layout/login_for_overseas_activity_0", com.galrador.usermoudle.R.layout.login_for_overseas_activity);
      sKeys.put("layout/login_for_zh_activity_0", com.galrador.usermoudle.R.layout.login_for_zh_activity);
      sKeys.put("layout/login_forget_check_protocol_activity_0", com.galrador.usermoudle.R.layout.login_forget_check_protocol_activity);
      sKeys.put("layout/login_forget_pwd_activity_0", com.galrador.usermoudle.R.layout.login_forget_pwd_activity);
      sKeys.put("layout/login_forget_reset_activity_0", com.galrador.usermoudle.R.layout.login_forget_reset_activity);
      sKeys.put("layout/login_register_for_overseas_activity_0", com.galrador.usermoudle.R.layout.login_register_for_overseas_activity);
      sKeys.put("layout/login_start_activity_0", com.galrador.usermoudle.R.layout.login_start_activity);
      sKeys.put("layout/logouting_activity_0", com.galrador.usermoudle.R.layout.logouting_activity);
      // This key and the pro key further down are separate strings. HashMap matches whole keys, so
      // neither entry can shadow the other.
      sKeys.put("layout/me_fragment_layout_0", com.galrador.usermoudle.R.layout.me_fragment_layout);
      sKeys.put("layout/mine_account_mgt_activity_0", com.galrador.usermoudle.R.layout.mine_account_mgt_activity);
      sKeys.put("layout/mine_act_new_version_0", com.galrador.usermoudle.R.layout.mine_act_new_version);
      sKeys.put("layout/mine_bind_email_activity_0", com.galrador.usermoudle.R.layout.mine_bind_email_activity);
      sKeys.put("layout/mine_change_pwd_activity_0", com.galrador.usermoudle.R.layout.mine_change_pwd_activity);
      sKeys.put("layout/mine_contact_history_activity_0", com.galrador.usermoudle.R.layout.mine_contact_history_activity);
      sKeys.put("layout/mine_contact_history_detail_activity_0", com.galrador.usermoudle.R.layout.mine_contact_history_detail_activity);
      sKeys.put("layout/mine_exit_pop_layout_0", com.galrador.usermoudle.R.layout.mine_exit_pop_layout);
      sKeys.put("layout/mine_module_upgrade_list_empty_view_0", com.galrador.usermoudle.R.layout.mine_module_upgrade_list_empty_view);
      sKeys.put("layout/mine_policy_cancellation_activity_0", com.galrador.usermoudle.R.layout.mine_policy_cancellation_activity);
      sKeys.put("layout/mine_reasons_cancellation_activity_0", com.galrador.usermoudle.R.layout.mine_reasons_cancellation_activity);
      sKeys.put("layout/mine_set_pwd_activity_0", com.galrador.usermoudle.R.layout.mine_set_pwd_activity);
      sKeys.put("layout/mine_share_device_dialog_add_0", com.galrador.usermoudle.R.layout.mine_share_device_dialog_add);
      sKeys.put("layout/mine_verify_code_activity_0", com.galrador.usermoudle.R.layout.mine_verify_code_activity);
      sKeys.put("layout/mine_verify_pwd_activity_0", com.galrador.usermoudle.R.layout.mine_verify_pwd_activity);
      sKeys.put("layout/mine_warranty_dialog_my_devices_0", com.galrador.usermoudle.R.layout.mine_warranty_dialog_my_devices);
      sKeys.put("layout/popup_close_order_type_0", com.galrador.usermoudle.R.layout.popup_close_order_type);
      sKeys.put("layout/popup_privacy_policy_0", com.galrador.usermoudle.R.layout.popup_privacy_policy);
      sKeys.put("layout/pro_me_fragment_layout_0", com.galrador.usermoudle.R.layout.pro_me_fragment_layout);
      sKeys.put("layout/select_region_activity_0", com.galrador.usermoudle.R.layout.select_region_activity);
      // Each key repeats, character for character, the literal its case in getDataBinder compares
      // against. If the two drifted apart, a tag accepted here would be rejected there.
      sKeys.put("layout/select_region_tv_item_0", com.galrador.usermoudle.R.layout.select_region_tv_item);
      sKeys.put("layout/smart_service_connect_0", com.galrador.usermoudle.R.layout.smart_service_connect);
      sKeys.put("layout/smart_speaker_service_0", com.galrador.usermoudle.R.layout.smart_speaker_service);
      sKeys.put("layout/third_platform_activity_0", com.galrador.usermoudle.R.layout.third_platform_activity);
      sKeys.put("layout/third_platform_link_activity_0", com.galrador.usermoudle.R.layout.third_platform_link_activity);
      sKeys.put("layout/third_platform_link_success_activity_0", com.galrador.usermoudle.R.layout.third_platform_link_success_activity);
      sKeys.put("layout/time_select_popup_window_0", com.galrador.usermoudle.R.layout.time_select_popup_window);
      sKeys.put("layout/user_help_feedback_activity_0", com.galrador.usermoudle.R.layout.user_help_feedback_activity);
      sKeys.put("layout/user_module_coupon_item_available_0", com.galrador.usermoudle.R.layout.user_module_coupon_item_available);
      sKeys.put("layout/user_module_coupon_item_empty_0", com.galrador.usermoudle.R.layout.user_module_coupon_item_empty);
      sKeys.put("layout/user_module_coupon_item_text_include_0", com.galrador.usermoudle.R.layout.user_module_coupon_item_text_include);
      sKeys.put("layout/user_module_coupon_item_title_0", com.galrador.usermoudle.R.layout.user_module_coupon_item_title);
      sKeys.put("layout/user_module_coupon_item_title_ext_0", com.galrador.usermoudle.R.layout.user_module_coupon_item_title_ext);
      sKeys.put("layout/user_module_coupon_item_user_0", com.galrador.usermoudle.R.layout.user_module_coupon_item_user);
      sKeys.put("layout/user_module_coupon_item_user_expired_0", com.galrador.usermoudle.R.layout.user_module_coupon_item_user_expired);
      sKeys.put("layout/user_module_credit_detail_empty_layout_0", com.galrador.usermoudle.R.layout.user_module_credit_detail_empty_layout);
      sKeys.put("layout/user_module_integral_item_banner_content_0", com.galrador.usermoudle.R.layout.user_module_integral_item_banner_content);
      sKeys.put("layout/user_module_integral_item_navi_content_0", com.galrador.usermoudle.R.layout.user_module_integral_item_navi_content);
      sKeys.put("layout/user_module_integral_item_task_content_0", com.galrador.usermoudle.R.layout.user_module_integral_item_task_content);
      sKeys.put("layout/user_module_integral_item_title_0", com.galrador.usermoudle.R.layout.user_module_integral_item_title);
      sKeys.put("layout/user_module_user_coupon_layout_0", com.galrador.usermoudle.R.layout.user_module_user_coupon_layout);
      sKeys.put("layout/user_module_user_credit_detail_layout_0", com.galrador.usermoudle.R.layout.user_module_user_credit_detail_layout);
      // Last of the 78 entries. A key here whose layout has no case in getDataBinder would let
      // getLayoutId return an id for which the binder then returns null.
      sKeys.put("layout/user_module_user_credit_layout_0", com.galrador.usermoudle.R.layout.user_module_user_credit_layout);
    }
  }
}
