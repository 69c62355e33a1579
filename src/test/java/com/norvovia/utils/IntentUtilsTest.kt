/*
 * Exercises IntentUtils's navigation helpers from a Robolectric HomeActivity against a
 * MockWebServer that answers by path from the answers map and records every request. Helpers drive
 * the main looper until an activity starts, the link confirm dialog shows or a condition holds,
 * for up to five seconds, since network work returns from background threads. Tests cover screen
 * launches and their extras, teen mode and the repeat-click guard, native-player choice, link
 * matching by link type, rule type and VIP state, debug links, command dialogs, the market
 * fallback, guidance, QR page choice and logout.
 */
package com.norvovia.utils

import android.app.AlertDialog
import android.app.AlertDialog.*
import android.content.*
import android.content.Intent.*
import android.content.pm.*
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.*
import app.network.home.ApiClient
import com.norvovia.bean.*
import com.norvovia.flutter.model.FlutterPageSpec
import com.norvovia.flutter.navigation.FlutterHostActivity
import com.norvovia.ui.HomeActivity
import com.norvovia.ui.activity.*
import com.norvovia.ui.login.*
import com.norvovia.ui.web.*
import com.norvovia.videoCache.ui.DownloadActivity
import common.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import okhttp3.mockwebserver.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.time.Duration
import java.util.concurrent.*

private const val W = "https://example.com"

@RunWith(RobolectricTestRunner::class)
class IntentUtilsTest {
    private val server = MockWebServer()
    /** Body by path: "" answers HTTP 500, none an empty success. */
    private val answers = ConcurrentHashMap<String, String>()
    /**
     * Thread-safe because the server records from its own threads while the test reads on the main
     * thread.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    private lateinit var activity: FragmentActivity
    private val main get() = shadowOf(Looper.getMainLooper())
    private val fm get() = activity.supportFragmentManager

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // The lookup drops the leading slash, so keys look like api/topic/info; a missing key
            // gets a success with null data fields.
            override fun dispatch(request: RecordedRequest) = MockResponse().apply {
                requests += request
                val body = answers[request.requestUrl!!.encodedPath.drop(1)] ?: ok()
                if (body.isEmpty()) setResponseCode(500) else setBody(body)
            }
        }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The clock restarts each test, the last click stays: a negative window records now.
        IntentUtils.isTopicFastClick(Int.MIN_VALUE)
        // Moves the looper clock past the click guard window, so the first click in each test is
        // not treated as fast.
        nextClick()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun ok(obj: String = "null", bean: String = "null") =
        """{"isSuccess":true,"code":"200","msg":"ok","dataObj":$obj,"dataBean":$bean}"""

    /**
     * Three seconds of looper time, longer than the repeat-click window, which still holds after
     * 1.9 s.
     */
    private fun nextClick() = main.idleFor(Duration.ofSeconds(3))

