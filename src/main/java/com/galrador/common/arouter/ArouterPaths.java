/*
 * Central table of ARouter route strings, so code that registers a route and code that navigates
 * to it can share one literal. Each value has the form "/group/name": ARouter treats the first
 * segment as the group and loads a group's routes when a path in it is first requested. Interface
 * fields are implicitly public static final compile-time constants. That lets them appear in
 * annotation values, but callers compile the string in, so changing one means rebuilding its
 * users. The interface also nests StateFlags, a source-only annotation holding three int
 * constants.
 */
package com.galrador.common.arouter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 路由地址
 */
public interface ArouterPaths {

    /**
     * Lookup uses the whole string, so "/mainActivity/inStack" must match the registered path
     * exactly, whatever the target class is called.
     */
    String mainActivity = "/mainActivity/inStack";
    /**
     * Paths are matched case-sensitively, so "/UserModule" and "/userModule" would be two
     * different groups.
     */
    String loginStartActivity = "/UserModule/LoginStartActivity";
    String deviceSettingActivity = "/DeviceModule/DeviceSettingActivity";
    String meMainActivity = "/UserModule/MeMainActivity";
    String helpFeedbackActivity = "/UserModule/HelpFeedbackActivity";
    String aboutActivity = "/UserModule/AboutActivity";
    String workOrderListActivity = "/UserModule/WorkOrderListActivity";
    String energyStorageDetailActivity = "/EnergyStorageModule/EnergyStorageDetailActivity";
    String deviceUnitSetActivity = "/EnergyStorageModule/DeviceUnitSetActivity";
    String energyStorageSettingsActivity = "/EnergyStorageModule/SettingsActivity";
    String energyManageActivity = "/EnergyStorageModule/EnergyManageActivity";
    String energyManageGuideActivity = "/EnergyStorageModule/EnergyManageGuideActivity";
    /**
     * Entries under "/app" share one group with others of that prefix further down, such as
     * appMainActivity and retrieveSnActivity.
     */
    String manualInputActivity = "/app/ManualInputActivity";
    String addDeviceResultActivity = "/app/AddDeviceResultActivity";
    String scanLoginActivity = "/scan/ScanLoginActivity";
    String subscriptionActivity = "/UserModule/SubscriptionActivity";
    String alexaOpenActivity = "/UserModule/AlexaOpenActivity";
    String notificationActivity = "/UserModule/NotificationActivity";
    String cancelLogoutActivity = "/UserModule/CancelLogoutActivity";
    String workOrderDetailActivity = "/UserModule/WorkOrderDetailActivity";
    String thirdPlatformActivity = "/UserModule/ThirdPlatformActivity";
    /**
     * The name segment starts with a lowercase "t", unlike ThirdPlatformLinkSuccessActivity below;
     * navigation must use this exact casing.
     */
    String thirdPlatformLinkActivity = "/UserModule/thirdPlatformLinkActivity";
    String thirdPlatformLinkSuccessActivity = "/UserModule/ThirdPlatformLinkSuccessActivity";
    /**
     * vecKitLogoutRoute and vecKitLogout hold the same string, so either constant reaches the same
     * route.
     */
    String vecKitLogoutRoute = "/VECKit/Logout";
    String vecKitLogout = "/VECKit/Logout";
    String vecKitChatActivity = "/VECKit/ChatActivity";
    String vecKitChatLoginActivity = "/VECKit/ChatLoginActivity";
    String bindAccountActivity = "/UserModule/BindAccountActivity";
    String initSettingsActivity = "/S1InstallerApp/InitSettingsActivity";
    String forgetPwdActivity = "/UserModule/ForgetPwdActivity";
    String yj751DetailActivity = "/EnergyStorageModule/YJ751DetailActivity";
    /**
     * The "/monitor" group gathers entries from across this table, including
     * monitorSpaceSelectActivity and yj751DashActivity, and ARouter loads them together.
     */
    String monitorMainActivity = "/monitor/MainActivity";
    String monitorWifiActivity = "/monitor/WifiActivity";
    String monitorLoginActivity = "/monitor/LoginActivity";
    String welcomeActivity = "/monitor/WelcomeActivity";
    String languageActivity = "/monitor/LanguageActivity";
    String monitorSetting = "/monitor/setting";
    String monitorDismissDialog = "/monitor/dismissDialog";
    String mr500EnergyGuideActivity = "/EnergyStorageModule/MR500EnergyGuideActivity";
    /**
     * "/SynchronousModule" entries are spread through the table; however scattered, they belong to
     * one group because they share that first segment.
     */
    String addSystemActivity = "/SynchronousModule/AddSystemActivity";
    String bleResetDeviceGuideActivity = "/SynchronousModule/BleResetDeviceGuideActivity";
    String monitorSpaceSelectActivity = "/monitor/SpaceSelectActivity";
    /**
     * Holds the same string as s1GeneralInformationActivity further down, so both constants
     * resolve to one route.
     */
    String s1InstallerGeneralInfoActivity = "/S1InstallerApp/GeneralInformationActivity";
    String debugActivity = "/debug/DebugActivity";
    String retrieveSnActivity = "/app/RetrieveSnActivity";
    String retrieveSnHistoryActivity = "/app/RetrieveSnHistoryActivity";
    String dc303DetailActivity = "/JTModule/DC303DetailActivity";
    String dcDeviceDetailActivity = "/JTModule/DCDeviceDetailActivity";
    String s1DeviceMainActivity = "/S1InstallerApp/S1DeviceMainActivity";
    String errorCodeListActivity = "/S1InstallerApp/ErrorCodeListActivity";
    /**
     * "/CommonWidget" paths likewise form one group wherever they appear in this list.
     */
    String powerHeatSettingsActivity = "/CommonWidget/PowerHeatSettingsActivity";
    String s1DeviceDetailActivity = "/JTModule/S1DeviceDetailActivity";
    String s1PowerHeatScanBindActivity = "/JTModule/S1PowerHeatScanBindActivity";
    String thirdPcsSettingsActivity = "/CommonWidget/ThirdPcsSettingsActivity";
    String evChargingSettingsActivity = "/CommonWidget/EvChargingSettingsActivity";
    String powerHeatAddActivity = "/CommonWidget/PowerHeatAddActivity";
    /**
     * The five "/space" entries form a group of their own. "/monitor/SpaceSelectActivity" has the
     * same name segment but is a different path.
     */
    String spaceManageActivity = "/space/SpaceManageActivity";
    String spaceSwitchActivity = "/space/SpaceSwitchActivity";
    String spaceSettingsActivity = "/space/SpaceSettingsActivity";
    String spaceEditActivity = "/space/SpaceEditActivity";
    String spaceSelectActivity = "/space/SpaceSelectActivity";
    /**
     * Only two entries use the "/chat" group. "/ChatHelper/provide" is a separate group, since
     * group matching is exact.
     */
    String liveChatActivity = "/chat/LiveChatActivity";
    String liveChatService = "/chat/LiveChatService";
    String appMainActivity = "/app/MainActivity";
    String monitorSettingActivity = "/app/MonitorSettingActivity";
    String chooseModelActivity = "/app/ChooseModelActivity";
    String ge305NoticeActivity = "/GE305Module/GE305NoticeActivity";
    String testActivity = "/TestModule/TestActivity";
    String yj751SystemActivity = "/EnergyStorageModule/YJ751SystemActivity";
    String deviceLogActivity = "/common/DeviceLogActivity";
    String noGatewayHubActivity = "/app/NoGatewayHubActivity";
    String mr500EnergyManageActivity = "/EnergyStorageModule/MR500EnergyManageActivity";
    /**
     * The leading underscore is needed because a Java identifier cannot begin with a digit.
     * synchronousNetHomeActivity uses the same name segment under another group, so the two paths
     * stay distinct.
     */
    String _4GHomeActivity = "/S1InstallerApp/NetHomeActivity";
    String wifiSetUpActivity = "/SynchronousModule/WifiSetUpActivity";
    String multiConnectWifiSetUpActivity = "/SynchronousModule/MultiConnectWifiSetUpActivity";
    String multipleWifiSetUpActivity = "/SynchronousModule/MultipleWifiSetUpActivity";
    String selectDeviceActivity = "/SynchronousModule/SelectDeviceActivity";
    String multipleSynchronousActivity = "/SynchronousModule/MultipleSynchronousActivity";
    String resetDeviceGuideActivity = "/SynchronousModule/ResetDeviceGuideActivity";
    String oldBleWifiSetupActivity = "/SynchronousModule/OldBleWifiSetupActivity";
    String odmBleWifiSetUpActivity = "/SynchronousModule/OdmBleWifiSetUpActivity";
    String multipleDeviceSelectActivity = "/SynchronousModule/MultipleDeviceSelectActivity";
    String synchronousNetHomeActivity = "/SynchronousModule/NetHomeActivity";
    String netWith4GHomeActivity = "/SynchronousModule/NetWith4GHomeActivity";
    String ethernetSynchronousActivity = "/SynchronousModule/EthernetSynchronousActivity";
    /**
     * The name segment begins in lowercase. ethernetSettingActivity below uses the same segment
     * under "/S1InstallerApp", which is a different path.
     */
    String synchronousEthernetSettingActivity = "/SynchronousModule/ethernetSettingActivity";
    String pageFlagProvider = "/common/PageFlagProvider";
    String ethernetSynchronous2Activity = "/SynchronousModule/EthernetSynchronous2Activity";
    String ethernetSettingActivity = "/S1InstallerApp/ethernetSettingActivity";
    String blankActivity = "/UrlError/BlankActivity";
    String testWebActivity = "/WebModule/DeviceInfoWebActivity";
    /**
     * Not every entry has to be a screen: navigating to a path whose target implements IProvider
     * returns that provider instance instead of starting an activity.
     */
    String uartProviderImpl = "/monitor/uartProviderImpl";
    String ge305RepairDetailActivity = "/GE305Module/GE305RepairDetailActivity";
    String fd100DeviceErrorActivity = "/FD100Module/Fd100DeviceErrorActivity";
    String fd100GuideConfirmActivity = "/FD100Module/Fd100GuideConfirmActivity";
    String ge305RepairActivity = "/GE305Module/GE305RepairActivity";
    String fd100GuideSetActivity = "/FD100Module/Fd100GuideSetActivity";
    String fd100SettingActivity = "/FD100Module/Fd100SettingActivity";
    String mH100DetailActivity = "/MH100Module/MH100DetailActivity";
    String fd100DetailActivity = "/FD100Module/Fd100DetailActivity";
    String mh100UpgradeActivity = "/MH100Module/MH100UpgradeActivity";
    String boundDeviceAboutActivity = "/MH100Module/BoundDeviceAboutActivity";
    String mm100SpaceDetailActivity = "/MM100Module/MM100SpaceDetailActivity";
    String mm100GuideSetActivity = "/MM100Module/MM100GuideSetActivity";
    String storeMainActivity = "/WebModule/StoreMainActivity";
    String spaceWebActivity = "/WebModule/SpaceWebActivity";
    /**
     * Four segments, but the group is still only the first one, "wn100module", shared with the
     * other wn100module entries.
     */
    String wnLabActivity = "/wn100module/SETTING/LAB/WnLabActivity";
    String shellyBindWebViewActivity = "/third/ShellyBindWebViewActivity";
    String oilMaintainItemActivity = "/DgModule/OilMaintainItemActivity";
    String oilMaintainActivity = "/DgModule/OilMaintainActivity";
    String oilOperateGuideActivity = "/DgModule/OilOperateGuideActivity";
    String s1MainActivity = "/S1InstallerApp/MainActivity";
    String deviceTimeZoneSetActivity = "/common/DeviceTimeZoneSetActivity";
    String ftMainActivity = "/ft308/FTMainActivity";
    String ftSettingActivity = "/ft308/FTSettingActivity";
    String dg200DetailActivity = "/DgModule/Dg200DetailActivity";
    String dg100DetailActivity = "/DgModule/Dg100DetailActivity";
    String maxMatterNumActivity = "/app/MaxMatterNumActivity";
    String addMatterDeviceActivity = "/app/AddMatterDeviceActivity";
    String upgradeNewActivity = "/UpgradeModule/UpgradeNewActivity";
    String googleSelectPlacesActivity = "/common/GoogleSelectPlacesActivity";
    String upgradeIoTAndApActivity = "/UpgradeModule/UpgradeIotAndApActivity";
    String onlyIoTUpgradeActivity = "/UpgradeModule/OnlyIoTUpgradeActivity";
    String firmwareProvideImpl = "/UpgradeModule/FirmwareProvideImpl";
    /**
     * Here the group is "S1FirmwareUpgradeInterceptor" and the name is "provide", so this route
     * sits in its own group rather than with the S1InstallerApp entries.
     */
    String s1FirmwareUpgradeInterceptor = "/S1FirmwareUpgradeInterceptor/provide";
    String s1EnergySavingActivity = "/JTModule/S1EnergySavingActivity";
    String batteryInfoActivity = "/CommonWidget/BatteryInfoActivity";
    String newBleWifiSetUpActivity = "/SynchronousModule/NewBleWifiSetUpActivity";
    String wnMaxPowerActivity = "/wn100module/WnMaxPowerActivity";
    String net4GSetupActivity = "/CommonWidget/Net4GSetupActivity";
    String wnMasterDeviceActivity = "/wn100module/WnMasterDeviceActivity";
    String mergeSystemUpgradeActivity = "/CommonWidget/MergeSystemUpgradeActivity";
    String yj751DashActivity = "/monitor/YJ751DashActivity";
    String mr521EnergyManageActivity = "/EnergyStorageModule/MR521EnergyManageActivity";
    String mr521DetailActivity = "/EnergyStorageModule/MR521DetailActivity";
    String thirdBleWifiSetUpActivity = "/SynchronousModule/ThirdBleWifiSetUpActivity";
    String mergeConfigActivity = "/S1InstallerApp/MergeConfigActivity";
    String systemSelfTestActivity = "/S1InstallerApp/SystemSelfTestActivity";
    String bx100DetailActivity = "/DeviceModule/Bx100DetailActivity";
    /**
     * This path sits under "/Mh200Module" while bx100DetailActivity uses "/DeviceModule", so the
     * two resolve through different groups.
     */
    String bx100TestActivity = "/Mh200Module/BX100TestActivity";
    String mm100DetailActivity = "/MM100Module/MM100DetailActivity";
    String mh200DetailActivity = "/Mh200Module/Mh200DetailActivity";
    String wnDataHelperImpl = "/wn100module/WnDataHelperImpl";
    /**
     * The group is "smartDevice", not "MM100Module", even though the other MM100 entries start
     * with "/MM100Module".
     */
    String mm100DataHelperImpl = "/smartDevice/mm100module/MM100DataHelperImpl";
    String yj751DataHelperImpl = "/EnergyStorageModule/YJ751DataHelperImpl";
    String dcGeneralInfoActivity = "/JTModule/DCGeneralInfoActivity";
    /**
     * Lookup compares character for character, so callers should reference this constant rather
     * than retyping the literal.
     */
    String dcFirmwareUpgradeInterceptor = "/JTModule/DCFirmwareUpgadeInteceptor";
    String yj751LabFeatureActivity = "/EnergyStorageModule/YJ751LabFeatureActivity";
    /**
     * Same value as s1InstallerGeneralInfoActivity.
     */
    String s1GeneralInformationActivity = "/S1InstallerApp/GeneralInformationActivity";
    String dcMainActivity = "/S1InstallerApp/DcMainActivity";
    String wnPlugActivity = "/wn100module/WnPlugActivity";
    String wn100UpgradeInterceptorImpl = "/wn100module/Wn100UpgradeInterceptorImpl";
    String chatHelperProvide = "/ChatHelper/provide";
    String systemBindActivity = "/S1InstallerApp/SystemBindActivity";
    String warrantyCardActivity = "/UserModule/WarrantyCardActivity";
    String warrantyDetailActivity = "/UserModule/WarrantyDetailActivity";
    String shareDeviceActivity = "/UserModule/ShareDeviceActivity";
    /**
     * The trailing "2" makes this a separate route from shareDeviceActivity.
     */
    String shareDeviceActivity2 = "/UserModule/ShareDeviceActivity2";
    String deviceManagementActivity = "/S1InstallerApp/DeviceManagementActivity";
    String ge305DetailActivity = "/GE305Module/GE305DetailActivity";
    String mx200Activity = "/SolarEnergyModule/Mx200Activity";
    String mac305DetailActivity = "/AC305Module/AC305DetailActivity";
    String wifiModuleUpgradeActivity = "/UpgradeModule/WifiModuleUpgradeActivity";
    String forecastSetActivity = "/wn100module/WnForecastSetActivity";
    String powerHeatBindActivity = "/CommonWidget/PowerHeatBindActivity";

