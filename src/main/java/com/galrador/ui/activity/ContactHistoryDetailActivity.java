/*
 * Shows the message thread of one support issue passed in the intent. The issue id goes to the
 * view model's loadIssueDetail, and each published issue with a non-empty comment list replaces
 * the adapter's rows. The issue's creator is given to the adapter as the current user, and the
 * contact-support button is hidden for issues whose status is "closed". Page start, page end and
 * button taps are reported to EFEventTrackManager under "feedback_history_detail".
 */
package com.galrador.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.util.LanguageUtils;
import app.util.SafeClickListener;
import app.util.XlogLogger;

import com.galrador.adapter.ContactHistoryDetailAdapter;
import com.galrador.base.BaseLifeActivity;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.user.feedback.IssueBean;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.ui.viewmodel.ContactHistoryDetailViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.MineContactHistoryDetailActivityBinding;

import java.util.HashMap;
import java.util.Map;

public class ContactHistoryDetailActivity extends BaseLifeActivity<MineContactHistoryDetailActivityBinding, ContactHistoryDetailViewModel> {

    public IssueBean issueBean;
    public ContactHistoryDetailAdapter adapter;

    public static void launch(Context context, IssueBean contactHistoryBean) {
        Intent intent = new Intent(context, ContactHistoryDetailActivity.class);
        // The key "feedBackListBean" must match the getSerializableExtra call in initPrepare, so
        // IssueBean travels as a Serializable.
        intent.putExtra("feedBackListBean", contactHistoryBean);
        context.startActivity(intent);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        observeIssue();
        if (issueBean != null) {
            // onResume also requests the detail, so the thread is fetched again each time the page
            // returns to the foreground.
            viewModel.loadIssueDetail(issueBean.getId() + "");
        }
    }

    @Override
    public MineContactHistoryDetailActivityBinding createBinding() {
        return MineContactHistoryDetailActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initPrepare() {
        super.initPrepare();
        // Built whether or not the issue is present, so the issue observer always has an adapter
        // to fill.
        adapter = new ContactHistoryDetailAdapter();
        issueBean = (IssueBean) getIntent().getSerializableExtra("feedBackListBean");
        if (issueBean == null) {
            // Only logged; initView and both load calls then skip the issue-dependent work.
            XlogLogger.errorTagged(tag, "initPrepare issueBean null");
        }
    }

    @Override
    public void initView() {
        if (issueBean != null) {
            // The creator's numeric id, turned into a string, is passed to the adapter as the
            // current user id.
            adapter.setCurrentUserId(issueBean.getCreator().getId() + "");
            binding.recyclerView.setAdapter(adapter);

            LanguageUtils.getLocaleCode();
            // Closed issues get no contact-support entry; every other status shows it.
            if (issueBean.getStatus().equals("closed")) {
                binding.textView.setVisibility(View.GONE);
            } else {
                binding.textView.setVisibility(View.VISIBLE);
            }
        }
        initSupportButton();
    }


    private void initSupportButton() {

        binding.toolbar.showTitleRes(R.string.device_user_support_feedback)
                .showBackIcon().setOnLeftIconClickListener(this::onBackClicked);

        binding.textView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                // The tap is tracked before live chat opens with two empty arguments.
                trackEvent("contact_customer_support");
                ARouterJumpHelper.toLiveChat("", "");
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        EFEventTrackManager.getInstance().trackPageEnd("feedback_history_detail");
    }


    @Override
    public void onResume() {
        super.onResume();
        EFEventTrackManager.getInstance().trackPageStart("feedback_history_detail", null);
        if (issueBean != null) {
            viewModel.loadIssueDetail(issueBean.getId() + "");
        }
    }

    private void observeIssue() {
        viewModel.issueDetail.observe(this, new Observer<IssueBean>() {
            @Override
            public void onChanged(IssueBean issue) {
                boolean hasData = !(issue == null);
                // A null issue or an empty comment list leaves the current rows in place;
                // otherwise the rows are cleared and then refilled, so repeated loads from
                // onResume don't stack copies.
                if (hasData && !issue.getComments().isEmpty()) {
                    adapter.getData().clear();
                    adapter.addData(issue.getComments());
                }
            }
        });
    }

    private void onBackClicked(View view) {
        trackEvent( "back");
        finish();
    }

    private void trackEvent(@Nullable String buttonName) {
        Map<String, Object> params = new HashMap<>();
        // The name may be null; it is stored as is under "button_name".
        params.put("button_name", buttonName);
        EFEventTrackManager.getInstance().trackEvent("feedback_history_detail", params);
    }
}
