/*
 * Shows one warranty record, passed in the launching Intent as a serializable `ForAppResponse`
 * under the key "data". `initView` reads that extra and hands it to `bindWarranty`, which fills
 * the device icon, name, serial, purchase channel, purchase time and an order-number or region
 * row. It also hands it to `bindOrderProofs`, which lists proof pictures horizontally and opens a
 * full-screen preview on tap. Rows whose value is empty are hidden. Page start and end are tracked
 * in `onResume` and `onPause`, and back clicks are tracked from both the title bar and the system
 * back.
 */
package com.galrador.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.DeviceIconMapper
import app.util.DateUtils3
import app.util.RegionUtils
import app.util.XlogLogger
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galrador.adapter.PictureAdapter
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.ForAppResponse
import com.galrador.ui.viewmodel.WarrantyCardViewModule
import com.galrador.usermoudle.databinding.MineWarrantyDetailActivityBinding
import com.galrador.utils.WarrantyUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.R
import com.luck.picture.lib.entity.LocalMedia
import image.loader.GlideImageEngine
import image.loader.ImageUtils
import java.text.SimpleDateFormat

@Route(path = "/UserModule/WarrantyDetailActivity")
@SuppressLint("SimpleDateFormat")
class WarrantyDetailActivity : BaseLifeActivity<MineWarrantyDetailActivityBinding, WarrantyCardViewModule>() {
    /**
     * Created on first use, which happens when the purchase time is formatted, and then reused for
     * the rest of the activity's life.
     */
    private val resultDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(DateUtils3.getDatePattern(1))
    }

    companion object {
        @JvmStatic
        fun start(context: Context, data: ForAppResponse) {
            val intent = Intent(context, WarrantyDetailActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    /**
     * Sends a "click" action on the "my_warranty_card_detail" page, carrying the button name as
     * `button_name`.
     */
    private fun trackClick(buttonName: String) {
        val properties = hashMapOf<String, String>()
        properties["button_name"] = buttonName
        com.galrador.common.tracking.EFEventTrackManager
            .getInstance()
            .track(
            "my_warranty_card_detail",
            "click",
            properties
            )
    }

    /**
     * The `adapter` and `view` parameters are ignored. The preview opens at index `i` over the
     * whole `pictureAdapter.data` list, so `i` must be a position in that list.
     */
    private fun onPictureClick(
        pictureAdapter: PictureAdapter,
        activity: WarrantyDetailActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        val localMediaList = pictureAdapter.data
        PictureSelector.create(activity)
            .themeStyle(R.style.picture_default_style)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .imageEngine(GlideImageEngine.getDefaultInstance()).openExternalPreview(
                i,
                localMediaList
            )

    }


    override fun initView() {
        setContentView(binding.root)
        // Calling `finish()` here does not go through `onBackPressed`, so a title-bar back is
        // tracked once, not twice.
        binding.titleBar.showBackIcon().setTitle(com.galrador.usermoudle.R.string.warranty_card_detail_pagetitle).setOnBackClickListener {
            // 导航栏返回按钮点击触发的
            trackClick("back")
            this.finish();
        }

        val serializableExtra = intent.getSerializableExtra("data");
        // If the extra is missing or has another type, only a debug log is written and every view
        // keeps its layout defaults.
        if (serializableExtra is ForAppResponse) {
            val response = serializableExtra;
            bindWarranty(response);
            bindOrderProofs(response);
        } else {
            XlogLogger.debugTagged(
                TAG,
                "initData invalid data: $serializableExtra",
            )
        }
    }

    /**
     * Gesture and hardware back are tracked with the same "back" name as the title-bar button.
     */
    override fun onBackPressed() {
        // 系统手势或物理返回键返回
        trackClick("back")
        super.onBackPressed()
    }

    /**
     * Pairs with the page-start call in `onResume`, so each visible period is measured separately.
     */
    override fun onPause() {
        super.onPause()
        com.galrador.common.tracking.EFEventTrackManager.getInstance().trackPageEnd("my_warranty_card_detail")
    }

    override fun onResume() {
        super.onResume()
        com.galrador.common.tracking.EFEventTrackManager.getInstance().trackPageStart("my_warranty_card_detail", null)
    }

    override fun createBinding(): MineWarrantyDetailActivityBinding {
        return MineWarrantyDetailActivityBinding.inflate(layoutInflater)
    }
    /**
     * @berief 绑定质保信息至相关控件
     * @param order 需要展示的质保信息
     * */
    fun bindWarranty(order: ForAppResponse) {
        // The icon is chosen from the product type, model and serial. Glide shows the
        // unknown-device drawable while loading, on error, and when the source is null.
        val iconRes = DeviceIconMapper.getDeviceSelectIcon(
            order.productType, order.model,
            order.sn
        )
        Glide.with(this)
            .applyDefaultRequestOptions(ImageUtils.getRequestOptions())
            .load(iconRes)
            .error(com.galrador.usermoudle.R.drawable.ic_device_select_unknow)
            .placeholder(com.galrador.usermoudle.R.drawable.ic_device_select_unknow)
            .fallback(com.galrador.usermoudle.R.drawable.ic_device_select_unknow)
            .into(binding.image)

        val formatter = WarrantyUtils.WarrantyFormatter
        formatter.formatProductName(order, this, binding.tvName)
        formatter.parseDeviceSn(order, this, binding.tvSN)

        // Only `ifOther == true` selects `specify`; false or null selects `buyWay`. An empty value
        // in the chosen field hides the whole channel row. For example, with `ifOther` true and
        // `specify` "", the row is hidden even if `buyWay` has text.
        if (order.ifOther == true) {
            if (!TextUtils.isEmpty(order.specify)) {
                binding.tvWay.text = order.specify
            } else {
                binding.clWay.visibility = View.GONE
            }
        } else {
            if (!TextUtils.isEmpty(order.buyWay)) {
                binding.tvWay.text = order.buyWay
            } else {
                binding.clWay.visibility = View.GONE
            }
        }
        // The raw purchase time is converted for display by the shared formatter using
        // `resultDateFormat`.
        if (!TextUtils.isEmpty(order.buyTime)) {
            binding.tvTime.text = formatter.formatBuyTime(this.resultDateFormat, order.buyTime)
        } else {
            binding.clTime.visibility = View.GONE
        }

        // The same row serves two purposes: in mainland China it is labelled as the order number
        // and shows `orderNumber`; elsewhere it is labelled as country and shows `region`. If the
        // chosen value is empty, the row is hidden.
        if (RegionUtils.isMainlandChina()) {
            if (!TextUtils.isEmpty(order.orderNumber)) {
                binding.tvCountry.text = StringUtils.getString(com.galrador.usermoudle.R.string.warranty_order_number)
                binding.tvRegion.text = order.orderNumber
            } else {
                binding.clCountry.visibility = View.GONE
            }
        } else {
            if (!TextUtils.isEmpty(order.region)) {
                binding.tvCountry.text = StringUtils.getString(com.galrador.usermoudle.R.string.me_profile_country)
                binding.tvRegion.text = order.region
            } else {
                binding.clCountry.visibility = View.GONE
            }
        }
    }
    /**
     * @berief 绑定质保照片
     * @param order 需要展示的质保信息
     * */
    fun bindOrderProofs(order: ForAppResponse) {
        // The background and the list are hidden together, so no empty frame is left on screen.
        if (order.orderProofUrls.isNullOrEmpty()) {
            binding.bgPicture.visibility = View.GONE
            binding.rvPicture.visibility = View.GONE
        } else {
            val pictureAdapter = PictureAdapter()
            pictureAdapter.setHideDelete(true)

            val localMediaList = mutableListOf<LocalMedia?>()

            // Null URLs are skipped. Each remaining URL becomes a `LocalMedia` whose path is the
            // URL, marked as neither cut nor compressed.
            order.orderProofUrls?.forEach {
                if (it != null) {
                    val localMedia = LocalMedia().apply {
                        isCut = false
                        isCompressed = false
                        path = it
                    }
                    localMediaList.add(localMedia)
                }
            }

            // If every URL was null, the list stays empty, so the section is hidden and the method
            // returns before an adapter is attached.
            if (localMediaList.isEmpty()) {
                binding.bgPicture.visibility = View.GONE
                binding.rvPicture.visibility = View.GONE
                return
            }

            // Data is filled in before the adapter is attached, so the `RecyclerView` reads the
            // full list when it first lays out.
            pictureAdapter.data.addAll(localMediaList)
            binding.rvPicture.adapter = pictureAdapter
            binding.rvPicture.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // The tapped position `i` is passed on as the preview's start index into the same
            // adapter data.
            pictureAdapter.setOnItemClickListener { adapter, view, i ->
                // 预览图片
                onPictureClick(pictureAdapter, this, adapter, view, i)
            }
        }
    }
}
