// Stand-in for the consent SDK's request parameters: d = tag for under age of consent.
package j3;

public final class a_2 {
    public boolean d;

    public a_2() {
    }

    public a_2(a_2 o) {
        this.d = o.d;
    }
}
