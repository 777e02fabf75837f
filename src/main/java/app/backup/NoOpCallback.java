package app.backup;

/**
 * The int argument is ignored and nothing is overridden.
 */
public final class NoOpCallback implements t1.b_2 {
    public NoOpCallback(int i) {
    }
}
