/*
 * Adapts a Kotlin Function1 to an androidx Observer. Each changed value goes to the callback, and
 * equals and hashCode follow the callback, so two wrappers around one function count as the same
 * observer. Every method behaves alike for any kind.
 */
package app.bus.ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    public final int kind;
    public final Function1 callback;

    public LiveDataObserverWrapper(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (kind) {
            case 0:
                return this.callback;
            default:
                return this.callback;
        }
    }

    @Override
    public final void onChanged(Object item) {
        switch (kind) {
            case 0: {
                Function1 func = this.callback;
                func.invoke(item);
                return;
            }
            default: {
                Function1 func = this.callback;
                func.invoke(item);
                return;
            }
        }
    }

    @Override
    public final boolean equals(Object item) {
        Function1 func;
        switch (kind) {
            case 0: {
                if (item instanceof Observer && item instanceof FunctionAdapter) {
                    func = this.callback;
                    FunctionAdapter equalityFunction = (FunctionAdapter) item;
                    // An Observer that is not also a FunctionAdapter never compares equal.
                    return func.equals(equalityFunction.getFunctionDelegate());
                }
                return false;
            }
            default: {
                if (item instanceof Observer && item instanceof FunctionAdapter) {
                    func = this.callback;
                    FunctionAdapter equalityFunction = (FunctionAdapter) item;
                    return func.equals(equalityFunction.getFunctionDelegate());
                }
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return this.callback.hashCode();
            default:
                return this.callback.hashCode();
        }
    }
}
