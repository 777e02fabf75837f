// Stand-in for the consent SDK's form content: a base URL, b the HTML page.
package n2;

public final class l {
    public final String a;
    public final String b;

    public l(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
