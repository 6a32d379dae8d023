/*
 * Runnable that produces one bitmap for a request and reports the outcome to a dispatcher. run
 * calls hunt, which tries the memory cache when the memory policy allows it, then loads through
 * the chosen request handler, decodes a stream if the handler gave no bitmap, and applies result
 * transformers under a lock shared by all hunters. Several actions can share one hunter: the first
 * fills action, every attached action is appended to actionList, and detach takes one off again.
 * cancel succeeds only once no action remains and a future has been set.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class BitmapHunter implements Runnable {
    public static String TAG = "BitmapHunter";
    /**
     * Static lock, so transformer chains from different hunters never run at the same time.
     */
    private static final Object DECODE_LOCK = new Object();
    Graffiti graffiti;
    Dispatcher dispatcher;
    MemoryPolicy memoryPolicy;
    Cache cache;
    Stats stats;
    /**
     * Set only by run when hunt throws an Exception, and read back through getException.
     */
    Exception exception;
    Action action;
    ArrayList<Action> actionList;
    /**
     * Assigned outside this class; while it is null, isCancelled returns false and cancel cannot
     * succeed.
     */
    Future<?> future;
    RequestHandler requestHandler;
    /**
     * Set by hunt to MEMORY on a cache hit, otherwise to the handler result's source.
     */
    LoadFrom loadFrom;
    Request request;
    Bitmap result;
    String key;

    BitmapHunter(Graffiti graffiti, Dispatcher dispatcher, Cache cache,
                 Action action, Stats stats, RequestHandler requestHandler) {
        this.graffiti = graffiti;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.stats = stats;
        this.action = action;
        this.requestHandler = requestHandler;
        this.memoryPolicy = action.memoryPolicy;
        this.key = action.key;
        this.request = action.request;
    }

    /**
     * The action field is filled only while it is empty, but every attached action, that first one
     * included, is also appended to actionList, which is created on first use.
     */
    void attache(Action action) {
        if (this.action == null) {
            this.action = action;
        }
        if (actionList == null) {
            actionList = new ArrayList<>();
        }
        actionList.add(action);
        if (graffiti.loggingEnabled) {
            Logger.d(TAG, "attach a action to hunter :" + Util.getBitmapHunterId(this));
        }
    }

    Action getAction() {
        return action;
    }

    List<Action> getActionList() {
        return actionList;
    }

    /**
     * Clearing the primary action does not remove it from actionList; any other non-null action is
     * removed from the list if present.
     */
    void detach(Action action) {
        if (this.action == action) {
            this.action = null;
        } else if (action != null) {
            if (actionList != null) {
                actionList.remove(action);
            }
        }
        if (graffiti.loggingEnabled) {
            Logger.d(TAG, "detach a action from hunter :" + Util.getBitmapHunterId(this));
        }
    }

    /**
     * A null result and any Exception both end in dispatchFailed, with the exception kept for
     * getException. An OutOfMemoryError is rethrown as a RuntimeException whose message is a stats
     * dump, so the dispatcher is not told in that case.
     */
    @Override
    public void run() {
        try {
            if (graffiti.loggingEnabled) {
                Logger.d(TAG, "start bitmap hunter" + Util.getBitmapHunterId(this));
            }
            result = hunt();
            if (result == null) {
                dispatcher.dispatchFailed(this);
            } else {
                dispatcher.dispatchComplete(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
            dispatcher.dispatchFailed(this);
        } catch (OutOfMemoryError out) {
            out.printStackTrace();
            String dump = stats.createStatsSnapShop().dump();
            throw new RuntimeException(dump, out);
        } finally {
            if (graffiti.loggingEnabled) {
                Logger.d(TAG, "bitmap hunter is finished :" + Util.getBitmapHunterId(this));
            }
        }
    }

    Exception getException() {
        return exception;
    }

    Bitmap getResult() {
        return result;
    }

    LoadFrom getLoadFrom() {
        return loadFrom;
    }

    /**
     * Returns null when the handler gives no result; a failed decode throws IOException instead.
     */
    Bitmap hunt() throws IOException {
        Bitmap bitmap = null;
        if (MemoryPolicy.shouldReadWriteFromMemoryCache(memoryPolicy.policy)) {
            bitmap = cache.get(key);
            if (bitmap != null) {
                stats.dispatchCacheHit();
                loadFrom = LoadFrom.MEMORY;
                // A cache hit returns at once, skipping the handler and all transformations.
                return bitmap;
            }
        }
        RequestHandler.Result result = requestHandler.load(request, -1);
        if (result != null) {
            loadFrom = result.getLoadedFrom();
            bitmap = result.getBitmap();

            // A handler may return a stream instead of a bitmap; it is decoded here and closed in
            // finally even when decoding throws.
            if (bitmap == null) {
                InputStream is = result.getStream();
                try {
                    bitmap = decodeStream(is, request);
                    stats.dispatchDecodeBitmap(bitmap);
                } finally {
                    //主动关闭输入流
                    Util.closeQuietly(is);
                }
            }
        }

        if (bitmap != null) {
            if (graffiti.loggingEnabled) {
                Logger.d(TAG, "start decide" + Util.getBitmapHunterId(this));
            }
            // Transforms run only on a non-null bitmap, and a failing chain turns the result into
            // null, which run reports as a failure.
            if (request.needTransforms()) {
                synchronized (DECODE_LOCK) {
                    bitmap = applyCustomTransformations(request.resultTransformerList, bitmap);
                    if (graffiti.loggingEnabled) {
                        Logger.d(TAG, "apply transforms " + Util.getBitmapHunterId(this));
                    }
                }
            }
        }
        return bitmap;
    }

    boolean isCancelled() {
        return future != null && future.isCancelled();
    }

    boolean cancel() {
        // Only a hunter that no action waits on any more is cancelled. cancel(false) does not
        // interrupt a hunt that is already running.
        return action == null && (actionList == null || actionList.isEmpty()) && future != null && future.cancel(false);
    }

    /**
     * Uses the first handler in the registered list whose canHandleRequest accepts the request;
     * when none does, the hunter gets RequestHandler.Empty.
     */
    static BitmapHunter fromRequest(final Graffiti graffiti, Dispatcher dispatcher, Cache cache,
                                    Stats stats, Action request) {
        Request data = request.getRequest();
        List<RequestHandler> requestHandlers = graffiti.getRequestHandlers();

        for (RequestHandler requestHandler : requestHandlers) {
            if (requestHandler.canHandleRequest(data)) {
                return new BitmapHunter(graffiti, dispatcher, cache, request, stats, requestHandler);
            }
        }
        return new BitmapHunter(graffiti, dispatcher, cache, request, stats, RequestHandler.Empty);
    }

    /**
     * When the request has a target size, the stream is decoded once with the options to compute
     * inSampleSize, rewound to the mark, and then decoded again for the returned bitmap.
     */
    public static Bitmap decodeStream(InputStream stream, Request request) throws IOException {
        boolean calculateSize = request.hasSize();
        BitmapFactory.Options options = RequestHandler.createBitmapOptions(request, calculateSize);
        MarkableInputStream markStream = new MarkableInputStream(stream);
        stream = markStream;

        // Marking with Integer.MAX_VALUE lets reset rewind to the start however many bytes the
        // first pass read.
        long mark = markStream.savePosition(Integer.MAX_VALUE);
        if (calculateSize) {
            BitmapFactory.decodeStream(stream, null, options);
            RequestHandler.calculateInSampleSize(request.targetWidth, request.targetHeight,
                    options, request);

            markStream.reset(mark);
        }
        // A request's own inSampleSize replaces any computed value when resizeWithSampleSize is
        // set.
        if (request.resizeWithSampleSize) {
            options.inSampleSize = request.inSampleSize;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        if (bitmap == null) {
            // Treat null as an IO exception, we will eventually retry.
            throw new IOException("Failed to decode  stream");
        }
        return bitmap;
    }

    /**
     * Runs the transformers in list order, feeding each output into the next. The first failed
     * check ends the chain and returns null; the error is not thrown here but posted to
     * Graffiti.HANDLER as a Runnable that throws when that handler runs it.
     */
    static Bitmap applyCustomTransformations(List<ResultTransformer> transformerList, Bitmap result) {
        Bitmap newResult;

        for (final ResultTransformer transformer : transformerList) {
            try {
                newResult = transformer.transform(result);
            } catch (final RuntimeException e) {
                newResult = null;
                Graffiti.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        throw new RuntimeException(e);
                    }
                });
            }
            if (newResult == null) {
                final StringBuilder builder = new StringBuilder();
                builder.append("Transform after ").append(transformer.key()).append("the return result is null.\\n")
                        .append("transformer list is ");
                for (ResultTransformer t : transformerList) {
                    builder.append(t.key()).append("\\n");
                }
                Graffiti.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        throw new NullPointerException(builder.toString());
                    }
                });
                result = null;
                break;
            }

            // Returning the same bitmap is accepted only if the transformer did not recycle it.
            if (newResult == result && newResult.isRecycled()) {
                final StringBuilder builder = new StringBuilder();
                builder.append("Transform after ").append(transformer.key()).append("the bitmap is recycled.\\n");
                Graffiti.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        throw new IllegalStateException(builder.toString());
                    }
                });
                result = null;

                break;
            }

            // A transformer that returns a new bitmap must have recycled its input; one that
            // scales into a new bitmap but keeps the original ends the chain with null.
            if (newResult != result && !result.isRecycled()) {
                final StringBuilder builder = new StringBuilder();
                builder.append("Transform after ").append(transformer.key())
                        .append("transformer has replace the bitmap,but the origin bitmap is not recycled");
                Graffiti.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        throw new IllegalStateException(builder.toString());
                    }
                });
                result = null;

                break;
            }

            // The accepted output becomes the input of the next transformer and, after the last
            // one, the return value.
            result = newResult;
        }

        return result;
    }
}
