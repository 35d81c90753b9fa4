package com.ixrilix.android.share.ui;

import android.util.Log;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread, so the timeout message is handed to the request's handler instead of
 * being shown from here.
 */
class TimeoutTask extends TimerTask
{
  final ImageLoader loader;

  TimeoutTask(ImageLoader loader)
  {
    this.loader = loader;
  }

  public void run()
  {
    // Report a timeout if the request is still pending and has not finished loading
    if ((!this.loader.request.loaded) && (this.loader.request.pending != null))
    {
      Log.e("ReadPictrueFromWeb", "TIME OUT");
      this.loader.request.handler.post(new MessageRunnable(this.loader.request, "网络超时"));
    }
    this.loader.timer.cancel();
  }
}
