/*
 * Fixed values for the object storage client: bucket name, region, endpoint and token-URL format
 * strings, log service endpoints and operator names.
 */
package cloud.obvivia;

public class OssConstants {
    public final static String BUCKET_NAME = "demo-bucket";  //阿里云上的bucket 命名空间

    public final static String REGION = "oss-cn-shenzhen";  //阿里云上的bucket 所在区域

    //官方格式
    public final static String ENDPOINT_FORMAT = "https://%s.aliyuncs.com";

    //定制格式
    public final static String ENDPOINT_FORMAT_WITH_REGION = "https://%1$s.%2$s.aliyuncs.com";  //阿里云上的bucket endPoint地址

    /**
     * The single %s is the prefix placed before the token path.
     */
    public final static String STS_TOKEN_URL_FORMAT = "%s/aliOSS/stsToken";  //获取token链接

    //日志服务
    public final static String US_LOG_ENDPOINT = "https://us-west-1.log.aliyuncs.com";
    public final static String CN_LOG_ENDPOINT = "https://cn-shenzhen.log.aliyuncs.com";

    public final static String IOT_OPERATOR_US = "iot-operator-us";
    public final static String IOT_OPERATOR_CN = "iot-operator-cn";
}
