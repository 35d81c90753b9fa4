/*
 * Runs on a thread of its own. It first arms a 7000 ms Timer with a TimeoutTask, then opens the
 * request's URL and decodes the stream. A decoded bitmap marks the request loaded, cancels the
 * timer and goes through the request's main-looper handler, because only the UI thread may touch
 * the view. An IOException is only printed.
 */
package com.ixrilix.android.share.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;

/**
 * Reads the request's picture from the web; TimeoutTask reports when it takes longer than 7 seconds.
 */
class ImageLoader
  implements Runnable
{
  final ImageRequest request;
  Timer timer;

  ImageLoader(ImageRequest request)
  {
    this.request = request;
  }

  public void run()
  {
    this.timer = new Timer();
    this.timer.schedule(new TimeoutTask(this), 7000L);
    try (InputStream stream = new URL(this.request.url).openStream())
    {
      // decodeStream gives null when the data is not an image; then nothing is marked or posted.
      final Bitmap bitmap = BitmapFactory.decodeStream(stream);
      if (bitmap != null)
      {
        this.request.loaded = true;
        this.timer.cancel();
        this.request.handler.post(new Runnable()
        {
          public void run()
          {
            ImageLoader.this.request.pending.setImageBitmap(bitmap);
          }
        });
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
