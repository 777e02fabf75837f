package app.backup;

/**
 * Entries order by name, ignoring case through toLowerCase.
 */
public final class SortableEntry implements Comparable {
    public final String name;
    public final String number;
    public final String group;
    public final boolean checked;
    public final boolean selected;

    @Override
    public int compareTo(Object o) {
        SortableEntry sorty = (SortableEntry) o;

        // A null name on this entry throws IllegalArgumentException. A null name on the other
        // entry throws NullPointerException.
        if (name == null) {
            throw new IllegalArgumentException();
        }

        return name.toLowerCase().compareTo(sorty.name.toLowerCase());
    }

    public SortableEntry(String name, String number, String group, boolean checked, boolean selected) {
        this.name = name;
        this.number = number;
        this.group = group;
        this.checked = checked;
        this.selected = selected;
    }
}
