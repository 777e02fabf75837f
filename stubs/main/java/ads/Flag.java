// Stand-in for an ad SDK feature flag: get() is its value.
package ads;

public final class Flag {
    public final Boolean value;

    public Flag(Boolean value) {
        this.value = value;
    }

    public Boolean get() {
        return value;
    }
}
