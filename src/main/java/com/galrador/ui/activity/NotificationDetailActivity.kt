/*
 * Loads one list of notifications from the message API, filtered by the type passed in the extras.
 * The request runs on the I/O scheduler and is tied to this activity's lifecycle through RxLife.
 * Its result replaces the data of a quick adapter whose rows show each item's title and message.
 */
package com.galrador.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.BaseResponseObserver
import app.matter.ApiService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.base.http.BaseResponse
import com.galrador.bean.DeviceNotifiMessageBean
import com.galrador.usermoudle.R
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The notifications of one kind (NotificationActivity's system entry, type 1, or activity entry,
 * type 2): title and text of each, newest page first.
 */
class NotificationDetailActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_TYPE = "message_type"
        const val EXTRA_TITLE = "title"
        /**
         * Only the first page is requested, at most 20 items; nothing loads further pages.
         */
        const val PAGE_SIZE = 20

        @JvmStatic
        fun start(context: Context, type: Int, title: String) {
            context.startActivity(
                Intent(context, NotificationDetailActivity::class.java)
                    .putExtra(EXTRA_TYPE, type)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }

    private val adapter = object :
        BaseQuickAdapter<DeviceNotifiMessageBean.Content, BaseViewHolder>(R.layout.user_item_notification_detail) {
        // Each row binds the item's title and message text.
        override fun convert(holder: BaseViewHolder, item: DeviceNotifiMessageBean.Content) {
            holder.setText(R.id.tvNotificationTitle, item.title)
            holder.setText(R.id.tvNotificationMessage, item.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_notification_detail)
        val titleView = findViewById<TextView>(R.id.tvNotificationDetailTitle)
        titleView.text = intent.getStringExtra(EXTRA_TITLE)
        // The title bar text also works as the back control.
        titleView.setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rvNotificationDetail)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // A missing type extra falls back to 1, the system notifications.
        loadMessages(intent.getIntExtra(EXTRA_TYPE, 1))
    }

    private fun loadMessages(type: Int) {
        // Page 1, size PAGE_SIZE: the request runs on the I/O scheduler, results come back on the
        // main thread, and RxLife binds the subscription to this activity.
        ApiService.getInstance().getTypeMessages(type, 1, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<DeviceNotifiMessageBean>() {
                override fun onSuccess(response: BaseResponse<DeviceNotifiMessageBean>?) {
                    super.onSuccess(response)
                    // Only a successful answer with data replaces the list; any other answer
                    // leaves what was shown, an empty list on first load.
                    if (response != null && response.isSuccess && response.data != null) {
                        adapter.setList(response.data.content)
                    }
                }
            })
    }
}
