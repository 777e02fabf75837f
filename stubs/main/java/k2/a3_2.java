// Stand-in for the ad SDK's background executor (runs each task in place).
package k2;

import java.util.concurrent.Executor;

public final class a3_2 {
    public static final Executor b = Runnable::run;
}
