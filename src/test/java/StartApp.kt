/*
 * Launches the calendar activity under Robolectric through create, start and resume, then walks
 * the window's view tree depth-first and prints each visible text, grouping list cells into rows.
 */
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallevik.njxqy.coursecalendar.ui.CourseCalendarActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as its launcher does and prints what the screen shows (README: "Start the app").
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(CourseCalendarActivity::class.java).setup().get()
        println("=== ${activity.javaClass.simpleName} ===")
        dump(activity.window.decorView)
    }

    private fun dump(view: View) {
        // Hidden views are skipped with all their children, so empty-state text that is not shown
        // stays out of the dump.
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is RecyclerView -> {
                // Every item view must be a ViewGroup for this cast; each is reduced to its
                // visible TextView texts joined by slashes.
                val cells = (0 until view.childCount).map { i ->
                    (view.getChildAt(i) as ViewGroup).let { cell ->
                        (0 until cell.childCount).mapNotNull { (cell.getChildAt(it) as? TextView)?.takeIf { t -> t.visibility == View.VISIBLE }?.text }
                            .joinToString("/")
                    }
                }
                // Grid layouts print seven cells per line, one week each; other lists print one
                // item per line, each cell padded to two characters.
                cells.chunked(if (view.layoutManager is androidx.recyclerview.widget.GridLayoutManager) 7 else 1)
                    .forEach { row -> println(row.joinToString(" | ") { it.padStart(2) }) }
            }
            is TextView -> if (view.text.isNotEmpty()) println(view.text)
            is ViewGroup -> for (i in 0 until view.childCount) dump(view.getChildAt(i))
            else -> view.contentDescription?.let { println("[$it]") }
        }
    }
}
