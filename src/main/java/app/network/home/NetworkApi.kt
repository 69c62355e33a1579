/*
 * Wraps every HomeApi call in one helper. The helper adds the common params, sends the request
 * through ApiClient, and turns a thrown Exception into a returned BaseResponse. The public
 * functions only build the params map and pick the endpoint. Callers therefore test isSuccess on
 * the result rather than catching.
 */
package app.network.home

import com.norvovia.bean.AppMatchLinkBean
import com.norvovia.bean.HistoryTopicBean
import com.norvovia.utils.HttpParamsUtils
import com.vellevik.lib_base.network.BaseResponse

/**
 * The server calls of the link, player and report flows. Like the home-page requests, each sends
 * the common params and answers a failure with a BaseResponse instead of throwing.
 */
object NetworkApi {
    /**
     * request has HomeApi as its receiver, so each caller passes a lambda such as { topicInfo(it)
     * } that names the endpoint to call.
     */
    private suspend fun <T> call(
        params: HashMap<String, String>,
        request: suspend HomeApi.(Map<String, String>) -> BaseResponse<T>,
    ): BaseResponse<T> = try {
        // getHttpParams adds zbId and versionName to the caller's own map with putIfAbsent. The
        // map passed in is therefore changed, and a key the caller already set keeps its value.
        ApiClient.homeApi(ApiClient.instance).request(HttpParamsUtils.getHttpParams(params))
    } catch (ex: Exception) {
        // The catch answers with a response of the same type T, so the failure reaches the caller
        // as a value.
        ex.toSiteInfoResponse()
    }

    suspend fun scanAppCode(params: HashMap<String, String>): BaseResponse<Any> = call(params) { scanAppCode(it) }

    /**
     * versionName is put explicitly, so putIfAbsent keeps this value instead of the installed
     * version; the zbId passed here likewise wins over the stored one.
     */
    suspend fun checkUseNativePlayer(
        zbId: String, vzId: String, topicId: String, versionName: String,
        playerVersion: String, brand: String, model: String, debugModel: String,
    ): BaseResponse<Boolean> = call(
        hashMapOf(
            "zbId" to zbId, "vzId" to vzId, "topicId" to topicId, "versionName" to versionName,
            "playerVersion" to playerVersion, "brand" to brand, "model" to model, "debugModel" to debugModel,
        )
    ) { checkUseNativePlayer(it) }

    /**
     * getTopicInfo("3001") sends topicId=3001, plus the stored zbId when there is one, plus the
     * installed versionName.
     */
    suspend fun getTopicInfo(topicId: String): BaseResponse<Any> = call(hashMapOf("topicId" to topicId)) { topicInfo(it) }

    suspend fun matchLink(params: HashMap<String, String>): BaseResponse<AppMatchLinkBean> = call(params) { matchLink(it) }

    suspend fun commandRecognize(params: HashMap<String, String>): BaseResponse<HistoryTopicBean> =
        call(params) { commandRecognize(it) }

    /**
     * An empty map means only the common params are sent.
     */
    suspend fun appBasicSetting(): BaseResponse<Any> = call(HashMap()) { appBasicSetting(it) }

    suspend fun newestVersion(): BaseResponse<Map<String, String>> = call(HashMap()) { newestVersion(it) }

    suspend fun uploadLog(params: HashMap<String, String>): BaseResponse<Any> = call(params) { uploadLog(it) }
}
