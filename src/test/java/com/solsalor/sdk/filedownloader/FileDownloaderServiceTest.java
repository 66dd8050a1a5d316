package com.solsalor.sdk.filedownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.solsalor.sdk.obbdownloader.DownloadProgressInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderServiceTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    private final DownloadListener listener = new DownloadListener() {
        @Override public void onProgress(DownloadProgressInfo progress) { events.add(progress.getProgress()); }
        @Override public void onResult(DownloadResult result) { events.add(result); }
        @Override public void onError(Exception e) { events.add(e); }
    };

    private static DownloadController controller() {
        return ((ServiceBinder) Robolectric.buildService(FileDownloaderService.class).create().get().onBind(null)).getService();
    }

    private Object next() throws InterruptedException {
        return events.poll(10, TimeUnit.SECONDS);
    }

    /** The next event that is no progress report. */
    private Object result() throws InterruptedException {
        Object last;
        while ((last = next()) instanceof Long) { }
        return last;
    }

    /** Starts the whole-file download that the server holds after its first part, and reads the progress up to there. */
    private void startAndReadFirstPart(DownloadController controller, RangeServer server, File file) throws Exception {
        controller.start(server.url("/data.bin"), file, server.body.length, listener);
        assertEquals(0L, next());
        assertEquals((long) RangeServer.PART, next());
    }

    @Test
    public void pausedDownloadResumesFromTheBytesOnDisk() throws Exception {
        DownloadController controller = controller();
        File file = new File(tmp.getRoot(), "sub/data.bin");
        try (RangeServer server = new RangeServer(3 * RangeServer.PART)) {
            startAndReadFirstPart(controller, server, file);
            controller.pause();
            server.release();
            assertEquals(DownloadResult.PAUSED_BY_REQUEST, next());
            assertEquals(RangeServer.PART, file.length());

            controller.resume();
            assertEquals((long) RangeServer.PART, next());
            assertEquals(DownloadResult.DOWNLOAD_COMPLETE, result());
            assertEquals("bytes=1048576-", server.ranges.get(1));
            assertArrayEquals(server.body, Files.readAllBytes(file.toPath()));
        }
    }

    /** A resume before the running download saw the pause waits for it to stop, then goes on from the file's end. */
    @Test
    public void resumeRightAfterPauseWaitsForThePausedRun() throws Exception {
        DownloadController controller = controller();
        File file = new File(tmp.getRoot(), "data.bin");
        try (RangeServer server = new RangeServer(3 * RangeServer.PART)) {
            startAndReadFirstPart(controller, server, file);
            controller.pause();
            controller.resume();
            server.release();
            assertEquals(DownloadResult.PAUSED_BY_REQUEST, next());
            assertEquals(DownloadResult.DOWNLOAD_COMPLETE, result());
            assertArrayEquals(server.body, Files.readAllBytes(file.toPath()));
        }
    }

    /**
     * A server that answers a resume with the whole file replaces the partial one; the same service then takes a second
     * download, whose body short of the size is no complete download.
     */
    @Test
    public void wholeBodyReplacesThePartialFileAndAShortBodyIsDropped() throws Exception {
        DownloadController controller = controller();
        File file = tmp.newFile("data.bin");
        try (RangeServer server = new RangeServer(1000)) {
            server.ignoreRange = true;
            Files.write(file.toPath(), Arrays.copyOf(server.body, 400));
            controller.start(server.url("/data.bin"), file, server.body.length, listener);
            assertEquals(DownloadResult.DOWNLOAD_COMPLETE, result());
            assertArrayEquals(server.body, Files.readAllBytes(file.toPath()));

            file.delete();
            controller.start(server.url("/data.bin"), file, server.body.length + 1, listener);
            assertEquals(DownloadResult.CONNECTION_DROPPED, result());
        }
    }
}
