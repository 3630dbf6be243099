/*
 * Repository between callers and the network and local key-value store for device data. Most
 * methods simply return Observables from the API clients, and only some compose the io-to-main
 * scheduler transformer, so callers choose threads for the rest. buildDeviceList combines a class
 * tree and a product list into one flat list of header rows, each followed by its sorted devices.
 * initOssConfig and saveDeviceList write JSON into MmkvStore under fixed keys.
 */
package app.repository;

import app.matter.ApiService;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.alioss.log.bean.OssPrepareBean;
import com.galrador.common.bean.common.ClassTreeBean;
import com.galrador.common.bean.common.notification.NotifyCationStatus;
import com.galrador.common.bean.core.synchronous.DomainBean;
import com.galrador.common.bean.device.common.add.AddDeviceBean;
import com.galrador.common.bean.user.ProductUsingListBean;
import com.galrador.common.bean.user.UserInfoResponse;
import com.galrador.common.constants.MmkvConstants;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.s1installer.bean.DeviceConfigDataBean;
import com.google.gson.Gson;

import app.util.MmkvStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import app.module.NetworkModule;

import app.api.ApiClientFactory;

import api.BaseResponseObserver;

public class DeviceRepository {

    public Observable<ClassTreeBean> fetchClassTree() {
        // Returned without a scheduler transformer; the subscriber decides the threads.
        return ApiService.getInstance().getClassTree();
    }

    public Observable<String> fetchOssKey() {
        return ApiClientFactory.createApi().getEnterpriseCertification();
    }

    public Observable<BaseResponse<List<DeviceConfigDataBean>>> fetchDeviceConfigs() {
        return ApiClientFactory.createApi().getDataGroups();
    }


    public Observable<ProductUsingListBean> fetchProductList() {
        return ApiService.getInstance().getProductUsingList();
    }

