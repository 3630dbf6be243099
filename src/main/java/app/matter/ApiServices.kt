package app.matter

import api.ApiUrlConfig
import com.galrador.cloudapi.MatterServiceProvider

/**
 * API 服务管理类
 * 提供创建各种 API Service 的工厂方法
 */
object ApiServices {
    
    /**
     * 创建节点组 API Service
     */
    fun createApi(): NodeGroupApi {
        // Both services share the same HTTPS base URL and default client; only the interface type
        // differs.
        return ApiService.createService(ApiUrlConfig.httpsUrl, ApiService.getDefaultClient(), NodeGroupApi::class.java)
    }
    
    /**
     * 创建 Matter 服务 API Service
     */
    fun createMatterService(): MatterServiceProvider {
        return ApiService.createService(ApiUrlConfig.httpsUrl, ApiService.getDefaultClient(), MatterServiceProvider::class.java)
    }
}
