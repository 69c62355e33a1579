package com.norvovia.utils

/**
 * Finds the link in a shared text, such as "看看这个 https://example.com/live/1 快来".
 */
object ShareTokenLinkUtils {
    private val LINK = Regex("""https?://\S+""")

    /** The first link in the text, or the whole text when it holds none. */
    fun format(text: String): String = LINK.find(text)?.value ?: text
}
