package service;

import com.galrador.base.http.BaseResponse;
import com.galrador.bean.BuyWayBean;
import com.galrador.bean.CountryResBean;
import com.galrador.bean.ProductNameBean;
import com.galrador.bean.RegisterWarrantyParams;
import com.galrador.bean.WarrantyActivityEntranceBean;
import com.galrador.bean.WarrantyBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The cloud's warranty-card endpoints (made through app.matter.ApiService.create): the user's
 * registered cards and devices, the registration form's lists and the registration itself.
 * No file names these paths: they follow the app's "/app/..." services (store, order, workorder)
 * and are named after the methods; each path is one constant below.
 */
public interface WarrantyService {
    String PATH_WARRANTY_LIST = "/app/warranty/list";
    String PATH_ACTIVITY_ENTRANCE = "/app/warranty/activity/entrance";
    String PATH_BUY_WAY_LIST = "/app/warranty/buyWay/list";
    String PATH_CHECK_SN_REGISTERED = "/app/warranty/sn/registered";
    String PATH_COUNTRY_LIST = "/app/warranty/country/list";
    String PATH_PRODUCT_NAME_BY_SN = "/app/warranty/productName";
    String PATH_REGISTER = "/app/warranty/register";

    /** The user's registered cards and the devices of the account not yet registered. */
    @GET(PATH_WARRANTY_LIST)
    Observable<BaseResponse<WarrantyBean>> getWarrantyList();

    /** The offer shown above the registered cards in the user's country, if any. */
    @GET(PATH_ACTIVITY_ENTRANCE)
    Observable<BaseResponse<WarrantyActivityEntranceBean>> getActivityEntrance(@Query("countryCode") String countryCode);

    @GET(PATH_BUY_WAY_LIST)
    Observable<BaseResponse<List<BuyWayBean>>> getBuyWayList(@Query("supportLegacy") int supportLegacy);

    @GET(PATH_CHECK_SN_REGISTERED)
    Observable<BaseResponse<Boolean>> checkSnRegistered(@Query("sn") String sn);

    @GET(PATH_COUNTRY_LIST)
    Observable<BaseResponse<CountryResBean>> getCountryList(@Query("page") int page, @Query("size") int size);

    @GET(PATH_PRODUCT_NAME_BY_SN)
    Observable<BaseResponse<ProductNameBean>> getProductNameBySn(@Query("sn") String sn);

    @POST(PATH_REGISTER)
    Observable<BaseResponse<Object>> registerWarranty(@Body RegisterWarrantyParams params);
}
