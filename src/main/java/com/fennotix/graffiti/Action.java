/*
 * Abstract base for one image load bound to a target. It holds the request, error fallbacks,
 * memory policy, cache key and tag, and leaves delivering a bitmap or a failure to subclasses
 * through complete and error. The target is held weakly, so an action does not keep it alive, and
 * cancel only sets a flag that callers must check.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public abstract class Action<T> {
  Graffiti graffiti;
  final Request request;
  final WeakReference<T> target;

  final Drawable errorDrawable;
  final int errorResId;
  final MemoryPolicy memoryPolicy;
  final boolean noFade;
  final String key;
  final Object tag;

  boolean cancelled = false;

  public Graffiti getGraffiti() {
    return graffiti;
  }

  public Drawable getErrorDrawable() {
    return errorDrawable;
  }

  public int getErrorResId() {
    return errorResId;
  }

  public String getKey() {
    return key;
  }

  public MemoryPolicy getMemoryPolicy() {
    return memoryPolicy;
  }

  public boolean isNoFade() {
    return noFade;
  }

  public Request getRequest() {
    return request;
  }

  public Object getTag() {
    return tag;
  }

  public T getTarget() {
    return target == null ? null : target.get();
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void cancel() {
    cancelled = true;
  }

  boolean willReplay;

  public boolean willReplay() {
    return willReplay;
  }

  Action(Graffiti graffiti, Request request, T target, MemoryPolicy memoryPolicy, int errorResId,
      Drawable errorDrawable, boolean noFade, String key, Object tag) {
    this.graffiti = graffiti;
    this.request = request;
    // A null target stays null, and getTarget then returns null, just as it does after the
    // referent is collected.
    this.target = target == null ? null : new WeakReference<T>(target);
    this.memoryPolicy = memoryPolicy;
    this.errorResId = errorResId;
    this.errorDrawable = errorDrawable;
    this.key = key;
    // Without a caller tag the action tags itself, so the tag is never null.
    this.tag = (tag == null ? this : tag);
    this.noFade = noFade;
  }

  abstract void complete(Bitmap bitmap, LoadFrom loadedFrom);

  abstract void error();
}
