/*
 * Holds a block o that takes an L, and measures its one child unchanged. It reports the child's
 * own size and hands placement to u along with this node.
 */
package androidx.compose.ui.graphics

class BlockGraphicsLayerModifier(@JvmField var o: (L) -> Unit) : androidx.compose.ui.Modifier.Node(), androidx.compose.ui.node.y {

    override fun V0(): Boolean {
        return false
    }

    // Lays the child out at its measured size; placement is delegated to u.
    override fun m(
        scope: androidx.compose.ui.node.I,
        measurable: androidx.compose.ui.layout.y,
        constraints: Long
    ): androidx.compose.ui.layout.A {
        // The child gets the incoming constraints unchanged, so this node adds no size limits of
        // its own.
        val placeable: androidx.compose.ui.layout.M = measurable.A(constraints)
        val width = placeable.a_4
        val height = placeable.b_4
        val placement = u(placeable, this)
        return scope.C0(width, height, emptyMap(), placement)
    }

    override fun toString(): String {
        return "BlockGraphicsLayerModifier(block=$o)"
    }
}
