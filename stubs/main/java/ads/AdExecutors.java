// Stand-in for the ad SDK's background executor (runs each task in place).
package ads;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor background = Runnable::run;
}
