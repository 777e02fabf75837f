// Stand-in for the lifecycle library's lifecycle owner: f() gives its lifecycle.
package androidx.lifecycle;

public interface o_2 {
    z_2.Lifecycle f();
}
