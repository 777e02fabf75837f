package app.model;

/**
 * One row of the TabGsm table: its id, the cleaned name and the digits of the number.
 */
public final class Contact {
    public String id;
    public String name;
    public String number;

    public Contact() {
    }

    public Contact(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