    public Observable<String> fetchDeviceSn(long applianceId) {
        // Unlike the plain fetchers above, this one applies RxSchedulerUtils.IoMainTransformer
        // before returning.
        return ApiService.getInstance()
                .getDeviceSn(applianceId)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    public Observable<BaseResponse<UserInfoResponse>> fetchUserInfo() {
        return ApiService.getInstance().getUserInfo()
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }


    /**
     * Get domain
     */
    public Observable<DomainBean> fetchDomain() {
        return ApiService.getInstance().getDomain().compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Fetch the OSS config from the network and cache it locally
     */
    public void initOssConfig() {
        // Subscribes here and keeps no Disposable; the result is only visible through the stored
        // value.
        NetworkModule.getTokenService()
                .getOssPrepare()
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new BaseResponseObserver<OssPrepareBean>() {
                    @Override
                    public void onSuccess(BaseResponse<OssPrepareBean> ossPrepareBeanBaseResponse) {
                        // Only a non-null successful response is cached, as JSON of its data under
                        // OSS_INIT_CONFIG; otherwise the previous cached value stays.
                        if (ossPrepareBeanBaseResponse != null && ossPrepareBeanBaseResponse.isSuccess()) {
                            MmkvStore.getInstance().putValue(MmkvConstants.OSS_INIT_CONFIG, new Gson().toJson(ossPrepareBeanBaseResponse.getData()));

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are left to the base observer's handling and nothing is
                        // written.
                        super.onFailure(e);
                    }
                });
    }


    public Observable<BaseResponse<NotifyCationStatus>> fetchNotifyStatus() {
        return ApiService.getInstance().getNotifyStatus();
    }

    public final void appendDevicesBySkuClass(List<ProductUsingListBean.Data> productData,
                                              String skuClassId,
                                              List<AddDeviceBean> deviceBeans) {
        // Null or empty product data adds nothing; deviceBeans itself must be non-null and
        // mutable.
        if (productData == null || productData.isEmpty()) {
            return;
        }
        for (ProductUsingListBean.Data bean : productData) {
            // Each product whose skuClassId equals the given id becomes one item-type-0 entry;
            // products matching nothing are skipped.
            if (StringUtils.equals(skuClassId, bean.getSkuClassId())) {
                AddDeviceBean deviceBean = new AddDeviceBean();
                deviceBean.setItemType(0);
                deviceBean.setSort(bean.getSort());
                List<AddDeviceBean.DeviceSkuDTO> deviceSkuDTOList = new ArrayList<>();
                if (bean.getSkuIdDTOList() != null && bean.getSkuIdDTOList().size() > 0) {
                    // The entry's model is taken from the first SKU only, while every SKU
                    // contributes one DTO with its sku and spu ids.
                    deviceBean.setModel(bean.getSkuIdDTOList().get(0).getModel());
                    for (int j = 0; j < bean.getSkuIdDTOList().size(); j++) {
                        AddDeviceBean.DeviceSkuDTO deviceSkuDTO = new AddDeviceBean.DeviceSkuDTO();
                        deviceSkuDTO.setSkuId(bean.getSkuIdDTOList().get(j).getSkuId());
                        deviceSkuDTO.setSpuId(bean.getSkuIdDTOList().get(j).getSpuId());
                        deviceSkuDTOList.add(deviceSkuDTO);
                    }
                }
                // A product without SKUs still gets an entry, with an empty DTO list and no model
                // set.
                deviceBean.setDeviceSkuDTOList(deviceSkuDTOList);
                deviceBean.setStatus(bean.getStatus());
                deviceBeans.add(deviceBean);
            }
        }
    }

    public static int compareBySort(List<AddDeviceBean> firstGroup, List<AddDeviceBean> secondGroup) {
        // Both groups must be non-empty or get(0) throws; in buildDeviceList element 0 is always
        // the class header, so groups are compared by class sort.
        int sort1 = firstGroup.get(0).getSort(); // Get the sort value of the first AddDeviceBean in firstGroup
        int sort2 = secondGroup.get(0).getSort(); // Get the sort value of the first AddDeviceBean in secondGroup
        // Subtraction gives negative, zero or positive as Comparator expects; values far apart,
        // such as near Integer.MIN_VALUE and MAX_VALUE, overflow and flip the sign.
        return sort1 - sort2;
    }

    /**
     * Build device list: by class name and device sort
     */
    public List<AddDeviceBean> buildDeviceList(ClassTreeBean classTree, ProductUsingListBean product) {
        List<List<AddDeviceBean>> deviceBeans = new ArrayList<>();
        List<ClassTreeBean.Data> classData = classTree.getData();
        List<ProductUsingListBean.Data> productData = product.getData();

        // Each class yields one group: a type-1 header carrying the class text and sort, followed
        // by its matching products.
        for (ClassTreeBean.Data classTreeData : classData) {
            AddDeviceBean deviceBean = new AddDeviceBean();
            deviceBean.setItemType(1);
            deviceBean.setLangInput(classTreeData.getLangInput());
            deviceBean.setSort(classTreeData.getSort());
            List<AddDeviceBean> deviceNext = new ArrayList<>();
            // A class with children collects products from every child id; a leaf class matches
            // products against its own id.
            if (ObjectUtils.isNotEmpty(classTreeData.getChildren())) {
                for (ClassTreeBean.Data.Children child : classTreeData.getChildren()) {
                    appendDevicesBySkuClass(productData, child.getId(), deviceNext);
                }
            } else {
                appendDevicesBySkuClass(productData, classTreeData.getId(), deviceNext);
            }
            // Devices are sorted by AddDeviceBean's natural ordering before the header is
            // inserted, so the header stays at index 0 of its group.
            Collections.sort(deviceNext);
            deviceNext.add(0, deviceBean);
            deviceBeans.add(deviceNext);
        }

        // Example: class A with sort 2 and class B with sort 1 yield B header, B devices, A
        // header, A devices; a class with no products still appears as a lone header.
        Collections.sort(deviceBeans, (o1, o2) -> compareBySort(o1, o2));

        List<AddDeviceBean> deviceList = new ArrayList<>();
        for (List<AddDeviceBean> deviceDataBeans : deviceBeans) {
            deviceList.addAll(deviceDataBeans);
        }
        return deviceList;
    }

    public void saveDeviceList(List<AddDeviceBean> deviceDataBeans) {
        // Overwrites any previously stored list with the JSON form of the given one.
        MmkvStore.getInstance().putValue(MmkvConstants.DEVICE_LIST, new Gson().toJson(deviceDataBeans));
    }


    public Observable<BaseResponse<Object>> submitForm(HashMap<String, Object> params) {
        // Sends the caller's params map unchanged through the switchUserLanguage call.
        return ApiService.getInstance().switchUserLanguage(params);
    }

}
