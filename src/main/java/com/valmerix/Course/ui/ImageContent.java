/*
 * Restart body that calls MenuItem again with the stored selected state, title and icon, under
 * fixed changed flags.
 */
package com.valmerix.Course.ui;

import kotlin.Unit;

public final class ImageContent implements kotlin.jvm.functions.Function2 {
    public final boolean selected;
    public final String title;
    public final androidx.compose.ui.graphics.painter.Painter icon;

    public ImageContent(boolean selected, String title, androidx.compose.ui.graphics.painter.Painter icon, int flags) {
        this.selected = selected;
        this.title = title;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).getClass();
        // Flags come from the fixed value 385, independent of the constructor's flags argument.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
        String sectionTitle = title;
        androidx.compose.ui.graphics.painter.Painter icon = this.icon;
        ScrollableScreenKt.MenuItem(selected, sectionTitle, icon, composer, changedBits);
        return Unit.INSTANCE;
    }
}
