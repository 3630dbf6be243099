/*
 * Builds a settings list out of headers, spacers, setting rows and an unlink button, each appended
 * in call order, with every builder method returning the layout so calls can be chained. Setting
 * rows are keyed by their title string resource ID: addItem inflates a row, registers it and its
 * bean in two parallel SparseArrays, then hands off to bindItem, which fills the row's views from
 * the bean and wires the bean's listener. Callers can later look up a row or bean by that ID,
 * change the bean and call bindItem again to refresh the row.
 */
package com.galrador.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.galrador.common.R;
import com.galrador.common.bean.device.common.setting.SettingItemBean;

import app.util.DensityUtils;

import ble.UnlinkListener;

import app.base.BaseApplication;

public class DeviceSettingListLayout extends LinearLayout {

    public final Context context;
    public final SparseArray<SettingItemBean> settingItems; // 将item以ID为key保存起来
    public final SparseArray<View> itemViews; // 维护外界获取item对象
    /**
     * Shared by every header and setting row; getParams creates it on first use, so all those
     * views get match-parent width and wrap-content height from this one instance.
     */
    public LayoutParams params;

    public DeviceSettingListLayout(Context context) {
        this(context, null);
    }

    public DeviceSettingListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceSettingListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        settingItems = new SparseArray<>();
        itemViews = new SparseArray<>();
    }

    private LayoutParams getParams() {
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        return params;
    }

    /**
     * Adds the view with whatever layout params it already carries, unlike addHeader and addItem,
     * which pass the shared params.
     */
    public DeviceSettingListLayout appendView(View view){
        addView(view);
        return this;
    }
    /**
     * 添加表头
     *
     * @param headerString 表头文字
     */
    public DeviceSettingListLayout addHeader(String headerString) {
        // Each header gets its own 12 dp gap before it, converted to pixels here, so two headers
        // in a row give two gaps.
        addSpace(DensityUtils.dp2px(BaseApplication.getAppContext(), 12.0F));
        @SuppressLint("InflateParams")//ViewGroup has same padding
        View header = LayoutInflater.from(context).inflate(R.layout.device_item_head_layout, null);
        TextView tv = header.findViewById(R.id.tv_device_setting_head_item);
        tv.setText(headerString);
        addView(header, getParams());
        return this;
    }

    /**
     * 添加Item
     *
     * @param item 决定布局和操作属性的bean
     */
    public DeviceSettingListLayout addItem(SettingItemBean item) {
        if (item == null) {
            throw new IllegalArgumentException("item为空");
        }
        // The title string ID is the row's key, so a second bean with the same title ID is
        // rejected even if its other fields differ.
        if (itemViews.get(item.getTitleStrId()) != null) {
            throw new IllegalArgumentException("此Item项已存在，请不要重复添加");
        }
        @SuppressLint("InflateParams")//ViewGroup has same padding
        View itemView = LayoutInflater.from(context).inflate(R.layout.device_item_view_setting_layout, null);

        // The view must be in itemViews before bindItem runs, because bindItem finds the row
        // through getItemView and throws if it is missing.
        addView(itemView, getParams());
        itemViews.put(item.getTitleStrId(), itemView);
        settingItems.put(item.getTitleStrId(), item);

        bindItem(item);
        return this;
    }

    /**
     * 简单的增加一个Space
     *
     * @param spaceHeight 间隙高度
     */
    public DeviceSettingListLayout addSpace(int spaceHeight) {
        View view = new Space(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spaceHeight));
        addView(view);
        return this;
    }

    /**
     * 添加解绑Button
     *
     * @param clickListener 点击监听
     */
    public DeviceSettingListLayout addUnlinkButton(UnlinkListener clickListener) {
        @SuppressLint("InflateParams")//ViewGroup has same padding
        View unlinkBtnContainer = LayoutInflater.from(context).inflate(R.layout.device_item_unlink_layout, null);
        TextView btn = unlinkBtnContainer.findViewById(R.id.tv_device_setting_unlink);
        // Each tap calls onUnlink on the given listener; this row carries no bean and is not put
        // in itemViews, so it cannot be looked up by ID.
        btn.setOnClickListener(v -> clickListener.onUnlink());
        return appendView(unlinkBtnContainer);
    }

    /**
     * 获取设置项bean
     *
     * @param titleStrId titile sting resource id，这个ID充当着唯一标识
     * @return 对应的 setItemBean
     */
    public SettingItemBean getSettingItem(@StringRes int titleStrId) {
        // Returns null for an ID that was never passed through addItem.
        return settingItems.get(titleStrId);
    }

    public View getItemViewById(@StringRes int titleStrId) {
        return itemViews.get(titleStrId);
    }

    public View getItemView(SettingItemBean bean) {
        return getItemViewById(bean.getTitleStrId());
    }

    /**
     * 给每个插入的Item设置内容和监听
     *
     * @param item 设置项的bean
     */
    public DeviceSettingListLayout bindItem(SettingItemBean item) {
        // Can be called again after the bean changes to refresh a row that was already added; each
        // call reapplies the visibilities and listeners from the bean's current fields.
        if (item == null) {
            throw new NullPointerException("Item为空");
        }

        View itemView = getItemView(item);
        if (itemView == null) {
            throw new IllegalArgumentException("尚未添加此Item, 请先通过addItem方法添加");
        }

        TextView tvTitle = itemView.findViewById(R.id.tv_device_setting_title);
        TextView tvContent = itemView.findViewById(R.id.tv_device_setting_content);
        ImageView ivTip = itemView.findViewById(R.id.iv_device_setting_tip);
        ImageView ivTipPoint = itemView.findViewById(R.id.iv_device_setting_update_point);
        ImageView ivRight = itemView.findViewById(R.id.iv_device_setting_next);
        CheckBox cbSwitch = itemView.findViewById(R.id.cb_device_setting_switch);

        tvTitle.setText(item.getTitleStrId());
        //隐藏内容
        tvContent.setVisibility((TextUtils.isEmpty(item.getContentStr())) ? GONE : VISIBLE);
        // Text is written only when non-empty, so rebinding with empty content hides the old text
        // rather than clearing it.
        if (!TextUtils.isEmpty(item.getContentStr())) {
            tvContent.setText(item.getContentStr());
        }

        //显示icon 后点击
        ivTip.setVisibility((item.getIconTipsResId() == 0) ? GONE : VISIBLE);
        // A resource ID of 0 means no tip icon. The click handler reads the bean's listener at tap
        // time, so a listener set after binding is still reached.
        if (item.getIconTipsResId() != 0) {
            ivTip.setImageResource(item.getIconTipsResId());
            ivTip.setOnClickListener(v -> {
                if(item.getListener() != null){
                    item.getListener().onTipClick(item);
                }
            });
        }

        //显示提示点
        ivTipPoint.setVisibility(item.hasTipPoint ? VISIBLE : GONE);
        //显示右箭头
        ivRight.setVisibility(item.hasToRight ? VISIBLE : GONE);
        //显示开关
        cbSwitch.setVisibility(item.switchButton ? VISIBLE : GONE);
        if (item.switchButton) {
            // The saved state is applied before this bind's change listener is attached, so on a
            // first bind, restoring it reports nothing to the bean's listener.
            cbSwitch.setChecked(item.switchChecked);
            cbSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(item.getListener() != null){
                    item.getListener().onSwitchChanged(item,isChecked);
                }
            });
        }

        // Unlike the tip and switch handlers, the row click is attached only if a listener exists
        // at bind time; adding one later needs another bindItem call. The layout itself is passed
        // to onItemClick along with the bean.
        if (item.getListener() != null)
            itemView.setOnClickListener(v -> item.getListener().onItemClick(DeviceSettingListLayout.this,item));

        return this;
    }



}
