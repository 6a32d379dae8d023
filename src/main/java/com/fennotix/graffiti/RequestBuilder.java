/*
 * Collects options for loading one image from a Uri through a Graffiti instance, and turns them
 * into a Request when a terminal call runs. Setters write package-visible fields and return this
 * for chaining. into() puts the result in an ImageView, fetch() loads without a view, and get()
 * only reads the memory cache. Each terminal call goes through createRequest, which assigns a
 * fresh id, writes defaults back into the builder and lets Graffiti replace the request, and then
 * Util.createRequestKey derives the cache key.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestBuilder {

    /**
     * Shared by all builders. Each createRequest call takes the next id, even when the request
     * only serves a memory lookup in get().
     */
    private static final AtomicInteger nextId = new AtomicInteger();
    final @Nullable Uri uri;
    @Nullable
    Graffiti graffiti;
    @Nullable
    Bitmap.Config config;
    @Nullable
    List<ResultTransformer> transformations;
    @Nullable
    Drawable placeHolderDrawable;
    @Nullable
    String stableKey;
    @Nullable
    DiskCache.DiskCacheListener cacheListener;
    boolean noFade = false;
    boolean withPlaceHolder = true;
    int placeHolder;
    int targetHeight;
    int targetWidth;
    int inSampleSize;
    int errorHolder;
    ImageView.ScaleType scaleType;
    @Nullable MemoryPolicy memoryPolicy;
    boolean resizeWithSampleSize;
    Object tag;
    boolean defer;

    public RequestBuilder(Graffiti graffiti, Uri uri) {
        this.uri = uri;
        this.graffiti = graffiti;
    }


    /**
     * Only the case where both sides are zero is rejected, so a single zero side is accepted. The
     * deferred path in into() relies on that when a measured view has one zero dimension.
     */
    public RequestBuilder resize(int targetWidth, int targetHeight) {
        if (targetWidth == 0 && targetHeight == 0) {
            throw new IllegalArgumentException("sample size is error targetWidth ：" + targetWidth + " & targetHeight ：" + targetHeight);
        }
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        return this;
    }

    /**
     * Also sets resizeWithSampleSize. A later config() call clears that flag but keeps
     * inSampleSize, so call config() before sampleSize() when you want both.
     */
    public RequestBuilder sampleSize(int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("sample size is error size \ufffd\ufffd" + size);
        }
        inSampleSize = size;
        resizeWithSampleSize = true;
        return this;
    }

    /**
     * noPlaceHolder and placeHolder exclude each other in either order: this call throws once a
     * nonzero resource id is set, and placeHolder throws once this call has run.
     */
    public RequestBuilder noPlaceHolder() {
        if (placeHolder != 0) {
            throw new IllegalArgumentException("You has set place holder already!");
        }
        withPlaceHolder = false;
        return this;
    }

    public RequestBuilder placeHolder(int placeHolder) {
        if (!withPlaceHolder) {
            throw new IllegalArgumentException("Already Declared that this request will not use placeHolder");
        }
        this.placeHolder = placeHolder;
        return this;
    }

    public RequestBuilder cacheListener(DiskCache.DiskCacheListener listener) {
        this.cacheListener = listener;
        return this;
    }

    public RequestBuilder error(int errorDrawable) {
        this.errorHolder = errorDrawable;
        return this;
    }

    public RequestBuilder scaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public RequestBuilder config(Bitmap.Config config) {
        this.config = config;
        this.resizeWithSampleSize = false;
        return this;
    }

    public RequestBuilder setStableKey(String key) {
        this.stableKey = key;
        return this;
    }

    public RequestBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Unlike setTag, this rejects null. Both write the same field, so the last call wins.
     */
    public RequestBuilder withTag(Object tag) {
        Util.checkNotNull(tag, "RequestBuilder.withTag");
        this.tag = tag;
        return this;
    }

    public void into(ImageView imageView) {
        into(imageView , null);
    }

    public RequestBuilder defer(){
        this.defer = true;
        return this;
    }

    public RequestBuilder noDefer(){
        this.defer = false;
        return this;
    }

    /**
     * Must run on the main thread. Without defer, the steps run in this order: build the request,
     * check the memory cache, handle a null uri, show the placeholder, then submit an
     * ImageViewAction.
     */
    public void into(ImageView target, CallBack callBack) {
        final long started = System.nanoTime();
        Util.checkMain();
        if (target == null) {
            throw new NullPointerException("the target imageView is Null!");
        }
        if (defer){
            // An explicit resize conflicts with defer, because the deferred path takes its size
            // from the view.
            if (targetWidth != 0 || targetHeight != 0){
                throw new IllegalArgumentException("Defer request can`t be used with resize ");
            }
            int width = target.getWidth();
            int height = target.getHeight();
            // For example, a view laid out at 300 by 0 becomes resize(300, 0) and passes resize's
            // check. noDefer then lets this call continue normally.
            if (width != 0 || height != 0){
                resize(width , height);
                noDefer();
            }else {
                // the view has not been measured yet, wait for its layout
                if (withPlaceHolder) {
                    Util.setPlaceholder(target, getPlaceHolderDrawable());
                }
                // The view is not measured yet, so nothing loads now. The builder and callback are
                // handed to Graffiti to resume later.
                DeferredRequestBuilder builder = new DeferredRequestBuilder(this , target , callBack);
                graffiti.defer(target , builder);
                return;
            }
        }
        Request request = createRequest(started);
        String requestKey = Util.createRequestKey(request);
        boolean shouldCheckMemoryCache = MemoryPolicy.shouldReadWriteFromMemoryCache(memoryPolicy.policy);
        if (shouldCheckMemoryCache) {
            Bitmap memoryCache = graffiti.quickMemoryCacheCheck(requestKey);
            // On a hit the bitmap is set directly and no action is submitted, so the placeholder
            // is never shown.
            if (memoryCache != null) {
                LoadFrom loadFrom = LoadFrom.MEMORY;
                Util.setBitmap(target, memoryCache , this.noFade , scaleType);
                if (callBack != null) {
                    callBack.onSuccess(memoryCache, loadFrom);
                }
                return;
            }
        }

        // A null uri cancels any request still pending for the view, so an earlier load cannot
        // overwrite the placeholder shown here.
        if (!hasImage()) {
            graffiti.cancelRequest(target);
            if (withPlaceHolder) {
                Util.setPlaceholder(target, getPlaceHolderDrawable());
            }
            return;
        }

        if (withPlaceHolder) {
            Util.setPlaceholder(target, getPlaceHolderDrawable());
        }

        Action<ImageView> action = new ImageViewAction(graffiti,
                request,
                target,
                memoryPolicy,
                errorHolder,
                null,
                noFade,
                requestKey,
                tag,
                callBack);
        graffiti.submit(action);
    }

    /**
     * Uses the same key that into() would use and returns null on a miss. It never submits a load.
     */
    public Bitmap get() {
        final long started = System.nanoTime();
        Util.checkMain();
        Request request = createRequest(started);
        String requestKey = Util.createRequestKey(request);
        return graffiti.quickMemoryCacheCheck(requestKey);
    }

    /**
     * A nonzero resource id wins; otherwise placeHolderDrawable is returned, which may be null.
     */
    private @Nullable
    Drawable getPlaceHolderDrawable() {
        if (placeHolder != 0) {
            return graffiti.context.getResources().getDrawable(placeHolder);
        } else {
            return this.placeHolderDrawable;
        }
    }

    private boolean hasImage() {
        return uri != null;
    }

    public void fetch() {
        fetch(null);
    }

    /**
     * A memory hit ends the call only when a callback is present. With a null callback, the hit is
     * ignored and a FetchAction is still submitted. A null uri submits nothing and reports
     * nothing.
     */
    public void fetch(CallBack callBack) {
        final long started = System.nanoTime();
        Util.checkMain();
        Request request = createRequest(started);
        String requestKey = Util.createRequestKey(request);

        boolean shouldCheckMemoryCache = MemoryPolicy.shouldReadWriteFromMemoryCache(memoryPolicy.policy);
        if (shouldCheckMemoryCache) {
            Bitmap memoryCache = graffiti.quickMemoryCacheCheck(requestKey);
            if (memoryCache != null && callBack != null) {
                LoadFrom loadFrom = LoadFrom.MEMORY;
                callBack.onSuccess(memoryCache, loadFrom);
                return;
            }
        }

        if (hasImage()) {
            Action<Object> scrapAction = new FetchAction(graffiti, request, memoryPolicy, requestKey, null, callBack);
            graffiti.submit(scrapAction);
        }
    }

    /**
     * Transformers are kept in call order in a list created on first use, so transformations stays
     * null if none is added. The null-key check also rejects ResultTransformer.TRANSFORMER.
     */
    public RequestBuilder transform(ResultTransformer transformer) {
        if (transformer == null) {
            throw new IllegalArgumentException("transformer can`t be null");
        }
        if (transformer.key() == null) {
            throw new IllegalArgumentException("transformer.getKey() can`t be null");
        }
        if (transformations == null) {
            transformations = new ArrayList<>();
        }
        transformations.add(transformer);
        return this;
    }

    /**
     * Fills in MemoryPolicy.NORMAL and graffiti.defaultConfig when they are unset, which leaves
     * them set for later calls on this builder.
     */
    private Request createRequest(long started) {
        int id = nextId.getAndIncrement();
        if (memoryPolicy == null) {
            memoryPolicy = MemoryPolicy.NORMAL;
        }

        if (config == null) {
            config = graffiti.defaultConfig;
        }

        Request request = new Request(id,
                uri,
                memoryPolicy,
                transformations,
                stableKey,
                started,
                targetWidth,
                targetHeight,
                config,
                scaleType,
                tag,
                cacheListener);
        request.inSampleSize = inSampleSize;
        request.resizeWithSampleSize = resizeWithSampleSize;
        Request transformRequest = graffiti.transformRequest(request);
        // A replacement request gets this call's id and start time. The original request already
        // has them.
        if (transformRequest != request) {
            transformRequest.id = id;
            transformRequest.started = started;
        }
        return transformRequest;
    }
}
