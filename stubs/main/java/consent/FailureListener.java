// Stand-in for the consent SDK's failure listener.
package consent;

public interface FailureListener {
    void onFailure(FormError error);
}
