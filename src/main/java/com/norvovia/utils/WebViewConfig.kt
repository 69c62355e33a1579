package com.norvovia.utils

import android.net.Uri

/**
 * Topic page links have a "topic" path segment followed by the topic id, for example
 * https://example.com/topic/3001.
 */
object WebViewConfig {
    private const val TOPIC_SEGMENT = "topic"

    fun isTopicPageUrl(url: String): Boolean = TOPIC_SEGMENT in Uri.parse(url).pathSegments

    /** The segment after "topic", or "" when there is none. */
    fun getTopicIdByPageUrl(url: String): String {
        val segments = Uri.parse(url).pathSegments
        val index = segments.indexOf(TOPIC_SEGMENT)
        return if (index < 0) "" else segments.getOrNull(index + 1).orEmpty()
    }
}
