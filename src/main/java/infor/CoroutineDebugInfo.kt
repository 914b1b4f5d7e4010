package infor

/**
 * Where a hand-written coroutine state machine comes from: the class of the suspend lambda (c),
 * its source file (f), the line numbers of its suspension points (l) and the method (m).
 * The runtime's own DebugMetadata is internal to Kotlin sources, so they carry this one.
 */
@kotlin.annotation.Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class CoroutineDebugInfo(
    val c: String = "",
    val f: String = "",
    val l: IntArray = [],
    val m: String = ""
)
