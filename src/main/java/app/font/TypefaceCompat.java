/*
 * Resolves a Typeface for a font-family entry and reports it to a FontCallback, mostly through
 * posts to the main thread. Provider entries first try a named system family, then a shared
 * per-request cache, and otherwise load the font either blocking, with an optional timeout, or
 * asynchronously, where concurrent requests for the same key share one load. Files-based entries
 * are built by IMPL, which the static initializer picks once by SDK level. Any non-null result
 * from these later paths is stored in fontCache under a key from createCacheKey; an asynchronous
 * load returns null and delivers its font only through the callback.
 */
package app.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import collection.CompactMap;
import collection.MemoryCache;

import fontcallback.CallbackHolder;
import fontcallback.FontCallback;
import fontfamily.FilesFontFamilyEntry;
import fontfamily.FontFamilyEntry;
import fontfamily.ProviderFontFamilyEntry;
import fontimpl.TypefaceImpl;
import fontloader.FontLoadTask;
import fontloader.FontRequestWorker;
import fontloader.ReplyRunnable;
import fontloader.RequestConsumer;
import fontloader.TypefaceResult;
import fontrequest.FontFailedNotifier;
import fontrequest.FontQuery;
import relays.ResultRelay;
import tasks.DispatchRunnable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * IMPL and fontCache are assigned once in the static initializer below and shared by every call.
 */
public abstract class TypefaceCompat {
    public static final TypefaceImpl IMPL;
    public static final MemoryCache fontCache;

