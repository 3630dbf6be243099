/*
 * Requests one page of feedback issues by posting a hand-built JSON body and passing the result
 * through IoMainTransformer.
 */
package com.galrador.ui.model;

import com.blankj.utilcode.util.GsonUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.user.feedback.IssueResponse;
import com.galrador.common.utils.RxSchedulerUtils;

import app.matter.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IssueRepository {

    /**
     * The body sent is {"type":"api2","args":[{"page":page}]}; for example, page 2 gives args
     * [{"page":2}].
     */
    public Observable<BaseResponse<IssueResponse>> fetchIssueList(int page, int language) {
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("type", "api2");
        List<Map<String, Object>> args = new ArrayList<>();
        Map<String, Object> argValue = new HashMap<>();
        argValue.put("page", page);
        args.add(argValue);
        requestBody.put("args", args);

        String postBody = GsonUtils.toJson(requestBody);
        RequestBody requestBodyObj = RequestBody.create(MediaType.parse("application/json"), postBody);

        return ApiService.getInstance().listFeedbackIssues(requestBodyObj)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }
}
