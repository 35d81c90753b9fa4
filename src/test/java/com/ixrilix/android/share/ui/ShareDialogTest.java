/*
 * Robolectric tests that serve a PNG from a local HttpServer, which sleeps delay ms before
 * replying, and drive DialogEdit and ImageRequest against it. A fast reply must reach the view. An
 * 8000 ms delay passes the 7-second limit, so either the dialog must show without the image and
 * drop the late image, or a 网络超时 Toast must appear. served counts down once a reply is written, so
 * a test can wait for a slow download to end before the server stops. waitFor polls a condition
 * and idles the main looper, so handler posts from worker threads run.
 */
package com.ixrilix.android.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest
{
  private HttpServer server;
  /**
   * Volatile because the server's handler thread reads it after the test thread sets it.
   */
  private volatile long delay = 0;
  /**
   * Count of one: only the first reply is ever awaited.
   */
  private final CountDownLatch served = new CountDownLatch(1);
  private Activity activity;
  private String url;

  @Before
  public void startServer() throws Exception
  {
    // Relative path, so the tests need the module folder as their working directory.
    final byte[] image = Files.readAllBytes(Paths.get("res/drawable/new_icon.png"));
    // Port 0 lets the system choose a free port; the URL below reads the chosen port back.
    this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    this.server.createContext("/follow.png", exchange -> {
      try
      {
        Thread.sleep(this.delay);
      }
      catch (InterruptedException e)
      {
        // On interrupt no reply is sent and served is not counted down.
        return;
      }
      exchange.sendResponseHeaders(200, image.length);
      exchange.getResponseBody().write(image);
      exchange.close();
      // Counted only after the body is written and the exchange closed, so a count of 0 means the
      // whole reply went out.
      this.served.countDown();
    });
    this.server.start();
    this.url = "http://127.0.0.1:" + this.server.getAddress().getPort() + "/follow.png";
    // Supplies the Context for the dialog and the views.
    this.activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @After
  public void stopServer()
  {
    // Waits zero seconds for open exchanges before stopping.
    this.server.stop(0);
  }

  @Test
  public void dialogShowsWithFollowImage() throws Exception
  {
    final DialogEdit dialog = new DialogEdit(this.activity);
    dialog.showFollowImage(this.url);
    // Showing means either the download finished or the timeout fired; within 5000 ms, under the 7
    // s limit, only the download can have done it.
    waitFor(() -> dialog.isShowing(), 5000);

    assertNotNull(dialog.bitmap);
    assertNotNull(dialog.imageView.getDrawable());
  }

  @Test
  public void dialogShowsWithoutImageAfterSevenSecondsAndDropsLateImage() throws Exception
  {
    // 8000 ms is past the 7 s timeout, so the dialog must show first, without an image.
    this.delay = 8000;
    final DialogEdit dialog = new DialogEdit(this.activity);
    dialog.showFollowImage(this.url);
    waitFor(() -> dialog.isShowing(), 9000);
    assertNull(dialog.imageView.getDrawable());
    // Waits until no Timer thread is left, which shows the timeout timer ended; this relies on the
    // default "Timer-" thread names.
    waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Timer-")), 2000);

    // The late reply must be sent, and the 500 ms pause gives the downloader time to handle it
    // before the looper runs.
    waitFor(() -> this.served.getCount() == 0, 3000);
    Thread.sleep(500);
    // Runs anything the late download posted, so the nulls below show the image was dropped and
    // not merely still queued.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(dialog.bitmap);
    assertNull(dialog.imageView.getDrawable());
  }

  @Test
  public void pictureReachesWaitingView() throws Exception
  {
    final ImageView view = new ImageView(this.activity);
    new ImageRequest(this.url, view).start();
    waitFor(() -> view.getDrawable() != null, 5000);

    // No Toast means the timeout never fired for a fast load.
    assertNull(ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void pictureSlowerThanSevenSecondsShowsTimeoutMessage() throws Exception
  {
    this.delay = 8000;
    new ImageRequest(this.url, new ImageView(this.activity)).start();
    // 9000 ms covers the 7 s timeout plus polling slack.
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 9000);

    assertEquals("网络超时", ShadowToast.getTextOfLatestToast());
    // Lets the slow reply finish before stopServer runs.
    waitFor(() -> this.served.getCount() == 0, 3000);
  }

  private static void waitFor(Callable<Boolean> condition, long millis) throws Exception
  {
    // Deadline in nanoseconds: 5000 ms becomes now plus 5,000,000,000 ns. nanoTime is immune to
    // wall-clock changes.
    long deadline = System.nanoTime() + millis * 1000000L;
    while (!condition.call())
    {
      // Checked only after a false result, so a condition that is already true passes even with
      // millis 0.
      assertTrue("timed out", System.nanoTime() < deadline);
      Thread.sleep(50L);
      // Runs the handler posts queued by worker threads, which the paused main looper would not
      // run while the test thread sleeps.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
