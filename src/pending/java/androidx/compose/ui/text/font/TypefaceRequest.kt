/*
 * Holds the five inputs of a typeface lookup, and two requests are equal only when every field is
 * equal, which fits its use as a hash key. hashCode folds the fields with the multiplier 31 and
 * counts a null family or cache key as 0.
 */
package androidx.compose.ui.text.font

class TypefaceRequest(
    val fontFamily: o?,
    val fontWeight: B,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?
) {

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false
        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: a null family, weight.a 400, style 0, synthesis 0 and a null key give
        // 400*31*31*31 = 11,916,400.
        var result = fontFamily?.hashCode() ?: 0
        result = 31 * result + fontWeight.a
        result = 31 * result + fontStyle
        result = 31 * result + fontSynthesis
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Codes without a name print Invalid, so fontStyle 3 shows fontStyle=Invalid.
        val style = when (fontStyle) {
            0 -> "Normal"
            1 -> "Italic"
            else -> "Invalid"
        }
        val synthesis = when (fontSynthesis) {
            0 -> "None"
            1 -> "Weight"
            2 -> "Style"
            65535 -> "All"
            else -> "Invalid"
        }
        return "TypefaceRequest(fontFamily=$fontFamily, fontWeight=$fontWeight, " +
                "fontStyle=$style, " +
                "fontSynthesis=$synthesis," +
                " resourceLoaderCacheKey=$resourceLoaderCacheKey)"
    }
}
