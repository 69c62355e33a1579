package common

import com.google.gson.Gson

/**
 * The app's one Gson instance.
 */
object JsonUtils {
    private val gson = Gson()

    fun gson(): Gson = gson

    fun toJson(value: Any?): String = gson.toJson(value)
}
