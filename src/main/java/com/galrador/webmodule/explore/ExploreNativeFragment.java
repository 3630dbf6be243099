/*
 * Builds the native explore screen: a banner carousel and a video list inside a pull-to-refresh
 * layout, both filled from LiveData in ExploreViewModel. initView sets up the banner and the list
 * adapter, initData wires taps and the refresh and load-more gestures, initListener asks the view
 * model to load, and observeData turns each response into banner or list items. Video results
 * accumulate in videoItems. The refreshing flag, set by a pull-to-refresh, tells the next
 * non-empty result to replace the list rather than append to it. The screen counts as offline when
 * the Wi-Fi address contains DeviceConstants.getIP() or there is no connection. Offline item and
 * banner taps show a network-error toast instead of navigating, and each response also ends with
 * that toast.
 */
package com.galrador.webmodule.explore;

import com.galrador.common.constants.DeviceConstants;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.BaseFragment;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.NetworkUtils2;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.galrador.webmodule.R;
import com.galrador.webmodule.bean.BannerBean;
import com.galrador.webmodule.bean.IotBannerBean;
import com.galrador.webmodule.bean.IotBannerResp;
import com.galrador.webmodule.bean.IotRecommendVideo;
import com.galrador.webmodule.bean.IotRecommendVideoResp;
import com.galrador.webmodule.bean.ItemExploreBean;
import com.galrador.webmodule.databinding.ExploreNativeFragmentLayoutBinding;
import com.galrador.webmodule.explore.adapter.ExploreBannerAdapter;
import com.galrador.webmodule.explore.adapter.ExploreVideoAdapter;
import com.gyf.immersionbar.ImmersionBar;

import app.util.LanguageUtils;
import app.util.XlogLogger;

import binding.BindingVariables;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;


public class ExploreNativeFragment extends BaseFragment<ExploreNativeFragmentLayoutBinding, ExploreViewModel> {

    public static final String TAG = ExploreNativeFragment.class.getName();
    public ExploreVideoAdapter videoAdapter;
    public ExploreBannerAdapter bannerAdapter;
    /**
     * Backs the video adapter across pages: load-more results are appended here, and the whole
     * list is handed to the adapter after each non-empty response.
     */
    public List<ItemExploreBean> videoItems = new ArrayList<>();
    /**
     * Created in initBanner and given to the banner adapter there. updateBanners clears and
     * refills this same list, so the list is null until initBanner has run.
     */
    public List<BannerBean> bannerBeans;
    /**
     * Set by pull-to-refresh and cleared only by the next non-empty video response, which first
     * empties videoItems.
     */
    public boolean refreshing = false;

    @Override
    public int getVariableId() {
        return BindingVariables.explore;
    }

    @Override
    public int getLayoutId() {
        return R.layout.explore_native_fragment_layout;
    }

