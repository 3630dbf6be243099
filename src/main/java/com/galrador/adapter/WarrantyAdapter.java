/*
 * Backs the warranty screen, a list that mixes registered products, bound devices, tips, a footer
 * and an activity entrance. convert switches on the item type and casts to the matching bean only
 * after an instanceof check. Tip and footer rows get no binding and show their layouts as
 * inflated. The entrance row may get a one-time guide overlay, whose dismissal is recorded on the
 * bean and in MmkvStore under the current user id.
 */
package com.galrador.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.bean.ActivityEntranceBean;
import com.galrador.bean.DeviceInfoResponse;
import com.galrador.bean.ForAppResponse;
import com.galrador.common.utils.UserPrefs;
import com.galrador.common.view.guide.Guide;
import com.galrador.common.view.guide.GuideBuilder;
import com.galrador.common.view.guide.ScreenUtils;
import com.galrador.usermoudle.R;
import com.galrador.utils.WarrantyUtils;

import app.util.DateUtils3;
import app.util.MmkvStore;
import app.util.SafeClickListener;
import app.util.XlogLogger;

import app.device.DeviceIconUtils;

import component.WarrantyGuideComponent;

import image.loader.ImageUtils;

import app.util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class WarrantyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final String TAG = WarrantyAdapter.class.getSimpleName();
    public static String getTag() {
        return TAG;
    }

    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtils3.getDatePattern(1));
    /**
     * Item-type codes. Each is mapped to its layout in the constructor and must match what the
     * beans return from getItemType.
     */
    public static final class ItemType {
        public static final int REGISTERED = 0;
        public static final int FOOTER = 1;
        public static final int TIPS = 2;
        public static final int DEVICE = 3;
        public static final int ACTIVITY_ENTRANCE = 4;
    }

    public WarrantyAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(ItemType.REGISTERED, R.layout.mine_warranty_recycler_item_registeder);
        addItemType(ItemType.FOOTER, R.layout.mine_warranty_recycler_footer_add);
        addItemType(ItemType.TIPS, R.layout.mine_warranty_recycler_tips);
        addItemType(ItemType.DEVICE, R.layout.mine_warranty_recycler_item_device);
        addItemType(ItemType.ACTIVITY_ENTRANCE, R.layout.mine_warranty_recycler_activity_entrance);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case ItemType.REGISTERED:
                // If the bean for this type is not a ForAppResponse, the row keeps whatever it
                // last showed or was inflated with.
                if (item instanceof ForAppResponse) {
                    ForAppResponse deviceInfoResponse = (ForAppResponse)item;
                    TextView textView = helper.getView(R.id.tvDeviceName);
                    WarrantyUtils.formatProductName(deviceInfoResponse,getContext(),textView);
                    TextView shadipai = helper.getView(R.id.tvDeviceSN);

                    WarrantyUtils.parseDeviceSn(deviceInfoResponse,getContext(),shadipai);
                    // The purchase line is written only when a buy time exists: the localized
                    // label, a full-width colon, then the time formatted with dateFormat.
                    if (!TextUtils.isEmpty(deviceInfoResponse.getBuyTime())){
                        helper.setText(R.id.tvPurchaseDay,getContext().getString(R.string.warranty_purchase_date)+"："+
                                WarrantyUtils.formatBuyTime(dateFormat, deviceInfoResponse.getBuyTime()));
                    }


                    // The icon resource is chosen from the serial, product type and model. The
                    // unknown-device drawable shows while loading and if the load fails.
                    int deviceImageId = DeviceIconUtils.getDeviceIconRes(deviceInfoResponse.getSn(),deviceInfoResponse.getProductType(),
                            deviceInfoResponse.getModel());
                    Glide.with(getContext()).applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                            .load(deviceImageId).error(R.drawable.ic_device_select_unknow)
                            .placeholder(R.drawable.ic_device_select_unknow)
                            .fallback(R.drawable.ic_device_select_unknow).
                            into(((ImageView)helper.getView(R.id.ivDeviceIcon)));

                }
            break;
            case ItemType.DEVICE:
                if (item instanceof DeviceInfoResponse) {
                    DeviceInfoResponse deviceInfo = (DeviceInfoResponse) item;
                    helper.setText(R.id.tvDeviceSN, "SN:" + deviceInfo.getSn());
                    // A null or empty device name falls back to the SKU name.
                    if (!TextUtils.isEmpty(deviceInfo.getDeviceName())) {
                        helper.setText(R.id.tvDeviceName, deviceInfo.getDeviceName());
                    } else {
                        helper.setText(R.id.tvDeviceName, deviceInfo.getProductSkuName());
                    }
                    int deviceImageId = DeviceIconUtils.getDeviceIconRes(deviceInfo.getSn(),deviceInfo.getProductType(),
                            deviceInfo.getModel());
                    Glide.with(getContext()).applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                            .load(deviceImageId).error(R.drawable.ic_device_select_unknow)
                            .placeholder(R.drawable.ic_device_select_unknow)
                            .fallback(R.drawable.ic_device_select_unknow).
                            into(((ImageView)helper.getView(R.id.ivDeviceIcon)));
                }
                break;
            case ItemType.ACTIVITY_ENTRANCE:
                if (item instanceof ActivityEntranceBean) {
                    ActivityEntranceBean bean = (ActivityEntranceBean) item;
                    TextView tvEntrance = helper.getView(R.id.tvWarrantyActivityEntrance);
                    
                    // 显示新手引导（仅在需要时）
                    showActivityEntranceGuide( bean,tvEntrance);
                }
                break;
        }
    }
    /**
     * Sums each character's width rounded up, so the total can exceed the whole-string width. For
     * example, widths 3.2 and 4.5 give 4 + 5 = 9 rather than 8. Null or empty text yields 0.
     */
    public final int measureTextWidth(Paint paint, String text) {
        int textWidth = 0;
        if (!TextUtils.isEmpty(text)) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                textWidth += (int) Math.ceil(widths[j]);
            }
        }
        return textWidth;
    }
    
    
    /**
     * The adapter's context must be an Activity, or the cast throws ClassCastException.
     */
    public final void showGuide(Guide guideHelper) {
        guideHelper.show((Activity) getContext());
    }
    
    /**
     * 显示保修Activity入口新手引导
     */
    public final void showActivityEntranceGuide(ActivityEntranceBean bean,View tvEntrance) {
        // 如果不需要显示引导，直接返回
        if (!bean.isShowGuide()) {
            return;
        }
        
        // 构建引导张贴层
        GuideBuilder guideBuilder = new GuideBuilder();
        // Targets the entrance view with a 12 dp corner radius. Auto-dismiss is off, so only the
        // click handler below closes the guide.
        guideBuilder.setTargetView(tvEntrance)
                .setAlpha(0)
                .setCornerRadius(DensityUtils.dp2px(getContext(), 12f))
                .setAutoDismiss(false); // 不自动隐藏
        
        // 使用自定义的引导张贴层
        WarrantyGuideComponent componentHolder = new WarrantyGuideComponent();
        guideBuilder.addComponent(componentHolder);
        
        // 保存引导助手的引用
        Guide guideHelper = guideBuilder.createGuide();
        
        // 设置点击监听器
        componentHolder.setOnClick(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                // Dismisses the guide, then clears the flag on the bean so rebinding the row skips
                // the guide. It also stores false under the user-specific key, so the dismissal
                // lasts beyond this list.
                if (guideHelper != null) {
                    guideHelper.dismiss();
                    XlogLogger.debugTagged(TAG, "showActivityEntranceGuide click");
                }
                // 标记新手引导已显示
                bean.setShowGuide(false);
                // 保存到缓存
                MmkvStore.getInstance().putValue(UserPrefs.INSTANCE.getUserId()+"_warranty_activity_entrance_show", Boolean.FALSE);
            }
        });
        
        // 延迟 200ms 显示引导
        tvEntrance.postDelayed(() -> {
            // Runs on the main thread at least 200 ms after this bind, through the entrance view's
            // message queue, so the guide appears after convert has returned rather than during
            // it.
            showGuide(guideHelper);
        }, 200);
    }

    /**
     * Sets the component's horizontal offset to the entrance view's screen x, plus half the button
     * label width measured at 16 dp, minus 10 dp. Example at 3x density: x = 100 px and a label
     * width of 90 px give 100 + 45 − 30 = 115 px. The view must be attached and laid out for
     * getLocationOnScreen to report its final position.
     */
    public final void adjustGuideOffset(View view, WarrantyGuideComponent componentHolder) {
        TextView tvEntrance = view.findViewById(R.id.tvWarrantyActivityEntrance);
        // 获取 TextView 的屏幕位置
        int[] anchorLocation = new int[2];
        tvEntrance.getLocationOnScreen(anchorLocation);
        float fontSize = 16;
        int targetX = anchorLocation[0];

        // 计算左右偏移量：按钮文字宽度的一半减去 10dp
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtils.dp2px(getContext(), fontSize));
        int birthdayTextWidth = measureTextWidth(paint, StringUtils.getString(R.string.warranty_registered_offer_text_button));
        float div = targetX + birthdayTextWidth /2f
                 - ScreenUtils.dp2px(getContext(), 10f);

        componentHolder.setOffsetX(div);
    }
}
