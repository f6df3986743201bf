package callbacks

/** Runs [block] when invoked; [kind] tells which caller made it (5: a granted storage permission). */
class InvokeCallback(private val block: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        block()
    }
}
