// Stand-in for the consent SDK's form loader: e the consent component, f the form content to load.
package androidx.appcompat.widget;

public final class z_2 {
    public final n2.d_2 e;
    public n2.l f;

    public z_2(n2.d_2 e) {
        this.e = e;
    }
}
