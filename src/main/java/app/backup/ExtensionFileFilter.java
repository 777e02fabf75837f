/*
 * Decides which entries a file browser lists by matching each file's extension against the owner's
 * extensions. The type field picks how owner is cast to reach them: 0 ExplorerExport, 1 an
 * ExplorerTouchListener's explorer, 2 an ExplorerClickListener's explorer, 3 ExplorerImport, and
 * any other value Exportvcf.
 */
package app.backup;

import com.valrolio.droidcontactsbackup.ExplorerExport;
import com.valrolio.droidcontactsbackup.ExplorerImport;
import com.valrolio.droidcontactsbackup.Exportvcf;

import java.io.File;
import java.io.FileFilter;

public final class ExtensionFileFilter implements FileFilter
{
    /**
     * Must match the owner's class. A mismatch throws ClassCastException at the first file name
     * that contains a dot.
     */
    public final int type;
    public final Object owner;

    public ExtensionFileFilter(int i, Object obj2)
    {
        type = i;
        owner = obj2;
    }

    // Directories always pass; files pass only with an extension the owner accepts
    @Override
    public final boolean accept(File file)
    {
        String allowed;
        switch (type)
        {
            case 0:
                if (file.isDirectory())
                    return true;
                if (file.getName().contains("."))
                {
                    // The extension keeps its dot and starts at the last one: "a.b.vcf" gives
                    // ".vcf", and a name that is only ".vcf" gives ".vcf".
                    allowed = file.getName().substring(file.getName().lastIndexOf("."));

                    ExplorerExport rootFile = (ExplorerExport) owner;
                    if (!rootFile.extensions.contains(allowed))
                        return false;
                    return true;
                }
                // A file name with no dot, such as "README", never passes.
                return false;

            case 1:
                if (file.isDirectory())
                    return true;
                if (file.getName().contains("."))
                {
                    allowed = file.getName().substring(file.getName().lastIndexOf("."));

                    // Owners of types 1 and 2 are listeners, so the extensions are read from their
                    // explorer field.
                    ExplorerTouchListener explorerTouchListener = (ExplorerTouchListener) owner;
                    if (!explorerTouchListener.explorer.extensions.contains(allowed))
                        return false;
                    return true;
                }
                return false;

            case 2:
                if (file.isDirectory())
                    return true;
                if (file.getName().contains("."))
                {
                    allowed = file.getName().substring(file.getName().lastIndexOf("."));

                    ExplorerClickListener explorerClickListener = (ExplorerClickListener) owner;
                    if (!explorerClickListener.explorer.extensions.contains(allowed))
                        return false;
                    return true;
                }
                return false;

            case 3:
                if (file.isDirectory())
                    return true;
                if (file.getName().contains("."))
                {
                    allowed = file.getName().substring(file.getName().lastIndexOf("."));

                    ExplorerImport explorerImport = (ExplorerImport) owner;
                    if (!explorerImport.extensions.contains(allowed))
                        return false;
                    return true;
                }
                return false;

            // Every type other than 0 to 3 is treated as an Exportvcf owner.
            default:
                if (file.isDirectory())
                    return true;

                if (file.getName().contains("."))
                {
                    allowed = file.getName().substring(file.getName().lastIndexOf("."));

                    Exportvcf exportvcf = (Exportvcf) owner;
                    if (!exportvcf.extensions.contains(allowed))
                        return false;
                    return true;
                }
                return false;
        }
    }
}
