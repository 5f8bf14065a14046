package app.bus.ui;

import androidx.lifecycle.Observer;

/**
 * Wraps a callback as an Observer. Every kind behaves identically, so kind never changes the
 * result.
 */
public final class LiveDataObserverWrapper implements Observer, j5.f_2 {
    public final int kind;
    public final i5.b_2 callback;

    public LiveDataObserverWrapper(int caseIndex, i5.b_2 function) {
        this.kind = caseIndex;
        this.callback = function;
    }

    @Override
    public final i5.b_2 a() {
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
                i5.b_2 func = this.callback;
                func.invoke(item);
                return;
            }
            default: {
                i5.b_2 func = this.callback;
                func.invoke(item);
                return;
            }
        }
    }

    /**
     * Equality depends only on the callbacks, whatever the kind. This keeps equals consistent with
     * hashCode, which also uses only callback.
     */
    @Override
    public final boolean equals(Object item) {
        i5.b_2 func;
        switch (kind) {
            case 0: {
                if (item instanceof Observer && item instanceof j5.f_2) {
                    func = this.callback;
                    j5.f_2 equalityFunction = (j5.f_2) item;
                    // An Observer that is not also a j5.f_2 never compares equal.
                    return func.equals(equalityFunction.a());
                }
                return false;
            }
            default: {
                if (item instanceof Observer && item instanceof j5.f_2) {
                    func = this.callback;
                    j5.f_2 equalityFunction = (j5.f_2) item;
                    return func.equals(equalityFunction.a());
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