    private void reportPageView() {
        // Called from initView and again each time onHiddenChanged reports that the fragment is
        // shown, so a page view is recorded for every appearance, not only the first.
        TrackingManager.getInstance().trackPage("explore_home_page");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reportPageView();
        }
    }

    @Override
    public void initView() {
        super.initView();
        reportPageView();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        initBanner();
        videoAdapter = new ExploreVideoAdapter();
        binding.exploreVideoList.setAdapter(videoAdapter);
        // The empty view is set to the no-content layout first, then set again to the no-internet
        // layout when the screen counts as offline.
        videoAdapter.setEmptyView(R.layout.explore_no_content);
        if (NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP()) || !NetworkUtils.isConnected()) {
            videoAdapter.setEmptyView(R.layout.explore_no_internet);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // videoAdapter is created in initView. If that has not happened, this check skips only the
        // item listener; the button and refresh listeners below are wired regardless.
        if (videoAdapter != null) {
            videoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Offline taps only show the toast. Otherwise the entry at the tapped position
                    // in the adapter's data is cast to ItemExploreBean, and its video URL is
                    // passed to ARouterJumpHelper.toVideo.
                    if (NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP()) || !NetworkUtils.isConnected()) {
                        ToastUtils.showShort(R.string.device_user_login_err_network_error);
                    } else {
                        ItemExploreBean data = (ItemExploreBean) adapter.getData().get(position);
                        ARouterJumpHelper.toVideo(data.getItemVideoUrl());
                    }
                }
            });
        }

        // The help and store buttons navigate without the offline check used by the list and the
        // banner, and each records a click event under the same event name with its own label.
        binding.exploreHelp.setOnClickListener(new View.OnClickListener() {
            // help center
            @Override
            public void onClick(View v) {
                ARouterJumpHelper.toAppHelpAndFeedback();
                TrackingManager.getInstance().trackClick("basic-Explore_button_click", "help_center");
            }
        });

        binding.exploreStore.setOnClickListener(new View.OnClickListener() {
            // store
            @Override
            public void onClick(View v) {
                ARouterJumpHelper.toStore();
                TrackingManager.getInstance().trackClick("basic-Explore_button_click", "Store");
            }
        });
        binding.exploreRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no further pages, the footer is closed at once, so the load-more gesture
                // ends without a request.
                if (viewModel.hasMore.getValue()) {
                    viewModel.loadMoreVideos();
                } else {
                    binding.exploreRefresh.closeHeaderOrFooter();
                }
            }
        });
        binding.exploreRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The flag must be set before the request, so that the response it triggers
                // replaces the list instead of extending it.
                refreshing = true;
                viewModel.refreshVideos();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Starts the loads whose results arrive through the observers registered in observeData.
        viewModel.loadData();
        viewModel.loadExtraData();
    }

    @Override
    public void observeData() {
        super.observeData();
        viewModel.bannerResponse.observe(this, new Observer<BaseResponse<IotBannerResp>>() {
            @Override
            public void onChanged(BaseResponse<IotBannerResp> iotBannerRespBaseResponse) {
                // Banners are replaced only for a successful response with a non-empty content
                // list. Otherwise the current banners and binding.exploreBannerPlaceholder stay as they are.
                if (iotBannerRespBaseResponse != null && iotBannerRespBaseResponse.getData() != null && iotBannerRespBaseResponse.isSuccess() && iotBannerRespBaseResponse.getData().getContent() != null && iotBannerRespBaseResponse.getData().getContent().size() > 0) {
                    updateBanners(iotBannerRespBaseResponse.getData().getContent());
                    binding.exploreBannerPlaceholder.setVisibility(View.GONE);
                }
                // This runs after every banner response, including failed or empty ones, as it
                // does after every video response, so the first response of either kind closes an
                // open header or footer.
                binding.exploreRefresh.closeHeaderOrFooter();
                // The offline toast is checked after every banner response, in addition to the
                // banner handling above.
                if (NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP()) || !NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.device_user_login_err_network_error);
                }
            }
        });
        viewModel.videoResponse.observe(this, new Observer<IotRecommendVideoResp>() {
            @Override
            public void onChanged(IotRecommendVideoResp iotRecommendVideoResp) {
                // Null or empty content leaves videoItems untouched and keeps refreshing as it
                // was, so after an empty refresh the next non-empty response still clears the list
                // first.
                if (iotRecommendVideoResp != null && iotRecommendVideoResp.getContent() != null && iotRecommendVideoResp.getContent().size() > 0) {
                    // Example: with 10 items shown, a load-more returning 5 gives 15 items; a
                    // refresh returning 10 clears the list first and leaves 10.
                    if (refreshing) {
                        videoItems.clear();
                        refreshing = false;
                    }
                    for (int i = 0; i < iotRecommendVideoResp.getContent().size(); i++) {
                        IotRecommendVideo iotRecommendVideo = iotRecommendVideoResp.getContent().get(i);
                        // Each server video becomes one list item built from its title, thumbnail
                        // URL and link, with an empty string as the last argument.
                        videoItems.add(new ItemExploreBean(iotRecommendVideo.getTitle(), iotRecommendVideo.getThumbnailUrl(), iotRecommendVideo.getLink(), ""));
                    }
                    // The whole accumulated list is passed each time, not just the new page.
                    videoAdapter.setList(videoItems);
                }
                binding.exploreRefresh.closeHeaderOrFooter();
                // As with banners, every video response, even an empty one, ends with this offline
                // check.
                if (NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP()) || !NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.device_user_login_err_network_error);
                }
            }
        });
    }

    /**
     * Rebuilds the banner list in place from the server beans, choosing one localized image, tip
     * and link for each banner; requires initBanner to have created bannerBeans.
     */
    public final void updateBanners(List<IotBannerBean> iotBannerBeans) {
        bannerBeans.clear();
        for (int i = 0; i < iotBannerBeans.size(); i++) {
            IotBannerBean iotBannerBean = iotBannerBeans.get(i);
            // The tag is read inside the loop, once per banner. Branches are tried in a fixed
            // order using substring matches, and the first match wins. de-DE reaches the German
            // branch, but a tag such as en-DE takes the English branch, because en is tested
            // before de.
            String langType = LanguageUtils.getLanguageTag();
            XlogLogger.error("langType: " + langType);
            String con = "";
            String tips = "";
            String url = "";
            if (langType.contains("zh")) {
                // A missing localized object gives an empty string; a present one gives whatever
                // its field holds for that language.
                con = iotBannerBean.getImage() != null ? iotBannerBean.getImage().getZhCn() : "";
                tips = iotBannerBean.getTips() != null ? iotBannerBean.getTips().getZhCn() : "";
                url = iotBannerBean.getLinkUrl() != null ? iotBannerBean.getLinkUrl().getZhCn() : "";
            } else if (langType.contains("en")) {
                con = iotBannerBean.getImage() != null ? iotBannerBean.getImage().getEnUs() : "";
                tips = iotBannerBean.getTips() != null ? iotBannerBean.getTips().getEnUs() : "";
                url = iotBannerBean.getLinkUrl() != null ? iotBannerBean.getLinkUrl().getEnUs() : "";
            } else if (langType.contains("fr")) {
                con = iotBannerBean.getImage() != null ? iotBannerBean.getImage().getFrFr() : "";
                tips = iotBannerBean.getTips() != null ? iotBannerBean.getTips().getFrFr() : "";
                url = iotBannerBean.getLinkUrl() != null ? iotBannerBean.getLinkUrl().getFrFr() : "";
            } else if (langType.contains("de")) {
                con = iotBannerBean.getImage() != null ? iotBannerBean.getImage().getDeDe() : "";
                tips = iotBannerBean.getTips() != null ? iotBannerBean.getTips().getDeDe() : "";
                url = iotBannerBean.getLinkUrl() != null ? iotBannerBean.getLinkUrl().getDeDe() : "";
            } else if (langType.contains("ja")) {
                con = iotBannerBean.getImage() != null ? iotBannerBean.getImage().getJaJp() : "";
                tips = iotBannerBean.getTips() != null ? iotBannerBean.getTips().getJaJp() : "";
                url = iotBannerBean.getLinkUrl() != null ? iotBannerBean.getLinkUrl().getJaJp() : "";
            } else if (langType.contains("es")) {
                con = iotBannerBean.getImage() != null ? iotBannerBean.getImage().getEsEs() : "";
                tips = iotBannerBean.getTips() != null ? iotBannerBean.getTips().getEsEs() : "";
                url = iotBannerBean.getLinkUrl() != null ? iotBannerBean.getLinkUrl().getEsEs() : "";
            } else if (langType.contains("ko")) {
                con = iotBannerBean.getImage() != null ? iotBannerBean.getImage().getKoKr() : "";
                tips = iotBannerBean.getTips() != null ? iotBannerBean.getTips().getKoKr() : "";
                url = iotBannerBean.getLinkUrl() != null ? iotBannerBean.getLinkUrl().getKoKr() : "";
            } else if (langType.contains("ru")) {
                con = iotBannerBean.getImage() != null ? iotBannerBean.getImage().getRuRu() : "";
                tips = iotBannerBean.getTips() != null ? iotBannerBean.getTips().getRuRu() : "";
                url = iotBannerBean.getLinkUrl() != null ? iotBannerBean.getLinkUrl().getRuRu() : "";
            } else if (langType.contains("it")) {
                con = iotBannerBean.getImage() != null ? iotBannerBean.getImage().getItIt() : "";
                tips = iotBannerBean.getTips() != null ? iotBannerBean.getTips().getItIt() : "";
                url = iotBannerBean.getLinkUrl() != null ? iotBannerBean.getLinkUrl().getItIt() : "";
            } else if (langType.contains("nl")) {
                con = iotBannerBean.getImage() != null ? iotBannerBean.getImage().getNlNl() : "";
                tips = iotBannerBean.getTips() != null ? iotBannerBean.getTips().getNlNl() : "";
                url = iotBannerBean.getLinkUrl() != null ? iotBannerBean.getLinkUrl().getNlNl() : "";
            } else {
                // A tag that matches none of the ten language checks falls back to the English
                // fields.
                con = iotBannerBean.getImage() != null ? iotBannerBean.getImage().getEnUs() : "";
                tips = iotBannerBean.getTips() != null ? iotBannerBean.getTips().getEnUs() : "";
                url = iotBannerBean.getLinkUrl() != null ? iotBannerBean.getLinkUrl().getEnUs() : "";
            }
            // One BannerBean is added per server bean, in server order, even when all three chosen
            // strings are empty.
            bannerBeans.add(new BannerBean(iotBannerBean.getId(), con, tips, url));
        }
        // The adapter is given the same list object it received in initBanner, now refilled.
        bannerAdapter.setDatas(bannerBeans);
    }

    /**
     * Must run before any banner response is handled, because updateBanners clears bannerBeans but
     * never creates it.
     */
    public final void initBanner() {
        bannerBeans = new ArrayList<>();
        bannerAdapter = new ExploreBannerAdapter(bannerBeans);
        // Uses a corner radius of 8dp, 5dp for both indicator width arguments, and 14dp for the
        // last two margins, each converted to pixels with DensityUtils.dp2px.
        binding.exploreBanner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setBannerRound(DensityUtils.dp2px(getContext(), 8.0F)).setIndicator(new CircleIndicator(getContext())).setIndicatorSelectedColor(ContextCompat.getColor(getContext(), R.color.color_ffffff)).setIndicatorNormalColor(ContextCompat.getColor(getContext(), R.color.color_ffffff_40)).setIndicatorWidth(DensityUtils.dp2px(getContext(), 5.0F), DensityUtils.dp2px(getContext(), 5.0F)).setIndicatorGravity(2).setIndicatorMargins(new IndicatorConfig.Margins(0, 0, DensityUtils.dp2px(getContext(), 14.0F), DensityUtils.dp2px(getContext(), 14.0F))).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Offline taps only show the toast; the banner at the tapped position is read from
                // the adapter only when online.
                if (NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP()) || !NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.device_user_login_err_network_error);
                } else {
                    BannerBean bannerBean = bannerAdapter.getData(position);
                    // A null banner, or one whose link fails the StringUtils.isEmpty check, is logged and
                    // neither opened nor tracked.
                    if (bannerBean == null || StringUtils.isEmpty(bannerBean.getImageH5Url())) {
                        XlogLogger.error("banner url is null");
                        return;
                    }
                    ARouterJumpHelper.toWebPage(bannerBean.getImageH5Url());
                    // Recorded only after the page has been opened, with the banner's id as the
                    // event value.
                    TrackingManager.getInstance().trackEvent("basic-banner_event", bannerBean.getBannerId());
                }
            }
        });
    }
}
