/*
 * Describes a font by resource id, weight and c, and equality compares all three. hashCode is
 * (resId*31 + weight.a)*29791 plus c.a's hash, so resId 1 with weight.a 400 gives 12,839,921
 * before that hash is added. toString always reports Normal style and Blocking loading, whatever c
 * holds.
 */
package androidx.compose.ui.text.font

class ResourceFont(val resId: Int, val weight: B, val c: A) : n {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ResourceFont) {
            if (this.resId == other.resId && this.weight == other.weight && this.c == other.c) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // 29791 is 31 cubed.
        val iHashCode = (this.resId * 31 + this.weight.a) * 29791
        return this.c.a.hashCode() + iHashCode
    }

    override fun toString(): String {
        return "ResourceFont(resId=" + this.resId + ", weight=" + this.weight + ", style=Normal, loadingStrategy=Blocking)"
    }

    override fun a(): Int {
        return 0
    }

    override fun b(): B {
        return this.weight
    }

    override fun c(): Int {
        return 0
    }
}
