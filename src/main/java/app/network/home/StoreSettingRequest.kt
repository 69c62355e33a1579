/*
 * Fetches store settings from the home API and turns any Exception into a failed BaseResponse
 * instead of throwing. Input parameters go through HttpParamsUtils.getHttpParams, the resulting
 * value is sent via storeSetting, and the reply is returned unchanged. When anything in that path
 * throws, the private extension classifies the exception by type into a code and message.
 */
package app.network.home

import android.net.ParseException
import com.vellevik.lib_base.network.BaseResponse
import com.vellevik.lib_base.network.RequestResponseCode
import com.norvovia.bean.StoreSettingBean
import com.norvovia.utils.HttpParamsUtils
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import retrofit2.HttpException

/**
 * 商店配置数据请求
 */
suspend fun storeSettingRequest(params: HashMap<String, String>): BaseResponse<StoreSettingBean> {
    // The whole try is the function's value, so both the success path and the failure path return
    // a BaseResponse.
    return try {
        val httpParams = HttpParamsUtils.getHttpParams(params)
        ApiClient.homeApi(ApiClient.instance).storeSetting(httpParams)
    } catch (ex: Exception) {
        ex.toStoreSettingResponse<StoreSettingBean>()
    }
}

/**
 * The first matching branch wins. The order runs from specific subtypes to broader ones, ending
 * with IOException, then HttpException and a generic fallback.
 */
private fun <T> Throwable.toStoreSettingResponse() =

    when (this) {
        is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> {
            BaseResponse<T>(
                false, RequestResponseCode.ERROR_PARSE, null, RequestResponseCode.ERROR_PARSE_MSG + ", " + this.message, null
            )
        }

        is ConnectException -> {
            BaseResponse<T>(
                false, RequestResponseCode.ERROR_CONNECT, null, RequestResponseCode.ERROR_CONNECT_MSG, null
            )
        }

        is SSLException -> {
            BaseResponse<T>(
                false,
                RequestResponseCode.ERROR_SSL,
                null,
                RequestResponseCode.ERROR_SSL_MSG,
                null,
            )
        }

        is SocketException -> {
            // SocketException covers socket failures other than ConnectException, which the
            // earlier branch has already taken.
            BaseResponse<T>(
                false,
                RequestResponseCode.ERROR_SOCKET,
                null,
                RequestResponseCode.ERROR_SOCKET_MSG,
                null,
            )
        }

        is SocketTimeoutException -> {
            BaseResponse<T>(
                false,
                RequestResponseCode.ERROR_SOCKET_TIMEOUT,
                null,
                RequestResponseCode.ERROR_SOCKET_TIMEOUT_MSG,
                null,
            )
        }

        is UnknownHostException -> {
            BaseResponse<T>(
                false,
                RequestResponseCode.ERROR_UNKNOWN_HOST,
                null,
                RequestResponseCode.ERROR_UNKNOWN_HOST_MSG,
                null,
            )
        }

        is IOException -> {
            BaseResponse<T>(
                false, RequestResponseCode.ERROR_IO, null, RequestResponseCode.ERROR_IO_MSG, null
            )
        }

        is HttpException -> {
            // Retrofit's HttpException is not an IOException, so it reaches this branch. The code
            // is the HTTP status as text, so 503 gives "503", and the message is the exception's
            // toString.
            BaseResponse<T>(
                false, this.code().toString(), null, this.toString(), null
            )
        }

        else -> {
            // Any other Exception receives ERROR_UNKNOWN and its own message, which can be null.
            BaseResponse<T>(
                false,
                RequestResponseCode.ERROR_UNKNOWN,
                null,
                this.message,
                null
            )
        }
    }
