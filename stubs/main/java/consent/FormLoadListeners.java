// Stand-in for the consent SDK's form load listeners.
package consent;

public final class FormLoadListeners {
    public final SuccessListener success;
    public final FailureListener failure;

    public FormLoadListeners(SuccessListener success, FailureListener failure) {
        this.success = success;
        this.failure = failure;
    }
}
