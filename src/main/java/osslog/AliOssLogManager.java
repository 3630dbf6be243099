package osslog;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.alioss.log.bean.OssLogInitConfigBean;

import api.BaseResponseObserver;
import app.matter.ApiService;
import app.util.XlogLogger;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The log-service (SLS) upload config: {@link #loadConfigData} asks the cloud for where the logs go
 * (endpoint, project, logstore) and the temporary credentials to send them with, and keeps the
 * answer for the log uploader.
 */
public class AliOssLogManager {

    private static final String TAG = "AliOssLogManager";

    private static volatile AliOssLogManager instance;

    private volatile OssLogInitConfigBean configData;

    public static AliOssLogManager getInstance() {
        if (instance == null) {
            synchronized (AliOssLogManager.class) {
                if (instance == null) {
                    instance = new AliOssLogManager();
                }
            }
        }
        return instance;
    }

    public void loadConfigData() {
        ApiService.getInstance().slsPrepareSts()
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseResponseObserver<OssLogInitConfigBean>() {
                    @Override
                    public void onSuccess(BaseResponse<OssLogInitConfigBean> response) {
                        if (response.getData() != null) {
                            configData = response.getData();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        XlogLogger.errorTagged(TAG, "loadConfigData failed: " + e);
                    }
                });
    }
}
