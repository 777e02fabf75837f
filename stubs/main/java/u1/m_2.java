// Stand-in for the ad SDK's flag store: d.c.a(flag) reads a flag's value.
package u1;

import k2.k_2;

public final class m_2 {
    public static final m_2 d = new m_2();
    public final Reader c = new Reader();

    public static final class Reader {
        public Object a(k_2 flag) {
            return flag.c();
        }
    }
}
