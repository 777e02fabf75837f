// Stand-in for the support library's permission-result callback marker (nothing to implement).
package support;

public interface OnRequestPermissionsResultCallback {
}
