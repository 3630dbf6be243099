/*
 * Drives the back camera through camera2 for a scanner screen: start opens it on its own handler
 * thread, startSession feeds a 1280x720 YUV ImageReader (plus an available TextureView's surface)
 * with one repeating preview request, and onFrame passes each frame to the analyzer, whose results
 * reach the callback on the main thread. stop tears down session, device, surfaces, reader and
 * thread, and release also drops the callback. Opening is asynchronous, so openingThread marks the
 * thread whose open is still pending, and isStale lets a late open callback close its own device
 * and end its own thread.
 */
package com.galrador.base.qrcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.camera.ImageAnalyzer;
import app.util.XlogLogger;
import analysis.AnalyzeResult;

/**
 * The camera of a scanner screen (camera2): the back camera's frames go to the analyzer, its
 * preview to the preview view when that is a TextureView, and what the analyzer finds to the
 * result callback on the main thread. The torch is switched through the capture request while the
 * camera runs.
 */
public class CameraScan<T> {
    private static final String TAG = "CameraScan";
    /**
     * Size of the ImageReader frames and of the default buffer size set on the TextureView in
     * startSession.
     */
    private static final int FRAME_WIDTH = 1280;
    private static final int FRAME_HEIGHT = 720;

    public interface OnScanResultCallback<T> {
        void onScanResult(@NonNull AnalyzeResult<T> result);
    }

    private final Context context;
    private final View previewView;
    private final ImageAnalyzer<T> analyzer;
    /**
     * Results are posted through this handler, so the result callback always runs on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because onFrame reads it on the camera thread while release clears it from another
     * thread.
     */
    private volatile OnScanResultCallback<T> callback;
    /**
     * Kept so that startSession applies the chosen torch mode to a session opened after
     * enableTorch was called.
     */
    private boolean torchEnabled;
    private HandlerThread cameraThread;
    private Handler cameraHandler;
    private CameraDevice camera;
    /**
     * Volatile because onConfigured sets it on the camera thread while enableTorch reads it
     * outside the lock.
     */
    private volatile CameraCaptureSession session;
    private ImageReader imageReader;
    private CaptureRequest.Builder request;
    /**
     * The camera thread whose openCamera has not called back yet; stop leaves that thread running
     * so the callback can still run on it and clean up.
     */
    private HandlerThread openingThread;
    private Surface previewSurface;

    public CameraScan(Context context, View previewView, @Nullable ImageAnalyzer<T> analyzer) {
        this.context = context;
        this.previewView = previewView;
        this.analyzer = analyzer;
    }

