package media.player;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import anim.state.ParamsData;
import app.galnevel.GalneVelLoader;
import app.paint.PaintModeDetector;
import app.vector.VectorColorRenderer;
import com.minovex.paintcolor.config.PaintMode;
import com.minovex.paintcolor.error.ColorInitError;
import garrarex.GarraRex;
import kotlinx.coroutines.Job;
import paint.video.SvgVideoLoader;
import paint.video.VideoEncoderWrapper;
import pdf.PdfOriginLoader;
import video.pdf.PdfVideoExporter;
import video.pdf.PdfVideoLoader;

/**
 * One picture's replay video: the picture (its folder and fill order) and the video's settings,
 * the running export job (ExportCoroutine), its progress in frames and whether it succeeded. The
 * loader and the encoder are picked by the picture's format, as the replay picks its loaders.
 */
public class VideoExporter {

    @NotNull
    public final ParamsData paramsData;

    @NotNull
    public final GarraRex config;

    @Nullable
    public Job job;

    /** Frames encoded so far. */
    public int progress;

    public boolean isSuccess;

    private volatile boolean cancelled;

    public VideoExporter(@NotNull ParamsData paramsData, @NotNull GarraRex config) {
        this.paramsData = paramsData;
        this.config = config;
    }

    /** Readies the exporter for a run: a cancelled earlier run no longer stops this one. */
    public void start() {
        cancelled = false;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Stops the running export, if any; a second call does nothing.
     */
    public void cancel() {
        cancelled = true;
        Job running = job;
        job = null;
        if (running != null) {
            running.cancel(null);
        }
    }

    /** The picture's format: the configured one, or the one its files show. */
    @NotNull
    public PaintMode paintMode() {
        PaintMode mode = config.paintMode;
        return mode == PaintMode.AUTO ? PaintModeDetector.INSTANCE.detectPaintMode(paramsData.getDirectory()) : mode;
    }

    @NotNull
    public VideoLoader createLoader(@NotNull PaintMode mode) {
        switch (mode) {
            case SVG:
                return new SvgVideoLoader(new GalneVelLoader());
            case PDF:
                return new PdfVideoLoader(new PdfOriginLoader());
            case VECTOR:
                return new PdfVideoLoader(new VectorColorRenderer());
            default:
                throw new RuntimeException(ColorInitError.UNKNOWN_PAINTER.getMSG());
        }
    }

    @NotNull
    public PlaybackHandler createHandler(@NotNull PaintMode mode) {
        return mode == PaintMode.SVG ? new VideoEncoderWrapper() : new PdfVideoExporter();
    }
}
