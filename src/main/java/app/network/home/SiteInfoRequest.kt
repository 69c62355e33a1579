/*
 * Loads site info from the home API, wrapping every thrown Exception into a BaseResponse whose
 * first argument is false. The map given by the caller is converted by
 * HttpParamsUtils.getHttpParams and sent through siteInfo. The mapping extension is internal
 * rather than private, so other files in the same module can reuse it for their own responses.
 */
package app.network.home

import android.net.ParseException
import com.vellevik.lib_base.network.BaseResponse
import com.vellevik.lib_base.network.RequestResponseCode
import com.norvovia.bean.SiteInfoBean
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
 * 站点信息数据请求
 */
suspend fun siteInfoRequest(params: HashMap<String, String>): BaseResponse<SiteInfoBean> {
    return try {
        val httpParams = HttpParamsUtils.getHttpParams(params)
        ApiClient.homeApi(ApiClient.instance).siteInfo(httpParams)
    } catch (ex: Exception) {
        // Catching Exception here means callers get a failed response for network, parse and HTTP
        // errors alike. Error subclasses are not caught.
        ex.toSiteInfoResponse<SiteInfoBean>()
    }
}

/**
 * Branches are tested top to bottom, so a subtype must precede its supertype:
 * MalformedJsonException comes before IOException, and ConnectException before SocketException.
 * Swapping them would give the broader code.
 */
internal fun <T> Throwable.toSiteInfoResponse() =

    when (this) {
        is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> {
            // Parse failures append the exception message after a comma.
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
            // SSLException is an IOException, so this branch has to stay above the IOException
            // one.
            BaseResponse<T>(
                false,
                RequestResponseCode.ERROR_SSL,
                null,
                RequestResponseCode.ERROR_SSL_MSG,
                null,
            )
        }

        is SocketException -> {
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
            // UnknownHostException also extends IOException. Placed earlier, it keeps
            // ERROR_UNKNOWN_HOST instead of ERROR_IO.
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
            // The code string comes from code(), not from a fixed value.
            BaseResponse<T>(
                false, this.code().toString(), null, this.toString(), null
            )
        }

        else -> {
            // This is the fallback for every Exception not matched above. The code is
            // ERROR_UNKNOWN and the message is the exception's own, possibly null.
            BaseResponse<T>(
                false,
                RequestResponseCode.ERROR_UNKNOWN,
                null,
                this.message,
                null
            )
        }
    }
