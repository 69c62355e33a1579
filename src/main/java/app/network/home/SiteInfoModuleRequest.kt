/*
 * Requests the site info module data from the home API and returns either the API's response or a
 * failed BaseResponse built from the caught Exception. Parameters are prepared by
 * HttpParamsUtils.getHttpParams before siteInfoModule is called. The private extension maps
 * exception types to RequestResponseCode values and messages, falling back to ERROR_UNKNOWN.
 */
package app.network.home

import android.net.ParseException
import com.vellevik.lib_base.network.BaseResponse
import com.vellevik.lib_base.network.RequestResponseCode
import com.norvovia.bean.SiteInfoModuleBean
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
 * 站点信息模块数据请求
 */
suspend fun siteInfoModuleRequest(params: HashMap<String, String>): BaseResponse<SiteInfoModuleBean> {
    return try {
        val httpParams = HttpParamsUtils.getHttpParams(params)
        // On success the API's BaseResponse is returned as it is, with no further checks here.
        ApiClient.homeApi(ApiClient.instance).siteInfoModule(httpParams)
    } catch (ex: Exception) {
        ex.toSiteInfoModuleResponse<SiteInfoModuleBean>()
    }
}

/**
 * Each branch yields a BaseResponse<T> whose first argument is false and whose third and fifth
 * arguments are null. Only the code and the message differ between branches.
 */
private fun <T> Throwable.toSiteInfoModuleResponse() =

    when (this) {
        is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> {
            BaseResponse<T>(
                false, RequestResponseCode.ERROR_PARSE, null, RequestResponseCode.ERROR_PARSE_MSG + ", " + this.message, null
            )
        }

        is ConnectException -> {
            // This branch must stay above the SocketException branch, because ConnectException is
            // a subclass and would otherwise get ERROR_SOCKET.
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
            BaseResponse<T>(
                false,
                RequestResponseCode.ERROR_SOCKET,
                null,
                RequestResponseCode.ERROR_SOCKET_MSG,
                null,
            )
        }

        is SocketTimeoutException -> {
            // SocketTimeoutException derives from InterruptedIOException, not SocketException, so
            // it reaches this branch instead of the one above.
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
            // This branch takes IOExceptions not matched earlier. Gson's MalformedJsonException is
            // also an IOException, which is why the parse branch comes first.
            BaseResponse<T>(
                false, RequestResponseCode.ERROR_IO, null, RequestResponseCode.ERROR_IO_MSG, null
            )
        }

        is HttpException -> {
            BaseResponse<T>(
                false, this.code().toString(), null, this.toString(), null
            )
        }

        else -> {
            // Any remaining Exception gets ERROR_UNKNOWN and its own message, which may be null
            // and is passed through as is.
            BaseResponse<T>(
                false,
                RequestResponseCode.ERROR_UNKNOWN,
                null,
                this.message,
                null
            )
        }
    }
