/*
 * Named save file in a .dormerix folder under the user's home directory. openForRead loads the
 * whole file into memory and returns null if it can't be read. openForWrite buffers output in
 * memory, and only close writes it, creating the folder if needed and replacing the file's
 * contents.
 */
package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public final class SaveRecord {
    private File file;
    private DataInputStream input;
    private ByteArrayOutputStream bytes;

    private SaveRecord(String name) {
        file = new File(new File(System.getProperty("user.home"), ".dormerix"), name);
    }

    public static SaveRecord openForRead(String name) {
        SaveRecord record = new SaveRecord(name);
        try {
            record.input = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(record.file.toPath())));
            return record;
        } catch (IOException e) {
            return null;
        }
    }

    public static SaveRecord openForWrite(String name) {
        SaveRecord record = new SaveRecord(name);
        record.bytes = new ByteArrayOutputStream();
        return record;
    }

    public DataInputStream getInputStream() {
        return input;
    }

    public DataOutputStream getOutputStream() {
        // Each call wraps the same buffer, so writes through separate streams append in order;
        // DataOutputStream doesn't buffer, so nothing waits on a flush.
        return new DataOutputStream(bytes);
    }

    public void close() throws IOException {
        // Read records have no buffer, so closing one writes nothing.
        if (bytes == null) {
            return;
        }
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            // The file is closed even if the write fails; the exception still reaches the caller.
            out.close();
        }
    }
}
