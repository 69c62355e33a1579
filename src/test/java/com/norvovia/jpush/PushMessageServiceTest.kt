/*
 * Calls the push receiver's callbacks directly with the Robolectric application and checks their
 * side effects: broadcasts, an alias saved in preferences after a delay, events on the shared
 * message bus, and log lines under fixed tags. Broadcasts are read back through the shadow
 * application and logs through ShadowLog, so each test inspects only what the callbacks produced
 * in that run.
 */
package com.norvovia.jpush

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import com.vellevik.lib_base.bean.MessageEvent
import common.MessageBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushMessageServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val service = PushMessageService()

    /**
     * The saved alias lives in the jpush preferences; null means none has been set.
     */
    private fun alias() = app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null)
    /**
     * The user id in the session preferences is what the connected callback turns into an alias.
     */
    private fun setUserId(id: String) =
        app.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putString("user_id", id).commit()
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.type to it.msg }
    private fun notification(extras: String?) = NotificationMessage().apply { notificationExtras = extras }

    @Test
    fun messageAndRegistrationAreBroadcast() {
        service.onMessage(app, CustomMessage().apply { message = "hello" })
        service.onRegister(app, "rid-1")
        val sent = shadowOf(app).broadcastIntents
        // The message and the registration id go out on the same action and are told apart by
        // their extra keys.
        assertEquals(listOf("com.jiguang.demo.message", "com.jiguang.demo.message"), sent.map { it.action })
        assertEquals("hello", sent[0].getStringExtra("msg"))
        assertEquals("rid-1", sent[1].getStringExtra("rid"))
    }

    /**
     * Counts live threads with the default executor thread naming, to see whether the delayed
     * alias task leaves one behind.
     */
    private fun poolThreads() = Thread.getAllStackTraces().keys.count { it.isAlive && it.name.matches(Regex("pool-\\d+-thread-\\d+")) }

    @Test
    fun connectedWithUserIdSetsAliasAfterTenSeconds() {
        setUserId("123")
        val before = poolThreads()
        service.onConnected(app, true)
        // One second in, the delayed task must not have run yet.
        Thread.sleep(1000)
        assertNull(alias())
        val deadline = System.currentTimeMillis() + 11_000
        // Polls for up to 11 s, since the alias is expected about ten seconds after connecting.
        while (alias() == null && System.currentTimeMillis() < deadline) Thread.sleep(100)
        // The alias is the user id with a prod_ prefix.
        assertEquals("prod_123", alias())
        // The scheduling thread ends once the alias is set, so reconnects don't pile threads up.
        val gone = System.currentTimeMillis() + 2_000
        while (poolThreads() > before && System.currentTimeMillis() < gone) Thread.sleep(50)
        assertEquals(before, poolThreads())
    }

    @Test
    fun noAliasWithoutUserIdOrWhenDisconnected() {
        service.onConnected(app, true)
        // The connected call ran with no user id, and the disconnected call must schedule nothing,
        // so no alias may appear even though an id now exists.
        setUserId("123") // a task scheduled anyway would read this id when it runs
        service.onConnected(app, false)
        // Waits past the ten-second delay, so any scheduled alias would already have been written.
        Thread.sleep(11_000)
        assertNull(alias())
    }

    @Test
    fun notificationSettingIsPostedOnMessageBus() {
        val events = mutableListOf<MessageEvent<*>>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Unconfined starts collecting at once on this thread, so the collector is subscribed
        // before the callbacks post.
        scope.launch { MessageBus.events.collect { events += it } }
        service.onNotificationSettingsCheck(app, true, 1)
        service.onNotificationSettingsCheck(app, false, 2)
        scope.cancel()
        // Each check posts an event with the same code and the enabled flag; the int argument does
        // not appear in the event.
        assertEquals(listOf(MessageEvent(40992, true, null), MessageEvent(40992, false, null)), events)
    }

    @Test
    fun operatorResultsReachPushOperatorHandler() {
        service.onAliasOperatorResult(app, JPushMessage(1, 0, "a"))
        service.onTagOperatorResult(app, JPushMessage(2, 0, null))
        service.onCheckTagOperatorResult(app, JPushMessage(3, 0, null))
        // A non-zero error code is logged at error level with the code; zero codes are logged at
        // info level.
        service.onMobileNumberOperatorResult(app, JPushMessage(4, 6002, null))
        assertEquals(
            listOf(
                Log.INFO to "alias operation succeeded: " + JPushMessage(1, 0, "a"),
                Log.INFO to "tags operation succeeded: " + JPushMessage(2, 0, null),
                Log.INFO to "tag check operation succeeded: " + JPushMessage(3, 0, null),
                Log.ERROR to "mobile number operation failed, errorCode 6002: " + JPushMessage(4, 6002, null),
            ),
            logs("PushOperator"),
        )
    }

    @Test
    fun badOrMissingLinkIsLoggedNotThrown() {
        // Unparseable JSON, an object without a link and null extras each log one error per
        // callback; the valid link logs none, which gives counts of three.
        for (extras in listOf("not json", "{}", null, """{"link":"https://example.com/a"}""")) {
            service.onNotifyMessageOpened(app, notification(extras))
            service.onInAppMessageClick(app, notification(extras))
        }
        val errors = logs("JIGUANG").map { it.second }
        assertEquals(3, errors.count { it.startsWith("[onNotifyMessageOpened] error : ") })
        assertEquals(3, errors.count { it.startsWith("[onInAppMessageClick] error : ") })
    }

    @Test
    fun multiActionClickIsLoggedPerExtra() {
        val key = "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA"
        // The three known extras map to their own log suffixes, and any other value maps to the
        // undefined suffix.
        for (extra in listOf("my_extra1", "my_extra2", "my_extra3", "other")) {
            service.onMultiActionClicked(app, Intent().putExtra(key, extra))
        }
        // An empty extras bundle has no action extra, so an error is logged instead.
        service.onMultiActionClicked(app, Intent().putExtras(Bundle()))
        val tail = "[onMultiActionClicked] 用户点击通知栏按钮"
        // The generic click line logged on every call is filtered out, leaving only the per-extra
        // and error lines to compare.
        assertEquals(
            listOf(
                Log.INFO to tail + "一", Log.INFO to tail + "二", Log.INFO to tail + "三", Log.INFO to tail + "未定义",
                Log.ERROR to "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null",
            ),
            logs("JIGUANG").filterNot { it.second == "[onMultiActionClicked] 用户点击了通知栏按钮" },
        )
    }
}
