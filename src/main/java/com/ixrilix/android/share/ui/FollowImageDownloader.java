package com.ixrilix.android.share.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

class FollowImageDownloader
  implements Runnable
{
  final DialogEdit dialog;
  String url = "";
  public FollowImageDownloader(DialogEdit dialog, String url)
  {
    this.dialog = dialog;
    this.url = url;
    // The bitmap starts null so DownloadTimeoutTask can tell a finished download (bitmap set) from
    // one still pending.
    dialog.bitmap = null;
  }
  boolean cancelled = false;
  Timer timer;

  public void run()
  {
    try
    {
      // Give up on the image if it has not arrived within 7 seconds
      TimerTask timeoutTask = new DownloadTimeoutTask(this);
      this.timer = new Timer();
      this.timer.schedule(timeoutTask, 7000L);
      // Blocks until the whole stream is read. If the timeout fired first, cancelled is already
      // true and the late image is dropped by the check below.
      BitmapDrawable drawable;
      try (InputStream stream = new URL(this.url).openStream())
      {
        drawable = (BitmapDrawable)Drawable.createFromStream(stream, "followImage.png");
      }
      // cancel() is false once the timeout task has started, so only one of the two shows the dialog
      if ((drawable != null) && (!this.cancelled) && (timeoutTask.cancel()))
      {
        // Cancelling the Timer as well as the task lets the Timer's thread end instead of waiting
        // for more work.
        this.timer.cancel();
        this.dialog.bitmap = drawable.getBitmap();
        this.dialog.handler.post(new ShowImageRunnable(this.dialog));
      }
      return;
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
