// Stand-in for the support library's permission-result callback marker (nothing to implement).
package t;

public interface b_2 {
}