    String ac305InitSettingActivity = "/AC305Module/AC305InitSettingActivity";
    String heatPumpSettingsActivity = "/CommonWidget/HeatPumpSettingsActivity";
    String deviceInitializationActivity = "/SmartPanelModule/DeviceInitializationActivity";
    String areaGuideActivity = "/SmartPanelModule/AreaGuideActivity";
    String deviceSelfTestActivity = "/SmartPanelModule/DeviceSelfTestActivity";
    String wnSettingActivity = "/wn100module/WnSettingActivity";
    String wnSystemActivity = "/wn100module/WnSystemActivity";
    String wnForecastShowActivity = "/wn100module/WnForecastShowActivity";
    String wnForecastShowGuideActivity = "/wn100module/WnForecastShowGuideActivity";
    String wnFirmwareActivity = "/wn100module/WnFirmwareActivity";
    String wnSysDeviceActivity = "/wn100module/WnSysDeviceActivity";
    String wnGuideModeActivity = "/wn100module/WnGuideModeActivity";
    String wnGuidePowerActivity = "/wn100module/WnGuidePowerActivity";
    String wnDeviceTimeZoneActivity = "/wn100module/WnDeviceTimeZoneActivity";
    String wnSolarActivity = "/wn100module/WnSolarActivity";
    String wnPowerSupplySettingActivity = "/wn100module/WnPowerSupplySettingActivity";
    String wnQrCodeResetActivity = "/wn100module/WnQrCodeResetActivity";
    String wnGuideLocationActivity = "/wn100module/WnGuideLocationActivity";
    String wnGuideSelectActivity = "/wn100module/WnGuideSelectActivity";
    String wnDeviceActivity = "/wn100module/WnDeviceActivity";
    String wnNewDashboardActivity = "/wn100module/WnNewDashboardActivity";
    String wnBatteryActivity = "/wn100module/WnBatteryActivity";
    String wnForecastFeedbackActivity = "/wn100module/WnForecastFeedbackActivity";

