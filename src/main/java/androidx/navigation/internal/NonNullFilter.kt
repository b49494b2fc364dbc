package androidx.navigation.internal

/**
 * Filter of a course list: kind 1 keeps the entries that are not null.
 */
class NonNullFilter(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value != null
}
