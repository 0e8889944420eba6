// Stand-in for the Tencent Open SDK's tracer handle (com.tencent.open.a.a) that a logger instance of
// com.tencent.open.a.f writes through to the shared file tracer.
package com.tencent.open.a;

public class a {

    private final b target;

    public a(b target) {
        this.target = target;
    }

    public void b(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
        target.b(level, thread, time, tag, message, throwable);
    }

    /** Writes what is buffered. */
    public void a() {
        target.a();
    }

    /** Releases the handle; the shared tracer stays open for later instances. */
    public void b() {
    }
}
