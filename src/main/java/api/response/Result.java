/*
 * Models the state of an operation as one of four cases: the Idle and Loading singletons, an Error
 * holding a non-null Throwable, or a Success holding a value of type R that may be null. Callers
 * branch on the runtime type. Only Error and Success define value equality, so Idle and Loading
 * depend on reusing INSTANCE.
 */
package api.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {
    /**
     * Ignores its argument; each case passes null to reach it.
     */
    public Result(DefaultConstructorMarker marker) {}

    public Result() {}
    /**
     * Extends the raw Result type, so it can be assigned where a Result of any type argument is
     * expected. It keeps Object.equals, so a new Idle() is not equal to INSTANCE.
     */
    public static final class Idle extends Result {
        public static final Idle INSTANCE = new Idle();
        public Idle() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Loading extends Result {
        public static final Loading INSTANCE = new Loading();
        public Loading() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Error extends Result {
        /**
         * Throwable does not override equals, so two Error values are equal only when they wrap
         * the same exception object.
         */
        public final Throwable exception;
        public Error(Throwable exp) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(exp, "exp");
            this.exception = exp;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof Result.Error)) {
                    return false;
                } else {
                    Result.Error that = (Result.Error)other;
                    if (!Intrinsics.areEqual(this.exception, that.exception)) {
                        return false;
                    }
                }
            }
            return true;
        }
        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Error(exp=");
            builder.append(this.exception).append(')');
            return builder.toString();
        }
    }

    public static final class Success<R> extends Result<R> {
        public final R value;
        public Success(R data) {
            super((DefaultConstructorMarker)null);
            // Unlike Error, this has no null check, so a Success may hold null.
            this.value = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof Result.Success)) {
                    return false;
                } else {
                    Result.Success that = (Result.Success)other;
                    if (!Intrinsics.areEqual(this.value, that.value)) {
                        return false;
                    }
                }
            }
            return true;
        }
        @Override
        public int hashCode() {
            R value = this.value;
            // Null maps to 0, so a Success holding null still hashes. It also equals any other
            // Success holding null, because areEqual treats two nulls as equal.
            return value == null ? 0 : value.hashCode();
        }
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Success(data=");
            builder.append(this.value).append(')');
            return builder.toString();
        }
    }
}