    /**
     * Runs main-looper work and rechecks every 10 ms for up to five seconds; it returns false
     * instead of failing, so callers assert with their own message.
     */
    private fun waitUntil(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            main.idle()
            if (check()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
    }

    /**
     * About 300 ms of idling for cases that must produce nothing, giving late work time to show up
     * before a null check.
     */
    private fun settle() = repeat(30) { main.idle(); Thread.sleep(10) }

    private fun started(): Intent {
        var intent: Intent? = null
        assertTrue("none started", waitUntil { intent = nextStarted(); intent != null })
        return intent!!
    }

    /**
     * Runs call, then waits for a started activity and checks its target class; the default no-op
     * suits starts already triggered elsewhere.
     */
    private inline fun <reified T> expect(call: () -> Unit = {}): Intent {
        call()
        return started().also { assertEquals(T::class.java.name, it.component!!.className) }
    }

    private fun nextStarted() = shadowOf(activity).nextStartedActivity

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun opened() = started().getStringExtra("url")

    private fun calls(path: String) = requests.count { it.requestUrl!!.encodedPath == "/$path" }

    private fun linkDialog() = fm.findFragmentByTag("LinkConfirmDialog") as DialogFragment?

    private fun dialog(): AlertDialog {
        assertTrue("no dialog", waitUntil { (linkDialog()?.dialog as AlertDialog?)?.isShowing == true })
        return linkDialog()!!.dialog as AlertDialog
    }

    /**
     * Writes all three session flags at once, so any flag not passed is reset to false.
     */
    private fun session(vip: Boolean = false, login: Boolean = false, debug: Boolean = false) = SpUtils.prefs("user_session")
        .edit().putBoolean("is_vip", vip).putBoolean("is_login", login).putBoolean("debug_mode", debug).commit()

    @Test
    fun opensEachNamedScreen() = with(IntentUtils) {
        val a = activity
        // A plain start carries no flags; the account-changed start clears the task and reuses the
        // top.
        assertEquals(0, expect<HomeActivity> { startHomeActivity(a) }.flags)
        assertEquals(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP,
            expect<HomeActivity> { startHomeActivityByAccountChanged(a) }.flags)
        assertTrue(expect<LoginActivity> { startLoginActivity(a, true) }.getBooleanExtra("key_hide_back_btn", false))
        expect<SoftwareSettingsActivity> { startSoftwareSettingsActivity(a) }
        expect<ManageSettingsActivity> { startManageSettingsActivity(a) }
        expect<PushSetActivity> { startPushSetActivity(a) }
        expect<BindWxPhoneActivity> { startBindWxPhoneActivity(a, LoginInfoEntity(), 2) }.let {
            assertEquals(2, it.getIntExtra("type", 0))
            assertTrue(it.getSerializableExtra("loginInfoEntity") is LoginInfoEntity)
        }
        expect<DownloadActivity> { startDownloadManagerActivity(a) }
        expect<PrivacyPolicyActivity> { startPrivacyPolicyActivity(a, "$W/p") }.let {
            assertEquals("$W/p", it.getStringExtra("url"))
            assertFalse(it.getBooleanExtra("flag", true))
        }
        expect<AgentActivity> { startAgentActivity(a, "$W/a", "agent") }.let {
            assertEquals(listOf("$W/a", "agent"), listOf(it.getStringExtra("url"), it.getStringExtra("name")))
            assertTrue(it.getBooleanExtra("flag", false))
        }
        assertTrue(expect<BindInvitationCodeActivity> { startBindInvitationCodeActivity(a, true) }.getBooleanExtra("type", false))
        assertTrue(expect<FlutterHostActivity> { startFlutterActivity(a, FlutterPageSpec()) }
            .getSerializableExtra("page_spec") is FlutterPageSpec)
    }

    @Test
    fun teenModeBlockAndRepeatClickGuard() = with(IntentUtils) {
        SpUtils.prefs().edit().putBoolean("teen_mode", true).commit()
        // With teen mode on, the live link is refused with a toast and no activity starts.
        startH5TopicLiveActivity(activity, "$W/live/1")
        settle()
        assertEquals("当前处于青少年模式下，请勿查看敏感内容", toast())
        assertNull(nextStarted())
        SpUtils.prefs().edit().putBoolean("teen_mode", false).commit()
        startH5TopicLiveActivity(activity, "$W/live/1")
        assertEquals("$W/live/1", opened())
        // Only 1.9 s after an accepted open, a second link is still inside the repeat-click window
        // and is dropped.
        main.idleFor(Duration.ofMillis(1900))
        startH5TopicLiveActivity(activity, "$W/live/2")
        settle()
        assertNull(nextStarted())
    }

    @Test
    fun topicLinkOpensNativePlayerOrFallsBackToWebPage() {
        // Each open clears the click guard first, then expects the web page activity for url; the
        // isNative extra marks the native player.
        fun open(url: String): Intent {
            nextClick()
            IntentUtils.startH5TopicLiveActivity(activity, url)
            return started().also { assertEquals(url, it.getStringExtra("url")) }
        }
        val url = "$W/topic/7"
        answers["api/player/checkUseNativePlayer"] = ok(obj = "true")
        // With the native check allowed, topic 7's info decides: isScreen 1 gives native play, 2
        // gives the web page.
        answers["api/topic/info"] = ok(bean = """{"isScreen":1}""")
        val native = open(url).also { assertTrue(it.getBooleanExtra("isNative", false)) }
        val info = native.getSerializableExtra("topicInfo") as AppPlayerTopicInfoBean
        assertEquals(listOf("7", url), listOf(info.topicId, info.topicUrl))
        answers["api/topic/info"] = ok(bean = """{"isScreen":2}""")
        assertFalse(open(url).hasExtra("isNative"))
        // A failed topic info request falls back to the web page.
        answers["api/topic/info"] = ""
        assertFalse(open(url).hasExtra("isNative"))
        // Ids 0 and null, and a missing id, skip the info request and open the web page.
        for (id in listOf("/0", "/null", "")) assertFalse(open("$W/topic$id").hasExtra("isNative"))
        answers["api/player/checkUseNativePlayer"] = ok(obj = "false")
        assertFalse(open(url).hasExtra("isNative"))
        // Three info calls: isScreen 1, isScreen 2 and the failed one; the invalid ids and the
        // refused native check made none.
        assertEquals(3, calls("api/topic/info"))
        answers["api/player/checkUseNativePlayer"] = ""
        answers["api/topic/info"] = ok(bean = """{"isScreen":0}""")
        // A failing native-check request does not block native play: with isScreen 0 the native
        // player is still chosen.
        assertTrue(open(url).getBooleanExtra("isNative", false))
    }

    @Test
    fun fastClickGuardAndExternalH5Links() = with(IntentUtils) {
        assertFalse(isTopicFastClick())
        // An immediate second check counts as fast; 200 ms later it does not, so the default
        // window is shorter than 200 ms.
        assertTrue(isTopicFastClick())
        main.idleFor(Duration.ofMillis(200))
        assertFalse(isTopicFastClick())
        val h5 = { query: String -> isExternalOpenH5(Uri.parse("app://open?$query")) }
        // With two h5Path values, one empty and one set, type 003 counts as external; with only an
        // empty one it does not; type 002 needs topicPath instead.
        assertTrue(h5("h5Type=003&h5Path=&h5Path=x"))
        assertFalse(h5("h5Type=003&h5Path="))
        assertTrue(h5("h5Type=002&topicPath=t"))
        assertFalse(h5("h5Type=002&h5Path=x"))
        assertFalse(isExternalOpenH5(null))
    }

    @Test
    fun clipboardLinkMatchedAsType1ConfirmsThenOpens() {
        val link = "$W/live/9"
        answers["api/link/match"] = ok(bean = """{"linkType":"1","ruleType":"0","link":"$link","zbId":"55"}""")
        val flow = IntentUtils.mIntentScanAppCodeFlow
        // Subscribes on IO before the clipboard is read, so the scan result emitted after
        // confirming is not missed.
        val scanned = CoroutineScope(Dispatchers.IO).async { flow.first() }
        assertTrue(waitUntil { flow.subscriptionCount.value > 0 })
        activity.getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText("", " 看看 $W/s/1 \n"))
        IntentUtils.getClipboardData()
        val dialog = dialog()
        assertEquals("看看 $W/s/1", UserSession.getLastClip())
        // Nothing is emitted until the user confirms the dialog.
        assertFalse(scanned.isCompleted)
        dialog.getButton(BUTTON_POSITIVE).performClick()
        assertEquals(link, opened())
        // Confirming stores the matched zbId and reports the link and zbId, form-encoded, to the
        // scan endpoint.
        assertEquals("55", ZbIdStore.get())
        assertTrue(waitUntil { scanned.isCompleted } && scanned.getCompleted())
        val report = requests.first { it.path == "/api/app/scanAppCode" }.body.readUtf8()
        assertTrue(report, "path=https%3A%2F%2Fexample.com%2Flive%2F9" in report && "zbId=55" in report)
    }

