package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in once, before the tests (or the start command) run, outside
 * Robolectric's sandbox.
 */
public class BackendListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        Backend.start();
    }
}
