// Stand-in for the ad SDK's initialisation-complete listener (nothing to implement).
package ads;

public interface OnInitializationCompleteListener {
}
