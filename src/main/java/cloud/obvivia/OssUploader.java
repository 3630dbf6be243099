/*
 * Uploads local files or content URIs to a storage bucket through the OSS SDK and reports the
 * public URL through a callback, or an empty string on failure. A client comes from one of two
 * factories: one uses temporary STS credentials held in a config bean, the other fetches
 * credentials from an auth server URL, and both apply the same timeout and retry settings. Each
 * upload method checks its input, builds a PutObjectRequest for the stored bucket, and hands it to
 * putObjectAsync, which runs the request asynchronously and turns the outcome into a callback.
 * Input checks that fail return without calling the callback.
 */
package cloud.obvivia;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galrador.common.alioss.log.bean.OssLogConfigBean;

import app.base.BaseApplication;
import app.matter.ApiService;
import app.util.AndroidUtil;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;
import app.util.RequestSigner;
import app.util.StringHelper;
import app.util.XlogLogger;

import java.io.File;

import io.reactivex.rxjava3.annotations.NonNull;

import kotlin.Triple;

import io.reactivex.rxjava3.core.Observable;

public class OssUploader {
    public OSS ossClient;
    public String bucketName;
    public String TAG = "OssService";
    public String region;


    public OssUploader(OSS OSSClient, String bucket, String region) {
        this.ossClient = OSSClient;
        this.bucketName = bucket;
        this.region = region;
    }

    public static String getBucketName(OssUploader uploader) {
        return uploader.bucketName;
    }

    public static String getRegion(OssUploader uploader) {
        return uploader.region;
    }

