/*
 * Wraps a ClassFactory so that the first get builds one instance and every later get returns that
 * same instance, using double-checked locking on volatile fields.
 */
package di;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.Objects;

// Lazy singleton, created once in a thread-safe way
public final class ScopedClassFactory<T> implements ClassFactory<T> {

    /**
     * Set to null after the first build so the wrapped factory can be collected.
     */
    public volatile ClassFactory<T> factory;
    public volatile Object instance;

    /**
     * Sentinel for "not built yet"; because no factory result can equal it, even a null result is
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public ScopedClassFactory(ClassFactory<T> factory) {
        this.instance = UNINITIALIZED;
        this.factory = Objects.requireNonNull(factory);
    }

    @Override
    @NonNull
    public final T get(DiConstructor resolver) {
        // Read without the lock on the fast path, then read again inside the lock because another
        // thread may have built the instance in between.
        Object _instance = instance;
        if (_instance == UNINITIALIZED) {
            synchronized (this) {
                _instance = instance;
                if (_instance == UNINITIALIZED) {
                    ClassFactory<T> _factory = this.factory;
                    _instance = _factory.get(resolver);

                    // The lock is reentrant, so if the factory called back into get on this
                    // thread, an inner call may already have stored a different instance, and that
                    // raises the error.
                    Object initalizedInstance = this.instance;
                    if (initalizedInstance != UNINITIALIZED && initalizedInstance!= _instance) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning " +
                                "different results: " + initalizedInstance + " & " + _instance + ". " +
                                "This is likely due to a circular dependency.");
                    }
                    this.instance = _instance;
                    this.factory = null;
                }
            }
        }
        return (T) _instance;
    }
}
