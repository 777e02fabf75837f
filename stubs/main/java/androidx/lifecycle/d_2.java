// Stand-in for the lifecycle library's observer: a(owner) created, c() app to the foreground, b() to the background.
package androidx.lifecycle;

public interface d_2 {
    void a(o_2 owner);

    void b();

    void c();

    void onDestroy();

    void onPause();

    void onResume();
}
