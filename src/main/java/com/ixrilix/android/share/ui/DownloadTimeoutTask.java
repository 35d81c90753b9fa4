package com.ixrilix.android.share.ui;

import java.util.TimerTask;

/**
 * Fires 7 seconds after the download starts, on the Timer's thread.
 */
class DownloadTimeoutTask extends TimerTask
{
  final FollowImageDownloader downloader;

  DownloadTimeoutTask(FollowImageDownloader downloader)
  {
    this.downloader = downloader;
  }

  public void run()
  {
    // Image not loaded in time: mark the download cancelled and show the dialog without it
    if (this.downloader.dialog.bitmap == null)
    {
      // Setting cancelled stops the downloader from posting a second show if the image arrives
      // after this.
      this.downloader.cancelled = true;
      this.downloader.dialog.handler.post(new ShowImageRunnable(this.downloader.dialog));
    }
    // Lets the Timer's thread end
    this.downloader.timer.cancel();
  }
}