    public void setOnScanResultCallback(@Nullable OnScanResultCallback<T> callback) {
        this.callback = callback;
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    /**
     * With no session yet only the flag is stored; with an open session the request is rebuilt
     * with the new flash mode and resubmitted as the repeating request, and a failure is only
     * logged.
     */
    public void enableTorch(boolean enable) {
        torchEnabled = enable;
        if (session != null && request != null) {
            request.set(CaptureRequest.FLASH_MODE,
                    enable ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            try {
                session.setRepeatingRequest(request.build(), null, cameraHandler);
            } catch (CameraAccessException | IllegalStateException e) {
                XlogLogger.errorTagged(TAG, "enableTorch: " + e);
            }
        }
    }

    /** Opens the back camera (with the camera permission granted) and starts the frames. */
    @SuppressLint("MissingPermission")
    public synchronized void start() {
        // Returns at once when a device is already open or the camera permission is not granted.
        if (camera != null || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Without a back-facing camera nothing is started and no thread is created.
            String cameraId = backCameraId(manager);
            if (cameraId == null) {
                return;
            }
            cameraThread = new HandlerThread(TAG);
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
            // Captured so each callback can tell, through isStale, whether it still belongs to the
            // current start.
            final HandlerThread thread = cameraThread;
            // Two buffers let the reader hold one frame while the next arrives; acquireLatestImage
            // in onFrame skips any older one.
            imageReader = ImageReader.newInstance(FRAME_WIDTH, FRAME_HEIGHT, ImageFormat.YUV_420_888, 2);
            imageReader.setOnImageAvailableListener(this::onFrame, cameraHandler);
            openingThread = thread;
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice device) {
                    synchronized (CameraScan.this) {
                        // A device that opens after stop, or after a later start, is closed here
                        // together with its thread instead of being kept.
                        if (isStale(thread, device)) {
                            return;
                        }
                        camera = device;
                        // Runs under the lock, so stop cannot clear camera or imageReader while
                        // the session is being set up.
                        startSession();
                    }
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice device) {
                    // The device is closed before the lock is taken; camera is cleared only when
                    // this callback still belongs to the current start.
                    device.close();
                    synchronized (CameraScan.this) {
                        if (!isStale(thread, device)) {
                            camera = null;
                        }
                    }
                }

                @Override
                public void onError(@NonNull CameraDevice device, int error) {
                    XlogLogger.errorTagged(TAG, "camera error " + error);
                    device.close();
                    synchronized (CameraScan.this) {
                        if (!isStale(thread, device)) {
                            camera = null;
                        }
                    }
                }
            }, cameraHandler);
        } catch (CameraAccessException | SecurityException e) {
            // The open never started, so no callback will clean up; clearing the mark lets stop
            // quit the thread itself.
            openingThread = null;
            XlogLogger.errorTagged(TAG, "start: " + e);
        }
    }

    /**
     * Closes in dependency order: session, then device, then preview surface and reader, then the
     * thread; each field is nulled, so a repeated stop does nothing.
     */
    public synchronized void stop() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (camera != null) {
            camera.close();
            camera = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (cameraThread != null) {
            // A thread with an open still pending is left running: its callback arrives on it, and
            // isStale then closes the device and quits the thread.
            if (openingThread != cameraThread) {
                cameraThread.quitSafely();
            }
            cameraThread = null;
        }
    }

    public void release() {
        // Cleared first, so a result already posted to the main thread is dropped after release
        // instead of being delivered.
        callback = null;
        stop();
    }

    /** Ends the open of the given thread; when stop has passed it, closes the device and quits the thread. */
    private synchronized boolean isStale(HandlerThread thread, CameraDevice device) {
        if (openingThread == thread) {
            openingThread = null;
        }
        if (cameraThread == thread) {
            return false;
        }
        device.close();
        thread.quitSafely();
        return true;
    }

    /**
     * Returns the first camera id whose lens faces back, or null when none does.
     */
    private static String backCameraId(CameraManager manager) throws CameraAccessException {
        for (String id : manager.getCameraIdList()) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                return id;
            }
        }
        return null;
    }

    private void startSession() {
        try {
            List<Surface> targets = new ArrayList<>();
            // The reader's surface is always a target; the preview is added only when the
            // TextureView's surface is already available, otherwise frames are analyzed with no
            // preview shown.
            targets.add(imageReader.getSurface());
            if (previewView instanceof TextureView && ((TextureView) previewView).isAvailable()) {
                SurfaceTexture texture = ((TextureView) previewView).getSurfaceTexture();
                // Gives the preview buffer the same 1280x720 size as the analyzed frames.
                texture.setDefaultBufferSize(FRAME_WIDTH, FRAME_HEIGHT);
                previewSurface = new Surface(texture);
                targets.add(previewSurface);
            }
            request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            for (Surface target : targets) {
                request.addTarget(target);
            }
            // Continuous picture autofocus; the flash follows torchEnabled, so a torch switched on
            // before the session started takes effect here.
            request.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            request.set(CaptureRequest.FLASH_MODE,
                    torchEnabled ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            camera.createCaptureSession(targets, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession s) {
                    // Stored before the repeating request starts, so enableTorch can resubmit
                    // against it.
                    session = s;
                    try {
                        s.setRepeatingRequest(request.build(), null, cameraHandler);
                    } catch (CameraAccessException | IllegalStateException e) {
                        XlogLogger.errorTagged(TAG, "preview: " + e);
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession s) {
                    // There is no retry: the camera stays open with no frames, and start returns
                    // early while it is held, until the next stop.
                    XlogLogger.errorTagged(TAG, "session configuration failed");
                }
            }, cameraHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            XlogLogger.errorTagged(TAG, "startSession: " + e);
        }
    }

    private void onFrame(ImageReader reader) {
        // Takes the newest frame and closes any older queued ones; the result is null when no
        // frame is ready.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        // Without an analyzer or a callback the frame is closed at once, so the reader's two
        // buffers do not fill up.
        if (analyzer == null || callback == null) {
            image.close();
            return;
        }
        MediaImageProxy frame = new MediaImageProxy(image);
        try {
            analyzer.analyze(frame, new ImageAnalyzer.AnalyzeCallback<AnalyzeResult<T>>() {
                @Override
                public void onSuccess(@NonNull AnalyzeResult<T> result) {
                    // The callback is read again on the main thread, so a release between analysis
                    // and delivery drops the result.
                    mainHandler.post(() -> {
                        OnScanResultCallback<T> current = callback;
                        if (current != null) {
                            current.onScanResult(result);
                        }
                    });
                }

                @Override
                public void onFailure() {
                }
            });
        } finally {
            // The frame is closed as soon as analyze returns, so an analyzer must read its pixels
            // within that call; a result it reports later is still posted.
            frame.close();
        }
    }

    /** A camera2 frame as the analyzers take it. */
    private static final class MediaImageProxy implements ImageProxy {
        private final Image image;

        MediaImageProxy(Image image) {
            this.image = image;
        }

        @Override
        public void close() {
            image.close();
        }

        @NonNull
        @Override
        public Rect getCropRect() {
            return image.getCropRect();
        }

        @Override
        public void setCropRect(@Nullable Rect rect) {
            image.setCropRect(rect);
        }

        @Override
        public int getFormat() {
            return image.getFormat();
        }

        @Override
        public int getHeight() {
            return image.getHeight();
        }

        @Override
        public int getWidth() {
            return image.getWidth();
        }

        @NonNull
        @Override
        public PlaneProxy[] getPlanes() {
            // Each plane is wrapped in a view that reads straight from the Image plane, so its
            // buffer is valid only until close.
            Image.Plane[] planes = image.getPlanes();
            PlaneProxy[] proxies = new PlaneProxy[planes.length];
            for (int i = 0; i < planes.length; i++) {
                Image.Plane plane = planes[i];
                proxies[i] = new PlaneProxy() {
                    @Override
                    public int getRowStride() {
                        return plane.getRowStride();
                    }

                    @Override
                    public int getPixelStride() {
                        return plane.getPixelStride();
                    }

                    @NonNull
                    @Override
                    public ByteBuffer getBuffer() {
                        return plane.getBuffer();
                    }
                };
            }
            return proxies;
        }

        /** No capture metadata is kept with a camera2 frame here; the analyzers read only pixels. */
        @NonNull
        @Override
        public ImageInfo getImageInfo() {
            throw new UnsupportedOperationException("no image info for camera2 frames");
        }

        @Nullable
        @Override
        public Image getImage() {
            return image;
        }
    }
}
