/*
 * Reads filter.txt lines as regexes once, or uses an empty list when the file is absent.
 */
package top.e404.keil_script

import java.io.File

object Config {
    val filter = File("filter.txt").let { file ->
        if (file.exists()) file.readLines().map { Regex(it) } else listOf()
    }
}
