// Stand-in for the consent SDK's success listener: b(form) the form loaded, c() the consent info updated.
package j3;

public interface c_2 {
    void b(n2.j_2 form);

    void c();
}
