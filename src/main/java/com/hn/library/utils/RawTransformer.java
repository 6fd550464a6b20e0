package com.hn.library.utils;

import io.reactivex.ObservableTransformer;

/**
 * ObservableTransformer without type arguments, as Java callers of RxHelper get it: composing it
 * leaves the stream untyped, so a stream built with Observable.create (typed Object) can still be
 * subscribed with a typed Observer.
 */
@SuppressWarnings("rawtypes")
public interface RawTransformer extends ObservableTransformer {
}
