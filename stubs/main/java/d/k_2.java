// Stand-in for the consent SDK's form error.
package d;

public final class k_2 {
    public final String message;
    public final int code;

    public k_2(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
