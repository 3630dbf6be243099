/*
 * Binds support-ticket summaries (IssueBean) into data-bound list rows. For each ticket, convert
 * trims the subject at the first Markdown image marker and removes blank-line pairs. It then
 * replaces the raw status code with a localized label before handing the bean to the layout
 * binding.
 */
package com.galrador.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.galrador.common.bean.user.feedback.IssueBean;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.ItemContactHistoryBinding;

import androidx.annotation.NonNull;

public class ContactHistoryAdapter extends BaseQuickAdapter<IssueBean, BaseDataBindingHolder<ItemContactHistoryBinding>> {

    public String newStatus = "new";
    public String openStatus = "open";
    public String closedStatus = "closed";

    public ContactHistoryAdapter() {
        super(R.layout.item_contact_history);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemContactHistoryBinding> holder, IssueBean item) {
        if (item == null) return;
        ItemContactHistoryBinding itemBinding = holder.getDataBinding();
        if (itemBinding != null) {
            String subject = item.getSubject();
            // Text from the first "![" (the start of a Markdown image) onward is dropped. For
            // example, "Screen cracked\n\n![a](x.png)" becomes "Screen cracked" once the next step
            // removes the "\n\n".
            if (subject.contains("![")) {
                subject = subject.substring(0, subject.indexOf("!["));
            }
            subject = subject.replace("\n\n", "");
            itemBinding.tvSubject.setText(subject);

            // The label is written back into the bean, so a later bind of the same bean compares
            // the label and not the code. A null status is shown as processing, and any other code
            // passes through unchanged.
            if (item.getStatus() != null) {
                if (item.getStatus().equals(newStatus)) {
                    item.setStatus(StringUtils.getString(R.string.device_user_support_created));
                } else if (item.getStatus().equals(openStatus)) {
                    item.setStatus(StringUtils.getString(R.string.device_user_support_processing));
                } else if (item.getStatus().equals(closedStatus)) {
                    item.setStatus(StringUtils.getString(R.string.device_user_support_closed));
                }
            } else {
                item.setStatus(StringUtils.getString(R.string.device_user_support_processing));
            }
            itemBinding.setItem(item);
            itemBinding.executePendingBindings();
        }
    }
}
