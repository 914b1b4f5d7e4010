/*
 * Result encoding in which a failure is stored as a Failure wrapping its Throwable and any other
 * object is a success value; exceptionOrNull returns the wrapped Throwable for a Failure and null
 * for everything else.
 */
package infor;

import java.io.Serializable;

public final class Result4<T> implements Serializable {

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable th) {
            this.exception = th;
        }

        @Override
        public boolean equals(Object obj) {
            return (obj instanceof Failure) && kotlin.jvm.internal.Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
        }

        @Override
        public int hashCode() {
            // Unlike equals, this needs a non-null exception.
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("Failure(").append(this.exception).append(')').toString();
        }
    }

    public static final Throwable exceptionOrNull(Object obj) {
        return obj instanceof Failure ? ((Failure) obj).exception : null;
    }
}
