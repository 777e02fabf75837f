/*
 * Runs the whole app through Launcher from a contacts file and a scripted list of commands, then
 * checks the printed screens and the shared-storage folder the app creates.
 */
package device;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    // Started as the phone would, Splash leads, after its timer and the permission answer, to the main screen listing the contacts by name.
    @Test
    public void splashLeadsToTheMainScreenListingThePhonesContacts() throws Exception {
        File contacts = dir.newFile();
        // The contacts are written out of name order, so the listing checks sorting: Ann, Max,
        // Zoe, each row printed as first letter, name and number.
        Files.writeString(contacts.toPath(), "Zoe Doe;5550100\nAnn Lee;5550199\nMax Roe;0123\n");
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        new Launcher(new PrintStream(screen, true, "UTF-8"))
                .run(contacts, new File(dir.getRoot(), "storage"), new BufferedReader(new StringReader("wait 6\nallow\nscreen\n")));
        String out = screen.toString("UTF-8");
        // Only the output after the last screen command is checked, so earlier screens cannot
        // satisfy the asserts.
        String last = out.substring(out.lastIndexOf("> screen"));
        assertTrue(out, out.startsWith("[Splash]\n"));
        assertTrue(last, last.contains("\n[DroidContactsBackup]\n"));
        assertTrue(last, last.contains("lsvperso\n    0: A | Ann Lee | 5550199\n    1: M | Max Roe | 0123\n    2: Z | Zoe Doe | 5550100\n"));
        assertTrue(new File(dir.getRoot(), "storage/Droidcontactsbackup").isDirectory());
    }
}
