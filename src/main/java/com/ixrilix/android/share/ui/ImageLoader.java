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

  ImageLoader(ImageRequest paramImageRequest)
  {
    this.request = paramImageRequest;
  }

  public void run()
  {
    Timer localTimer = this.timer = new Timer();
    localTimer.schedule(new TimeoutTask(this), 7000L);
    try (InputStream localInputStream = new URL(this.request.url).openStream())
    {
      final Bitmap localBitmap = BitmapFactory.decodeStream(localInputStream);
      if (localBitmap != null)
      {
        this.request.loaded = true;
        localTimer.cancel();
        this.request.handler.post(new Runnable()
        {
          public void run()
          {
            ImageLoader.this.request.pending.setImageBitmap(localBitmap);
          }
        });
      }
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
}
