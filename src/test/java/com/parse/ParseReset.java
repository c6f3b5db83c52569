package com.parse;

/**
 * Parse keeps its state in statics for the whole JVM, while Robolectric gives each test a new
 * application; Parse.destroy is package-private, so tests reset it through this class.
 */
public final class ParseReset {
    private ParseReset() {
    }

    public static void reset() {
        // The command cache's onDestroy fails on Robolectric's connectivity; dropping it is enough.
        Parse.eventuallyQueue = null;
        try {
            Parse.destroy();
        } catch (NullPointerException e) {
            // Parse.initialize makes the cache in the background, so it may come back before destroy,
            // which drops it before its onDestroy fails; destroying again resets the plugins.
            Parse.destroy();
        }
    }
}
