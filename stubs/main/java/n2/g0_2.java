// Stand-in for the consent SDK's provider of one fixed object: d() gives it.
package n2;

public final class g0_2 {
    public final Object a;

    public g0_2(Object a) {
        this.a = a;
    }

    public Object d() {
        return a;
    }
}
