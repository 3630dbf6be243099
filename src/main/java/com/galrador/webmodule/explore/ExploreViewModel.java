package com.galrador.webmodule.explore;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.webmodule.bean.IotBannerResp;
import com.galrador.webmodule.bean.IotRecommendVideoResp;

import app.matter.ApiService;
import app.util.XlogLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The explore tab's data (ExploreNativeFragment): the banner response, and the recommended videos a
 * page at a time. Every answer, a failed one too, is posted, so the page can close its refresh
 * header or footer; a failed video page posts null. hasMore turns false once a page comes back
 * shorter than PAGE_SIZE.
 */
public class ExploreViewModel extends BaseLifeViewModel {
    public static final int PAGE_SIZE = 10;

    public final MutableLiveData<BaseResponse<IotBannerResp>> bannerResponse = new MutableLiveData<>();
    public final MutableLiveData<IotRecommendVideoResp> videoResponse = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasMore = new MutableLiveData<>(true);
    public int page = 1;

    public ExploreViewModel(@NonNull Application application) {
        super(application);
    }

    private ExploreApi api() {
        return ApiService.create(ExploreApi.class);
    }

    /** The banners. */
    public void loadData() {
        addDisposable(api().getExploreBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerResponse::setValue, e -> {
                    XlogLogger.error("explore banners: " + e.getMessage());
                    bannerResponse.setValue(null);
                }));
    }

    /** The first page of videos. */
    public void loadExtraData() {
        refreshVideos();
    }

    public void refreshVideos() {
        page = 1;
        loadVideos();
    }

    public void loadMoreVideos() {
        page++;
        loadVideos();
    }

    private void loadVideos() {
        final int requested = page;
        addDisposable(api().getRecommendVideos(page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    IotRecommendVideoResp data = response.isSuccess() ? response.getData() : null;
                    if (data == null && page == requested && requested > 1) page--;
                    hasMore.setValue(data != null && data.getContent() != null && data.getContent().size() >= PAGE_SIZE);
                    videoResponse.setValue(data);
                }, e -> {
                    XlogLogger.error("explore videos: " + e.getMessage());
                    if (page == requested && requested > 1) page--;
                    videoResponse.setValue(null);
                }));
    }
}