    String wnSocketActivity = "/wn100module/WnSocketActivity";

    /**
     * Group "addShare", name "device"; a name segment need not match any class name.
     */
    String addShareDevice = "/addShare/device";

    String contactHistoryListActivity = "/UserModule/ContactHistoryListActivity";
    String newHomeEnergyActivity = "/SmartPanelModule/NewHomeEnergyActivity";
    String newSystemSelfTestActivity = "/S1InstallerApp/NewSystemSelfTestActivity";
    String userSettingsActivity = "/UserModule/SettingsActivity";
    String mr500DetailActivity = "/EnergyStorageModule/MR500DetailActivity";
    String shareDeviceReceivedActivity = "/UserModule/ShareDeviceReceivedActivity";
    String storageDetailActivity = "/EnergyStorageModule/DetailActivity";
    String automationMainActivity = "/auto/AutomationMainActivity";
    String automationLogActivity = "/auto/AutomationLogActivity";
    String yj751EnergyManageActivity = "/EnergyStorageModule/YJ751EnergyManageActivity";
    String energyManageStyleSwitchActivity = "/EnergyStorageModule/EnergyManageStyleSwitchActivity";
    /**
     * The only entry under the "/ui" group.
     */
    String spaceElectricActivity = "/ui/SpaceElectricActivity";
    String ma100DetailActivity = "/SmartPanelModule/Ma100DetailActivity";
    String automationConfigActivity = "/SmartPanelModule/AutomationConfigActivity";
    String rnDeviceDetailActivity = "/RNModule/RNDeviceDetailActivity";
    String synchronousSystemSettingActivity = "/SynchronousModule/SystemSettingActivity";
    String qrCodeResetActivity = "/common/QrCodeResetActivity";
    String netConfigProviderImpl = "/SynchronousModule/NetConfigProviderImpl";
    String initAuthorizedSdkHandlerImpl = "/app/InitAuthorizedSdkHandlerImpl";
    String needUpdateActivity = "/app/NeedUpdateActivity";
    String rnDataProviderImpl = "/RNModule/RNDataProviderImpl";
    String wpsSynchronousGuideActivity = "/SynchronousModule/WPSSynchronousGuideActivity";
    String mx200UpgradeActivity = "/SolarEnergyModule/Mx200UpgradeActivity";
    String blueToolsActivity = "/BluetoothDebugging/BlueToolsActivity";
    /**
     * LoginOutService in this package extends IProvider; a provider path like this one yields an
     * instance through navigation rather than launching a screen.
     */
    String loginOutService = "/UserModule/LoginOutService";
    String apnConfigActivity = "/CommonWidget/ApnConfigActivity";
    String powerGlowAddActivity = "/CommonWidget/PowerGlowAddActivity";
    String powerGlowSettingsActivity = "/CommonWidget/PowerGlowSettingsActivity";
    String bindEnterpriseActivity = "/S1InstallerApp/BindEnterpriseActivity";
    String s1DebugActivity = "/S1InstallerApp/DebugActivity";
    String powerHeat485AddActivity = "/CommonWidget/PowerHeat485AddActivity";
    String accountMgtActivity = "/UserModule/AccountMgtActivity";
    String installerLoginStartActivity = "/S1InstallerApp/InstallerLoginStartActivity";
    String powerHeatAddSettingsActivity = "/CommonWidget/PowerHeatAddSettingsActivity";
    String deviceNetworkDiagnosisActivity = "/UserModule/DeviceNetworkDiagnosisActivity";

    /**
     * With source retention, the compiler drops every use of this annotation, so reflection never
     * sees it. Its int fields remain ordinary compile-time constants that code can read.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface StateFlags {
        /**
         * The values run 0, 1 and 2. Nothing here stops a field carrying this annotation from
         * holding any other int.
         */
        int flagNone = 0;
        int flagOne = 1;
        int flagTwo = 2;
    }

}
