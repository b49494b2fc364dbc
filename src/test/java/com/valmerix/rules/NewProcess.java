package com.valmerix.rules;

import com.valmerix.util.UserCacheManager;

import java.lang.reflect.Field;
import java.net.URL;

/**
 * What a new process starts without, as JobHarness gives it each job: each test's MyApplication sets the JVM's one URL
 * handler factory (a second set throws), and the signed-in user is kept in a static.
 */
final class NewProcess {

    private NewProcess() {
    }

    static void begin() throws ReflectiveOperationException {
        Field factory = URL.class.getDeclaredField("factory");
        factory.setAccessible(true);
        factory.set(null, null);
        Field user = UserCacheManager.class.getDeclaredField("instance");
        user.setAccessible(true);
        user.set(null, null);
    }
}
