// Stand-in for the Tencent Open SDK's file tracer (com.tencent.open.a.b) that com.tencent.open.a.f
// builds: buffers lines and appends them to <dir>/<name><suffix>, rotating full files.
package com.tencent.open.a;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class b {

    private final File dir, file;
    private final int maxSize, keep;
    private final SimpleDateFormat time;
    private final String levels, charset, name;
    private final long flushPeriod;
    private final StringBuilder buffer = new StringBuilder();
    private long lastFlush = System.currentTimeMillis();
    private boolean closed;

    public b(File dir, int maxSize, String name, String suffix, String timePattern, String levels, int keep,
             String charset, long flushPeriod) {
        this.dir = dir;
        this.name = name + suffix;
        this.file = new File(dir, this.name);
        this.maxSize = maxSize;
        this.time = new SimpleDateFormat(timePattern, Locale.US);
        this.levels = levels;
        this.keep = keep;
        this.charset = charset;
        this.flushPeriod = flushPeriod;
    }

    public synchronized void b(int level, Thread thread, long when, String tag, String message, Throwable throwable) {
        if (closed) return;
        int bit = Integer.numberOfTrailingZeros(level);
        buffer.append(bit < levels.length() ? levels.charAt(bit) : '?').append('/').append(time.format(new Date(when)))
                .append(" [").append(thread.getName()).append("] ").append(tag).append(": ").append(message).append('\n');
        if (throwable != null) buffer.append(Log.getStackTraceString(throwable)).append('\n');
        if (when - lastFlush >= flushPeriod || level >= 16) a();
    }

    /** Writes the buffered lines. */
    public synchronized void a() {
        lastFlush = System.currentTimeMillis();
        if (buffer.length() == 0) return;
        try {
            dir.mkdirs();
            if (file.length() > maxSize) {
                for (int i = keep - 1; i > 0; i--) new File(dir, name + "." + i).renameTo(new File(dir, name + "." + (i + 1)));
                file.renameTo(new File(dir, name + ".1"));
            }
            FileOutputStream out = new FileOutputStream(file, true);
            try {
                out.write(buffer.toString().getBytes(charset));
            } finally {
                out.close();
            }
            buffer.setLength(0);
        } catch (IOException e) {
            buffer.setLength(0);
        }
    }

    /** Stops taking lines. */
    public synchronized void b() {
        closed = true;
    }
}