    /**
     * Every client built by the factories gets these settings: 15 s connection and socket
     * timeouts, at most 5 requests at once, and up to 2 retries after a failure.
     */
    public static ClientConfiguration createClientConfiguration() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        return conf;
    }


    /**
     * Fetches the credential bean from the app's API service; its OssLogConfigBean type is the one
     * createWithStsToken takes.
     */
    public static @NonNull Observable<OssLogConfigBean> getOssLogConfigFlow(){
        return ApiService.getInstance().getOssLogConfig();
    }


    public static OssUploader createWithStsToken(String bucket, String endPoint, String region, @NonNull OssLogConfigBean ossLogConfigBean) {
        // Returns null instead of an uploader when any of the three credential parts is null or
        // empty, so callers must check the result.
        if (TextUtils.isEmpty(ossLogConfigBean.getAccessKeyId()) ||
                TextUtils.isEmpty(ossLogConfigBean.getAccessKeySecret()) ||
                TextUtils.isEmpty(ossLogConfigBean.getSecurityToken())) {
            return null;
        }
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossLogConfigBean.getAccessKeyId(), ossLogConfigBean.getAccessKeySecret(), ossLogConfigBean.getSecurityToken());
        OSSClient ossClient = new OSSClient(BaseApplication.getInstance(), endPoint, credentialProvider, createClientConfiguration());

        // SDK logging is switched on only in debug mode.
        if (ExceptionFormatter.isDebugMode()) OSSLog.enableLog();

        return new OssUploader(ossClient, bucket, region);
    }

    /**
     * Credentials come from the given URL through the SDK provider instead of being passed in;
     * unlike the STS factory, this one never returns null.
     */
    public static OssUploader createWithAuthServer(String bucket, String endPoint, String region, String url) {
        XlogLogger.debug("ali oss data = \n" + bucket + "\n" + endPoint + "\n" + url);
        OSSAuthCredentialsProvider ossAuthCredentialsProvider = new OSSAuthCredentialsProvider(url);

        OSSClient ossClient = new OSSClient(BaseApplication.getInstance(), endPoint, ossAuthCredentialsProvider, createClientConfiguration());

        if (ExceptionFormatter.isDebugMode()) OSSLog.enableLog();

        return new OssUploader(ossClient, bucket, region);
    }

    /**
     * Uploads from a content URI without setting the metadata headers that file uploads add;
     * putObjectAsync still turns on CRC64.
     */
    public void uploadFromUri(final String objectKey, Uri uri, UploadCallback listener) {
        long startTime = System.currentTimeMillis();
        OSSLog.logDebug(this.TAG + "upload start, localFile " + uri);
        // An empty key only logs a warning and returns, so the listener never hears back; a null
        // key would throw here.
        if (objectKey.equals("")) {
            String objectNull = "ObjectNull";
            Log.w(this.TAG + "AsyncPutImage", objectNull);
            return;
        }
        OSSLog.logDebug(this.TAG + "create PutObjectRequest ");
        PutObjectRequest put = new PutObjectRequest(this.bucketName, objectKey, uri);

        this.putObjectAsync(objectKey, put, listener, startTime);

    }


    public void uploadFromFile(final String objectKey, String localFile, UploadCallback listener) {
        long startTime = System.currentTimeMillis();
        OSSLog.logDebug(this.TAG + "upload start, localFile " + localFile);
        if (objectKey.equals("")) {
            String objectNull = "AsyncPutImage ObjectNull";
            XlogLogger.warnTagged(this.TAG, objectNull);
            return;
        }
        File file = new File(localFile);
        // A missing local file also returns without calling the listener.
        if(!file.exists()){
            String objectNull = "AsyncPutImage FileNotExist";
            XlogLogger.warnTagged(this.TAG, objectNull);
            XlogLogger.warnTagged(this.TAG, "LocalFile" + localFile);
            return;
        }

        OSSLog.logDebug(this.TAG, "create PutObjectRequest ");
        PutObjectRequest put = new PutObjectRequest(this.bucketName, objectKey, localFile);
        put.setCRC64(OSSRequest.CRC64Config.YES);


        ObjectMetadata metadata = new ObjectMetadata();
        // The object is stored with a private ACL; the other headers carry a signed token, the
        // platform and the app version.
        metadata.setHeader("x-oss-object-acl", "private");
        // The third element of the signed triple is the value sent in the token header.
        Triple<String, String, String> triple = RequestSigner.INSTANCE.sign();
        metadata.setHeader("token", triple.getThird());
        metadata.setHeader("platform", "android");
        metadata.setHeader("version", AndroidUtil.getVersionName());

        metadata.setHeader("token", triple.getThird());
        // The stored login token is stripped of illegal characters and sent as Authorization only
        // if it is still non-empty afterwards.
        String authorization = StringHelper.removeIllegalChars(MmkvStore.getInstance().getString("LOGIN_TOKEN"));
        if (!TextUtils.isEmpty(authorization)) {
            metadata.setHeader("Authorization", authorization);
        }
        put.setMetadata(metadata);

        this.putObjectAsync(objectKey, put, listener, startTime);

    }

    /**
     * Turns on CRC64 so the SDK checks the upload's integrity, then submits the request
     * asynchronously; the listener is called later from the SDK callback, not before this method
     * returns.
     */
    public final void putObjectAsync(final String objectKey, PutObjectRequest put, UploadCallback listener, long startTime) {
        put.setCRC64(OSSRequest.CRC64Config.YES);
        OSSLog.logDebug(" asyncPutObject ");
        this.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                XlogLogger.debugTagged(OssUploader.this.TAG, "PutObject UploadSuccess");
                XlogLogger.debugTagged(OssUploader.this.TAG, "ETag" + result.getETag());
                XlogLogger.debugTagged(OssUploader.this.TAG, "RequestId" + result.getRequestId());
                // Logs the elapsed time in seconds; for example, 2500 ms logs 2.5.
                OSSLog.logDebug("upload cost: " + (float) (System.currentTimeMillis() - startTime) / 1000);

                // Logs the full result summary at error level, including any server callback body.
                XlogLogger.errorTagged(OssUploader.this.TAG, "Bucket: " + getBucketName(OssUploader.this) + "\nObject: "  + request.getObjectKey() + "\nETag: "+ result.getETag() + "\nRequestId: "+ result.getRequestId() + "\nCallback: "+ result.getServerCallbackReturnBody());
                // Fills ENDPOINT_FORMAT_WITH_REGION with the bucket as the first placeholder and
                // the region as the second, then appends a slash and the object key.
                String fileUrl = String.format(OssConstants.ENDPOINT_FORMAT_WITH_REGION, getBucketName(OssUploader.this), getRegion(OssUploader.this)) + "/" + objectKey;
                XlogLogger.debugTagged(OssUploader.this.TAG, "ali oss data file url = " + fileUrl);

                // The listener receives a real URL only on success.
                listener.onUploadComplete(fileUrl);
            }

            // Either exception may be null, and each one present is logged in detail.
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                    String msg;
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        msg = clientExcepion.toString();
                        XlogLogger.errorTagged(OssUploader.this.TAG, msg);
                    }


                    if (serviceException != null) {
                        // 服务异常
                        msg = "ErrorCode";
                        XlogLogger.errorTagged(OssUploader.this.TAG, msg + serviceException.getErrorCode());
                        msg = "RequestId";
                        XlogLogger.errorTagged(OssUploader.this.TAG, msg + serviceException.getRequestId());
                        msg = "HostId";
                        XlogLogger.errorTagged(OssUploader.this.TAG, msg + serviceException.getHostId());
                        msg = "RawMessage";
                        XlogLogger.errorTagged(OssUploader.this.TAG, msg + serviceException.getRawMessage());
                        msg = serviceException.toString();
                        XlogLogger.errorTagged(OssUploader.this.TAG, msg);
                    }
                // Failure is reported as an empty URL, so listeners must test for an empty string.
                listener.onUploadComplete("");
            }
        });
    }

    /**
     * A single callback covers both outcomes: a URL on success, an empty string on failure.
     */
    public interface UploadCallback {
        void onUploadComplete(String fileUrl);
    }
}
