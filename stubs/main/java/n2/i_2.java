// Stand-in for the consent SDK's form load listeners: a success, b failure.
package n2;

public final class i_2 {
    public final j3.c_2 a;
    public final j3.b_2 b;

    public i_2(j3.c_2 a, j3.b_2 b) {
        this.a = a;
        this.b = b;
    }
}
