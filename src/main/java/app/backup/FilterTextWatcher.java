package app.backup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.SimpleAdapter;

import com.valrolio.droidcontactsbackup.DroidContactsBackup;

/**
 * Text watchers: 3 the main screen's filter field.
 */
public final class FilterTextWatcher implements TextWatcher {
    public final int kind;
    public final Object owner;

    public FilterTextWatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (kind) {
            case 3:
                DroidContactsBackup backup = (DroidContactsBackup) owner;
                backup.searchQuery = text.toString();
                // The list's adapter narrows its rows to those whose letter, name or number match.
                ((SimpleAdapter) backup.contactsList.getAdapter()).getFilter().filter(text);
                // The clear button shows only while there is text to clear.
                backup.filterDeleteLayout.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable text) {
    }
}
