/*
 * Renders the message thread of one support ticket as chat-style rows. Each comment's creator id
 * is compared with currentUserId to place the comment on the staff side (start) or the user side
 * (end). Its text is trimmed the same way as ticket subjects, and its attachments go into a nested
 * ContactHistoryDetailFileAdapter. Tapping an attachment opens a PictureSelector preview built
 * from every URL in that comment.
 */
package com.galrador.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.common.bean.user.feedback.IssueBean;
import com.galrador.usermoudle.R;
import com.galrador.view.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.util.DateUtils2;
import app.util.MmkvStore;

import image.loader.GlideImageEngine;
import image.loader.ImageUtils;

import java.util.ArrayList;
import java.util.List;


public class ContactHistoryDetailAdapter extends BaseQuickAdapter<IssueBean.IssueComment, BaseViewHolder> {

    /**
     * Compared with each comment's creator id as a string. While it is null, no id matches, so
     * every comment renders on the staff side; set it before rows are bound.
     */
    public String currentUserId;

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }
    public ContactHistoryDetailAdapter() {
        super(R.layout.item_contact_history_detail);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void convert(@NonNull BaseViewHolder helper, IssueBean.IssueComment item) {
        ImageView iv_staff = helper.getView(R.id.iv_staff);
        TextView tv_staff_name = helper.getView(R.id.tv_staff_name);
        TextView tv_user_name = helper.getView(R.id.tv_user_name);
        CircleImageView iv_user = helper.getView(R.id.iv_user);
        LinearLayout ll_desc = helper.getView(R.id.ll_desc);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        // Lets clickable link spans in the comment text respond to taps.
        tv_desc.setMovementMethod(LinkMovementMethod.getInstance());

        String userId = item.getCreator().getId() + "";

        // Both branches set every toggled view and both gravities because rows are recycled.
        // Otherwise a row last used for the other side would keep that side's layout.
        if (!StringUtils.equals(this.currentUserId, userId)) {
            iv_staff.setVisibility(View.VISIBLE);
            tv_staff_name.setVisibility(View.VISIBLE);
            iv_user.setVisibility(View.GONE);
            tv_user_name.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) ll_desc.getLayoutParams()).gravity = Gravity.START;
            tv_time.setGravity(Gravity.START);
        } else {
            iv_staff.setVisibility(View.GONE);
            tv_staff_name.setVisibility(View.GONE);
            iv_user.setVisibility(View.VISIBLE);
            tv_user_name.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) ll_desc.getLayoutParams()).gravity = Gravity.END;
            tv_time.setGravity(Gravity.END);
        }

        String content = item.getContent();
        // Same trimming as the ticket list: everything from the first Markdown image marker is
        // cut, and each "\n\n" pair is removed.
        if (content.contains("![")) {
            content = content.substring(0, content.indexOf("!["));
        }
        tv_desc.setText((content.replace("\n\n", "")));

        helper.setText(R.id.tv_time, DateUtils2.convertUtcToLocalDateString(item.getCreatedAt()));

        // The name and photo come from MmkvStore, not from the comment, so every user-side row
        // shows the signed-in profile. They are also set on staff rows, where those views are
        // hidden. An empty stored photo value falls back to the default avatar.
        String photoUrl = MmkvStore.getInstance().getString("profile_photo_bytes");
        tv_user_name.setText(MmkvStore.getInstance().getString("name"));

        if (TextUtils.isEmpty(photoUrl)) {
            iv_user.setImageResource(R.drawable.icon_avator);
        } else
            Glide.with(getContext()).applyDefaultRequestOptions(ImageUtils.getRequestOptions()).load(photoUrl).into(iv_user);

        RecyclerView rv = helper.getView(R.id.rv);
        List<IssueBean.Images> imageList = item.getImages();
        if (imageList == null || imageList.isEmpty()) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            // A recycled row keeps its nested adapter, so that adapter's data is cleared and
            // refilled instead of a new adapter being made on each bind.
            if (rv.getAdapter() == null) {
                ContactHistoryDetailFileAdapter adapter = new ContactHistoryDetailFileAdapter();
                adapter.addData(imageList);
                rv.setAdapter(adapter);
            } else {
                ((ContactHistoryDetailFileAdapter) rv.getAdapter()).getData().clear();
                ((ContactHistoryDetailFileAdapter) rv.getAdapter()).addData(imageList);
            }
            ((ContactHistoryDetailFileAdapter) rv.getAdapter()).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (!imageList.isEmpty()) {
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (IssueBean.Images i : imageList) {
                            String path = i.getUrl();
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(path);
                            selectList.add(localMedia);
                        }
                        // Only the first path decides the mode. If it ends in ".file", that one
                        // item opens as a video and the tapped position is ignored; otherwise all
                        // images are previewed, starting at the tapped one.
                        if (selectList.get(0).getPath().endsWith(".file")) {
                            PictureSelector.create(ActivityUtils.getTopActivity())
                                    .themeStyle(com.luck.picture.lib.R.style.picture_default_style)
                                    .isPreviewVideo(true)
                                    .externalPictureVideo(selectList.get(0).getPath());
                        } else {
                            PictureSelector.create(ActivityUtils.getTopActivity())
                                    .themeStyle(com.luck.picture.lib.R.style.picture_default_style)
                                    .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                                    .imageEngine(GlideImageEngine.getDefaultInstance())
                                    .openExternalPreview(position, selectList);
                        }
                    }
                }
            });
        }
    }
}
