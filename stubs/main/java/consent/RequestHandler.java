// Stand-in for the consent SDK's request handler: executor runs tasks on the main looper.
package consent;

import java.util.concurrent.Executor;

public final class RequestHandler {
    public final Executor executor = MainThread.handler::post;
}
