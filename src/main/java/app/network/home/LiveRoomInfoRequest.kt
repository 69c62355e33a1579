/*
 * Fetches live room info through the home API and converts any Exception into a failed
 * BaseResponse rather than throwing. The caller's map goes through HttpParamsUtils.getHttpParams,
 * the result is passed to liveRoomInfo, and a successful response is returned unchanged. On
 * failure the private extension below chooses an error code and message from the exception type.
 */
package app.network.home

import android.net.ParseException
import com.vellevik.lib_base.network.BaseResponse
import com.vellevik.lib_base.network.RequestResponseCode
import com.norvovia.bean.LiveRoomInfoBean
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
 * 直播间信息数据请求
 */
suspend fun liveRoomInfoRequest(params: HashMap<String, String>): BaseResponse<LiveRoomInfoBean> {
    return try {
        val httpParams = HttpParamsUtils.getHttpParams(params)
        ApiClient.homeApi(ApiClient.instance).liveRoomInfo(httpParams)
    } catch (ex: Exception) {
        // Only Exception is caught, so Error subclasses still propagate. A failure inside
        // getHttpParams is mapped here as well, since that call sits inside the try.
        ex.toLiveRoomInfoResponse<LiveRoomInfoBean>()
    }
}

/**
 * The when takes the first matching branch, so order matters. ConnectException is a
 * SocketException, and MalformedJsonException, SSLException and UnknownHostException are
 * IOExceptions, so each sits above its parent to keep its own code. Every branch passes false
 * first and null in the third and fifth slots.
 */
private fun <T> Throwable.toLiveRoomInfoResponse() =

    when (this) {
        is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> {
            // The exception message is appended, so a message "bad token" gives ERROR_PARSE_MSG
            // followed by ", bad token". A null message appears as the text "null".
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
            // The HTTP status becomes the code text, so a 404 response yields "404".
            BaseResponse<T>(
                false, this.code().toString(), null, this.toString(), null
            )
        }

        else -> {
            BaseResponse<T>(
                false,
                RequestResponseCode.ERROR_UNKNOWN,
                null,
                this.message,
                null
            )
        }
    }
