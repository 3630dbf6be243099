/*
 * Builds and sends user feedback: new issues, replies to an issue and file uploads, plus lookups
 * of the locale, a feedback region code and the locally stored devices. submitFeedback packs
 * client info, content, serial number, subject, images and the getFeedbackDomain code into one
 * FeedbackRequestBean. sendFeedbackReply instead serialises a hand-built map to JSON. Only the
 * reply call is composed with IoMainTransformer here.
 */
package com.galrador.ui.model;

import android.annotation.TargetApi;
import android.content.res.Configuration;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.user.feedback.FeedbackRequestBean;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.utils.RxSchedulerUtils;

import app.matter.ApiService;
import app.module.NetworkModule;
import res.ResourcesHelper;
import app.util.LanguageUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackRepository {

    /**
     * getLocales returns a LocaleList, which exists only from API 24, hence the annotation;
     * getLegacyLocale reads the older deprecated single locale field.
     */
    @TargetApi(24)
    public static Locale getPrimaryLocale(Configuration configuration) {
        return configuration.getLocales().get(0);
    }

    public static Locale getLegacyLocale(Configuration configuration) {
        //noinspection deprecation
        return configuration.locale;
    }

    /**
     * Strips '#' characters before looking up the type by file name. A name the platform map
     * doesn't recognise, such as one without an extension, gets application/octet-stream, so
     * MediaType.parse always receives a non-null string.
     */
    public static MediaType getMimeType(String filePath) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(filePath.replace("#", ""));
        if (type == null) {
            type = "application/octet-stream";
        }
        return MediaType.parse(type);
    }

    /**
     * Sends a one-element args list holding one ArgsDTO. Its client block reports "android", the
     * SDK version name and the app version name.
     */
    public Observable<BaseResponse<Object>> submitFeedback(List<FeedbackRequestBean.ArgsDTO.ImagesDTO> images,
                                                           String deviceSn, String subject, String content) {
        List<FeedbackRequestBean.ArgsDTO> argsList = new ArrayList<>();
        FeedbackRequestBean.ArgsDTO argsDTO = new FeedbackRequestBean.ArgsDTO();
        FeedbackRequestBean requestBean = new FeedbackRequestBean();

        FeedbackRequestBean.ArgsDTO.ClientDTO clientDTO = new FeedbackRequestBean.ArgsDTO.ClientDTO();
        clientDTO.setDeviceInfo("android");
        clientDTO.setOsInfo(DeviceUtils.getSDKVersionName());
        clientDTO.setAppInfo(AppUtils.getAppVersionName());

        argsDTO.setClient(clientDTO);
        argsDTO.setContent(content);
        argsDTO.setSn(deviceSn);
        argsDTO.setDomain(getFeedbackDomain());
        argsDTO.setSubject(subject);
        argsDTO.setImages(images);

        argsList.add(argsDTO);
        requestBean.setArgs(argsList);
        return ApiService.getInstance().createFeedbackIssue(requestBean);
    }

    /**
     * Maps the app's language tag to a region code by exact, case-sensitive match. Example:
     * "ja-jp" gives JP and "de-de" gives EU, while "en-gb" or "ja" match nothing and give OT.
     */
    public String getFeedbackDomain() {
        String locale = LanguageUtils.getLanguageTag();
        if (locale.equals("zh-cn")) {
            return "CN";
        } else if (locale.equals("ja-jp")) {
            return "JP";
        } else if (locale.equals("en-us")) {
            return "NA";
        } else if (locale.equals("es-es") ||
                locale.equals("ru-ru") ||
                locale.equals("de-de") ||
                locale.equals("it-it") ||
                locale.equals("nl-nl") ||
                locale.equals("fr-fr")) {
            return "EU";
        }

        return "OT";
    }

    public Observable<List<DeviceListItemBean>> getLocalDevices() {
        // Looks up a generic service registered under DeviceItemService.TAG and casts it to
        // DeviceItemService.
        DeviceItemService service = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
        return service.getLocalData();
    }

    public Locale getCurrentLocale() {
        return getPrimaryLocale(ResourcesHelper.getResources().getConfiguration());
    }

    /**
     * Posts JSON shaped {"type":"api2","args":[id,{"content":...,"images":...}]}. The id is
     * converted to an int first, so a non-numeric id throws NumberFormatException before any
     * request is made. Null or empty content is sent as an empty string.
     */
    public Observable<BaseResponse<Object>> sendFeedbackReply(String id, String content, List<FeedbackRequestBean.ArgsDTO.ImagesDTO> imgId) {
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("type", "api2");
        List<Object> args = new ArrayList<>();
        args.add(Integer.parseInt(id));
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("content", StringUtils.isEmpty(content) ? "" : content);
        innerMap.put("images", imgId);
        args.add(innerMap);
        requestBody.put("args", args);

        String postBody = GsonUtils.toJson(requestBody);
        RequestBody requestBodyObj = RequestBody.create(MediaType.parse("application/json"), postBody);

        return ApiService.getInstance().commentFeedbackIssue(requestBodyObj)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Sends two form parts: a plain "name" field and the file itself under "file[]". Both use the
     * file's name, and the file part's content type comes from getMimeType.
     */
    public Observable<BaseResponse<Object>> uploadFeedbackFile(File file) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("name", file.getName());
        RequestBody requestFile = RequestBody.create(getMimeType(file.getName()), file);
        multipartBodyBuilder.addFormDataPart("file[]", file.getName(), requestFile);
        return NetworkModule.INSTANCE.getTokenService().uploadFile(multipartBodyBuilder.build().parts());
    }
}
