/*
 * Dialog whose only content is an ImageView. showFollowImage returns at once and hands the dialog
 * and URL to a FollowImageDownloader on a new thread. ShowImageRunnable later reads bitmap and
 * imageView to show it.
 */
package com.ixrilix.android.share.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Dialog with a follow image. showFollowImage downloads the image on a thread of its own; the
 * dialog appears with it, or without it once 7 seconds have passed.
 */
public class DialogEdit extends Dialog
{
  /**
   * Package-private so ShowImageRunnable can read it; while it is null the dialog shows an empty
   * view.
   */
  Bitmap bitmap;
  /**
   * Bound to the main looper, so runnables posted to it run on the UI thread whichever thread
   * posts them.
   */
  final Handler handler = new Handler(Looper.getMainLooper());
  final ImageView imageView;

  public DialogEdit(Context context)
  {
    super(context);
    this.imageView = new ImageView(context);
    setContentView(this.imageView);
  }

  public void showFollowImage(String url)
  {
    new Thread(new FollowImageDownloader(this, url)).start();
  }
}
