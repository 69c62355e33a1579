/*
 * Builds and caches one Retrofit client for the backend and creates HomeApi proxies from it.
 * NetworkApi reads instance for each call and asks homeApi for the interface. The cached client
 * adds the common headers to every request and decodes JSON with the shared Gson. Setting baseUrl
 * drops the cache, so the next read of instance builds a client for the new address. HomeApi lists
 * the endpoints, each a suspend function that returns a BaseResponse.
 */
package app.network.home

import com.norvovia.bean.AppMatchLinkBean
import com.norvovia.bean.HistoryTopicBean
import com.norvovia.bean.LiveRoomInfoBean
import com.norvovia.bean.SiteInfoBean
import com.norvovia.bean.SiteInfoModuleBean
import com.norvovia.bean.StoreSettingBean
import com.norvovia.utils.HttpParamsUtils
import com.vellevik.lib_base.network.BaseResponse
import common.JsonUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The Retrofit client on the app's backend. The address is the "api.base.url" system property,
 * else the stand-in server on this machine (stubs/server).
 */
object ApiClient {
    /**
     * Read once, when the object is first used. Retrofit rejects a base URL that does not end in
     * "/", and the relative endpoint paths below are resolved against this address.
     */
    var baseUrl: String = System.getProperty("api.base.url") ?: "http://localhost:18080/"
        set(value) {
            field = value
            // Clearing the cache is what makes a new address take effect; a Retrofit built earlier
            // keeps its old base URL.
            retrofit = null
        }

    private var retrofit: Retrofit? = null

    /**
     * Builds the client on the first read and stores it through also; later reads return the
     * stored client until baseUrl is set again.
     */
    val instance: Retrofit
        get() = retrofit ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // Headers are read on each request, so a cookie saved after the client was built
                // is still sent. header() replaces any header of the same name, and an empty map
                // adds nothing.
                HttpParamsUtils.getHttpHeader().forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson()))
            .build()
            .also { retrofit = it }

    /**
     * Creates a new proxy on every call; the Retrofit passed in decides the address and the
     * interceptor.
     */
    fun homeApi(retrofit: Retrofit): HomeApi = retrofit.create(HomeApi::class.java)
}

interface HomeApi {
    /**
     * The GET endpoints send the params as query parameters, for example
     * ?topicId=3001&versionName=...
     */
    @GET("api/home/liveRoomInfo")
    suspend fun liveRoomInfo(@QueryMap params: Map<String, String>): BaseResponse<LiveRoomInfoBean>

    @GET("api/home/siteInfoModule")
    suspend fun siteInfoModule(@QueryMap params: Map<String, String>): BaseResponse<SiteInfoModuleBean>

    @GET("api/home/siteInfo")
    suspend fun siteInfo(@QueryMap params: Map<String, String>): BaseResponse<SiteInfoBean>

    @GET("api/home/storeSetting")
    suspend fun storeSetting(@QueryMap params: Map<String, String>): BaseResponse<StoreSettingBean>

    @FormUrlEncoded
    @POST("api/app/scanAppCode")
    suspend fun scanAppCode(@FieldMap params: Map<String, String>): BaseResponse<Any>

    @GET("api/player/checkUseNativePlayer")
    suspend fun checkUseNativePlayer(@QueryMap params: Map<String, String>): BaseResponse<Boolean>

    @GET("api/topic/info")
    suspend fun topicInfo(@QueryMap params: Map<String, String>): BaseResponse<Any>

    @GET("api/link/match")
    suspend fun matchLink(@QueryMap params: Map<String, String>): BaseResponse<AppMatchLinkBean>

    @GET("api/command/recognize")
    suspend fun commandRecognize(@QueryMap params: Map<String, String>): BaseResponse<HistoryTopicBean>

    @GET("api/app/basicSetting")
    suspend fun appBasicSetting(@QueryMap params: Map<String, String>): BaseResponse<Any>

    /** dataBean holds versionName and downloadUrl. */
    @GET("api/app/version")
    suspend fun newestVersion(@QueryMap params: Map<String, String>): BaseResponse<Map<String, String>>

    @FormUrlEncoded
    @POST("api/log/upload")
    suspend fun uploadLog(@FieldMap params: Map<String, String>): BaseResponse<Any>
}
