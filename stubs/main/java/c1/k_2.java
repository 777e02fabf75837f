// Stand-in for the consent SDK's request handler: d runs tasks on the main looper.
package c1;

import java.util.concurrent.Executor;

public final class k_2 {
    public final Executor d = n2.a0_2.a::post;
}
