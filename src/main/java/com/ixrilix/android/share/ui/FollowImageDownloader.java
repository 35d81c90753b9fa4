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
  public FollowImageDownloader(DialogEdit paramDialogEdit, String paramString)
  {
    this.dialog = paramDialogEdit;
    this.url = paramString;
    // The bitmap starts null so DownloadTimeoutTask can tell a finished download (bitmap set) from
    // one still pending.
    paramDialogEdit.bitmap = null;
  }
  boolean cancelled = false;
  Timer timer;

  public void run()
  {
    try
    {
      // Give up on the image if it has not arrived within 7 seconds
      TimerTask localTimerTask = new DownloadTimeoutTask(this);
      Timer localTimer = this.timer = new Timer();
      localTimer.schedule(localTimerTask, 7000L);
      // Blocks until the whole stream is read. If the timeout fired first, cancelled is already
      // true and the late image is dropped by the check below.
      BitmapDrawable localBitmapDrawable;
      try (InputStream localInputStream = new URL(this.url).openStream())
      {
        localBitmapDrawable = (BitmapDrawable)Drawable.createFromStream(localInputStream, "followImage.png");
      }
      // cancel() is false once the timeout task has started, so only one of the two shows the dialog
      if ((localBitmapDrawable != null) && (!this.cancelled) && (localTimerTask.cancel()))
      {
        // Cancelling the Timer as well as the task lets the Timer's thread end instead of waiting
        // for more work.
        localTimer.cancel();
        this.dialog.bitmap = localBitmapDrawable.getBitmap();
        this.dialog.handler.post(new ShowImageRunnable(this.dialog));
      }
      return;
    }
    catch (MalformedURLException localMalformedURLException)
    {
      localMalformedURLException.printStackTrace();
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
}
