/*
 * Robolectric tests for several small parts, run against the test application's context and
 * preferences. One builds the native request context before and after a cookie and a zbId are
 * stored. One sorts mine page items through chained key comparators. One measures the max-height
 * layout under each measure mode. One runs crash command processing on a prepared directory, and
 * one checks where the bounds hint annotation may be written.
 */
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import android.view.View.MeasureSpec
import com.norvovia.bean.MineMenuLayout
import com.norvovia.flutter.navigation.NativeRequestContextFactory
import com.norvovia.viewmodel.MinePageMapper
import com.norvovia.viewmodel.PrimaryKeyComparator
import com.norvovia.viewmodel.SecondaryKeyComparator
import com.norvovia.viewmodel.TertiaryKeyComparator
import androidx.constraintlayout.widget.ConstraintLayout
import com.norvovia.widget.MaxHeightConstraintLayout
import java.io.File
import java.lang.annotation.ElementType
import org.checkerframework.framework.qual.TargetLocations
import org.checkerframework.framework.qual.TypeUseLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import selbetor.CrashCommands
import typebounds.TypeBoundsHint

/** Compiles only because @TypeBoundsHint may be written on an explicit type bound. */
private fun <T : @TypeBoundsHint Any> boundedIdentity(value: T): T = value
/**
 * Puts the same hint on a bound written in a where clause, the other form of explicit upper bound.
 */
private fun <T> whereBounded(value: T): T where T : @TypeBoundsHint CharSequence = value

@RunWith(RobolectricTestRunner::class)
class SmallPartsTest {
    /**
     * The application Robolectric creates for the test; prefs() below writes to the same files
     * that the app code reads.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Test
    fun nativeRequestContextIsBuiltFreshFromSessionAndPrefs() {
        // With nothing stored, the test expects no Cookie header and versionName as the only
        // param.
        val empty = NativeRequestContextFactory.INSTANCE.create()
        assertEquals(emptyMap<String, String>(), empty.headers)
        assertEquals(mapOf("versionName" to "1.0.0"), empty.params)

        // The file names and keys match those used by UserSession and ZbIdStore, and commit()
        // writes before returning.
        prefs("user_session").edit().putString("cookie", "sid=42").commit()
        prefs("app_prefs").edit().putString("zb_id", "zb7").commit()
        val stored = NativeRequestContextFactory.INSTANCE.create()
        // Each create() is expected to build a new object; the last assertion checks that the
        // first context kept its params after the prefs changed.
        assertNotSame(empty, stored)
        assertEquals(mapOf("Cookie" to "sid=42"), stored.headers)
        assertEquals(mapOf("zbId" to "zb7", "versionName" to "1.0.0"), stored.params)
        assertEquals(mapOf("versionName" to "1.0.0"), empty.params)
    }

    private data class Item(val p: Int?, val s: String?, val t: Int?) : MinePageMapper.MinePageItem {
        override fun primaryKey() = p
        override fun secondaryKey() = s
        override fun tertiaryKey() = t
    }

    @Test
    fun minePageItemsSortByFirstDifferingKeyNullsFirst() {
        val last = Item(2, null, null)
        val b5 = Item(1, "b", 5)
        val a9 = Item(1, "a", 9)
        val bNull = Item(1, "b", null)
        val first = Item(null, "z", 0)
        val b3 = Item(1, "b", 3)
        val nullS = Item(1, null, 7)
        // The expected order ranks items by primary key, then secondary, then tertiary, with nulls
        // first. first has a null primary key. Among the items with primary 1, nullS has a null
        // secondary, a9 comes before the "b" items, and those order by tertiary null, 3, 5. last
        // has primary 2.
        val chain = TertiaryKeyComparator(SecondaryKeyComparator(PrimaryKeyComparator()))
        assertEquals(
            listOf(first, nullS, a9, bNull, b3, b5, last),
            listOf(last, b5, a9, bNull, first, b3, nullS).sortedWith(chain),
        )
        // The entries are expected as GRID, then LIST.
        assertEquals(listOf(MineMenuLayout.GRID, MineMenuLayout.LIST), MineMenuLayout.getEntries())
    }

    @Test
    fun maxHeightLayoutCapsAtFortyPercentOfDisplay() {
        val screen = app.resources.displayMetrics.heightPixels
        // On an 800-pixel-high display the cap would be 320 pixels.
        val cap = (screen * 0.4).toInt()
        val layout = MaxHeightConstraintLayout(app)
        // The child asks for three screen heights, far above the cap, so any smaller height comes
        // from the layout.
        layout.addView(View(app), ConstraintLayout.LayoutParams(100, screen * 3))
        fun measured(mode: Int, size: Int): Int {
            layout.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, mode))
            return layout.measuredHeight
        }
        // With no bound, or a bound above the cap, the height is expected to be cut to the cap.
        assertEquals(cap, measured(MeasureSpec.UNSPECIFIED, 0))
        assertEquals(cap, measured(MeasureSpec.EXACTLY, screen))
        assertEquals(cap, measured(MeasureSpec.AT_MOST, screen))
        // A bound below the cap wins: with a 320 cap, EXACTLY 160 or AT_MOST 160 gives 160.
        assertEquals(cap / 2, measured(MeasureSpec.EXACTLY, cap / 2))
        assertEquals(cap / 2, measured(MeasureSpec.AT_MOST, cap / 2))
    }

    @Test
    fun crashCommandsDeleteEveryEntryAndReportFailures() {
        // Five entries are prepared, a mix of files and directories with different name forms.
        val dir = File(app.filesDir, "apminsight/selbeTor").apply { mkdirs() }
        File(dir, "0_restart").writeText("x")
        File(dir, "0_dir").mkdir()
        File(dir, "1_other").writeText("x")
        File(dir, "_").writeText("x")
        File(dir, "__").mkdir()
        CrashCommands.processCrashCommands()
        // Every entry, directories included, is expected to be deleted, even those whose
        // processing fails.
        assertEquals(emptyList<String>(), dir.list()!!.toList())
        val reports = ShadowLog.getLogsForTag("NPTH_CATCH")
        // Exactly two entries are expected to fail. Each is logged at error level under this tag
        // with an ArrayIndexOutOfBoundsException.
        assertEquals(2, reports.size)
        assertTrue(reports.all { it.type == Log.ERROR && it.throwable is ArrayIndexOutOfBoundsException })
    }

    @Test
    fun typeBoundsHintTargetsExplicitBounds() {
        // Calling the helpers shows that they compile with the hint on their bounds.
        assertEquals(1, boundedIdentity(1))
        assertEquals("a", whereBounded("a"))
        val hint = TypeBoundsHint::class.java
        // The Java Target must allow type uses and type parameters.
        assertEquals(
            setOf(ElementType.TYPE_USE, ElementType.TYPE_PARAMETER),
            hint.getAnnotation(java.lang.annotation.Target::class.java)!!.value.toSet(),
        )
        // The Checker Framework's TargetLocations limits the hint to explicit lower and upper
        // bounds, listed in that order.
        assertEquals(
            listOf(TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND),
            hint.getAnnotation(TargetLocations::class.java)!!.value.toList(),
        )
    }
}
