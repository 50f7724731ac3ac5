/*
 * Runs a shell script through main and checks the lines written to complete.log.
 */
package top.e404.keil_script

import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals

class MainTest {
    @Test
    fun logsKeptOutputAndExitCode() {
        File("filter.txt").writeText("drop-me\n")
        // The expected log drops the blank echo and the exact drop-me line, but keeps drop-me-not
        // and the merged stderr line.
        val script = "echo keep; echo; echo drop-me; echo drop-me-not; echo err >&2; exit 3"
        main(arrayOf("sh", "-c", script))
        // Strips the timestamp prefix so the lines compare equal.
        val time = Regex("""^\[\d\d:\d\d:\d\d] """)
        assertEquals(
            listOf("", "sh -c $script", "keep", "drop-me-not", "err", "exit code: 3").map { "[INFO] $it" },
            File("complete.log").readLines().map { it.replace(time, "") }
        )
    }
}
