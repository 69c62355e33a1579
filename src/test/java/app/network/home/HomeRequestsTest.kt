/*
 * Calls the four home request functions against a local MockWebServer that ApiClient is pointed at
 * before each test. One test seeds the zbId and session cookie preferences, then checks that each
 * function returns the parsed envelope and sends the caller's parameters, the common parameters
 * and the cookie. The other checks that an HTTP error, an unparseable body, a dropped connection
 * and a stopped server each come back as a failed response with a code and message instead of an
 * exception.
 */
package app.network.home

import android.content.Context
import com.vellevik.lib_base.network.BaseResponse
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeRequestsTest {
    private val server = MockWebServer()
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
        // ApiClient.baseUrl is shared state, so each test points it at this run's server and port.
        ApiClient.baseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Replaces the dispatcher, so every later request gets the reply built by response until the
     * next answer call.
     */
    private fun answer(response: (RecordedRequest) -> MockResponse) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = response(request)
        }
    }

    @Test
    fun eachRequestReturnsTheServersRecordWithCommonParamsAndCookie() {
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("zb_id", "1001").commit()
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putString("cookie", "sid=7").commit()
        answer { MockResponse().setBody("""{"isSuccess":true,"code":"200","msg":"ok","dataBean":{"name":"x"}}""") }
        val requests: List<Pair<String, suspend (HashMap<String, String>) -> BaseResponse<*>>> = listOf(
            "/api/home/siteInfo" to { p -> siteInfoRequest(p) },
            "/api/home/siteInfoModule" to { p -> siteInfoModuleRequest(p) },
            "/api/home/liveRoomInfo" to { p -> liveRoomInfoRequest(p) },
            "/api/home/storeSetting" to { p -> storeSettingRequest(p) },
        )
        // Requests run one at a time in list order, so takeRequest returns the request sent by the
        // same iteration.
        for ((path, request) in requests) {
            val response = runBlocking { request(hashMapOf("page" to "1")) }
            assertTrue(path, response.isSuccess)
            assertEquals("200", response.code)
            assertTrue(response.dataBean != null)
            val sent = server.takeRequest()
            assertEquals(path, sent.requestUrl!!.encodedPath)
            assertEquals("1", sent.requestUrl!!.queryParameter("page"))
            assertEquals("1001", sent.requestUrl!!.queryParameter("zbId"))
            // versionName is never passed by the caller, so it must come from the request layer's
            // common parameters, as zbId comes from the stored preference.
            assertEquals("1.0.0", sent.requestUrl!!.queryParameter("versionName"))
            assertEquals("sid=7", sent.getHeader("Cookie"))
        }
    }

    @Test
    fun failuresBecomeResponsesWithTheirCodeAndMessage() {
        answer { MockResponse().setResponseCode(503) }
        val http = runBlocking { siteInfoRequest(HashMap()) }
        assertFalse(http.isSuccess)
        assertEquals("503", http.code)

        answer { MockResponse().setBody("[\"not an object\"]") }
        val malformed = runBlocking { storeSettingRequest(HashMap()) }
        assertEquals("1002", malformed.code)
        assertTrue(malformed.msg!!, malformed.msg!!.startsWith("数据解析失败, "))

        answer { MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) }
        val io = runBlocking { liveRoomInfoRequest(HashMap()) }
        assertEquals("1003", io.code)
        assertEquals("网络输入/输出异常", io.msg)

        // With the server stopped, the last call cannot connect at all, the case expected to map
        // to code 1001.
        server.shutdown()
        val refused = runBlocking { siteInfoModuleRequest(HashMap()) }
        assertFalse(refused.isSuccess)
        assertEquals("1001", refused.code)
        assertEquals("网络连接失败", refused.msg)
    }
}
