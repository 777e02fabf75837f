// Stand-in for the ad SDK's loaded app-open ad: a is its remote proxy, b holds its show callback.
package k2;

public final class f_2 {
    public final a_2 a = new a_2();
    public final g_2 b = new g_2();
}
