/*
 * Contract for styling a window's system bars: d acts on a window alone, and b applies two Z
 * styles with a darkness flag per bar.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

public interface E {

  void d(Window window);

  void b(
      Z statusBarStyle,
      Z navigationBarStyle,
      Window window,
      View view,
      boolean statusBarIsDark,
      boolean navigationBarIsDark);
}
