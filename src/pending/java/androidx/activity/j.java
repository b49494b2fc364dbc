/*
 * Lifecycle observer that keeps a ComponentActivity and an O given at construction and forwards
 * each state change, with its owner and event, to the static ComponentActivity.p.
 */
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class j implements LifecycleEventObserver {

     public final O a;

    public final ComponentActivity b;

        public j(ComponentActivity componentActivity, O dispatcher) {
            this.a = dispatcher;
            this.b = componentActivity;
        }


     @Override
     public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        ComponentActivity.p(this.a, this.b, owner, event);
    }

}
