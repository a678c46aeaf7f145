package unnamed;

import android.util.Log;

/** Writes the library's messages to the Android log under the tag "RequestLogger". */
public final class RequestLogger {
    public static final String TAG = "RequestLogger";

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
