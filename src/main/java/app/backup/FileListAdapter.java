/*
 * Supplies rows for a file browser list from SortableEntry items; each row shows an icon and the
 * entry's name. getView inflates R.layout.mylist only when no view is offered for reuse and caches
 * the row's views in a RowHolder tag. It then picks the icon from the entry's details or, for
 * plain files, from the lower-cased name ending.
 */
package app.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrolio.droidcontactsbackup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists SortableEntry rows for the file browser. The entry's details field marks folders and the
 * parent-directory row.
 */
public final class FileListAdapter extends ArrayAdapter
{
    public final Context context;
    /**
     * Always R.layout.mylist, the same layout passed to the superclass.
     */
    public final int layoutId;
    /**
     * The list given to ArrayAdapter; getItem and getView index into it directly.
     */
    public final List items;

    public FileListAdapter(Context context, ArrayList items)
    {
        super(context, R.layout.mylist, items);
        this.context = context;
        layoutId = R.layout.mylist;
        this.items = items;
    }

    @Override
    public final Object getItem(int position)
    {
        // The cast throws if the list holds anything other than a SortableEntry.
        return (SortableEntry) items.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        RowHolder holder;
        if (convertView == null)
        {
            // Inflated with no parent. The view lookups run only for new rows; reused rows read
            // the holder from their tag.
            convertView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(layoutId, null);
            holder = new RowHolder();
            holder.icon = (ImageView) convertView.findViewById(android.R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else
        {
            holder = (RowHolder) convertView.getTag();
        }

        SortableEntry entry = (SortableEntry) items.get(position);
        // A null entry leaves the row's views as they were set before.
        if (entry != null)
        {
            String details = entry.details;
            String name = entry.name;
            // The Folder and ParentDirectory markers compare ignoring case and take precedence
            // over the name ending.
            if (details.equalsIgnoreCase("Folder"))
            {
                holder.icon.setImageResource(R.drawable.folder);

            } else
            {
                if (details.equalsIgnoreCase("ParentDirectory"))
                    holder.icon.setImageResource(R.drawable._back);
                else
                {
                    // Lower-casing lets "CONTACTS.VCF" match ".vcf"; any other ending gets the
                    // generic icon.
                    String str = name.toLowerCase();
                    if (str.endsWith(".mcbp"))
                        holder.icon.setImageResource(R.drawable.db);
                    else if (str.endsWith(".vcf"))
                        holder.icon.setImageResource(R.drawable.vcf);
                    else
                        holder.icon.setImageResource(R.drawable.other);
                }
            }
            holder.name.setText(name);
        }

        return convertView;
    }
}
