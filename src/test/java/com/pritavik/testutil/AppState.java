package com.pritavik.testutil;

import com.pritavik.db.LocalDatabase;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Robolectric starts a fresh Root for each test, but the database singleton outlives it; this
 * opens the database anew on the current test's application, as a new process would.
 */
public final class AppState {
    private AppState() {
    }

    public static LocalDatabase freshDatabase() throws Exception {
        Field field = LocalDatabase.class.getDeclaredField("localDatabase");
        field.setAccessible(true);
        field.set(null, null);
        LocalDatabase.init(RuntimeEnvironment.getApplication());
        return LocalDatabase.getInstance();
    }
}
