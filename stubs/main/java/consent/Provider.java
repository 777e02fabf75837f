// Stand-in for the consent SDK's provider of one fixed object: get() gives it.
package consent;

public final class Provider<T> {
    public final T value;

    public Provider(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
