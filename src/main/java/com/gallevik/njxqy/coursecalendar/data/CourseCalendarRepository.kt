/*
 * Stores the course list as JSON in a file inside the app's private files folder. Loading and
 * saving share one lock, so on one repository instance a read never overlaps a write. Both locate
 * the file through rootFolder, which creates the folder when it is missing. Loading returns an
 * empty list when the file is missing, blank or unparseable, and saving always rewrites the whole
 * file.
 */
package com.gallevik.njxqy.coursecalendar.data

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.gallevik.njxqy.coursecalendar.bean.CourseItem
import common.JsonUtils
import java.io.File

/**
 * 课程数据仓库
 * - 使用 `synchronized` 加锁、`JsonUtils` 读写 JSON、`Context.filesDir` 存放数据文件
 */
class CourseCalendarRepository(context: Context) {

    private val appContext = context.applicationContext
    private val lock = Any()

    private val folderName = "course_calendar"
    private val fileName = "course_tasks.json"

    private fun dataFile(): File {
        return File(rootFolder(), fileName)
    }

    /**
     * 数据根目录
     */
    private fun rootFolder(): File {
        val folder = File(appContext.filesDir, folderName)
        // 确保目录存在（不存在就创建）
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }

    /**
     * 读取课程列表
     */
    fun loadCourses(): MutableList<CourseItem> {
        synchronized(lock) {
            val file = dataFile()
            if (!file.exists()) {
                return mutableListOf()
            }

            return runCatching {
                val text = file.readText(Charsets.UTF_8)
                if (text.isBlank()) {
                    mutableListOf()
                } else {
                    // 解析失败时打印异常并按空列表处理
                    val parsed: List<CourseItem>? = try {
                        // The TypeToken keeps the generic List<CourseItem> type, which type
                        // erasure would otherwise lose, so Gson can build CourseItem elements.
                        val type = object : TypeToken<List<CourseItem>>() {}.type
                        JsonUtils.gson().fromJson<List<CourseItem>>(text, type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // A null parse result, such as for the text "null", becomes an empty list.
                    parsed?.toMutableList() ?: mutableListOf()
                }
            }.getOrElse {
                mutableListOf()
            }
        }
    }

    /**
     * 保存课程列表
     */
    fun saveCourses(courses: List<CourseItem>) {
        synchronized(lock) {
            val output = JsonUtils.toJson(courses)
            dataFile().writeText(output, Charsets.UTF_8)
        }
    }
}
