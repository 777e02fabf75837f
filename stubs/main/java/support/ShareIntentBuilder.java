// Stand-in for the support library's share intent builder: a SEND intent, its chooser title and address and stream
// lists.
package support;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class ShareIntentBuilder {
    public final Context context;
    public final Intent intent;
    public CharSequence chooserTitle;
    public ArrayList<String> toAddresses;
    public ArrayList<String> ccAddresses;
    public ArrayList<String> bccAddresses;
    public ArrayList streams;

    public ShareIntentBuilder(Context context, int i) {
        this.context = context;
        intent = new Intent().setAction(Intent.ACTION_SEND);
    }

    public void combineArrayExtra(String name, ArrayList list) {
        String[] values = new String[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(list.get(i));
        }
        intent.putExtra(name, values);
    }
}
