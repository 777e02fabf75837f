// Stand-in for the consent SDK's provider of the form's WebView: d() makes one for the form.
package n2;

public final class o_2 {
    public final j_2 a;

    public o_2(j_2 a) {
        this.a = a;
    }

    public n_2 d() {
        n_2 view = new n_2(a.a);
        view.b = a;
        return view;
    }
}
