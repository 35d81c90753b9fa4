/*
 * Bundles the URL, the target ImageView and a main-looper handler, which ImageLoader and
 * MessageRunnable share. start() returns at once; the read happens on a new thread.
 */
package com.ixrilix.android.share.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * A picture to read from the web into the waiting view; start() runs an ImageLoader on a thread
 * of its own.
 */
public class ImageRequest
{
  final String url;
  final ImageView pending;
  final Handler handler = new Handler(Looper.getMainLooper());
  volatile boolean loaded = false;

  public ImageRequest(String url, ImageView pending)
  {
    this.url = url;
    this.pending = pending;
  }

  public void start()
  {
    new Thread(new ImageLoader(this)).start();
  }
}
