package common

import com.vellevik.lib_base.bean.MessageEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The app's message bus: [post] from any thread, collect [events] where they are needed. Events
 * posted while nobody collects are dropped.
 */
object MessageBus {
    private val flow = MutableSharedFlow<MessageEvent<*>>(extraBufferCapacity = 64)
    val events: SharedFlow<MessageEvent<*>> = flow

    fun post(event: MessageEvent<*>) {
        flow.tryEmit(event)
    }
}
