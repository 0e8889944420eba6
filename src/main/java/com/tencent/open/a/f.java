package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Lazily created singleton logger; each entry goes to e.a and, when d.a.a accepts the level, also
 * to tracer.
 */
public class f
{
  public static volatile f instance = null;
  private static volatile boolean versionLinePending = false;
  protected static final b fileTracer;
  protected a tracer = new a(f.fileTracer);

  static
  {
    int size = c.m;
    long period = c.n;
    File logFile = c();
    // Built once per class load; every instance's tracer wraps this same fileTracer.
    fileTracer = new b(logFile, size, c.g, c.h, c.c, c.i, 10, c.e, period);
  }

  /**
   * versionLinePending is set on each new instance, so its first message is preceded by a version
   * line.
   */
  public static f a()
  {
    if (instance == null)
    {
      synchronized (f.class)
      {
        if (instance == null)
        {
          instance = new f();
          versionLinePending = true;
        }
      }
    }
    return instance;
  }

  private f()
  {
  }

  /**
   * Levels passed in are 1, 2, 4, 8 and 16; the version line uses 32.
   */
  protected void a(int level, String tag, String message, Throwable throwable)
  {
    // the first message after creation is preceded by a version line
    if (versionLinePending)
    {
      String info = com.tencent.open.utils.e.b();
      // If info is empty, versionLinePending stays true and the version line is retried on the next
      // message.
      if (!TextUtils.isEmpty(info))
      {
        String versionLine = info + " SDK_VERSION:3.3.0.lite";
        // When tracer is null, this return drops the current message as well.
        if (tracer == null)
          return;
        e.a.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", versionLine, null);
        tracer.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", versionLine, null);
        versionLinePending = false;
      }
    }
    e.a.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, message, throwable);
    // e.a gets every message; tracer gets it only when d.a.a passes and d() has not released it.
    if (d.a.a(c.b, level) && tracer != null)
      tracer.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, message, throwable);
  }

  public static final void a(String tag, String message)
  {
    a().a(1, tag, message, null);
  }

  public static final void b(String tag, String message)
  {
    a().a(2, tag, message, null);
  }

  public static final void a(String tag, String message, Throwable throwable)
  {
    a().a(2, tag, message, throwable);
  }

  public static final void c(String tag, String message)
  {
    a().a(4, tag, message, null);
  }

  public static final void d(String tag, String message)
  {
    a().a(8, tag, message, null);
  }

  public static final void e(String tag, String message)
  {
    a().a(16, tag, message, null);
  }

  public static final void b(String tag, String message, Throwable throwable)
  {
    a().a(16, tag, message, throwable);
  }

  /**
   * If no instance exists, a() creates one just to release it. The next a() call builds a fresh
   * instance.
   */
  public static void b()
  {
    synchronized (f.class)
    {
      a().d();
      if (instance != null)
        instance = null;
    }
  }

  // log file on external storage when the storage check passes, else in the SDK's own directory
  protected static File c()
  {
    boolean external = false;
    String path = c.d;
    try
    {
      d.c storage = d.b.b();
      // Any exception leaves external false, so the file goes to the SDK directory.
      if (storage != null && storage.c() > c.f)
        external = true;
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
    if (external)
      return new File(Environment.getExternalStorageDirectory(), path);
    return new File(com.tencent.open.utils.e.c(), path);
  }

  protected void d()
  {
    // After this, the instance logs only to e.a.
    if (tracer != null)
    {
      tracer.a();
      tracer.b();
      tracer = null;
    }
  }
}