    @Test
    fun linkTypeMembershipRules() {
        // Each case gives link type, rule type, VIP state, outcome, extra JSON fields and the zbId
        // expected afterwards; open starts the link, reset clears the last clip, dialog shows the
        // confirm dialog, none only makes the match request.
        val cases = listOf(
            Match("0", "1", true, "open", ""","zbId":"11"""", "11"),
            Match("3", "1", true, "open", ""","paramGroup":"zbid","paramValue":"33"""", "33"),
            Match("4", "1", true, "open", ""","zbId":"0","paramGroup":"zbid","paramValue":"0""""),
            Match("6", "1", true, "open"),
            Match("0", "1", false, "reset"), Match("3", "1", false, "reset"),
            Match("4", "1", false, "reset"), Match("6", "1", false, "reset"),
            Match("0", "2", true, "none"), Match("2", "0", false, "none"), Match("2", "0", true, "dialog"),
            Match("1", "0", false, "dialog"), Match("5", "0", false, "dialog"),
        )
        for (c in cases) with(c) {
            // Every case starts from a clear guard, no stored zbId, the given VIP flag and a known
            // last clip.
            nextClick()
            ZbIdStore.clear()
            session(vip = vip)
            UserSession.setLastClip("clip")
            val before = calls("api/link/match")
            val link = "$W/live/$type"
            answers["api/link/match"] = ok(bean = """{"linkType":"$type","ruleType":"$rule","link":"$link"$fields}""")
            IntentUtils.showH5TopicInDialog(fm, "text $type")
            when (outcome) {
                "open" -> assertEquals("$c", link, opened())
                "dialog" -> dialog().getButton(BUTTON_NEGATIVE).performClick()
                "reset" -> assertTrue("$c", waitUntil { UserSession.getLastClip() == "" })
                else -> assertTrue(waitUntil { calls("api/link/match") > before })
            }
            // After each outcome nothing more may start and no dialog may remain; cancelled
            // dialogs store no zbId.
            settle()
            // The zbId comes from zbId or, when paramGroup is zbid, from paramValue; a value of 0
            // stores nothing.
            assertEquals("$c", zbId, ZbIdStore.get())
            assertNull("$c", nextStarted())
            assertNull("$c", linkDialog())
            // Only the reset outcome clears the last clip.
            if (outcome != "reset") assertEquals("$c", "clip", UserSession.getLastClip())
        }
    }

    @Test
    fun debugLinksAndMatchErrorsOnlyInDebugMode() = with(IntentUtils) {
        session(debug = true)
        // In debug mode the h5debug scheme opens as http and h5debugs as https, with no match
        // request.
        showH5TopicInDialog(fm, "h5debug://example.com/a")
        assertEquals("http://example.com/a", opened())
        nextClick()
        showH5TopicInDialog(fm, "h5debugs://example.com/b")
        assertEquals("$W/b", opened())
        answers["api/link/match"] = """{"isSuccess":false,"code":"500","msg":"no match"}"""
        // In debug mode a failed match shows the server's message as a toast.
        showH5TopicInDialog(fm, "some text")
        assertTrue(waitUntil { toast() == "no match" })
        session(debug = false)
        val toasts = ShadowToast.shownToastCount()
        showH5TopicInDialog(fm, "h5debug://example.com/c")
        // Outside debug mode the same link goes to the match request like any text, and the
        // failure shows no toast.
        assertTrue(waitUntil { calls("api/link/match") == 2 })
        settle()
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun commandRecognitionDialogs() = with(IntentUtils) {
        val prefs = SpUtils.prefs("user_session")
        answers["api/command/recognize"] = ok(obj = """{"url":"$W/live/1"}""")
        // For a non-VIP user a url result shows no dialog; the text is only saved as recognized.
        showH5TopicInDialog2(fm, "command A")
        assertTrue(waitUntil { prefs.getString("recognized", null) == "command A" })
        settle()
        assertNull(linkDialog())
        session(vip = true)
        // For a VIP user the same result asks first, opens on confirm, then the dialog closes.
        showH5TopicInDialog2(fm, "command B")
        dialog().getButton(BUTTON_POSITIVE).performClick()
        assertEquals("$W/live/1", opened())
        assertTrue(waitUntil { linkDialog() == null })
        session(vip = false)
        answers["api/command/recognize"] = ok(obj = """{"liveUrl":"$W/live/2"}""")
        showH5TopicInDialog2(fm, "command C")
        // A liveUrl result shows a non-VIP user a dialog whose message is the url.
        assertEquals("$W/live/2", shadowOf(dialog()).message)
    }

    @Test
    fun jumpToAppMarketFallsBackToBrowserThenToasts() = with(IntentUtils) {
        val url = "$W/app.apk"
        val market = "market://details?id=com.norvovia"
        // With activity checking on, starts that nothing resolves fail, so the first call finds
        // neither market nor browser and toasts.
        shadowOf(activity.application).checkActivities(true)
        jumpToAppMarket(activity, url)
        settle()
        assertEquals("无法打开更新页面，请手动访问应用商店", toast())
        assertNull(nextStarted())
        fun handle(uri: String) = shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(ACTION_VIEW, Uri.parse(uri)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "web"; name = "Web" } })
        handle(url)
        jumpToAppMarket(activity, url)
        assertEquals(url, started().dataString)
        // Once a market handler exists, it is used instead of the browser URL.
        handle(market)
        jumpToAppMarket(activity, url)
        assertEquals(market, started().dataString)
    }

    @Test
    fun startGuidanceActivityReturnsSettingsResult() {
        fun guidance(): Boolean {
            // startGuidanceActivity suspends, so it runs on IO while waitUntil keeps the main
            // looper moving.
            val result = CoroutineScope(Dispatchers.IO).async { IntentUtils.startGuidanceActivity(activity) }
            assertTrue(waitUntil { result.isCompleted })
            expect<GuidanceActivity>()
            return result.getCompleted()
        }
        session(login = true)
        assertTrue(guidance())
        // Logged in, one settings call and one version call are made and the result is true.
        assertEquals(listOf(1, 1), listOf(calls("api/app/basicSetting"), calls("api/app/version")))
        session(login = false)
        answers["api/app/basicSetting"] = ""
        assertFalse(guidance())
        // Logged out with settings failing, one more settings call and no version call are made,
        // and the result is false.
        assertEquals(listOf(2, 1), listOf(calls("api/app/basicSetting"), calls("api/app/version")))
    }

    @Test
    fun startQRCodeScanChoosesPageBySwitch() {
        for ((on, page) in listOf(true to QRCodeActivity::class.java, false to ScannerActivity::class.java)) {
            // The switch value picks the page; startQRCodeScan returns the intent it started.
            ConfigUtils.mOpenCVQRCode.value = on
            assertEquals(page.name, IntentUtils.startQRCodeScan(activity).component!!.className)
        }
    }

    @Test
    fun logoutClearsAccountAndOpensLogin() {
        val files = listOf("jpush", "account", "share_sdk")
        // Seeds the three preference files that logout is expected to empty.
        for (file in files) SpUtils.prefs(file).edit().putString("alias", "a").putString("tags", "t").commit()
        SpUtils.prefs("user_session").edit().putString("user_id", "u").putString("cookie", "c").commit()
        session(vip = true, login = true)
        ZbIdStore.save("9")
        IntentUtils.logout(activity)
        expect<LoginActivity>()
        assertTrue(activity.isFinishing)
        // With no WeChat installed, unregisterApp logs its failed signature check.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.startsWith("unregister app") })
        for (file in files) assertTrue(file, SpUtils.prefs(file).all.isEmpty())
        // Only is_login remains in the session, set to false.
        assertEquals(mapOf("is_login" to false), SpUtils.prefs("user_session").all)
        assertNull(ZbIdStore.get())
    }

    @Test
    fun logoutErrorToastsThenOpensLogin() {
        IntentUtils.logoutError(activity)
        expect<LoginActivity>()
        assertEquals("退出登录失败，请重新登录", toast())
        assertTrue(activity.isFinishing)
    }
}

/** A link match case and its outcome. */
private data class Match(val type: String, val rule: String, val vip: Boolean, val outcome: String, val fields: String = "", val zbId: String? = null)
