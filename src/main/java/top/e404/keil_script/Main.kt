/*
 * Runs the arguments as one command with stderr merged into stdout, then logs its output and exit
 * code.
 */
package top.e404.keil_script

import top.e404.keil_script.Log.printOut
import top.e404.keil_script.Log.wait

fun main(args: Array<String>) {
    try {
        ProcessBuilder(*args).redirectErrorStream(true).start().run {
            printOut(args.joinToString(" "), "INFO")
            wait { Log.info("exit code: $it") }
        }
    } finally {
        // Runs even when start throws, so the log is still closed.
        Log.close()
    }
}
