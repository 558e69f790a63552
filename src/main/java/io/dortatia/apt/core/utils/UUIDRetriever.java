package io.dortatia.apt.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Keeps the installation id in one file. The first call writes a random UUID there, and every later
 * call, from this or any other instance over the same file, reads that same id back.
 */
public class UUIDRetriever {

    private final File installationFile;

    public UUIDRetriever(File installationFile) {
        this.installationFile = installationFile;
    }

    /**
     * Locked on the class, because the module builds a new instance for each caller and two of them
     * must not both create the file.
     */
    public String retrieveUUID() {
        synchronized (UUIDRetriever.class) {
            try {
                if (!installationFile.exists()) {
                    writeInstallationFile();
                }
                return readInstallationFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private String readInstallationFile() throws IOException {
        byte[] bytes = new byte[(int) installationFile.length()];
        InputStream in = new FileInputStream(installationFile);
        try {
            int read = 0;
            while (read < bytes.length) {
                int count = in.read(bytes, read, bytes.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return new String(bytes, 0, read, "UTF-8");
        } finally {
            in.close();
        }
    }

    private void writeInstallationFile() throws IOException {
        OutputStream out = new FileOutputStream(installationFile);
        try {
            out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
