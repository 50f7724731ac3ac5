/*
 * Echoes timestamped, level-tagged lines to standard output and to complete.log, which is
 * truncated when the object first loads. Process helpers route child output through the same
 * logger; close() should run last so buffered lines reach the file.
 */
package top.e404.keil_script

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

object Log {
    private val logFile = File("complete.log")
    private val fos = FileOutputStream(logFile)
    private val bw = fos.bufferedWriter()
    private val dateFormatter = SimpleDateFormat("HH:mm:ss")
    private fun now(): String = dateFormatter.format(Date())
    /**
     * Produces lines such as "[14:05:09] [INFO] done"; the file copy is buffered, so it can lag
     * the console until close().
     */
    fun log(lvl: String, content: String) {
        "[${now()}] [$lvl] $content".also {
            println(it)
            bw.append(it).append('\n')
        }
    }

    fun debug(content: String) {
        log("DEBUG", content)
    }

    fun info(content: String) {
        log("INFO", content)
    }

    fun warn(content: String) {
        log("WARN", content)
    }

    fun error(content: String) {
        log("ERROR", content)
    }

    fun Process.wait(block: (Int) -> Unit = {}) {
        waitFor()
        block(exitValue())
    }

    fun Process.printOut(head: String, lvl: String) {
        // Writes an empty INFO line as a separator before the header.
        log()
        info(head)
        // Skip blank lines and lines matching any configured filter
        inputStream.use { it.readBytes().toString(Charsets.UTF_8) }.lines().filterNot { line ->
            Config.filter.any {
                it.matches(line)
            } || line.isBlank()
        }.forEach {
            log(lvl, it)
        }
    }

    fun log() = info("")
    fun close() {
        bw.close()
        fos.close()
    }
}
