/*
 * Runs on the main thread through the dialog's handler. It copies the dialog's bitmap, if any,
 * into the view before show(), so a null bitmap leaves the view empty.
 */
package com.ixrilix.android.share.ui;

/**
 * Posted to the dialog's handler: shows the dialog, with the follow image when it has arrived.
 */
class ShowImageRunnable
  implements Runnable
{
  final DialogEdit dialog;

  ShowImageRunnable(DialogEdit dialog)
  {
    this.dialog = dialog;
  }

  public void run()
  {
    if (this.dialog.bitmap != null)
    {
      this.dialog.imageView.setImageBitmap(this.dialog.bitmap);
    }
    this.dialog.show();
  }
}
