/*
 * Orders HashMap rows by the String stored under the key "Name:" using String.compareTo, so case
 * counts and uppercase letters sort before lowercase; mode 0 and every other mode compare
 * identically.
 */
package app.backup;

import java.util.Comparator;
import java.util.HashMap;

public final class MapNameComparator implements Comparator {
    public final int mode;

    public MapNameComparator(int mode) {
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        switch (mode) {
            default: {
                HashMap map1 = (HashMap) o1;
                HashMap map2 = (HashMap) o2;

                String name1 = (String) map1.get("Name:");
                String name2 = (String) map2.get("Name:");

                // Negative, zero or positive as name1 precedes, equals or follows name2, so "Ann"
                // comes before "Bob".
                return name1.compareTo(name2);
            }

            case 0: {
                HashMap map1 = (HashMap) o1;
                HashMap map2 = (HashMap) o2;

                String name1 = (String) map1.get("Name:");
                String name2 = (String) map2.get("Name:");

                return name1.compareTo(name2);
            }
        }
    }
}