    /**
     * resourceId, path and variant only feed the fontCache key, while style also goes into the
     * request key and the files build. Returns null when the load is queued, times out or fails.
     */
    public static Typeface createFromFontFamily(final Context context, final FontFamilyEntry entry, final Resources resources, int resourceId, final String path, final int variant, final int style, final FontCallback callback) {
        Typeface typeface;
        if (entry instanceof ProviderFontFamilyEntry) {
            final ProviderFontFamilyEntry providerEntry = (ProviderFontFamilyEntry) entry;
            final String familyName = providerEntry.systemFamilyName;
            typeface = null;
            Typeface systemTypeface;
            // A null or empty family name skips the system lookup and goes straight to the
            // provider request.
            if (familyName != null && !familyName.isEmpty()) {
                systemTypeface = Typeface.create(familyName, Typeface.NORMAL);
                final Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                // an unknown family name falls back to the default typeface
                if (systemTypeface == null || systemTypeface.equals(defaultTypeface)) {
                    systemTypeface = null;
                }
            } else {
                systemTypeface = null;
            }
            if (systemTypeface != null) {
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(callback, 8, systemTypeface));
                // Returns before the fontCache step at the end, so a system family hit is never
                // put into fontCache.
                return systemTypeface;
            }
            // A fetchStrategy of 0 selects the blocking path; any other value loads
            // asynchronously.
            final int blocking = (providerEntry.fetchStrategy == 0) ? 1 : 0;
            final int timeout = providerEntry.timeout;
            final Handler handler = new Handler(Looper.getMainLooper());
            final CallbackHolder callbackHolder = new CallbackHolder();
            callbackHolder.callback = callback;
            final FontQuery request = providerEntry.request;
            // The relay carries the caller's callback and a main-thread handler, so success and
            // failure reports are delivered through that handler.
            final ResultRelay relay = new ResultRelay(callbackHolder, 11, handler);
            Typeface cachedTypeface;
            if (blocking != 0) {
                // The key joins the request id and style, for example id "abc" with style 1 gives
                // "abc-1"; both paths build it the same way, so a cached font serves either mode.
                final String key = request.id + "-" + style;
                cachedTypeface = (Typeface) FontRequestWorker.typefaceCache.get(key);
                if (cachedTypeface == null) {
                    // a timeout of -1 loads the font on the calling thread
                    if (timeout == -1) {
                        final TypefaceResult result = FontRequestWorker.getFontSync(key, context, request, style);
                        relay.onResult(result);
                        typeface = result.typeface;
                    } else {
                        final FontLoadTask task = new FontLoadTask(key, context, request, style, 0);
                        try {
                            final Future future = FontRequestWorker.executor.submit(task);
                            final long timeoutMillis = timeout;
                            Object o;
                            try {
                                // A timed wait that blocks the calling thread for up to timeout
                                // milliseconds.
                                o = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException ex) {
                                // A failure inside the task escapes to the caller as a
                                // RuntimeException rather than as a callback failure.
                                throw new RuntimeException(ex);
                            } catch (InterruptedException ex) {
                                throw ex;
                            } catch (TimeoutException ex) {
                                // A timeout is turned into InterruptedException so it reaches the
                                // same failure handling as a real interrupt below.
                                throw new InterruptedException("timeout");
                            }
                            final TypefaceResult result = (TypefaceResult) o;
                            relay.onResult(result);
                            typeface = result.typeface;
                        } catch (InterruptedException ex) {
                            // Failure is reported with code -3 through the relay's handler;
                            // typeface stays null, so nothing is cached and null is returned.
                            final FontFailedNotifier notifier = new FontFailedNotifier(relay.target, -3);
                            relay.handler.post(notifier);
                        }
                    }
                } else {
                    handler.post(new DispatchRunnable(callback, 20, cachedTypeface));
                    typeface = cachedTypeface;
                }
            } else {
                final String key = request.id + "-" + style;
                cachedTypeface = (Typeface) FontRequestWorker.typefaceCache.get(key);
                if (cachedTypeface == null) {
                    // Forwards this call's result to its relay once the shared load completes.
                    final RequestConsumer replyConsumer = new RequestConsumer(0, relay);
                    final Object lock = FontRequestWorker.lock;
                    // The lookup and insertion must happen under one lock, or two callers could
                    // both miss and start duplicate loads for the same key.
                    synchronized (lock) {
                        final CompactMap pendingRequests = FontRequestWorker.pendingRequests;
                        final ArrayList list = (ArrayList) pendingRequests.getOrDefault(key, null);
                        // a request for the same key is already running; only queue the reply
                        if (list != null) {
                            list.add(replyConsumer);
                            // A later caller returns null at once, and its consumer receives the
                            // result when the first caller's load completes.
                            return null;
                        }
                        final ArrayList list2 = new ArrayList();
                        list2.add(replyConsumer);
                        pendingRequests.put(key, list2);
                    }
                    final FontLoadTask task = new FontLoadTask(key, context, request, style, 1);
                    final ThreadPoolExecutor executor = FontRequestWorker.executor;
                    // Built with the same key under which the pending list was stored.
                    final RequestConsumer completionConsumer = new RequestConsumer(1, key);
                    // new Handler() needs a Looper on the current thread and throws without one,
                    // so threads without a Looper use the main Looper instead.
                    final Handler replyHandler = (Looper.myLooper() == null) ? new Handler(Looper.getMainLooper()) : new Handler();
                    final ReplyRunnable loadRunnable = new ReplyRunnable();
                    loadRunnable.mCallable = task;
                    loadRunnable.mConsumer = completionConsumer;
                    loadRunnable.mHandler = replyHandler;
                    // The asynchronous path leaves typeface null, so this call returns null and
                    // stores nothing in fontCache.
                    executor.execute(loadRunnable);
                } else {
                    handler.post(new DispatchRunnable(callback, 20, cachedTypeface));
                    typeface = cachedTypeface;
                }
            }
        } else {
            // Any entry that is not a ProviderFontFamilyEntry is cast to FilesFontFamilyEntry, so
            // another entry type throws ClassCastException.
            typeface = IMPL.createFromFamilyResource(context, (FilesFontFamilyEntry) entry, resources, style);
            if (typeface != null) {
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(callback, 8, typeface));
            } else {
                // Unlike success, failure is reported directly on the calling thread, not posted.
                callback.fail();
            }
        }
        if (typeface != null) {
            // Only non-null results are cached, so a failed or queued load will be attempted again
            // on the next call.
            fontCache.put(createCacheKey(resources, resourceId, path, variant, style), typeface);
        }
        return typeface;
    }

    public static String createCacheKey(final Resources resources, int resourceId, final String path, final int variant, final int style) {
        // getResourcePackageName throws Resources.NotFoundException for an id that does not exist.
        final String resourcePackageName = resources.getResourcePackageName(resourceId);
        final StringBuilder sb = new StringBuilder();
        sb.append(resourcePackageName);
        sb.append("-");
        sb.append(path);
        sb.append("-");
        sb.append(variant);
        sb.append("-");
        sb.append(resourceId);
        sb.append("-");
        sb.append(style);
        // Joins five parts with "-", for example package "app", path "a.xml", variant 0, id 7 and
        // style 1 give "app-a.xml-0-7-1".
        return sb.toString();
    }

    static {
        // Picks the newest matching implementation: Q, then P, then O, and below O the API 24
        // variant only if its reflected method was found, otherwise the legacy one.
        final int sdk = Build.VERSION.SDK_INT;
        TypefaceImpl impl;
        if (sdk >= Build.VERSION_CODES.Q) {
            impl = new TypefaceApi29Impl();
        } else if (sdk >= Build.VERSION_CODES.P) {
            impl = new TypefaceApi28Impl();
        } else if (sdk >= Build.VERSION_CODES.O) {
            impl = new TypefaceApi26Impl();
        } else {
            final Method privateMethod = TypefaceApi24Impl.privateMethod;
            if (privateMethod == null) {
                Log.w("TypefaceCompatApi24Impl", "Unable to collect necessary private methods." + "Fallback to legacy implementation.");
            }
            impl = (privateMethod != null) ? new TypefaceApi24Impl() : new TypefaceLegacyImpl();
        }
        IMPL = impl;
        fontCache = new MemoryCache(16);
    }
}
