package com.galrador.webmodule.explore;

import com.galrador.base.http.BaseResponse;
import com.galrador.webmodule.bean.IotBannerResp;
import com.galrador.webmodule.bean.IotRecommendVideoResp;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The cloud endpoints of the explore tab (ExploreViewModel): its banners and the recommended videos,
 * a page at a time.
 */
public interface ExploreApi {
    @GET("/app/explore/banner")
    Observable<BaseResponse<IotBannerResp>> getExploreBanners();

    @GET("/app/explore/recommend/video")
    Observable<BaseResponse<IotRecommendVideoResp>> getRecommendVideos(@Query("page") int page, @Query("size") int size);
}
