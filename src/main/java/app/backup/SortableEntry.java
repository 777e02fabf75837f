/*
 * Holds one listed file entry and sorts entries by name ignoring case, so "Zip" follows "apple".
 */
package app.backup;

public final class SortableEntry implements Comparable {
    public final String name;
    public final String details;
    public final String path;
    public final boolean isFolder;
    public final boolean isParent;

    @Override
    public int compareTo(Object o) {
        SortableEntry other = (SortableEntry) o;

        // An entry with a null name refuses comparison with IllegalArgumentException; both names
        // are lowercased before compareTo.
        if (name == null) {
            throw new IllegalArgumentException();
        }

        return name.toLowerCase().compareTo(other.name.toLowerCase());
    }

    public SortableEntry(String name, String details, String path, boolean isFolder, boolean isParent) {
        this.name = name;
        this.details = details;
        this.path = path;
        this.isFolder = isFolder;
        this.isParent = isParent;
    }
}
