// Stand-in for an ad SDK feature flag: c() is its value.
package k2;

public final class k_2 {
    public final Object b;

    public k_2(Object b) {
        this.b = b;
    }

    public Object c() {
        return b;
    }
}
