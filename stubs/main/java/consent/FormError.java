// Stand-in for the consent SDK's form error.
package consent;

public final class FormError {
    public final String message;
    public final int code;

    public FormError(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
