/*
 * Must run on the main thread, where a Toast may be shown. It takes its Context from the request's
 * waiting view, so no Context is stored.
 */
package com.ixrilix.android.share.ui;

import android.widget.Toast;

/**
 * Posted to the request's handler: shows the message as a Toast.
 */
class MessageRunnable
  implements Runnable
{
  final ImageRequest request;
  final String message;

  MessageRunnable(ImageRequest request, String message)
  {
    this.request = request;
    this.message = message;
  }

  public void run()
  {
    Toast.makeText(this.request.pending.getContext(), this.message, Toast.LENGTH_SHORT).show();
  }
}
