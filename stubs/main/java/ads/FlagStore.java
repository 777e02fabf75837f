// Stand-in for the ad SDK's flag store: instance.reader.read(flag) reads a flag's value.
package ads;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Reader reader = new Reader();

    public static final class Reader {
        public Boolean read(Flag flag) {
            return flag.get();
        }
    }
}
